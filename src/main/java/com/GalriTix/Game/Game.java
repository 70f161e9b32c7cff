/*
 * Runs one rummy table from seating to settlement. Players are seated into a fixed-size array, and
 * the table either waits or counts down. A toss then picks the dealer and the first turn, 13 cards
 * are dealt to each eligible player, and turns loop on a dedicated game thread until a declaration
 * or a lone remaining player ends the round. Client requests arrive through recieveUserResponse on
 * other threads and change shared state such as playerResponded, showRequest, CurrentOpenCard and
 * per-player flags. The game thread either polls playerResponded once a second or waits on
 * playerArray until notifyGameThread wakes it. Bots act from timer tasks that call the same
 * request methods a client uses, and non-practice, non-tournament games write game, round and
 * joker rows to the database.
 */
package com.GalriTix.Game;

import com.GalriTix.Appwarp.CustomRoom;
import com.GalriTix.Card.Card;
import com.GalriTix.Card.Operator;
import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameComponent.GameMeta;
import com.GalriTix.GameComponent.GameSynchronize;
import com.GalriTix.GameComponent.PlayerScene;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.MessageTags.DealTags;
import com.GalriTix.MessageTags.RoomTags;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.PlayerComponent.DeclarePanel;
import com.GalriTix.Tournament.TournamentManager;
import com.shephertz.app42.server.idomain.IRoom;
import com.shephertz.app42.server.idomain.IUser;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * run() plays one round pass on gameThread when started by startFirstGame, but resetGame and
 * startRound call run() directly, so later passes execute on whichever thread called them.
 */
public class Game implements Runnable {

    /**
     * Game type codes compared with gameDetail.getGameType(). PRACTICE skips commission and all
     * database writes, TOURNAMENT skips the database writes and gets fixed round settings in
     * startFirstGame, and any other type such as CASH gets both commission and database rows.
     */
    public static final int TOURNAMENT = 4;
    public static final int CASH = 1;
    public static final int PRACTICE = 3;
    
    private IRoom room;

    /**
     * Phases of a round, broadcast to clients through notification.sendGameState. cardDeclare and
     * otherPlayerFinalCard check the current phase and ignore requests that arrive in the wrong
     * one.
     */
    public static enum State {

        NONE(0), START_GAME(1), TOSS(2), CARD_DISTRIBUTION(3), GAME(4), SHOW(5),
        ASK_FOR_DEACLARE(6), ASK_TO_OTHER_PEOPLE_FOR_DECLARE(7), RESULT(8),
        ROUND_WINNER(9),
        GAME_WINNER(10), FINISH_GAME(11);

        private int numVal;

        State(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }

    /**
     * True from the end of a successful countdown or from dealing until the round pauses or no
     * active player is left. While it is true, addPlayer refuses to seat newcomers and
     * RoomValidity will not delete the room.
     */
    private boolean gameRunning = false;

    private CustomRoom gameAdaptor;

    /**
     * Starts true. startGame clears it before the turn loop. winerFound, CloseRoom, deleteRoom and
     * currentActivePlayers (when it finds zero active players) set it again. When true, it ends
     * the turn loop and makes playerTurn skip its body.
     */
    private boolean gameOver = true;

    /**
     * Seat-indexed table where null marks an empty seat, sized from the controller's player count.
     * It is also the monitor that the game thread waits on during declarations and that
     * notifyGameThread signals.
     */
    public Player[] playerArray;
    /**
     * Thread created by startFirstGame to execute run(). It is replaced only when the previous one
     * is null or no longer alive.
     */
    private Thread gameThread;
    private boolean winerFound = false;
    /**
     * Owns the closed deck, open pile and joker. Every draw, pick and discard in this class goes
     * through it.
     */
    private Operator operator;
    // set by a player's request and polled by the game thread
    private volatile boolean playerResponded = false;
    private int playerResponseTime = 30000;

    /**
     * Set when a player finishes with a card (showRequest) or a smart bot reaches zero points.
     * startGame reads it after the turn to enter the declaration phase, then clears it;
     * distributeCard and an invalid declaration also clear it.
     */
    private boolean showRequest = false;
    /**
     * Joker for the current round, chosen by distributeCard from a freshly reset deck and written
     * to the round row by updateJokerCard.
     */
    private Card jokerCard;
    /**
     * Top of the open pile as shown to clients. It changes on every discard, and after a pick from
     * the open pile it becomes the new top, or a placeholder card with all fields -1 when the pile
     * is empty.
     */
    private Card CurrentOpenCard;
    protected GameController gameDetail;
    private boolean isResultShow = false;
    /**
     * True from dealing until the first pick or discard of the round. While it is true, a joker
     * lying on the open pile may still be picked up.
     */
    private boolean isFirstCard = false;
    /**
     * Seat index where the turn loop in startGame begins. It is set from the toss in round 1 and
     * from getPreviousPlayer in later rounds.
     */
    private int playerTurnNumber = 0;
    /**
     * Set by checkAllPlayerDeclare once every player below INACTIVE has declared.
     */
    private boolean isAllPlayerDeclare = false;
    private boolean ThreadStart = false;
    private int numberofFakePlayer = 0;
    /**
     * Guard so waitForOtherPlayer starts only one waiting timer. It is reset to true when a
     * countdown is aborted, so the next pause can wait again.
     */
    private boolean startWaitTime = true;
    private boolean isBotPlayer = false;
    public boolean splitDone = false;
    public boolean splitRequest = false;
    private boolean isSinglePlayer = false;
    /**
     * Set by tossGame once toss cards are handed out and by later POINT rounds in run().
     * checkForGame declares a lone remaining player the winner only when it is true.
     */
    private boolean gameisStart = false;
    /**
     * Tracks which panels (waiting, new game, rematch, message, declaration, result) each client
     * should show. checkGameObjectValidity and userResume read it back for reconnecting clients.
     */
    GameSynchronize gameSyncronize;
    private boolean CallingBotStart = false;
    /**
     * Commission as a percentage. Amounts are reduced by amount * commision * 0.01, so the value
     * 10 set by getGameCommision removes a tenth.
     */
    int commision = 0;
    BotManager botManager;
    /**
     * Sends every broadcast and per-player message. Game builds the data and this object delivers
     * it.
     */
    public Notification notification;
    /**
     * Snapshot of the room properties taken at construction. HideRoom empties the live properties,
     * and resetRoomData copies this snapshot back so the room is advertised again.
     */
    Map<String, Object> properties;
    /**
     * Snapshot of the room's property locks, restored together with properties by resetRoomData.
     */
    Map<String, IUser> lockUsers;
    /**
     * Per-round metadata. startRound replaces it with an object keyed by the new round number. Its
     * game-finish flag stops GameStateNotification and decides whether removeUser keeps or clears
     * the seat.
     */
    GameMeta metaInfo;

    public GameMeta getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(GameMeta metaInfo) {
        this.metaInfo = metaInfo;
    }

    /**
     * Current phase. It is broadcast every second by GameStateNotification and after each phase
     * change, and it is also put into ROOM_INFO.
     */
    State GameLevel = State.NONE;
    int ServerGameID = 0;
    /**
     * Identifies the current turn as the player name, a dash and the start time in milliseconds.
     * startGame sets it before each turn, and it is attached to turn and card messages.
     */
    String TurnID;
    boolean ValidRoom;

    public boolean isValidRoom() {
        return ValidRoom;
    }

    public void setValidRoom(boolean validRoom) {
        ValidRoom = validRoom;
    }

    public String getTurnID() {
        return TurnID;
    }

    public void setTurnID(String turnID) {
        TurnID = turnID;
    }

    /**
     * Set by HideRoom and lockRoom, and cleared by resetRoomData when the room is made visible
     * again.
     */
    boolean isLock = false;
    String GameID;

    public boolean isLock() {
        return isLock;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setCommision(int commision) {
        this.commision = commision;
    }

    int numberofBot = 0;
    /**
     * Seat of the dealer. Round 1 takes it from the lowest toss card; later rounds move it with
     * getPreviousPlayer.
     */
    int dealerIndex = 0;
    
    int tournament_level;

    TournamentManager tManager;

    public TournamentManager gettManager() {
        return tManager;
    }

    public void settManager(TournamentManager tManager) {
        this.tManager = tManager;
    }

    /**
     * Builds the table from a tournament manager, which supplies both the server room and the
     * adaptor used for logging, properties and broadcasts. The player array size comes from the
     * GameController, so the controller must be created before the array.
     */
    public Game(TournamentManager tm, int level) {
        try {
            tManager = tm;
            tournament_level = level;

            ValidRoom = true;

            System.out.println("Game is created");

            // Set before the GameController and Notification are created, since both are
            // constructed with room.
            setRoom(tm.getRoom());

            /*=======this is gameAdapetor that is used for getting Methods from server like logw,properties
              sending broadcast==============*/
            setGameAdaptor(tm.getGameAdaptor());

            /*==========Creating game operator===============*/
            operator = new Operator(this);

            /*==========Creating Game controller====================*/
            setGameDetail(new GameController(room, this));

            /*==========creating player array on the basis of player number================*/
            playerArray = new Player[getGameDetail().getNumberofPlayer()];

            /*==========this is send all broadcast to user from here================*/
            notification = new Notification(room, this);

            /*================Game Properties===================*/
            properties = getGameAdaptor().getGameRoom().getProperties();

            /*================Game Lock Properties===================*/
            lockUsers = getGameAdaptor().getGameRoom().getPropertyLocks();

            /*===========calculate commission for non-practice games===========*/
            if (gameDetail.getGameType() != PRACTICE) {
                getGameCommision();
            }

            
            gameSyncronize = new GameSynchronize();
            /*==========here we take all method of computer for smart bot================*/
            botManager = new BotManager(this);
            // First metadata is keyed by variant and room id. startRound later keys it by round
            // number instead.
            metaInfo = new GameMeta(gameDetail.getGameVarient(), room.getId());

            // One-shot task run 1000 ms later on its own Timer thread.
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    sendGameNotification();
                }

            };

            Timer PlayerTimer = new Timer();

            PlayerTimer.schedule(task, 1000);

            Random ran = new Random();
            numberofBot = ran.nextInt(2) + 1;
            numberofBot = numberofBot > 2 ? 2 : numberofBot;
            numberofBot = 2;

            gameRunning = false;

        } catch (Exception e) {

        }
    }

    void sendGameNotification() {
    }

    public void sendRoomDetail(String player) {
        notification.sendRoomDetail(player);
    }

    /**
     * Schedules a single check 30 seconds later: when no game is running and no seat is occupied,
     * the room is deleted. Otherwise nothing happens, and the check is not repeated.
     */
    void RoomValidity() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                if (gameRunning == false) {
                    try {
                        int player = getNumberOfPlayer();
                        if (player == 0) {
                            getGameAdaptor().writeLog(getGameAdaptor().getGameRoom().getId() + " Room is deleted Becoz it have no player");
                            deleteRoom();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        };

        Timer PlayerTimer = new Timer();
        PlayerTimer.schedule(task, 30000);

    }

    /**
     * Starts a broadcaster on a new Timer thread 100 ms later that resends GameLevel about once a
     * second. Every call creates a separate Timer, so two calls produce two broadcasters;
     * startFirstGame calls it only when it also creates a new game thread.
     */
    void GameStateNotification() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // ends with the game, or once the table is closed or deleted and holds no player
                while (metaInfo.isGameFinish() != true && numberOfPlayer() > 0) {
                    notification.sendGameState(GameLevel);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        Timer PlayerTimer = new Timer();
        PlayerTimer.schedule(task, 100);
    }

    /**
     * Fixed 10 percent commission, applied in getRoomInfoJson, sendGameData and dividePoints.
     */
    void getGameCommision() {
        commision = 10;
        this.getGameAdaptor().writeLog("Commisssion " + commision);
    }

    public int getCommision() {
        return commision;
    }

    /**
     * In-place Fisher–Yates shuffle returning the same array. For length 3 it swaps index 2 with a
     * random index 0..2, then index 1 with a random index 0..1, which gives all six orders equal
     * chance.
     */
    static JSONArray shuffleArray(JSONArray array) throws JSONException {
        Random rnd = ThreadLocalRandom.current();
        for (int i = array.length() - 1; i > 0; i--) {
            int j = rnd.nextInt(i + 1);
            Object object = array.get(j);
            array.put(j, array.get(i));
            array.put(i, object);
        }
        return array;
    }

    /**
     * Counts fake players in any status. createGame stores 1 in user_type_in_game when this is
     * above zero.
     */
    public int totalBotInGame() {
        int count = 0;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].isFake()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * First fake player in seat order, or null when no seat holds a bot.
     */
    Player getBotPlayer() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.isFake()) {
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * First non-fake player in seat order, or null.
     */
    Player getRealPlayer() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.isFake() != true) {
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * Copies the current properties and locks so existing keys survive, sets PLAYER to the given
     * count, and writes both maps back in one reset call.
     */
    private void addNumberOfPlayerInRoom(int player) {
        HashMap<String, Object> pro = new HashMap<String, Object>(getGameAdaptor().getGameRoom().getProperties());
        pro.put("PLAYER", player);

        HashMap<String, IUser> user = new HashMap<String, IUser>(getGameAdaptor().getGameRoom().getPropertyLocks());

        getGameAdaptor().getGameRoom().resetPropertiesAndLockMaps(pro, user);

        System.out.println("Send Player Info " + player);
    }

    public boolean WaitingComplete = false;

    /**
     * Only applies to 6-seat tables with exactly 2 active players, and only once per pause because
     * of startWaitTime. It starts a 30-second countdown that runs on a Timer thread and starts the
     * game at the end unless something else already did.
     */
    public void waitForOtherPlayer() {

        if (getGameDetail().getNumberofPlayer() == 6) {
            if (currentActivePlayers() == 2) {
                int time = 30;
                getGameAdaptor().writeLog("Waiting for real Players");
                if (startWaitTime == true) {
                    startWaitTime = false;
                    WaitingComplete = false;
                    gameSyncronize.setWaitingPlayerPanel(true);
                    gameSyncronize.setNewGameStartPanel(true);
                    TimerTask task = new TimerTask() {

                        @Override
                        public void run() {
                            // Counts i from 30 down to 1 with a one-second sleep first, so the
                            // first message says 30 seconds after one second. Messages go out only
                            // while 2 to 5 players are active, and the wait ends early once 6 are
                            // active.
                            for (int i = time; i > 0; i--) {
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }

                                if (currentActivePlayers() >= 2) {
                                    if (currentActivePlayers() >= 6) {
                                        break;
                                    }
                                    notification.sendMessage("PLAYER_WAITING", "Waiting For other players " + i + " seconds.", Event.State.NONE);
                                    gameSyncronize.setWaitingPlayerPanel(true);
                                    gameSyncronize.setNewGameStartPanel(true);
                                    sendRoomInfo();
                                }

                            }

                            // Hides the new-game panel, then pauses 2 seconds before deciding
                            // whether to start.
                            gameSyncronize.setNewGameStartPanel(false);
                            try {
                                Thread.sleep(2000L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }

                            // startFirstGame sets WaitingComplete when it launches the thread. If
                            // a START_GAME request already began the game, this timer does not
                            // start it again.
                            if (WaitingComplete == false) {
                                startFirstGame();
                            }

                        }

                    };

                    Timer PlayerTimer = new Timer();

                    PlayerTimer.schedule(task, 1000);
                }
            }
        }
    }

    void timerTest() {

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                while (true) {

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    notification.broadCastChat(room.getId(), Event.State.NONE, "0");

                }
            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);
    }

    /**
     * Seats the player (or resumes an existing one with the same name), then broadcasts ROOM_INFO
     * to everyone.
     */
    public void addUser(Player player) {
        addPlayer(player);

        sendRoomInfo();

    }

    /**
     * Only for types that are neither practice nor tournament. Inserts a game row keyed by
     * gameDetail.getRoomID(), stores the generated key in ServerGameID, then inserts the round row
     * for the current round.
     */
    private void createGame() throws IOException {

        if (gameDetail.getGameType() != PRACTICE) {
            if (getGameDetail().getGameType() != TOURNAMENT) {
                // try-with-resources closes the connection on every path, including when the
                // insert throws.
                try (Connection c = RummyDataBase.getInstance()) {
                    Statement stmt = c.createStatement();
                    // Stored as 1 when any bot is seated, otherwise 0.
                    int isComputer = totalBotInGame() > 0 ? 1 : 0;
                    stmt.executeUpdate("INSERT INTO `game`("
                            + "`game_id`,`game_type`, `game_verient`, `verient_type`, `table_type`, `game_price`, `game_mode`,`user_type_in_game`)"
                            + " VALUES ('" + gameDetail.getRoomID() + "',"
                            + "'" + gameDetail.getGameType() + "',"
                            + "'" + gameDetail.getGameVarient() + "',"
                            + "'" + gameDetail.getGameVarientType() + "',"
                            + "'" + gameDetail.getGameTable() + "',"
                            + "'" + gameDetail.getGamePrice() + "','"
                            + gameDetail.getGameMode() + "',"
                            + "'" + isComputer + "')", Statement.RETURN_GENERATED_KEYS);
                    // RETURN_GENERATED_KEYS on the insert is what makes the new row's key
                    // available here.
                    ResultSet rs = stmt.getGeneratedKeys();

                    if (rs.next()) {
                        ServerGameID = rs.getInt(1);

                    }
                    rs.close();

                    stmt.close();

                } catch (Exception e) {
                    getGameAdaptor().writeLog(e);
                }

                // Outside the try block, so the round row is attempted even when the game insert
                // failed and was only logged.
                createRound(gameDetail.getCurrentRound());

                getGameAdaptor().writeLog("INSERT INTO `game`("
                        + "`game_id`,`game_type`, `game_verient`, `verient_type`, `table_type`, `game_price`, `game_mode`)"
                        + " VALUES ('" + gameDetail.getRoomID() + "',"
                        + "'" + gameDetail.getGameType() + "',"
                        + "'" + gameDetail.getGameVarient() + "',"
                        + "'" + gameDetail.getGameVarientType() + "',"
                        + "'" + gameDetail.getGameTable() + "',"
                        + "'" + gameDetail.getGamePrice() + "','" + gameDetail.getGameMode() + "')");
            }
        }

    }

    /**
     * Inserts a game_round row of room id and round number, except for practice and tournament
     * types. Failures are written to the log and the round continues.
     */
    public void createRound(int rund_num) {

        if (gameDetail.getGameType() != PRACTICE) {
            if (getGameDetail().getGameType() != TOURNAMENT) {
                try {
                    Connection c = RummyDataBase.getInstance();
                    Statement stmt = c.createStatement();

                    stmt.executeUpdate("INSERT INTO `game_round`(`game_id`, `round`)"
                            + " VALUES ('" + getRoom().getId() + "',"
                            + "'" + rund_num + "')");

                    stmt.close();
                    c.close();

                } catch (Exception e) {

                    getGameAdaptor().writeLog(e);
                }

            }
        }

    }

    /**
     * notify needs the gameDetail monitor held, hence the synchronized block. It wakes at most one
     * thread waiting on that object.
     */
    void notifyThreadToGameStart() {
        synchronized (gameDetail) {
            gameDetail.notify();
        }
    }

    /**
     * Entry point for starting play, reached from the waiting timer or a START_GAME request.
     * Tournament tables get fixed settings first. The thread is started only when enough players
     * are active and no earlier game thread is still alive, so repeated requests do not run two
     * rounds at once.
     */
    public void startFirstGame() {

        System.out.println("game is about to start in game Thread");

        if (getGameDetail().getGameType() == TOURNAMENT) {
            getGameDetail().setMaxRound(currentActivePlayers());
            getGameDetail().setMaxRound(1);
            // Tournament rounds need only 2 players and use 20 points for an initial drop and 40
            // for a middle drop, values read by dropGame.
            getGameDetail().setMinimumUser(2);
            getGameDetail().setMidile_coin(40);
            getGameDetail().setInitial_coin(20);

            for (int i = 0; i < playerArray.length; i++) {
                if (playerArray[i] != null) {
                    if (playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
                        // Every active tournament player starts with 80 chips per active player,
                        // so 3 active players get 240 each.
                        playerArray[i].getPlayerScore().setScore(currentActivePlayers() * 80);
                    }

                }
            }
        }

        if (currentActivePlayers() >= gameDetail.getMinimumUser()) {

            // Metadata is initialised with the seated players before the thread starts.
            metaInfo.init(playerArray);

            if (gameThread == null || !gameThread.isAlive()) {
                GameStateNotification();
                getGameAdaptor().writeLog("Game Thread Started " + room.getId() + room.getName());
                // Tells the waiting timer that the game is already running, so it will not call
                // this method again.
                WaitingComplete = true;
                gameSyncronize.setWaitingPlayerPanel(false);
                gameThread = new Thread(this);
                gameThread.start();
            }
        } else {
            System.out.println("Active Player is not enough " + currentActivePlayers() + " minimum player " + gameDetail.getMinimumUser());
        }

    }

    /**
     * Counts players who are not fake and have status ACTIVE. Zero means only bots remain, which
     * makes StartFirstRound stop after the toss phase begins, resetRoomData delete the room and
     * startRound close it.
     */
    private int numberofRealPlayer() {
        int count = 0;

        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].isFake() == false) {
                    if (playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
                        count++;
                    }
                }
            }
        }

        return count;

    }

    /**
     * Calls run() directly, so the caller blocks until that whole round pass returns on its own
     * thread.
     */
    public void resetGame() {

        run();
    }

    /**
     * While a started round is unfinished it only logs. Otherwise, when a game is running, it
     * tells clients to close and clears all seats through CloseRoom. When neither holds it does
     * nothing.
     */
    public void SendNotificationToLeaveRoom() {
        if (metaInfo.isGameIsStart() == true && metaInfo.isGameFinish() == false) {
            getGameAdaptor().writeLog("Try to find winner at last");
        }

        else 
            if (gameRunning == true) {
            notification.sendMessage("CLOSE_ROOM", Event.State.FINISH_GAME);

            CloseRoom();
        } 
    }

    public void finishGame() {
        
    }

    /**
     * True when at least two seated players have marked themselves ready with READY_FOR_NEXT_DEAL,
     * whatever their status.
     */
    boolean NextGameConfirmation() {
        int count = 0;

        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].isReadyForNextGame() == true) {
                    count++;
                }
            }
        }

        if (count >= 2) {
            return true;
        }

        return false;
    }

    /**
     * First seated player flagged as winner by winerFound, or null.
     */
    Player getRoundWinner() {
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].isWinner() == true) {
                    return playerArray[i];
                }
            }
        }
        return null;
    }

    /**
     * Occupied seats in any status, including dropped or removed players still holding a seat.
     */
    int numberOfPlayer() {
        int count = 0;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                count++;
            }
        }

        return count;
    }

    /**
     * Number of entry fees in the pot: each seated player counts once plus their rejoin counter.
     * With 3 seated and one rejoin this gives 4, so at a price of 50 the pot is 200 before
     * commission.
     */
    int numberOfPlayerPoolAttemp() {
        int count = 0;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                count++;

                count += playerArray[i].getReJoinCounter();
            }
        }

        return count;
    }

    /**
     * Clears the winner flag on every seated player.
     */
    void removeRoundWinner() {
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                playerArray[i].setWinner(false);
            }
        }
    }

    /**
     * First ACTIVE player whose chip score is still below the controller's point limit, or null.
     */
    Player getLastPlayer() {

        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {

                if (playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
                    if (playerArray[i].getPlayerScore().getScore() < gameDetail.getPointLimit()) {
                        return playerArray[i];
                    }
                }
            }
        }

        return null;
    }

    /**
     * Round 1 start-up on the game thread. It runs a 6-tick countdown that needs at least 2 active
     * players on every tick, then a toss, dealer and first-turn choice, the game database rows and
     * the toss-winner announcement. Losing players during the countdown pauses the table and
     * returns so the game thread ends.
     */
    void StartFirstRound() {

        RummyDataBase.GameLog(getRoom().getId(), 0, " Countdown is start");
        try {
            int i = 6;
           
            gameSyncronize.setNewGameStartPanel(true);
            // The first client message shows 5 while the loop below runs 6 one-second ticks, then
            // one more second before the toss.
            notification.sendMessage("NEW_GAME_WAITING", "5", Event.State.NONE);
            while (i > 0) {
                Thread.sleep(1000L);

                if (currentActivePlayers() >= 2) {

                    gameSyncronize.setNewGameStartPanel(true);

                    sendRoomInfo();
                    i--;

                } else {

                    // Abort path: pause flags, re-arm the waiting timer, restore or delete the
                    // room depending on real players, take smart bots offline and clear client
                    // messages.
                    RummyDataBase.GameLog(getRoom().getId(), 0, " Countdown is Stop Game is not continue. Some Player leave game");
                    gameOver = false;
                    gameRunning = false;
                    gameSyncronize.setWaitingPlayerPanel(true);
                    gameSyncronize.setNewGameStartPanel(false);
                    startWaitTime = true;
                    resetRoomData();
                    setoffline();

                    notification.sendMessage("REMOVE_MESSAGE", Event.State.NONE);
                    sendRoomInfo();
                    getGameAdaptor().writeLog("Game is paused...");
                    // Clears the current thread's interrupt flag before leaving.
                    Thread.interrupted();
                    return;

                }
            }

            Thread.sleep(1000);
            if (currentActivePlayers() >= 2) {
                RummyDataBase.GameLog(getRoom().getId(), 0, " Countdown is Complete Game is start");
                gameSyncronize.setNewGameStartPanel(false);
                gameOver = true;
                gameRunning = true;
                sendRoomInfo();
                RummyDataBase.GameLog(getRoom().getId(), 0, " Start Toss");
                // A fresh deck is needed because tossGame draws its toss cards from it.
                operator.resetCards();
                GameLevel = State.TOSS;
                notification.sendGameState(GameLevel);
                Thread.sleep(1000);

                // With only bots left the method returns here; the room is not reset and run()
                // goes on with its own active-player checks.
                if(numberofRealPlayer() <= 0){
                    return;
                }
                
                tossGame();
                Thread.sleep(2000);
                notification.sendMessage("REARRANGE_SEAT", "Rearranging seats as per toss.", Event.State.NONE);
                gameSyncronize.setNewGameStartPanel(false);

                sendRoomInfo();

                Thread.sleep(1000);
                // After tossGame may have reordered seats, dealer and first turn are read from the
                // new seat order.
                PlayerSelectionForTurnAndDeal();
                try {
                    createGame();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                showUserScore();
                // The announced toss winner is the seat chosen for the first turn, which is the
                // highest toss card.
                Player player = playerArray[getPlayerTurnNumber()];
                if (player != null) {
                    RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " win the toss");
                    notification.sendTossWinner(player);
                }

                Thread.sleep(1000);

            } else {
                RummyDataBase.GameLog(getRoom().getId(), 0, " Game is not start. Not enaugh player");
                gameOver = false;
                gameRunning = false;
                gameSyncronize.setWaitingPlayerPanel(true);
                gameSyncronize.setNewGameStartPanel(false);
                startWaitTime = true;
                resetRoomData();
                notification.sendMessage("REMOVE_MESSAGE", Event.State.NONE);
                sendRoomInfo();
                setoffline();
                getGameAdaptor().writeLog("Game is paused...");
                Thread.interrupted();
                return;

            }

        } catch (InterruptedException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Reports each smart bot as offline (status 0) to the bot manager. Plain bots and real players
     * are not touched.
     */
    void setoffline() {

        for (int j = 0; j < playerArray.length; j++) {
            Player player1 = playerArray[j];
            if (player1 != null) {
                if (player1.isFake()) {
                    if (player1.isSmart()) {
                        botManager.onlineStatus(player1, 0);
                    }

                }
            }
        }

    }

    /**
     * Rounds after the first show a rematch panel and send five countdown messages (5 down to 1
     * seconds) before inserting the new round row. Round 1 gets its round row from createGame
     * instead.
     */
    void startNextRound() {
        try {

            sendRoomInfo();

            if (gameDetail.getCurrentRound() != 1) {

                gameSyncronize.setReMatchPanel(true);
                gameSyncronize.setNewGameStartPanel(true);
                int i = 5;
                RummyDataBase.GameLog(getRoom().getId(), 0, "Count down is start for next round");
                while (i > 0) {
                    Thread.sleep(1000L);
                    notification.sendMessage("NEW_GAME_WAITING", "New round will start in " + i + " seconds", Event.State.NONE);
                    i--;
                }

                Thread.sleep(1000L);
                gameSyncronize.setReMatchPanel(false);
                gameSyncronize.setNewGameStartPanel(false);

                createRound(gameDetail.getCurrentRound());

            }

        } catch (InterruptedException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    void gameStartNotification() {
        notification.sendMessage("START_DEAL", "Starting a new game.", Event.State.START_GAME);
        getGameAdaptor().writeLog(getRoom().getId() + " Round " + gameDetail.getCurrentRound() + " is start.");
    }

    /**
     * First occupied seat after the current turn, or 0 when none follows, without checking seat 0.
     * With 4 seats and turn 1, an empty seat 2 and a player in seat 3 gives 3, while turn 3 gives
     * 0.
     */
    int getNextPlayer() {
        for (int i = getPlayerTurnNumber() + 1; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Walks backward from dealerIndex with wrap-around and returns the first ACTIVE seat. Because
     * it checks as many seats as the table has, the dealer's own seat is reached last. With 6
     * seats and dealer 0 the order checked is 5, 4, 3, 2, 1, 0. It returns 0 when no seat is
     * active.
     */
    int getPreviousPlayer() {
        int indexPlayer = dealerIndex;
        
        for (int i = 0; i < playerArray.length; i++) {
            --indexPlayer;
            if (indexPlayer < 0) {
                indexPlayer = playerArray.length-1;
            }
            Player player = playerArray[indexPlayer];
            if (player != null) {
                if(player.getPlayerStatus()==TableTags.ACTIVE)
                    return indexPlayer;
            }

        }
        return 0;
    }

    /**
     * One round pass: announce start, run the next-round countdown, hide the room, then either run
     * the round 1 toss or rotate the dealer. It then deals, pauses and enters the turn loop.
     * Active players are rechecked at several points because players may leave while the thread
     * sleeps.
     */
    @Override
    public void run() {

        try {

            GameLevel = State.START_GAME;
            notification.sendGameState(GameLevel);

            gameSyncronize.setResultPanel(false);
             getGameAdaptor().writeLog("A new game is Start");
            sendRoomInfo(); 
            showUserScore();
            // Drops queued panel events from the previous round so reconnecting clients do not get
            // them replayed.
            gameSyncronize.getEventList().clear();
            startNextRound();
            Thread.sleep(1000L);
            // Empties the room properties so the room is no longer advertised while the round
            // plays.
            HideRoom();
            
            
            if (currentActivePlayers() >= 2) {
                gameStartNotification();

            }

            if (currentActivePlayers() < 2) {
                
                SendNotificationToLeaveRoom();
                return;
            }
            
            if (gameDetail.getCurrentRound() == 1) {
                showUserScore();
                StartFirstRound();
                
            }else {
                 // The first call moves the dealer one active seat back, and the second call then
                 // gives the first turn to the active seat behind the new dealer.
                 dealerIndex = getPreviousPlayer();
            
                Player player = playerArray[dealerIndex];
                if (player != null) {
                     RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " is dealer for now");                
                    notification.sendDealer(player);
                    
                }
                setPlayerTurnNumber(getPreviousPlayer());
                
                // In POINT games each later round is a separate game record. Fees are taken again,
                // and the room id gets the round number appended, so room R7 in round 3 is
                // recorded as R73.
                if (gameDetail.getGameVarient() == RoomTags.POINT) {

                    setGameisStart(true);
                    clearAllFeeSubmit();
                    gameDetail.setRoomID(getRoom().getId() + gameDetail.getCurrentRound());

                    try {
                        createGame();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            
            
            
            if (currentActivePlayers() < 2) {
                SendNotificationToLeaveRoom();

                return;
            }

            /*==============distributing cards at starting of every round==========*/
            distributeCard();
            // Five seconds pass between dealing and the first turn, and the active count is
            // checked again afterwards.
            Thread.sleep(1000L * 5);

            if (currentActivePlayers() < 2) {

                SendNotificationToLeaveRoom();
                return;
            }

            startGame();

        } catch (InterruptedException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

        getGameAdaptor().setWrite(true);
        getGameAdaptor().writeLog("Finish Game");
    }

    /**
     * Clears feeSubmitted and charges the entry again for every seated player, bots and inactive
     * players included.
     */
    private void clearAllFeeSubmit() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                player.feeSubmitted = false;
                player.submitFeeForGame();
            }

        }

    }

    /**
     * Replaces properties and locks with empty maps, which removes PLAYER and every other key
     * until resetRoomData restores the snapshot.
     */
    void HideRoom() {

        HashMap<String, Object> pro = new HashMap<String, Object>();

        HashMap<String, IUser> user = new HashMap<String, IUser>();

        getGameAdaptor().getGameRoom().resetPropertiesAndLockMaps(pro, user);

        isLock = true;

        System.out.println("lock room");

    }

    /**
     * Unlike HideRoom, keeps existing properties and only adds LOCK = true.
     */
    void lockRoom() {

        HashMap<String, Object> pro = new HashMap<String, Object>(getGameAdaptor().getGameRoom().getProperties());

        pro.put("LOCK", true);

        HashMap<String, IUser> user = new HashMap<String, IUser>(getGameAdaptor().getGameRoom().getPropertyLocks());

        getGameAdaptor().getGameRoom().resetPropertiesAndLockMaps(pro, user);

        isLock = true;

        System.out.println("lock room");

    }

    /**
     * With a real player present, the room is made visible again from the construction-time
     * snapshot. With only bots or nobody left, the room is hidden and deleted.
     */
    void resetRoomData() {

        if (numberofRealPlayer() > 0) {
            isLock = false;
            HashMap<String, Object> pro = new HashMap<String, Object>(properties);

            HashMap<String, IUser> user = new HashMap<String, IUser>(lockUsers);

            getGameAdaptor().getGameRoom().resetPropertiesAndLockMaps(pro, user);
        }

        else {
            HideRoom();

            deleteRoom();
        }

    }

    /**
     * Every player with status below INACTIVE draws a random closed-deck card. Drawing repeats
     * until the card is not a joker and its rank differs from every earlier toss card, so the
     * highest and lowest toss values are unique. On tables with more than two seats, seats are
     * then reordered by toss value.
     */
    private void tossGame() {
        ArrayList<Integer> usedCard = new ArrayList<>();

        for (int i = 0; i < playerArray.length; i++) {

            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {

                    Card c = null;
                    boolean flag = false;
                    while (flag == false) {
                        flag = true;
                        c = operator.getCardFromCloseDeckRandom();
                        if (c != null) {
                            getGameAdaptor().writeLog(getRoom().getId() + " Toss card " + c.getCardRank());
                            for (int j = 0; j < usedCard.size(); j++) {
                                // Compares the stored Integer with the int rank, which unboxes, so
                                // equal ranks match.
                                if (usedCard.get(j) == c.getCardRank()) {
                                    flag = false;
                                }
                            }
                        }

                        if (c.isJoker()) {
                            flag = false;
                        }
                    }

                    if (c != null) {
                        usedCard.add(c.getCardRank());
                        // Ace (rank 1) is stored as 14 so it beats every other rank: ranks 1, 9
                        // and 5 become toss values 14, 9 and 5.
                        player.setTossCardIndex(c.getCardRank() == 1 ? 14 : c.getCardRank());
                        // The entry fee is charged at the toss, and gameisStart then allows
                        // checkForGame to award a lone survivor.
                        player.submitFeeForGame();
                        gameisStart = true;

                        notification.sendTossCard(player, c);
                    }

                }
            }
        }

        if (gameDetail.getNumberofPlayer() > 2) {
            sortPlayerByToss();
            assignSeat();
        }
    }

    /**
     * The lowest toss value deals and the highest plays first. minCard starts at 15, above the
     * largest toss value 14, and strict comparisons keep the first seat on ties. With seats
     * holding 5, 9 and 14, seat 0 deals and seat 2 opens.
     */
    void PlayerSelectionForTurnAndDeal() {

        int maxCard = -1;

        int minCardHolderPlayer = 0;
        int maxCardHolderPlayer = 0;
        int minCard = 15;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (maxCard < playerArray[i].getTossCardIndex()) {
                    maxCard = playerArray[i].getTossCardIndex();

                    maxCardHolderPlayer = i;
                }

                if (minCard > playerArray[i].getTossCardIndex()) {
                    minCard = playerArray[i].getTossCardIndex();
                    minCardHolderPlayer = i;
                }
            }
        }

        System.out.println("minCardHolderPlayer " + minCardHolderPlayer);

        System.out.println("maxCardHolderPlayer " + maxCardHolderPlayer);

        dealerIndex = minCardHolderPlayer;
        Player player = playerArray[dealerIndex];
        if (player != null) {
            notification.sendDealer(player);
        }
        setPlayerTurnNumber(maxCardHolderPlayer);
    }

    /**
     * Makes each player's seat number equal their array index after sorting.
     */
    public void assignSeat() {
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                System.out.println(playerArray[i].getDisplayName() + " got toss card " + playerArray[i].getTossCardIndex() + " and position " + i);
                playerArray[i].setSeatNumber(i);
            }
        }
    }

    /**
     * Sorts occupied seats by toss value, ascending, in place. For each seat i, a later smaller
     * value is swapped into i and number follows it. Empty seats stay where they are. Trace:
     * values 14, 5, 9 become 5, 14, 9 on the first pass and 5, 9, 14 on the second.
     */
    public void sortPlayerByToss() {

        for (int i = 0; i < playerArray.length - 1; i++) {
            if (playerArray[i] != null) {

                int number = playerArray[i].getTossCardIndex();

                for (int j = i + 1; j < playerArray.length; j++) {
                    if (playerArray[j] != null) {

                        int number2 = playerArray[j].getTossCardIndex();

                        if (number > number2) {
                            number = number2;

                            Player c = playerArray[j];
                            playerArray[j] = playerArray[i];

                            playerArray[i] = c;

                        }
                    }

                }

            }
        }
    }

    public boolean isGameisStart() {
        return gameisStart;
    }

    public void setGameisStart(boolean gameisStart) {
        this.gameisStart = gameisStart;
    }

    /**
     * Runs a plain bot's whole turn on the game thread. It waits a random 1 to 4 seconds of its
     * 30-second counter, picks the open card or a closed card, lets addNewCard choose the card to
     * throw, marks a show when at least four three-card groups exist past the initial deal, then
     * discards after 3 seconds.
     */
    void computerPlayerMove(Player player) {

        getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " Fake player turn");
        player.setTurnCounter(30);

        Random rnd = ThreadLocalRandom.current();
        int index = rnd.nextInt(4);// index will be value 1, 2, 3 or 4
        index += 1;
        // With index 3 the loop continues while the counter is above 27, giving three one-second
        // ticks unless a response arrives first.
        while (player.getTurnCounter() > 30 - index && playerResponded == false) {

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            notification.broadCastChat(player.getTimeCounter(30).toString(), Event.State.NONE, player.getName());

            player.setTurnCounter(player.getTurnCounter() - 1);
        }

        Card c = operator.checkCardFromOpenDeck();
        if (c != null) {
            // A joker on the open pile is taken only as the round's first card. Otherwise the
            // practice computer decides from the card index whether the open card helps.
            if (isFirstCard == true && c.isJoker() == true) {
                getGameAdaptor().writeLog(getRoom().getId() + "Deal card is first and joker ");
                dealCardRequest(player.getName());
            } else {
                getGameAdaptor().writeLog(getRoom().getId() + " Deal Card is " + c.getCardRank() + " : " + c.getCardSuit());
                if (player.getPracticeComputer().isOpenCardNeeded(c.getCardIndex()) == true) {
                    getGameAdaptor().writeLog(getRoom().getId() + " Deal Card is Useful " + c.getCardRank() + " : " + c.getCardSuit());
                    dealCardRequest(player.getName());
                } else {
                    getGameAdaptor().writeLog(getRoom().getId() + " Ask for New Card");
                    newCardRequest(player.getName());
                }
            }
        }

        // addNewCard receives the card just taken and returns the card the bot will discard.
        Card card = player.addNewCard(player.getExtraCardIndex());

        if (player.getPracticeComputer().getThreeCardGroup().size() >= 4) {
            if (player.getDealState() != DealTags.INITAIL) {
                showRequest = true;
            }

            getGameAdaptor().writeLog(getRoom().getId() + " Declare Game");
        }

        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        player.addCardinDisCardList(card, true);
        player.getAllDealCards();
        operator.addCardToOpenDeal(card);
        notification.sendDropCard(card, player);
        CurrentOpenCard = card;
        // Marks the turn answered so startGame treats it as a response rather than a miss.
        playerResponded = true;
        player.setDealState(DealTags.MIDDLE);
        isFirstCard = false;
        player.setOnChall(false);
    }

    /**
     * Smart bot move, called from its timer thread. It validates its grouping. If it still has
     * points and holds no extra card, it picks the open card (a first-card joker or a needed
     * non-joker) or else a closed card, and chooses a discard. It then validates again: at zero
     * points after the initial deal it requests a show with that card instead of discarding.
     */
    void computerMove(Player player) {
        Card card = player.getExtraCardIndex();
        player.groupValidation(player.getComputer().deaclareFinalCards());
        if (player.getPlayerScore().getPoint() > 0) {
            if (player.getExtraCardIndex() == null) {
                Card c = operator.checkCardFromOpenDeck();
                if (c != null) {
                    if (isFirstCard == true && c.isJoker() == true) {
                        getGameAdaptor().writeLog(getRoom().getId() + "Deal card is first and joker ");
                        dealCardRequest(player.getName());
                    } else {

                        // A discarded joker is never picked here after the first card, matching
                        // the rule enforced in dealCardRequest.
                        if (c.isJoker() == true) {
                            getGameAdaptor().writeLog(getRoom().getId() + "Open card is joker not pick Ask for New Card");
                            newCardRequest(player.getName());
                        } else {
                            getGameAdaptor().writeLog(getRoom().getId() + " Deal Card is " + c.getCardRank() + " : " + c.getCardSuit());
                            if (player.getComputer().isOpenCardNeeded(c) == true) {
                                getGameAdaptor().writeLog(getRoom().getId() + " Deal Card is Useful " + c.getCardRank() + " : " + c.getCardSuit());
                                dealCardRequest(player.getName());
                            } else {
                                getGameAdaptor().writeLog(getRoom().getId() + " Ask for New Card");
                                newCardRequest(player.getName());
                            }
                        }
                    }
                }

            }

            card = player.addNewCard(player.getExtraCardIndex());

        }

        player.groupValidation(player.getComputer().deaclareFinalCards());
        // A bot that reaches zero points during its very first turn (state INITAIL) still discards
        // and plays on.
        if (player.getPlayerScore().getPoint() == 0) {
            if (player.getDealState() != DealTags.INITAIL) {
                showRequest = true;
                playerResponded = true;
                player.setDeclareCard(card);

            } else {
                MakeMove(player, card);
            }

        } else {
            MakeMove(player, card);
        }

    }

    /**
     * Completes a bot discard: broadcasts it, updates the bot's declared grouping, moves the card
     * to the open pile, ends the turn and moves the bot past its initial deal state.
     */
    void MakeMove(Player player, Card card) {

        notification.sendDealCard(card);

        notification.sendDropCard(card, player);

        player.declareCardSet(player.getComputer().declareCard(false));

        player.addCardinDisCardList(card, true);
        player.getAllDealCards();
        operator.addCardToOpenDeal(card);
        CurrentOpenCard = card;
        playerResponded = true;
        player.setDealState(DealTags.MIDDLE);
        isFirstCard = false;
        player.setOnChall(false);
    }

    /**
     * Returns 1 when the bot has used up its allowed turns and still has points. In that case it
     * makes a final deal and draws a closed card, which then counts as its extra card. Otherwise
     * it may pick from the open or closed pile as in computerMove and returns 0. The return value
     * only adds an extra delay in computerPlayerSmartMove.
     */
    int checkDeclaration(Player player) {
        if (player.getComputer().getTurnCounter() >= player.getComputer().getMaxTurn()) {
            player.groupValidation(player.getComputer().deaclareFinalCards());
            if (player.getPlayerScore().getPoint() > 0) {
                player.getComputer().MakeFinalDeal();
                Card c = operator.getCardFromCloseDeck();
                if (c != null) {
                    player.setHaveCard(true);
                    player.setExtraCardType(Card.CLOSE);
                    player.setExtraCardIndex(c);
                    notification.SendCard(player, c, "YOUR_NEW_CARD", TurnID);

                }
                return 1;
            }
        } else {

            Card c = operator.checkCardFromOpenDeck();
            if (c != null) {
                if (c.isJoker() == false) {
                    getGameAdaptor().writeLog(getRoom().getId() + "Deal card is not joker ");
                    if (player.getComputer().isOpenCardNeeded(c) == true) {
                        getGameAdaptor().writeLog(getRoom().getId() + "check condition from hand ");
                        dealCardRequest(player.getName());
                    } else {
                        getGameAdaptor().writeLog(getRoom().getId() + "call new card ");
                        newCardRequest(player.getName());
                    }
                } else {
                    getGameAdaptor().writeLog(getRoom().getId() + " deal card is joker");
                    if (isFirstCard == true) {
                        getGameAdaptor().writeLog(getRoom().getId() + "Deal card is first ");
                        dealCardRequest(player.getName());

                    } else {
                        getGameAdaptor().writeLog(getRoom().getId() + "Deal card is not first");
                        newCardRequest(player.getName());
                    }
                }
            }

        }
        return 0;
    }

    /**
     * The smart bot acts on a separate Timer thread while the game thread polls in playerTurn.
     * Delays are 2 to 4 seconds before acting, 3 to 6 more after a forced draw and 3 to 6 before
     * moving, or 4 to 7 before a drop. The longest path is 1 + 4 + 6 + 6 = 17 seconds, inside the
     * 30-second turn.
     */
    void computerPlayerSmartMove(Player player) {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                if (player.getComputer().checkDropCondition(player) == true) {

                    try {
                        Random ran = new Random();
                        int time = ran.nextInt(4) + 4;
                        Thread.sleep(1000 * time);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    dropGame(player);

                } else {
                    try {
                        Random ran = new Random();
                        int time = ran.nextInt(3) + 2;
                        Thread.sleep(1000 * time);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    int response = checkDeclaration(player);

                    if (response == 1) {
                        try {
                            Random ran = new Random();
                            int time = ran.nextInt(4) + 3;
                            Thread.sleep(1000 * time);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                    try {
                        Random ran = new Random();
                        int time = ran.nextInt(4) + 3;
                        Thread.sleep(1000 * time);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    computerMove(player);
                }

            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);
    }

    /**
     * Sets the phase to GAME, then does nothing else once gameOver is true. It runs one turn:
     * smart bots act on their timer while this thread polls, plain bots move synchronously, and
     * real players are polled once a second. A turn with no response is retried once for 15
     * seconds, since retryTurn is cleared before the retry.
     */
    void playerTurn(Player player, int time) {

        GameLevel = State.GAME;
        if (gameOver != true) {
            System.out.println("Player turn " + player.getName());

            sendPlayerTurn(player, time, TurnID);

            if (player.isFake() == true) {
                if (player.isSmart()) {
                    computerPlayerSmartMove(player);

                    player.setTurnCounter(time);
                    // Each loop broadcasts the remaining time and counts down. It exits early when
                    // a request handler sets playerResponded.
                    while (player.getTurnCounter() > 0 && playerResponded == false) {

                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        notification.broadCastChat(player.getTimeCounter(time).toString(), Event.State.NONE, player.getName());

                        player.setTurnCounter(player.getTurnCounter() - 1);

                    }
                } else {
                    System.out.println("computerPlayerMove");
                    computerPlayerMove(player);
                }
            }

            else {
                getGameAdaptor().writeLog(getRoom().getId() + " Real player turn");
                try {
                    player.setTurnCounter(time);

                    // The flag is set before packRequest so the waiting loop below does not start
                    // for an auto-dropping player.
                    if (player.isAutoDrop() == true) {
                        playerResponded = true;
                        packRequest(player.getName());
                    }

                    while (player.getTurnCounter() > 0 && playerResponded == false) {

                        Thread.sleep(1000L);
                        notification.broadCastChat(player.getTimeCounter(time).toString(), Event.State.NONE, player.getName());

                        player.setTurnCounter(player.getTurnCounter() - 1);

                    }
                } catch (Exception e) {
                }
            }

            if (playerResponded != true) {
                if (player.retryTurn) {
                    player.retryTurn = false;
                    playerTurn(player, 15);
                }
            }

        }

    }

    /**
     * Turn loop for the round. It starts at playerTurnNumber and moves to lower seat indexes,
     * wrapping from 0 to the last seat. Each pass handles turn setup, timeouts, packs and show or
     * declaration handling. It stops when gameOver is set or checkForGame reports the round cannot
     * continue.
     */
    public void startGame() {
        notification.sendGameState(GameLevel);
        gameOver = false;
        // Clamps a stale turn number to the last seat, so 7 on a 6-seat table starts at seat 5.
        int index = getPlayerTurnNumber() > playerArray.length - 1 ? playerArray.length - 1 : getPlayerTurnNumber();

        for (int i = index; i >= 0; i--) {

            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {
                    player.sendAutoDropStatus();
                    // Cleared before the turn so only a response during this turn counts.
                    playerResponded = false;
                    /*==============turn on every player===============*/
                    player.setOnChall(true);
                    /*===============Sending Joker Card=================*/
                    notification.sendJokerCard(jokerCard);
                    /*==================sending open card================*/
                    notification.sendOpenDealCard(operator, CurrentOpenCard);

                    showUserScore();

                    /*=================Sending Discarded Card Array================*/
                    notification.broadCastChat(operator.getAllDealCards(), Event.State.NONE, "ALL");

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    // A new TurnID lets clients tell this turn's messages from earlier ones.
                    TurnID = player.getName() + "-" + System.currentTimeMillis();

                    // Allows exactly one 15-second retry inside playerTurn.
                    player.retryTurn = true;
                    playerTurn(player, 30);

                    /*=======player did not respond in time================*/
                    if (playerResponded == false) {

                        if (gameOver == false) {
                            getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " is not responded");
                            // A card picked up but not discarded is returned to the open pile.
                            if (player.isHaveCard()) {
                                returnOldCard(player);
                            }
                            player.setMissTurn(player.getMissTurn() + 1);
                            // On the third consecutive missed turn the player is removed, which
                            // also drops and scores them. Any answered turn resets the count.
                            if (player.getMissTurn() == 3) {

                                RummyDataBase.GameLog(getGameDetail().getRoomID(), 0, player.getDisplayName() + "  miss his 3 turns. Now player leave game ");
                                removeUser(player.getName());

                            }

                        }
                    } else {

                        player.setMissTurn(0);

                        if (player.getPlayerStatus() == TableTags.DROP) {
                            getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " is packed");
                            gameSyncronize.setMessagePanelForPlayer(true, player);
                            player.sendPackDeclaration();
                            player.ScoreCal(gameDetail);

                        }

                        if (showRequest == true) {

                            // Bots declare immediately. Real players get a 45-second declaration
                            // panel, and the thread waits on playerArray until a notify arrives or
                            // the time runs out.
                            if (player.isFake() == true) {
                                player.declareCardSet(player.getComputer().declareCard(false));
                                GameLevel = State.ASK_FOR_DEACLARE;
                                notification.sendGameState(GameLevel);
                                cardDeclare(player.getName());
                            } else {
                                synchronized (playerArray) {

                                    gameSyncronize.setDeclarationPanelForPlayer(true, player);
                                    sendMessagePaneltoAll(player.getName());
                                    GameLevel = State.ASK_FOR_DEACLARE;
                                    notification.sendGameState(GameLevel);
                                    notification.broadCastChat(player.requestToDeclare(45), Event.State.ASK_FOR_DEACLARE, player.getName());

                                    try {
                                        // wait releases the playerArray monitor, so
                                        // notifyGameThread on a request thread can enter and wake
                                        // it.
                                        playerArray.wait(45000);
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();

                                    }
                                }
                            }

                            // When the wait ends without a declaration, the system declares for
                            // the player. A valid hand then makes them winner and sets gameOver,
                            // which skips this.
                            if (!gameOver && !player.isCardDeclare()) {
                                cardDeclare(player.getName());
                            }

                            // Only a valid declaration sets winerFound, and then the others are
                            // asked to declare before results.
                            if (winerFound == true) {
                                requestToAllForDeclare(player);
                            }

                        }
                        showRequest = false;
                    }

                    player.setHaveCard(false);
                    // Moves the player past the initial state, so a later drop in this round costs
                    // the middle-drop points.
                    if (player.getPlayerStatus() <= TableTags.INACTIVE) {
                        player.setDealState(DealTags.MIDDLE);
                    }

                }

                // Turn is switched off for every seat visited, including those skipped for their
                // status.
                player.setOnChall(false);
            }

            // checkForGame may itself award the round to a lone remaining player before breaking.
            if (gameOver == true || checkForGame() == false) {
                break;
            }

            // wrap around to the last seat
            if (i == 0) {
                // Setting i to the array length makes the loop's i-- continue at the last seat.
                i = playerArray.length;
            }

        }

    }

    /**
     * Shows the message panel to every other player below INACTIVE while one player declares. It
     * always returns null.
     */
    public Player sendMessagePaneltoAll(String playerId) {

        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (!player.getName().equals(playerId)) {
                    if (player.getPlayerStatus() < TableTags.INACTIVE) {

                        gameSyncronize.setMessagePanelForPlayer(true, player);

                    }
                }

            }
        }

        return null;

    }

    /**
     * Records a valid finish: zero points, declared, winner, score updated. Setting gameOver ends
     * the turn loop.
     */
    private void winerFound(Player player) {
        gameOver = true;
        winerFound = true;
        getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " is winner.");
        player.getPlayerScore().setPoint(0);
        getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " : " + player.getPlayerScore().getScore());
        player.setCardDeclare(true);
        player.setWinner(true);
        player.ScoreCal(gameDetail);
    }

    /**
     * Rebroadcasts the stored result of every declared player. userResume uses it while the result
     * panel is open.
     */
    void sendResult() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];

            if (player != null) {
                if (player.isCardDeclare()) {
                    notification.broadCastChat(player.sendUserResult(player.getPlayerScore().getScore()), Event.State.RESULT, player.getName());
                }
            }

        }
    }

    /**
     * Closes the round. It clears the single-player flag when any active player is already
     * complete, and sends the result message. Every remaining player below INACTIVE gets auto-drop
     * turned off and panels hidden, and those who never declared are declared by the system and
     * scored.
     */
    public void checkForCompleteGame() {

        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE && player.getDealState() == DealTags.COMPLETE) {
                    setSinglePlayer(false);
                }
            }

        }
        getGameAdaptor().writeLog(getRoom().getId() + " Player time out.... ");
        notification.sendMessage("RESULT_MESSAGE", "", Event.State.NONE);
        getGameAdaptor().writeLog("----------------------------------------------------------");
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {
                    player.setAutoDrop(false);
                    gameSyncronize.setMessagePanelForPlayer(false, player);
                    gameSyncronize.setDeclarationPanelForPlayer(false, player);
                    if (!player.isCardDeclare()) {

                        RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " card is declared by system");

                        getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " declared by system.");
                        player.setCardDeclare(true);
                        player.setDealState(DealTags.COMPLETE);
                        // A player whose hand counts zero but who did not declare is charged 2
                        // points.
                        if (player.getPlayerScore().getPoint() == 0) {
                            player.getPlayerScore().setPoint(2);
                        }
                        player.ScoreCal(gameDetail);

                    } else
                    {
                        getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + " declared.");
                    }
                }

            }

        }

        notification.sendGameState(GameLevel);

        getGameAdaptor().writeLog("*************************************************************");

        afterGameComplete();

    }

    /**
     * Declares for a bot on a Timer thread after 1 second plus a random 4 to 9 seconds. Smart bots
     * use their main computer and plain bots the practice one, with a minimum of 2 points. The bot
     * is then scored and checkAllPlayerDeclare may wake the game thread.
     */
    void computerDeclarehisCard(Player player) {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                Random ran = new Random();
                int time = ran.nextInt(6) + 4;

                try {
                    Thread.sleep((1000 * time));
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

                if (player.isSmart()) {

                    player.declareCardSet(player.getComputer().declareCard(true));
                } else {

                    player.declareCardSet(player.getPracticeComputer().declareCard());
                }
                player.setCardDeclare(true);

                gameSyncronize.setMessagePanelForPlayer(false, player);
                player.setDealState(DealTags.COMPLETE);
                if (player.getPlayerScore().getPoint() == 0) {
                    player.getPlayerScore().setPoint(2);
                }

                player.ScoreCal(gameDetail);

                checkAllPlayerDeclare();

            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);

    }

    /**
     * After a valid declaration it asks every other undeclared, non-dropped player to declare
     * within 45 seconds. Bots also get a delayed automatic declaration. It then waits on
     * playerArray until checkAllPlayerDeclare wakes it or the time runs out, and finishes with
     * checkForCompleteGame.
     */
    public void requestToAllForDeclare(final Player player) {
        GameLevel = State.ASK_TO_OTHER_PEOPLE_FOR_DECLARE;
        notification.sendGameState(GameLevel);
        boolean isRealPlayer = false;
        for (int i = 0; i < playerArray.length; i++) {
            final Player otherPlayer = playerArray[i];

            if (otherPlayer != null) {
                if (!otherPlayer.getName().equals(player.getName()) && otherPlayer.isCardDeclare() != true && otherPlayer.getPlayerStatus() != TableTags.DROP) {

//                    Send Message to other users asking for their declaration
                    if (otherPlayer.isFake()) {
                        getGameAdaptor().writeLog(getRoom().getId() + " Fake Player declare his cards");
                        if (otherPlayer.isSmart()) {
                            // A smart bot's grouping is settled and validated now, so its points
                            // are final before the delayed declaration scores them.
                            otherPlayer.getComputer().reduceScore();
                            otherPlayer.declareCardSet(otherPlayer.getComputer().declareCard(true));
                            otherPlayer.groupValidation(otherPlayer.getComputer().deaclareFinalCards());
                            computerDeclarehisCard(otherPlayer);

                        } else {
                            computerDeclarehisCard(otherPlayer);
                        }
                    }
                    // Set for every player asked, bots included, so the wait below runs whenever
                    // anyone was asked.
                    isRealPlayer = true;

                    try {

                        gameSyncronize.setDeclarationPanelForPlayer(true, otherPlayer);
                        otherPlayer.getSynchronize().setLevel(Event.State.DECLARE);
                        JSONObject object = new JSONObject();

                        object.put("TAG", "GAME_FINISH");
                        object.put("PLAYER", otherPlayer.getName());
                        object.put("TIME", 45);
                        object.put("VALUE", player.getDisplayName() + " has made a valid declaration. Please group your cards into "
                                + "sequences/sets and click on Declare button.");
                        // The panel is stored per player so userResume can resend it to a
                        // reconnecting client.
                        otherPlayer.getSynchronize().set_declarePanel(new DeclarePanel(object, 45));

                        notification.broadCastChat(object.toString(), Event.State.VALID_DECLARE, otherPlayer.getName());

                        RummyDataBase.GameLog(getRoom().getId(), 0, otherPlayer.getDisplayName() + " Ask for Declare card");

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        if (isRealPlayer) {
            synchronized (playerArray) {

                try {
                    getGameAdaptor().writeLog(getRoom().getId() + " Start Waiting...");
                    playerArray.wait(45 * 1000);
                    getGameAdaptor().writeLog(getRoom().getId() + " Wait for Declare Card ");
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        checkForCompleteGame();
    }

    /**
     * Undoes a pick when a turn times out. The held card goes back onto the open pile, becomes
     * CurrentOpenCard and is broadcast, but only if it is still in the hand.
     */
    public void returnOldCard(Player player) {
        player.setHaveCard(false);

        if (player.getExtraCardIndex() != null) {
            if (player.removeCardFromCardSet(player.getExtraCardIndex())) {
                CurrentOpenCard = player.getExtraCardIndex();
                player.addCardinDisCardList(player.getExtraCardIndex(), true);
                player.getAllDealCards();
                operator.addCardToOpenDeal(player.getExtraCardIndex());
                notification.TakeExtraCard(player);
            }
        }
    }

    /**
     * Finds a seated player by name. Request handlers rely on its null result to ignore unknown
     * senders.
     */
    public Player getPlayer(String playerId) {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getName().equals(playerId) == true) {
                    return player;
                }
            }

        }
        return null;
    }

    /**
     * Open-pile pick, accepted only from the player whose turn it is. A repeated request while a
     * card is already held resends that card instead of taking another. A discarded joker can be
     * taken only as the round's first card. The open pile is rebroadcast and isFirstCard cleared
     * even when the pick is refused.
     */
    public void dealCardRequest(String playerId) {
        Player player = getPlayer(playerId);

        if (player != null && player.isOnChall() == true) {
            Card c = null;

            if (player.isHaveCard() == true) {
                c = player.getExtraCardIndex();
                notification.SendCard(player, c, "YOUR_DEAL_CARD", TurnID);
            } else {

                Card c1 = operator.getTopCardFromOpenDeck();
                if (c1 != null) {
                    if (c1.isJoker() == true && isFirstCard == false) {

                        getGameAdaptor().writeLog(getRoom().getId() + "You can't Pick discarded joker");
                        notification.CantPickCard(player);

                    } else {

                        c = operator.getCardFromOpenDeck();
                        if (c != null) {

                            if (c.isJoker() == true && isFirstCard == false) {
                                getGameAdaptor().writeLog(getRoom().getId() + " Not notify for joker.");
                            }

                            else {
                                if (player.AddCardToCardSet(c)) {

                                    Card c2 = operator.getTopCardFromOpenDeck();
                                    if (c2 == null) {
                                        // Placeholder with every field -1, sent when the pick
                                        // empties the open pile.
                                        c2 = new Card(-1, -1, -1, -1);
                                    }
                                    CurrentOpenCard = c2;
                                    System.out.println("Card added in hand " + c.getID());
                                    player.setHaveCard(true);

                                    // Records the pick in the player's discard history with flag
                                    // false, while discards in this class pass true.
                                    player.addCardinDisCardList(c, false);

                                    player.setExtraCardType(Card.OPEN);

                                    player.setExtraCardIndex(c);
                                    notification.SendCard(player, c, "YOUR_DEAL_CARD", TurnID);
                                } else {
                                    getGameAdaptor().writeLog(getRoom().getId() + " Not added to hand");
                                }

                            }
                        } else {
                            getGameAdaptor().writeLog(getRoom().getId() + " open card is null");
                        }

                    }
                }
            }

            notification.sendOpenDealCard(operator, CurrentOpenCard);
            notification.broadCastChat(operator.getAllDealCards(), Event.State.NONE, "ALL");

            isFirstCard = false;
        }

    }

    /**
     * Discard by card id, accepted only on the player's own turn. A card not in the hand changes
     * nothing, and the turn keeps running. On success the turn ends, and the polling loop sees
     * playerResponded within a second.
     */
    public void acceptMyCard(String playerId, int card) {
        Player player = getPlayer(playerId);
        if (player != null && player.isOnChall() == true) {

            Card c = operator.getCardByID(card);

            if (player.removeCardFromCardSet(c) == true) {
                player.addCardinDisCardList(c, true);
                player.getAllDealCards();
                operator.addCardToOpenDeal(c);
                notification.sendDropCard(c, player);

                CurrentOpenCard = c;
                playerResponded = true;
                isFirstCard = false;
                player.setOnChall(false);
                notifyGameThread();
            } else {
                System.out.println("Card is not found in hand " + c.getID());
            }

        }
    }

    /**
     * Closed-pile draw on the player's own turn. A repeated request while holding a card resends
     * it rather than drawing again.
     */
    public void newCardRequest(String playerId) {
        Player player = getPlayer(playerId);

        if (player != null && player.isOnChall() == true) {
            Card c = null;

            if (player.isHaveCard() == true) {
                c = player.getExtraCardIndex();
                notification.SendCard(player, c, "YOUR_NEW_CARD", TurnID);
            } else {

                c = operator.getCardFromCloseDeck();
                if (c != null) {
                    if (player.AddCardToCardSet(c)) {
                        player.setHaveCard(true);
                        player.setExtraCardType(Card.CLOSE);
                        player.setExtraCardIndex(c);
                        notification.SendCard(player, c, "YOUR_NEW_CARD", TurnID);
                    }
                }
            }

        }

    }

    private void sendPlayerTurn(Player player, int time, String turnID) {
        notification.sendPlayerTurn(player, time, turnID);
    }

    /**
     * Writes the joker index into the round row matched by room id and current round, except for
     * practice and tournament types.
     */
    void updateJokerCard() {
        if (gameDetail.getGameType() != PRACTICE) {
            if (getGameDetail().getGameType() != TOURNAMENT) {

                try {
                    Connection c = RummyDataBase.getInstance();
                    Statement stmt = c.createStatement();

                    stmt.executeUpdate("UPDATE `game_round` SET `joker`=  '" + jokerCard.getCardIndex()
                            + "' where `game_id` like '" + getRoom().getId() + "' and `round` like '" + gameDetail.getCurrentRound() + "'");

                    stmt.close();
                    c.close();
                } catch (Exception e) {

                    getGameAdaptor().writeLog(e);
                }

            }
        }
    }

    /**
     * Deals a round. It resets the deck, takes the joker and first open card from it and reopens
     * first-card picking. Every player below INACTIVE is reset, set to the initial deal state and
     * given 13 cards (smart bots build their own set). Sort buttons go out on a separate Timer one
     * second later.
     */
    private void distributeCard() {

        GameLevel = State.CARD_DISTRIBUTION;
        notification.sendGameState(GameLevel);
        // The joker and open card are read after the reset so they come from the new deck.
        operator.resetCards();
        jokerCard = operator.getJokerCard();
        CurrentOpenCard = operator.getOpenCard();

        isFirstCard = true;
        gameRunning = true;
        setSinglePlayer(false);

        updateJokerCard();

        notification.sendJokerCard(jokerCard);

        RummyDataBase.GameLog(getRoom().getId(), 0, "Card is distributed");

        showRequest = false;

        notification.sendOpenDealCard(operator, CurrentOpenCard);
        notification.sendMessage("REMOVE_ALL_CARDS", Event.State.NONE);
        getGameAdaptor().writeLog(getRoom().getId() + "  distributed.");

        int count = playerArray.length;

        for (int i = 0; i < count; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {
                    player.reset();
                    player.setDealState(DealTags.INITAIL);

                    player.setCardDeclare(false);

                    getGameAdaptor().writeLog("Get Card");

                    if (player.isFake() == true) {
                        if (player.isSmart()) {
                            player.setCardSet();

                            player.declareCardSet(player.getComputer().declareCard(true));
                        } else {
                            player.setCardSet(operator.getCards(13));
                            player.validation();
                        }
                    } else {
                        player.setCardSet(operator.getCards(13));
                        player.validation();
                    }
                    player.setCardShowStatus(Player.NOT_SHOW_CARD);

                    if (player.isFake()) {
                        // A bot's cards are sent in an extra message addressed to the bot's name,
                        // in addition to the normal card message.
                        notification.broadCastChat(player.sendCardsOfBot(), Event.State.NONE, player.getName());

                    }

                    getGameAdaptor().writeLog(player.getName() + " : " + player.sendCards());

                    notification.broadCastChat(player.sendCards(), Event.State.CARD_DISTRIBUTION, player.getName());
                }
            }

        }

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                sendShortButton();
            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);
    }

    private void sendShortButton() {

        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                notification.broadCastChat(player.showSortButton(), Event.State.NONE, player.getName());
            }

        }

    }

    /**
     * True while at least two players are ACTIVE. With none it reruns run() on the calling thread
     * and returns true. With one it returns false, and if the game started it first makes the
     * first seat below INACTIVE winner and closes the round.
     */
    public boolean checkForGame() {

        if (currentActivePlayers() < 2) {

            if (currentActivePlayers() == 0) {

                resetGame();

            } else {
                for (int i = 0; i < playerArray.length; i++) {
                    Player temp = playerArray[i];
                    if (temp != null) {
                        if (temp.getPlayerStatus() < TableTags.INACTIVE) {
                            getGameAdaptor().writeLog(getRoom().getId() + "  There is only single player");
                            if (gameisStart) {
                                setSinglePlayer(true);
                                winerFound(temp);
                                checkForCompleteGame();
                            }

                            return false;
                        }
                    }
                }
            }

        }

        return true;
    }

    /**
     * Wakes one thread waiting on playerArray, from startGame or requestToAllForDeclare. Without a
     * waiter the signal is lost, so those waits also end on their timeouts.
     */
    public void notifyGameThread() {
        synchronized (playerArray) {
            getGameAdaptor().writeLog(getRoom().getId() + " Notifiy to thread");
            playerArray.notify();
        }
    }

    /**
     * Dropped players become ACTIVE again with misses, points and declaration cleared, and every
     * seated player is reset.
     */
    void resetAllPlayer() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() == TableTags.DROP) {
                    getGameAdaptor().writeLog(getRoom().getId() + " User is reset " + player.getName());
                    player.setPlayerStatus(TableTags.ACTIVE);
                    player.setMissTurn(0);
                    player.getPlayerScore().setPoint(0);
                    player.setCardDeclare(false);
                }
                player.reset();
            }

        }
    }

    public void afterGameComplete() {

    }

    public boolean isGameRunning() {
        return gameRunning;
    }

    public void setGameRunning(boolean gameRunning) {
        this.gameRunning = gameRunning;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public Player[] getPlayerArray() {
        return playerArray;
    }

    public void setPlayerArray(Player[] playerArray) {
        this.playerArray = playerArray;
    }

    public Thread getGameThread() {
        return gameThread;
    }

    public void setGameThread(Thread gameThread) {
        this.gameThread = gameThread;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public boolean isPlayerResponded() {
        return playerResponded;
    }

    public void setPlayerResponded(boolean playerResponded) {
        this.playerResponded = playerResponded;
    }

    public int getPlayerResponseTime() {
        return playerResponseTime;
    }

    public void setPlayerResponseTime(int playerResponseTime) {
        this.playerResponseTime = playerResponseTime;
    }

    /**
     * Sends each seated player's score and logs their chips.
     */
    void showUserScore() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                sendUserScore(player);
                getGameAdaptor().writeLog(getRoom().getId() + " " + player.getName() + "has " + player.getPlayerScore().getScore() + " chips");
            }

        }
    }

    public void finalScoreBoard() {

    }

    /**
     * Minimum coins a player needs for the variant: 80 times the price for POINT, and the price
     * itself for DEAL and POOL. Practice needs 0. At a price of 2.5 a POINT player needs 200.
     */
    public float serverRequiredPrice() {

        float limit = 0;
        if (getGameDetail().getGameType() != PRACTICE) {
            switch (getGameDetail().getGameVarient()) {
                case RoomTags.POINT:

                    limit = getGameDetail().getGamePrice() * (80);

                    break;

                case RoomTags.DEAL:
                    limit = getGameDetail().getGamePrice();
                    break;

                case RoomTags.POOL:
                    limit = getGameDetail().getGamePrice();

                    break;
            }

        }

        return limit;
    }

    /**
     * Starts the next round. Without real players the table closes. In POINT games each real
     * player's coins are reloaded, and anyone below serverRequiredPrice is told to leave and their
     * seat is cleared. With two or more active players the round number increases and run() is
     * called on this same thread.
     */
    public void startRound() {

        if (numberofRealPlayer() == 0) {
            SendNotificationToLeaveRoom();
            RummyDataBase.GameLog(getRoom().getId(), 0, "No real Player close the game");
            return;
        }

        if (getGameDetail().getGameVarient() == RoomTags.POINT) {

            for (int i = 0; i < playerArray.length; i++) {
                if (playerArray[i] != null) {
                    if (playerArray[i].isFake() == false) {
                         playerArray[i].getUserCoinFromDataBase();
                        if (playerArray[i].getCoin() < serverRequiredPrice()) {

                            notification.broadCastState(playerArray[i].leaveRoom("You don't have sufficient coin to play the game."));
                            // The seat is cleared directly, without removeUser, so no drop penalty
                            // is charged.
                            playerArray[i] = null;

                        } else {
                            if (playerArray[i] != null) {
                                playerArray[i].reset();
                            }
                        }
                    }
                }
            }
        }

        if (currentActivePlayers() >= 2) {
            RummyDataBase.GameLog(getRoom().getId(), 0, "Next round is start with " + currentActivePlayers() + " players");
            gameDetail.setCurrentRound(gameDetail.getCurrentRound() + 1);
            // Metadata for the new round is keyed by the round number.
            metaInfo = new GameMeta(gameDetail.getGameVarient(), "" + gameDetail.getCurrentRound());
            notification.sendMessage("START_DEAL", "Starting a new game.", Event.State.START_GAME);
            getGameAdaptor().writeLog(getRoom().getId() + " Game Start Again");
            metaInfo.init(playerArray);

            winerFound = false;
            gameOver = false;
            run();
        } else {
            RummyDataBase.GameLog(getRoom().getId(), 0, "Game is finish. Not enaugh player for next round.");

            SendNotificationToLeaveRoom();

        }

    }

    /**
     * Counts seats with status ACTIVE. When the count is zero it also sets gameRunning false and
     * gameOver true, so any caller, including ROOM_INFO building, can end the round state.
     */
    public int currentActivePlayers() {

        int count = 0;

        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].getPlayerStatus() == TableTags.ACTIVE) {
                    count++;
                }
            }

        }

        if (count == 0) {
            gameRunning = false;
            gameOver = true;
        }

        return count;
    }

    /**
     * A name already seated takes the resume path. Otherwise the player gets the first empty seat,
     * but only while no game is running. A running game or a full table leaves the flag true, and
     * the player is told the room is full and removed from the server room.
     */
    private void addPlayer(Player player) {
        if (checkForPlayerExistance(player) == false) {

            boolean flag = true;

            for (int i = 0; i < playerArray.length; i++) {
                if (playerArray[i] == null) {
                    if (gameRunning == false) {
                        player.setDealState(DealTags.INITAIL);
                        playerArray[i] = player;
                        player.setSeatNumber(i);
                        flag = false;
                        // Registers the player for panel tracking before any panel update targets
                        // them.
                        gameSyncronize.getPlayerlist().add(new PlayerScene(player.getName()));
                        player.setGameDetailInfo(gameDetail);
                        player.setOperator(operator);
                        RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " Join game at seat " + i + " total players are " + currentActivePlayers() + " . Game is not start");
                        player.setPlayerStatus(TableTags.ACTIVE);

                        sendWaiting();
                        sendRoomInfo();
                        sendUserScore(player);

                        addNumberOfPlayerInRoom(numberOfPlayer());
                    } else {
                        System.out.println("Game is Start");
                    }
                    break;
                }
            }

            if (flag) {
                notification.sendRoomisFull(player);
                room.removeUser(player, true);
            }

        } else {
            System.out.println("Already added in room");
        }

    }

    void sendWaiting() {
        notification.sendMessage("WAITING_FOR_PLAYER", Event.State.NONE);
    }

    /**
     * Matches by name and, on a match, resumes that seated player's session. The reassignment of
     * the parameter stays local.
     */
    private boolean checkForPlayerExistance(Player player) {
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].getName().equals(player.getName())) {

                    player = playerArray[i];
                    RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " rejoin game");
                    getGameAdaptor().writeLog(getRoom().getId() + " Player rejoins the room " + player.getDisplayName() + "  " + room.getId());
                    userResume(player.getName());
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Broadcasts ROOM_INFO to everyone with PLAYER_NAME set to -1.
     */
    public void sendRoomInfo() {

        notification.broadCastChat(getRoomInfoJson(null).toString(), Event.State.NONE, "ALL");

    }

    /**
     * Same broadcast to everyone, but PLAYER_NAME carries the given player's name so clients can
     * tell who triggered it.
     */
    public void sendRoomInfo(Player player) {

        notification.broadCastChat(getRoomInfoJson(player).toString(), Event.State.NONE, "ALL");

    }

    public JSONArray getPlayerData() {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                Player player = playerArray[i];
                jsonArray.put(player.getName());
            }
        }

        return jsonArray;
    }

    /**
     * Builds the ROOM_INFO message. The fields are written inside the seat loop, once per seat,
     * each write replacing the last, while ROOM_DATA collects one object per occupied seat. The
     * result carries the values from the last pass.
     */
    public JSONObject getRoomInfoJson(Player sender) {
        JSONObject roomInfoJson = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                Player player = playerArray[i];
                jsonArray.put(player.getJsonObject());
            }

            try {
                roomInfoJson.put("TAG", "ROOM_INFO");
                roomInfoJson.put("ROOM_STATUS", gameRunning);
                if (gameDetail.getMaxRound() != -1) {
                    roomInfoJson.put("ROUND", gameDetail.getCurrentRound() + "/" + gameDetail.getMaxRound());
                } else {
                    roomInfoJson.put("ROUND", "" + gameDetail.getCurrentRound());
                }

                // Pot shown to clients: with 4 fee attempts at 100, commission 10 leaves 400 - 40
                // = 360 (practice shows 400).
                float winnerAmount = numberOfPlayerPoolAttemp() * gameDetail.getGamePrice();

                if (gameDetail.getGameType() != PRACTICE) {
                    winnerAmount = (float) (winnerAmount - (winnerAmount * commision * 0.01));

                }

                roomInfoJson.put("PRICE", gameDetail.getGamePrice());
                roomInfoJson.put("ROOM_ID", getRoom().getId());
                roomInfoJson.put("GAME_ENTRY", gameDetail.getGamePrice());
                if (sender != null) {
                    roomInfoJson.put("PLAYER_NAME", sender.getName());
                } else {
                    roomInfoJson.put("PLAYER_NAME", "-1");
                }

                roomInfoJson.put("Price", "" + winnerAmount);

                roomInfoJson.put("Verient", gameDetail.getGameVarient());
                roomInfoJson.put("VerientType", gameDetail.getGameVarientType());
                roomInfoJson.put("ROOM_DATA", jsonArray);
                roomInfoJson.put("CURRENT_ACTIVE_USERS", currentActivePlayers());
                roomInfoJson.put("TOTAL_PLAYER", getGameDetail().getGameTable());

                roomInfoJson.put("GAME_LEVEL", GameLevel);
                

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return roomInfoJson;
    }

    public IRoom getRoom() {
        return room;
    }

    public void setRoom(IRoom room) {
        this.room = room;
    }

    public CustomRoom getGameAdaptor() {
        return gameAdaptor;
    }

    public void setGameAdaptor(CustomRoom gameAdaptor) {
        this.gameAdaptor = gameAdaptor;
    }

    public boolean isWinerFound() {
        return winerFound;
    }

    public void setWinerFound(boolean winerFound) {
        this.winerFound = winerFound;
    }

    /**
     * Drops a player. The penalty depends on deal state: initial_coin before the first move and
     * midile_coin afterwards, 20 and 40 for tournaments. POINT games deduct points times price
     * once, guarded by PointFeeSubmit, so a 40-point middle drop at price 2 costs 80 coins. The
     * hand is emptied, and the turn ends when it was theirs.
     */
    void dropGame(Player player) {

        player.setPlayerStatus(TableTags.DROP);

        if (player.getDealState() == DealTags.INITAIL) {
            player.getPlayerScore().setPoint(gameDetail.getInitial_coin());
            getGameAdaptor().writeLog(room.getId() + "Init drop "+player.getPlayerScore().getPoint());
        }
        if (player.getDealState() == DealTags.MIDDLE) {
            player.getPlayerScore().setPoint(gameDetail.getMidile_coin());
            getGameAdaptor().writeLog(room.getId() + "Middile Drop "+player.getPlayerScore().getPoint());
        }
        if (getGameDetail().getGameVarient() == RoomTags.POINT) {
            if (player.PointFeeSubmit == false) {
                player.PointFeeSubmit = true;
                player.DeductCoin(player.getPlayerScore().getPoint() * getGameDetail().getGamePrice());
            }

        }
        getGameAdaptor().writeLog(room.getId() + "Player point "+player.getPlayerScore().getPoint());

        player.setCardSet(new ArrayList<Card>());
        player.setCardDeclare(true);

        if (player.isOnChall()) {
            playerResponded = true;
            notification.notifiyAboutPackPlayer(player);
            notifyGameThread();
        }

    }

    /**
     * Packing is accepted only during the sender's own turn.
     */
    public void packRequest(String name) {
        Player player = getPlayer(name);
        if (player != null) {
            if (player.isOnChall() == true) {
                dropGame(player);
            }
        }
    }

    /**
     * Finish request on the player's own turn. The named card becomes the declare card, and when
     * it leaves the hand a show is flagged for startGame. The player is set to COMPLETE and the
     * game thread woken even when the card was not in the hand.
     */
    public void showRequest(String name, int card) {
        Player player = getPlayer(name);

        if (player == null) {
            return;
        }

        if (player.isOnChall() == true) {
            Card c = operator.getCardByID(card);

            getGameAdaptor().writeLog("request find");
            player.setDeclareCard(c);
            if (player.getDeclareCard() != null && player.removeCardFromCardSet(player.getDeclareCard()) == true) {
                playerResponded = true;
                notification.sendFinishCard(player, c);
                showRequest = true;

            } else {
                getGameAdaptor().writeLog("declared card is not in hand");
            }

            // In POINT games every other player still in is frozen at COMPLETE too, with their
            // previous state saved for ResetAllPlayer.
            if (getGameDetail().getGameVarient() == RoomTags.POINT) {
                CompleteRummyForAllPlayer();
            }
            player.setDealState(DealTags.COMPLETE);
            
            notifyGameThread();
        }

    }

    /**
     * Saves each non-dropped, non-removed player's deal state before setting COMPLETE.
     * ResetAllPlayer restores it.
     */
    public void CompleteRummyForAllPlayer() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() != TableTags.DROP && player.getPlayerStatus() != TableTags.REMOVE) {
                    player.previousDealState = player.getDealState();
                    player.setDealState(DealTags.COMPLETE);
                }
            }
        }
    }

    /**
     * Restores the states saved by CompleteRummyForAllPlayer after an invalid declaration, so play
     * continues from where each player was.
     */
    public void ResetAllPlayer() {
        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() != TableTags.DROP && player.getPlayerStatus() != TableTags.REMOVE) {

                    player.setDealState(player.previousDealState);

                }
            }
        }
    }

    /**
     * Accepted only during ASK_FOR_DEACLARE. A hand with points left is an invalid declaration:
     * the player is dropped with 80 points, the show is cancelled and other players' states are
     * restored. A zero-point hand wins the round through winerFound.
     */
    public void cardDeclare(String name) {

        if (GameLevel != State.ASK_FOR_DEACLARE) {
            return;
        }

        Player player = getPlayer(name);
        if (player != null) {
            getGameAdaptor().writeLog(getRoom().getId() + " " + name + " :Declare Card");
            player.setCardDeclare(true);
            gameSyncronize.setDeclarationPanelForPlayer(false, player);
            if (player.getPlayerScore().getPoint() > 0) {
                getGameAdaptor().writeLog(getRoom().getId() + " " + name + " : is packed");
                player.setPlayerStatus(TableTags.DROP);
                player.getPlayerScore().setPoint(80);
                player.ScoreCal(gameDetail);
                gameSyncronize.setMessagePanelForPlayer(true, player);
                notification.broadCastChat(player.sendInvalidDeclaration(), Event.State.INVALID_DECLARE, player.getName());
                showRequest = false;
                ResetAllPlayer();
            } else {

                player.ScoreCal(gameDetail);
                gameSyncronize.setMessagePanelForPlayer(true, player);
                notification.broadCastChat(player.sendValidDeclaration(), Event.State.VALID_DECLARE, player.getName());
                winerFound(player);

            }

            if (player.isOnChall() == true) {
                playerResponded = true;
                notifyGameThread();
            }
        }

    }

    /**
     * True when every id the client sent, except -1, is in the server hand. Duplicates are not
     * counted. Client 3, 7, -1 against server 3, 7, 9 passes.
     */
    public boolean deviceHaveAllCard(Player player, JSONArray card) {

        boolean flag = true;

        for (int i = 0; i < card.length(); i++) {
            try {
                if (card.getInt(i) != -1) {

                    boolean Found = false;

                    for (Card c : player.getCardSet()) {

                        if (c.getID() != -1) {
                            if (c.getID() == card.getInt(i)) {

                                Found = true;
                            }
                        }

                    }

                    if (Found == false) {
                        System.out.println("Card not found on device " + card.getInt(i));
                        flag = false;
                    }

                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return flag;

    }

    /**
     * The reverse check: every server card id other than -1 must appear in the client list. With
     * client 3, 7, -1 and server 3, 7, 9 it fails on 9.
     */
    public boolean ServerHaveAllCard(Player player, JSONArray card) {

        boolean flag = true;

        for (Card c : player.getCardSet()) {

            boolean Found = false;

            if (c.getID() != -1) {
                for (int i = 0; i < card.length(); i++) {

                    try {

                        if (card.getInt(i) != -1) {
                            if (c.getID() == card.getInt(i)) {
                                Found = true;
                            }
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                if (Found == false) {
                    System.out.println("Card not found on Server " + c.getID());
                    flag = false;
                }

            }

        }

        return flag;

    }

    /**
     * Accepts a new card arrangement only from players below DROP who have not declared, then
     * resends their score.
     */
    public void updateUserCard(String name, JSONArray card) {
        Player player = getPlayer(name);
        if (player != null) {
            if (player.getPlayerStatus() < TableTags.DROP) {
                if (!player.isCardDeclare()) {
                    player.updateCards(card);
                    sendUserScore(player);
                }
            } else {
                getGameAdaptor().writeLog(player.getDisplayName() + " : Status : " + player.getPlayerStatus());
            }
        }
    }

    void sendUserScore(Player player) {

        notification.sendUserScore(player);

    }

    /**
     * Removes a player by name. While the round's metadata is unfinished, the seat is kept: the
     * player is declared and dropped, charged 80 points outside POINT games, and marked REMOVE.
     * Any turn of theirs ends. After the game has finished the seat is simply cleared. The player
     * count property is then updated, and an empty table is deleted.
     */
    public void removeUser(String name) {
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (playerArray[i].getName().equals(name)) {
                    Player player = playerArray[i];
                    if (metaInfo.isGameFinish() == false) {
                        getGameAdaptor().writeLog(getRoom().getId() + " " + name + " :Leave the Game");
                        player.setCardDeclare(true);

                        // dropGame sets status DROP, so REMOVE is applied after it to remain the
                        // final status.
                        dropGame(player);
                        if (getGameDetail().getGameVarient() != RoomTags.POINT) {
                            player.getPlayerScore().setPoint(80);
                            player.setCardSet(new ArrayList<Card>());
                        }

                        notification.broadCastChat(player.leaveRoom(""), Event.State.LEAVE, player.getName());
                        player.setPlayerStatus(TableTags.REMOVE);

                        if (player.isOnChall() == true) {
                            playerResponded = true;
                            notifyGameThread();
                        }

                        // checkForGame may award the round to the last player left.
                        if (checkForGame() == true) {
                        }
                    } else {
                        notification.broadCastChat(playerArray[i].leaveRoom(""), Event.State.LEAVE, player.getName());
                        playerArray[i] = null;
                    }

                    RummyDataBase.GameLog(getRoom().getId(), 0, player.getDisplayName() + " Remove player from game.");
                    notification.notifiyAboutRemovePlayer(player);
                }
            }
        }
        
        addNumberOfPlayerInRoom(numberOfPlayer()); 
        
        if(getNumberOfPlayer() == 0){
            HideRoom();
            deleteRoom();
        }

    }
    
    int getNumberOfPlayer(){
        int count = 0;
        
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null ) {
                 count++;
            }
        }
        
        return count;
    }

    /**
     * Marks the player REMOVE and declared, then packs them if it is their turn and checks whether
     * the round can continue. Exceptions are only logged.
     */
    public void leaveGame(String name) {
        try {
            Player player = getPlayer(name);
            if (player != null) {

                getGameAdaptor().writeLog(getRoom().getId() + " " + name + " :Leave the Game");

                player.setPlayerStatus(TableTags.REMOVE);
                player.setCardDeclare(true);

                packRequest(name);

                if (checkForGame()) {

                }
            }
        } catch (Exception ex) {
            getGameAdaptor().writeLog(ex.getMessage());
        }
    }

    public boolean isShowRequest() {
        return showRequest;
    }

    public void setShowRequest(boolean showRequest) {
        this.showRequest = showRequest;
    }

    public GameController getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(GameController gameDetail) {
        this.gameDetail = gameDetail;
    }

    public Card getJokerCard() {
        return jokerCard;
    }

    public void setJokerCard(Card jokerCard) {
        this.jokerCard = jokerCard;
    }

    public Card getCurrentOpenCard() {
        return CurrentOpenCard;
    }

    public void setCurrentOpenCard(Card currentOpenCard) {
        CurrentOpenCard = currentOpenCard;
    }

    /**
     * Broadcasts a shorter ROOM_INFO built the same way as getRoomInfoJson, but with commission
     * always deducted and no player name, table size or phase.
     */
    void sendGameData() {

        JSONObject roomInfoJson = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                Player player = playerArray[i];
                jsonArray.put(player.getJsonObject());
            }

            try {
                roomInfoJson.put("TAG", "ROOM_INFO");
                roomInfoJson.put("ROOM_STATUS", gameRunning);
                if (gameDetail.getMaxRound() != -1) {
                    roomInfoJson.put("ROUND", gameDetail.getCurrentRound() + "/" + gameDetail.getMaxRound());
                } else {
                    roomInfoJson.put("ROUND", "" + gameDetail.getCurrentRound());
                }
                float winnerAmount = numberOfPlayerPoolAttemp() * gameDetail.getGamePrice();
                winnerAmount = (float) (winnerAmount - (winnerAmount * commision * 0.01));
                roomInfoJson.put("PRICE", gameDetail.getGamePrice());
                roomInfoJson.put("ROOM_ID", getRoom().getId());
                roomInfoJson.put("GAME_ENTRY", gameDetail.getGamePrice());
                roomInfoJson.put("Price", "" + winnerAmount);
                roomInfoJson.put("Verient", gameDetail.getGameVarient());
                roomInfoJson.put("VerientType", gameDetail.getGameVarientType());
                roomInfoJson.put("ROOM_DATA", jsonArray);
                roomInfoJson.put("CURRENT_ACTIVE_USERS", currentActivePlayers());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        notification.broadCastChat(roomInfoJson.toString(), Event.State.NONE, "ALL");
    }

    /**
     * When this player's client is on the result or finish screen, every seated player's stored
     * result message is broadcast again.
     */
    void sendPostResult(Player p) {
        if (p.getSynchronize().getLevel() == Event.State.RESULT || p.getSynchronize().getLevel() == Event.State.FINISH_GAME) {
            for (int i = 0; i < playerArray.length; i++) {
                if (playerArray[i] != null) {
                    notification.broadCastState(playerArray[i].getSynchronize().get_resultPanel().getMessage());
                }

            }
        }
    }

    /**
     * Reconnect path. The player is marked online. If a game is running, a Timer thread resends
     * phase, room info, current turn, results or joker and open card, and the declaration panel,
     * with one-second gaps between the steps.
     */
    public void userResume(final String name) {

        UpdatePlayerStatus(name, true);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                if (gameRunning) {
                    Player p = getPlayer(name);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        notification.sendGameState(GameLevel);
                        sendRoomInfo(p);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (p.isOnChall()) {
                        notification.sendCurrentTurn(p, p.getName());

                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    if (gameSyncronize.isResultPanel() == true) {
                        sendResult();

                    } else {
                        if (jokerCard != null) {
                            notification.sendJokerCard(jokerCard);
                        }

                        if (CurrentOpenCard != null) {

                            notification.sendOpenDealCard(operator, CurrentOpenCard);
                        }
                    }
                    // Only during the others-declare phase is the stored per-player declaration
                    // panel resent.
                    if (GameLevel == State.ASK_TO_OTHER_PEOPLE_FOR_DECLARE) {
                        notification.broadCastState(p.getSynchronize().get_declarePanel().getMessage().toString());
                    }

                }

            }
        }, 1000);

    }

    /**
     * Records a declaration from a player other than the winner during
     * ASK_TO_OTHER_PEOPLE_FOR_DECLARE. Only players below INACTIVE who have not yet declared are
     * taken, with a minimum of 2 points, and the round may end early once all have declared.
     */
    public void otherPlayerFinalCard(String name) {
        if (GameLevel != State.ASK_TO_OTHER_PEOPLE_FOR_DECLARE) {
            return;
        }
        Player player = getPlayer(name);
        if ((player != null)) {
            if (player.isCardDeclare() != true) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {
                    getGameAdaptor().writeLog(getRoom().getId() + " " + name + " :Declare Card");
                    player.setCardDeclare(true);

                    gameSyncronize.setMessagePanelForPlayer(false, player);
                    player.setDealState(DealTags.COMPLETE);
                    if (player.getPlayerScore().getPoint() == 0) {
                        player.getPlayerScore().setPoint(2);
                    }

                    player.ScoreCal(gameDetail);
                    gameSyncronize.setMessagePanelForPlayer(true, player);
                    notification.broadCastChat(player.WaitForOtherPlayer(), Event.State.VALID_DECLARE, player.getName());

                    checkAllPlayerDeclare();
                }

            }
        }
    }

    /**
     * Once every player below INACTIVE has declared, with the winner counted through winerFound,
     * the declaration wait in the game thread is woken early.
     */
    public void checkAllPlayerDeclare() {

        boolean flag = true;

        for (int i = 0; i < playerArray.length; i++) {
            Player player = playerArray[i];
            if (player != null) {
                if (player.getPlayerStatus() < TableTags.INACTIVE) {
                    if (player.isCardDeclare() != true) {
                        flag = false;
                    }
                }

            }

        }

        if (flag) {
            getGameAdaptor().writeLog(getRoom().getId() + " All player declare Card.. skip timer..");
            isAllPlayerDeclare = true;
            notifyGameThread();
        }

    }

    public boolean isResultShow() {
        return isResultShow;
    }

    public void setResultShow(boolean isResultShow) {
        this.isResultShow = isResultShow;
    }

    public boolean isFirstCard() {
        return isFirstCard;
    }

    public void setFirstCard(boolean isFirstCard) {
        this.isFirstCard = isFirstCard;
    }

    public int getPlayerTurnNumber() {
        return playerTurnNumber;
    }

    public void setPlayerTurnNumber(int playerTurnNumber) {
        getGameAdaptor().writeLog("Current Player Turn " + playerTurnNumber);
        this.playerTurnNumber = playerTurnNumber;
    }

    public boolean isAllPlayerDeclare() {
        return isAllPlayerDeclare;
    }

    public void setAllPlayerDeclare(boolean isAllPlayerDeclare) {
        this.isAllPlayerDeclare = isAllPlayerDeclare;
    }

    public boolean isThreadStart() {
        return ThreadStart;
    }

    public void setThreadStart(boolean threadStart) {
        ThreadStart = threadStart;
    }

    public int getNumberofFakePlayer() {

        return numberofFakePlayer;
    }

    public void setNumberofFakePlayer(int numberofFakePlayer) {
        this.numberofFakePlayer = numberofFakePlayer;
    }

    /**
     * Ends the table for clients: phase FINISH_GAME, room hidden, gameOver set, smart bots
     * reported offline and every seat cleared. The server room itself stays; deleteRoom removes
     * it.
     */
    public void CloseRoom() {
        GameLevel = State.FINISH_GAME;
        notification.sendGameState(GameLevel);
           HideRoom();
          gameOver = true; 
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                try {
                    if (playerArray[i].isFake()) {
                        if (playerArray[i].isSmart()) {
                            botManager.onlineStatus(playerArray[i], 0);
                        }
                    }

                    getGameAdaptor().writeLog(playerArray[i].getDisplayName() + " is remove by Server ");
                } catch (Exception ex) {
                    getGameAdaptor().writeLog("Error Fetch " + ex.getMessage());
                }

            }

            playerArray[i] = null;
        }


    }

    /**
     * Clears every seat like CloseRoom, without the FINISH_GAME broadcast, then deletes the server
     * room by its id.
     */
    public void deleteRoom() {

        getGameAdaptor().writeLog(getGameAdaptor().getGameRoom().getId() + " is delete ");
        gameOver = true;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                try {
                    if (playerArray[i].isFake()) {
                        if (playerArray[i].isSmart()) {
                            botManager.onlineStatus(playerArray[i], 0);
                        }
                    }

                    getGameAdaptor().writeLog(playerArray[i].getDisplayName() + " is remove by Server ");
                } catch (Exception ex) {
                    getGameAdaptor().writeLog("Error Fetch " + ex.getMessage());
                }

            }

            playerArray[i] = null;
        }

        getGameAdaptor().getIzone().deleteRoom(getGameAdaptor().getGameRoom().getId());

    }

    public boolean isBotPlayer() {
        return isBotPlayer;
    }

    public void setBotPlayer(boolean isBotPlayer) {
        this.isBotPlayer = isBotPlayer;
    }

    /**
     * Marks the requester as agreeing to split and tells the table.
     */
    public void askForSplit(String name) {
        Player p = getPlayer(name);
        if (p != null) {
            p.setReadyForSplit("YES");
            notification.AskForSplit(p);

        }

    }

    /**
     * Returns false at the first ACTIVE player whose readiness fails the check against YES; with
     * no active players it returns true.
     */
    boolean checkForSplit() {

        for (int i = 0; i < playerArray.length; i++) {
            Player p = playerArray[i];
            if (p != null) {
                if (p.getPlayerStatus() == TableTags.ACTIVE) {
                    if (p.isReadyForSplit() != "YES") {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Looks up game rows for the controller's room id and, for each one found, writes the winning
     * price and commission to the matching rows. Failures are only logged.
     */
    public void AddGameCommission(float winning, float commission) {

        try {
            Connection c = RummyDataBase.getInstance();
            Statement stmt = c.createStatement();
            // The update needs a Statement of its own, as running it on stmt would close rs.
            Statement stmt1 = c.createStatement();
            
            ResultSet rs = stmt.executeQuery("SELECT * FROM  `game` WHERE  `game_id` like '" + getGameDetail().getRoomID() + "'");
            while (rs.next() == true) {
                stmt1.executeUpdate("UPDATE `game` SET `wining_price` = " + winning + ",commission = '" + commission + "' WHERE `game_id` like '" + getGameDetail().getRoomID() + "'");
            }

            rs.close();

            stmt.close();
            stmt1.close();
            c.close();

        } catch (Exception e) {

            getGameAdaptor().writeLog(e);
        }

    }

    /**
     * Highest chip score among the other players whose status is below DROP, or 0 when there are
     * none.
     */
    float getHighestPoint(Player player) {

        float max = 0;
        for (int i = 0; i < playerArray.length; i++) {
            if (playerArray[i] != null) {
                if (!playerArray[i].getName().equals(player.getName())) {
                    if (playerArray[i].getPlayerStatus() < TableTags.DROP) {
                        getGameAdaptor().writeLog(playerArray[i].getDisplayName() + " have " + max);
                        RummyDataBase.GameLog(getRoom().getId(), 0, playerArray[i].getDisplayName() + " Points  " + playerArray[i].getPlayerScore().getScore() + " With Status " + playerArray[i].getPlayerStatus());
                        if (max < playerArray[i].getPlayerScore().getScore()) {
                            max = playerArray[i].getPlayerScore().getScore();
                        }
                    }

                }
            }

        }

        getGameAdaptor().writeLog("Highest Point that user have " + max);
        return max;
    }

    /**
     * Resends the rejoin message and, when the player was asked to rejoin, marks them ready to
     * rejoin.
     */
    public void reJoinGame(String name) {

        Player p = getPlayer(name);
        if (p != null) {
            notification.SendReJOIN(p);
            if (p.getPlayerStatus() == TableTags.ASK_FOR_REJOIN) {
                p.setPlayerStatus(TableTags.READY_TO_REJOIN);

                getGameAdaptor().writeLog(p.getDisplayName() + " rejoin Game");
            }
        }
    }
    
    /**
     * Only POINT games accept READY_FOR_NEXT_DEAL; NextGameConfirmation counts these flags.
     */
    public void readyForNextGame(String name){
        if (getGameDetail().getGameVarient() == RoomTags.POINT) {
                Player p = getPlayer(name);
                if (p != null) {
                    p.setReadyForNextGame(true);
                }

                else {
                    getGameAdaptor().writeLog(name + " not find in game");
                }

            } else {
                getGameAdaptor().writeLog("Game is not correct");
            }
        
    }

    public boolean isSinglePlayer() {
        return isSinglePlayer;
    }

    public void setSinglePlayer(boolean isSinglePlayer) {
        this.isSinglePlayer = isSinglePlayer;
    }

    public void sortDone(String name) {
        Player p = getPlayer(name);
        if (p != null) {
            p.getSynchronize().setSort(false);
        }
    }

    /**
     * Resends a player's own state, the joker, the open card and a synchronization message to that
     * player.
     */
    public void playerSynchronized(String name, JSONObject requestJson){
         final Player p = getPlayer(name);
            if (p != null) {
                notification.broadCastChat(p.getJsonObject().toString(), Event.State.NONE, p.getName());
                
                notification.sendJokerCard(jokerCard);
                notification.sendOpenDealCard(operator, CurrentOpenCard);
                notification.broadCastChat(p.sendPlayerSynchronization(), Event.State.NONE, p.getName());
                
            }
        
    }
    
    /**
     * Answers a client's panel check: OBJECT 1 is the message panel, 2 the declaration panel and 4
     * the result panel. Other values are ignored.
     */
    public void checkGameObjectValidity(String name, JSONObject requestJson){
        Player p = getPlayer(name);
            if (p != null) {
                try {
                    String tag = requestJson.getString("OBJECT");
                    switch (tag) {
                        case "1":
                            notification.sendObjectStatus(tag, gameSyncronize.getMessagePanelForPlayer(p), p);
                            break;
                        case "2":
                            notification.sendObjectStatus(tag, gameSyncronize.getDeclarationPanelForPlayer(p), p);
                            break;
                        case "4":
                            notification.sendObjectStatus(tag, gameSyncronize.getResultPanelForPlayer(p), p);
                            break;
                            
                        default:
                            break;
                    }
                    
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                
            }
    }
    
    /**
     * Records the online flag and logs a reconnect or disconnect.
     */
    public void UpdatePlayerStatus(String name, boolean online) {
        Player p = getPlayer(name);
        if (p != null) {
            p.setOnline(online);
            if (online) {
                RummyDataBase.GameLog(getRoom().getId(), 0, p.getDisplayName() + " reconnect Game");
            }else{
                 RummyDataBase.GameLog(getRoom().getId(), 0, p.getDisplayName() + " disconnect Game");
            }
            
            
        }
    }
    
     /**
      * True only for a seated player whose fee has been submitted.
      */
     public boolean userExistInGame(String name) {
        Player p = getPlayer(name);
        if ((p != null) && p.feeSubmitted) {
            return true;
        }
        return false;
    }
     
     /**
      * Group type info is answered only in practice games.
      */
     public void getPlayerGroupType(String name, JSONObject requestJson) {
        if (gameDetail.getGameType() == PRACTICE) {
            Player p = getPlayer(name);
            if (p != null) {

                p.getGroupTypeInfo(requestJson);

            }
        }

    }

    public void autoDropRequest(String name, JSONObject requestJson) {
        final Player p = getPlayer(name);
        if (p != null) {

            p.AutoDropStatus(requestJson);
        }
    }
    
    public void getPlayerDisCardedCards(String name, String playerId, JSONObject requestJson) {
        final Player p = getPlayer(playerId);
        if (p != null) {
            p.getAllDealCards();

        }
    }
    
     /**
      * Sends the room detail to the requester one second later on a Timer thread.
      */
     public void dataToGame(final String name){
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                sendRoomDetail(name);

            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);
        
    }
     
    /**
     * Split preview: marks a split as requested, has bots answer in the background, and broadcasts
     * provisional shares without paying out.
     */
    public void checkSplitAmount(String name) {
        Player p = getPlayer(name);
        if (p != null) {
            splitRequest = true;
            replyonSplit();
            calculateSplitPoints(false);
        }
    }
    
    /**
     * On a Timer thread, each bot that has not answered waits 2 to 3 seconds and then declines in
     * 8 of 10 cases (a draw of 3 to 10 out of 1 to 10) or accepts otherwise. Each answer
     * recalculates the split.
     */
    void replyonSplit() {

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                for (int i = 0; i < playerArray.length; i++) {
                    Player p = playerArray[i];
                    if (p != null && p.isFake()) {
                        if (p.isReadyForSplit() == "") {
                            Random ran = new Random();
                            int limit = ran.nextInt(2) + 2;

                            try {
                                Thread.sleep((1000 * limit));
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                            int declineChoice = ran.nextInt(10) + 1;
                            if (declineChoice >= 3) {
                                System.out.println("Decline request");
                                notification.declineFromDeviceSplit(p);

                                declineSplit(p.getName());
                            } else {
                                System.out.println("Accept request");
                                notification.AcceptFromDeviceSplit(p);
                                acceptSplit(p.getName());
                            }

                        }
                    }
                }
            }

        };

        Timer PlayerTimer = new Timer();

        PlayerTimer.schedule(task, 1000);

    }
    
    void calculateSplitPoints(boolean done) {
        // a split already settled is not paid out again
        if (done && splitDone) {
            return;
        }
        // POOL_201 scores earn 8 down to 1 split points in bands of 25, and other variants 5 down
        // to 1 in bands of 20. Scores above the top band earn none. In POOL_201, scores 30 and 120
        // give 7 and 4, a total of 11.
        int totalPoint = 0;
        for (int i = 0; i < playerArray.length; i++) {
            Player p = playerArray[i];
            if (p != null) {
                if (p.getPlayerStatus() == TableTags.ACTIVE) {
                    if (gameDetail.getGameVarientType() == RoomTags.POOL_201) {
                        float score = p.getPlayerScore().getScore();
                        if (score <= 25) {
                            p.getPlayerScore().setSplitScore(8);
                            totalPoint += 8;
                        } else if (score <= 50) {
                            p.getPlayerScore().setSplitScore(7);
                            totalPoint += 7;
                        } else if (score <= 75) {
                            p.getPlayerScore().setSplitScore(6);
                            totalPoint += 6;
                        } else if (score <= 100) {
                            p.getPlayerScore().setSplitScore(5);
                            totalPoint += 5;
                        } else if (score <= 125) {
                            p.getPlayerScore().setSplitScore(4);
                            totalPoint += 4;
                        } else if (score <= 150) {
                            p.getPlayerScore().setSplitScore(3);
                            totalPoint += 3;
                        } else if (score <= 175) {
                            p.getPlayerScore().setSplitScore(2);
                            totalPoint += 2;
                        } else if (score <= 200) {
                            p.getPlayerScore().setSplitScore(1);
                            totalPoint += 1;
                        }
                    } else {
                        float score = p.getPlayerScore().getScore();
                        if (score <= 20) {
                            p.getPlayerScore().setSplitScore(5);
                            totalPoint += 5;
                        } else if (score <= 40) {
                            p.getPlayerScore().setSplitScore(4);
                            totalPoint += 4;
                        } else if (score <= 60) {
                            p.getPlayerScore().setSplitScore(3);
                            totalPoint += 3;
                        } else if (score <= 80) {
                            p.getPlayerScore().setSplitScore(2);
                            totalPoint += 2;
                        } else if (score <= 100) {
                            p.getPlayerScore().setSplitScore(1);
                            totalPoint += 1;
                        }
                    }
                }
            }

        }

        getGameAdaptor().writeLog("Total Points we get "+totalPoint);
        dividePoints(totalPoint, done);
        
    }

    /**
     * Marks acceptance and recalculates. The split is paid out only when every active player has
     * agreed; otherwise shares are sent as a preview.
     */
    public void acceptSplit(String name) {
        Player p1 = getPlayer(name);
        if (p1 != null) {
            splitRequest = true;
            p1.setReadyForSplit("YES");

        }

        if (checkForSplit()) {
            calculateSplitPoints(true);
        }
        else {
            calculateSplitPoints(false);
        }

    }
    
    /**
     * Pot is fee attempts times price, minus the commission percentage, shared in proportion to
     * split points. With 3 attempts at 100 and 10 percent, 270 remains; 11 total points make each
     * point worth about 24.55, so 7 points receive about 171.8. The commission is recorded on
     * every call, previews included.
     */
    private void dividePoints(int totalPoint, boolean done) {
        
        float totalPrice = numberOfPlayerPoolAttemp()* gameDetail.getGamePrice();
        
        float commissionPrice = (float) (totalPrice*0.01*commision);
        
        float amount = totalPrice - commissionPrice;
        
        System.out.println("Final Total Fee " +amount);
        
        AddGameCommission(totalPrice,commissionPrice);
        
        // Value of one split point; each active player's share is their split score times this.
        float singlePrice = amount / totalPoint;
        
        try {
            JSONObject roomInfoJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < playerArray.length; i++) {
                Player p = playerArray[i];
                if (p != null) {
                    if (p.getPlayerStatus() == TableTags.ACTIVE) {
                        
                        float coin = p.getPlayerScore().getSplitScore() * singlePrice;
                        
                        
                        JSONObject object = new JSONObject();
                        object.put("PLAYER_NAME", p.getDisplayName());
                        object.put("PLAYER", p.getName());
                        object.put("PLAYER_ACCEPT", p.isReadyForSplit());
                        object.put("PLAYER_TOTAL", "" + coin);
                        jsonArray.put(object);
                        // Only a final split pays coins, sends the winner message and marks the
                        // split as done.
                        if (done) {
                            try {
                                
                                splitDone = true;
                                p.winnerCoins(coin);

                                notification.sendGameWinner(p, coin);
                                
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }
            // Marks the game finished, which stops GameStateNotification and changes how
            // removeUser treats leaving players.
            if (done) {
                metaInfo.setGameFinish(true);
            }

            roomInfoJson.put("TAG", "SPLIT_RESULT");
            roomInfoJson.put("DATA", jsonArray);
            roomInfoJson.put("FINAL", done);

            // SPLIT_RESULT goes to everyone, with FINAL telling clients whether this was a preview
            // or the payout.
            notification.broadCastChat(roomInfoJson.toString(), Event.State.SPLIT_GAME, "ALL");
            getGameAdaptor().writeLog("Send Split Final Message " + roomInfoJson.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
    
    /**
     * Marks refusal, tells the table and recalculates. Since the refusing player now fails the
     * agreement check, this call only sends a preview unless that player is not ACTIVE.
     */
    public void declineSplit(String name) {
        Player p = getPlayer(name);
        if (p != null) {
            splitRequest = true;
            p.setReadyForSplit("NO");
            notification.declineSplit(p);
        }

        if (checkForSplit()) {
            calculateSplitPoints(true);
        } else {
            calculateSplitPoints(false);
        }

    }
    
    /**
     * Dispatches a client message by its TAG to the matching handler on the caller's thread,
     * concurrently with the game thread. Unknown tags are ignored. A missing TAG or VALUE throws,
     * and the exception is only printed.
     */
    public void recieveUserResponse(IUser sender,JSONObject requestJson) {
        try {
            String tag = requestJson.getString("TAG");

            switch (tag) {

                case "REQUEST_NEW_CARD":

                    newCardRequest(sender.getName());
                    break;

                case "REQUEST_DEAL_CARD":

                    dealCardRequest(sender.getName());

                    break;

                case "READY_FOR_NEXT_DEAL":
                    readyForNextGame(sender.getName());
                    break;

                case "START_GAME":
                    startFirstGame();
                    break;

                case "ASK_SPLIT":
                    askForSplit(sender.getName());
                    break;

                case "RE_JOIN":
                    reJoinGame(sender.getName());
                    break;

                case "CHECK_SPLIT_AMOUNT":
                    checkSplitAmount(sender.getName());
                    break;

                case "ACCEPT_SPLIT":
                    acceptSplit(sender.getName());
                    break;

                case "DECLINE_SPLIT":
                    declineSplit(sender.getName());
                    break;

                case "MY_CARD":

                    acceptMyCard(sender.getName(), requestJson.getInt("VALUE"));
                    break;

                case "DONE":

                    showRequest(sender.getName(), requestJson.getInt("VALUE"));

                    break;

                case "DROP":
                    packRequest(sender.getName());

                    break;

                case "AUTO_DROP":

                    autoDropRequest(sender.getName(), requestJson);
                    break;
                case "FINAL_CARD":
                    cardDeclare(sender.getName());
                    break;

                case "PLAYER_STATE":
                    playerSynchronized(sender.getName(),requestJson);
                    break;

                case "FINAL_CARD_DONE":
                    otherPlayerFinalCard(sender.getName());
                    break;

                case "UPDATE_CARD":

                    updateUserCard(sender.getName(), requestJson.getJSONArray("VALUE"));
                    break;

                case "GROUP_TYPE":

                    getPlayerGroupType(sender.getName(), requestJson);
                    break;

                case "PLAYER_CARD_REQUEST":
                    getPlayerDisCardedCards(sender.getName(), requestJson.getString("VALUE"), requestJson);
                    break;

                case "LEAVE_ROOM":
                    removeUser(sender.getName());
                    break;

                case "SORT_DONE":
                    sortDone(sender.getName());
                    break;

                case "GAME_INFO":
                    dataToGame(sender.getName());
                    break;
                    
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCallingBotStart() {
        return CallingBotStart;
    }

    public void setCallingBotStart(boolean isCallingBotStart) {
        this.CallingBotStart = isCallingBotStart;
    }

}
