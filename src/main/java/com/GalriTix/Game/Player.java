/*
 * Holds one seated rummy participant on top of the server's user session: the hand, the discard
 * pile, the running score, the cached coin balance and the state used to resync the UI. Cards
 * arrive from clients as lists of IDs (updateCards, UpdateCardToServer) or from the bot helpers,
 * are resolved through the Operator, and are mirrored into cardJSON. They are then split into
 * groups and scored by groupValidation into a point total capped at 80. setGameDetailInfo has to
 * run before setOperator, because setOperator reads the game variant and builds both bot helpers,
 * and reset later depends on one of them. Money moves run on delayed timer tasks and database
 * writes only for game types other than practice and tournament, and each one ends by reloading
 * the cached coin. The result, declaration and message builders return JSON strings and store
 * panels in the PlayerSynchronize object so a client can be brought back to the current state.
 */
package com.GalriTix.Game;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.CardGroup;
import com.GalriTix.Card.CardSuit;
import com.GalriTix.Card.DiscardedCard;
import com.GalriTix.Card.Operator;
import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameComponent.PlayerSynchronize;
import com.GalriTix.GameRules.AIPlayer;
import com.GalriTix.GameRules.AIRules;
import com.GalriTix.GameRules.RummyDataBase;
import com.GalriTix.GameRules.RummyRules;
import com.GalriTix.MessageTags.DealTags;
import com.GalriTix.MessageTags.RoomTags;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.PlayerComponent.DeclarePanel;
import com.GalriTix.PlayerComponent.MessagePanel;
import com.GalriTix.PlayerComponent.ResultPanel;
import com.GalriTix.Tournament.TournamentPlayer;
import com.shephertz.app42.server.domain.Room;
import com.shephertz.app42.server.domain.User;
import com.shephertz.app42.server.domain.Zone;
import com.shephertz.app42.server.idomain.IUser;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.mina.core.session.IoSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the server's User, so one object is both the network session identity and the game-state
 * holder. getName() serves as the player ID in every broadcast and every database row written
 * here.
 */
public class Player extends User {



    /**
     * Player Related Variables
     */
    public static final int NOT_SHOW_CARD = 1;
    /**
     * Values for cardShowStatus; a new player starts at NOT_SHOW_CARD.
     */
    public static final int SHOW_CARD = 2;
    /**
     * Game this player sits in. It supplies notification for broadcasts, getGameAdaptor for
     * logging and the room ID, so it must be set before any method that broadcasts, logs or
     * touches the database.
     */
    private Game gameThread;
    private CardGroup cardGroup;
    // Verify State For UI
    private int dealState = DealTags.INITAIL;
    /**
     * Declaration
     */
    private IUser iUser;
    /**
     * Filled from the name column of the user table by getUserCoinFromDataBase and sent as
     * DISPLAY_NAME in results and sync messages.
     */
    private String DisplayName;
    /**
     * Cached balance, overwritten from the user table whenever getUserCoinFromDataBase finds a
     * row, which happens after every fee, refund or win.
     */
    private float coin;
    /**
     * Compared against TableTags.DROP and TableTags.REMOVE to choose the result layout in
     * sendUserResult and the saved status in saveRecord; any other value is treated as a normal
     * finish.
     */
    private int PlayerStatus = TableTags.ACTIVE;
    private boolean onChall = false;
    private boolean haveCard = false;
    private Card ExtraCardIndex;
    /**
     * Player Variable related to Carddeck and Computer player
     */
    private boolean fake;
    private int ExtraCardType = Card.NONE;
    //  This is key object to sysnchronize with local players
    private JSONArray cardJSON;
    private boolean cardDeclare;
    private Operator operator;
    /**
     * The hand in display order. It may contain placeholder cards with ID -1, which validation()
     * treats as boundaries between groups.
     */
    private ArrayList<Card> cardSet;
    /**
     * Score Calculation parameters
     */
    private int numberOfSequence = 0;
    private boolean pureSequnce = false;
    private boolean isWinner = false;
    // At the End of Game
    private boolean readyForNextGame = false;
    /**
     * point holds the hand's penalty from the last validation; score holds the running table score
     * seeded by setGameDetailInfo and adjusted by ScoreCal.
     */
    private PlayerInfo playerScore;

    public boolean isPramoted() {
        return Pramoted;
    }

    public void setPramoted(boolean pramoted) {
        Pramoted = pramoted;
    }

    public int getTournamentLevel() {
        return TournamentLevel;
    }

    public void setTournamentLevel(int tournamentLevel) {
        TournamentLevel = tournamentLevel;
    }

    public boolean isSmart() {
        return Smart;
    }

    /**
     * @param smart the Smart to set
     */
    public void setSmart(boolean smart) {
        this.Smart = smart;
    }

    /**
     * When set on a fake player, setCardSet() and sendCardsOfBot take the hand from aiplayer, and
     * addNewCard routes draws to aiplayer instead of PracticeComputer.
     */
    boolean Smart = false;

    /**
     * @return the PracticeComputer
     */
    public AIRules getPracticeComputer() {
        return PracticeComputer;
    }

    /**
     * @param PracticeComputer the PracticeComputer to set
     */
    public void setPracticeComputer(AIRules PracticeComputer) {
        this.PracticeComputer = PracticeComputer;
    }

    /**
     * GameParameters
     */
    private int missTurn = 0;
    /**
     * Supplies variant, variant type, price, round and room ID. Setting it through
     * setGameDetailInfo also seeds the starting score.
     */
    private GameController gameDetailInfo;
    private AIPlayer aiplayer;
    private AIRules PracticeComputer;
    private int TossCardIndex;
    private String Pic;
    private int TournamentLevel;
    private boolean Pramoted;

    private boolean Dealer;

    /**
     * Sent as TIMER_TYPE in getTimeCounter so the client can tell which kind of turn timer is
     * running.
     */
    public boolean retryTurn = true;
    private String readyForSplit = "";
    private int reJoinCounter = 0;
    private int turnCounter = 0;
    /**
     * Last fee charged or amount won, written by removecoins, RefundPointGameRupee and
     * winnerCoins.
     */
    private float finalAmount = 0;
    private int cardShowStatus = NOT_SHOW_CARD;
    PlayerSynchronize synchronize;
    /**
     * Running total of fees charged to this player by removecoins and RefundPointGameRupee; only
     * real (non-fake) players add to it.
     */
    float totalinvestment = 0;
    /**
     * Stays -1 until a seat is assigned and is sent as TABLE_NUMBER in getJsonObject.
     */
    int SeatNumber = -1;
    /**
     * Last result JSON built by sendUserResult; it is an empty string when building failed with a
     * JSONException.
     */
    String ResultString;
    /**
     * Set true once removecoins or RefundPointGameRupee has charged a real player.
     */
    public boolean feeSubmitted = false;
    public boolean PointFeeSubmit = false;

    /**
     * Cards this player threw, in throw order. They are broadcast by getAllDealCards and cleared
     * by reset.
     */
    private ArrayList<DiscardedCard> DisCardedCards;

    public int previousDealState = DealTags.INITAIL;

    boolean autoDrop = false;

    /**
     * @return the autoDrop
     */
    public boolean isAutoDrop() {
        return autoDrop;
    }

    /**
     * @param autoDrop the autoDrop to set
     */
    public void setAutoDrop(boolean autoDrop) {
        this.autoDrop = autoDrop;
    }

    Card DeclareCard = null;
    boolean Online;

    /**
     * @return the DeclareCard
     */
    public Card getDeclareCard() {
        return DeclareCard;
    }

    /**
     * @param requestJson request holding the auto drop status in VALUE
     */
    public void AutoDropStatus(JSONObject requestJson) {
        // Reads the boolean VALUE and echoes the new flag to the table. If VALUE is missing or not
        // a boolean, the exception is logged, the flag keeps its old value and nothing is
        // broadcast.
        try {
            setAutoDrop(requestJson.getBoolean("VALUE"));
            sendAutoDropStatus();
        } catch (Exception ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Broadcasts the auto drop flag under AUTO_DROP_STATUS to everyone in the game through
     * broadCastState.
     */
    public void sendAutoDropStatus() {
        JSONObject playerData = null;
        try {
            playerData = new JSONObject();
            playerData.put("TAG", "AUTO_DROP_STATUS");
            playerData.put("PLAYER", getName());
            playerData.put("VALUE", isAutoDrop());
            gameThread.notification.broadCastState(playerData.toString());
        } catch (Exception ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @param DeclareCard the DeclareCard to set
     */
    public void setDeclareCard(Card DeclareCard) {
        this.DeclareCard = DeclareCard;
    }

    /**
     * @return the Online
     */
    public boolean isOnline() {
        return Online;
    }

    /**
     * @param Online the Online to set
     */
    public void setOnline(boolean Online) {
        this.Online = Online;

    }

    /**
     * Clears the per-round flags but leaves cardSet, cardJSON and the running score alone.
     * getComputer() must already be set, which setOperator does. setMissTurn(0) writes no game log
     * entry because only positive values are logged.
     */
    public void reset() {
        setMissTurn(0);
        // set Default Variable
        this.onChall = false;
        this.haveCard = false;
        setWinner(false);
        setCardDeclare(false);
        this.ExtraCardIndex = null;
        ExtraCardType = Card.NONE;
        setAutoDrop(false);
        // Set Default Computer value
        setDealer(false);
        // The discard list is emptied before getAllDealCards, so the broadcast carries an empty
        // CARDS array that clears this player's pile on every client.
        DisCardedCards.clear();
        {
            getComputer().clearCards();
        }
        getAllDealCards();
    }

    /**
     * Sends the discard pile as a PLAYER_DISCARD chat message from this player with
     * Event.State.NONE. Each entry is the card taken from its DiscardedCard, in throw order.
     */
    public void getAllDealCards() {
        try {
            JSONArray cardJsonArray = new JSONArray();
            for (int i = 0; i < DisCardedCards.size(); i++) {
                cardJsonArray.put(DisCardedCards.get(i).getCard());
            }
            JSONObject object = new JSONObject();
            object.put("TAG", "PLAYER_DISCARD");
            object.put("PLAYER_NAME", getDisplayName());
            object.put("PLAYER_ID", getName());
            object.put("CARDS", cardJsonArray);
            gameThread.notification.broadCastChat(object.toString(), Event.State.NONE, getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getSeatNumber() {
        return SeatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.SeatNumber = seatNumber;
    }

    /**
     * Zeroes only the hand penalty and the sequence counters; the running score is kept.
     */
    public void clearScoreCal() {
        numberOfSequence = 0;
        pureSequnce = false;
        playerScore.setPoint(0);
    }

    /**
     * ScoreCal
     */
    public void ScoreCal(GameController gamedetail) {
        if (!isWinner()) {
            if (gameDetailInfo.getGameVarient() == RoomTags.DEAL) {
                playerScore.setScore(playerScore.getScore() - playerScore.getPoint());
            }
            if (gameDetailInfo.getGameVarient() == RoomTags.POINT) {
                playerScore.setScore(playerScore.getScore() - (playerScore.getPoint() * gamedetail.getGamePrice()));
            }
            if (gameDetailInfo.getGameVarient() == RoomTags.POOL) {
                playerScore.setScore(playerScore.getScore() + playerScore.getPoint());
            }

        }

    }

    public PlayerSynchronize getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(PlayerSynchronize synchronize) {
        this.synchronize = synchronize;
    }

    /**
     * Stores the session user and game and creates empty hand, discard and score containers. If
     * any step throws, the trace is printed and the object is left partly initialised.
     */
    public Player(String name, Room loc, IoSession session, Zone zone, IUser user, Game game, int level, TournamentPlayer tp) {
        super(name, loc, session, zone);

        try {
            iUser = user;
            gameThread = game;
            cardSet = new ArrayList<Card>();
            DisCardedCards = new ArrayList<DiscardedCard>();
            playerScore = new PlayerInfo(0, 0, 0);
            synchronize = new PlayerSynchronize();
            setOnline(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same setup without a game, so gameThread stays null until setGameThread is called. Until
     * then, anything that broadcasts or logs cannot run.
     */
    public Player(String name, Room loc, IoSession session, Zone zone, IUser user) {
        super(name, loc, session, zone);
        iUser = user;
        cardSet = new ArrayList<Card>();
        DisCardedCards = new ArrayList<DiscardedCard>();
        playerScore = new PlayerInfo(0, 0, 0);
        synchronize = new PlayerSynchronize();
        setOnline(true);
    }

    /**
     * @return the cardSet
     */
    public ArrayList<Card> getCardSet() {
        return cardSet;
    }

    /**
     * declare card set from server
     *
     * @param cardSet
     */
    public void declareCardSet(ArrayList<Card> cardSet) {
        // Replaces the hand with the given list, rebuilds the JSON and rescores it through
        // validation(), so point matches the new hand as soon as this returns.
        this.cardSet = cardSet;
        cardJSON = getCardArray(cardSet);
        setCardJSON(cardJSON);
        validation();
    }

    public void setCardSet() {
        // For smart bots, aiplayer first updates its hand from the game detail; then cardJSON is
        // rebuilt from cardSet as it stands.
        if (isFake() && isSmart()) {
            aiplayer.setCardSet(gameDetailInfo);
        }
        cardJSON = getCardArray(cardSet);
    }

    /**
     * Replaces the hand and its JSON. A fake player also hands the card indices to
     * PracticeComputer, so setOperator must have run first; for a real player that step is
     * skipped. The hand is not rescored here.
     */
    public void setCardSet(ArrayList<Card> cardSet) {
        this.cardSet = cardSet;

        if (isFake()) {
            ArrayList<Integer> cardSetInteger = new ArrayList<Integer>();
            for (Card c : cardSet) {
                cardSetInteger.add(c.getCardIndex());
            }
            getPracticeComputer().setCardSet(cardSetInteger);
        }
        cardJSON = getCardArray(cardSet);
        setCardJSON(cardJSON);
    }

    /**
     * LIMIT is the time passed in, and VALUE is the current turnCounter, so the client can show
     * how much of the limit has gone.
     */
    public JSONObject getTimeCounter(int time) {
        JSONObject playerData = null;
        try {
            playerData = new JSONObject();
            playerData.put("TAG", "TIME");
            playerData.put("PLAYER", getName());
            playerData.put("VALUE", getTurnCounter());
            playerData.put("LIMIT", time);
            playerData.put("TIMER_TYPE", retryTurn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerData;
    }

    /**
     * CARDS is built from the live cardSet through getCardJson, not from the cached cardJSON.
     */
    public JSONObject getJsonObject() {
        JSONObject playerData = null;
        JSONArray cardJsonArray = new JSONArray();
        for (int i = 0; i < cardSet.size(); i++) {
            cardJsonArray.put(cardSet.get(i));
        }
        try {
            playerData = new JSONObject();
            playerData.put("TAG", "SYNCHRONIZED_PLAYER");
            playerData.put("PLAYER_ID", getName());
            playerData.put("DISPLAY_NAME", getDisplayName());
            playerData.put("PLAYER_STATUS", PlayerStatus);
            playerData.put("TABLE_NUMBER", getSeatNumber());
            playerData.put("IMAGE", getPic());
            playerData.put("CARDS", getCardJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerData;
    }

    /**
     * Charges the entry fee through the same delayed JoinGame path used when joining.
     */
    public void submitFeeForGame() {
        JoinGame(gameDetailInfo.feeForGame());
    }

    /**
     * Routes a loss charge through JoinGame's delayed charge.
     */
    public void submitGameLoss(float coin) {
        JoinGame(coin);
    }

    /**
     * Add New Card
     *
     * @param card
     * @return
     */
    public Card addNewCard(Card card) {
        // Hands the drawn card to the bot logic, aiplayer for smart players and PracticeComputer
        // otherwise, and returns whatever card that helper gives back. Both helpers are created in
        // setOperator.
        if (isSmart()) {
            return aiplayer.addCard(card);
        } else {
            return PracticeComputer.addCard(card);
        }

    }

    /**
     * Json for the given card set, null cards become empty placeholders
     *
     * @param cards
     */
    private JSONArray getCardArray(ArrayList<Card> cards) {
        // Keeps positions aligned with the list: a null entry becomes a placeholder with ID -1
        // instead of being skipped. A JSONException stops the loop and returns the entries built
        // so far.
        JSONArray cardjson = new JSONArray();
        try {
            for (int i = 0; i < cards.size(); i++) {
                JSONObject object = new JSONObject();
                Card c = cards.get(i);
                if (c == null) {
                    c = new Card(-1, -1, -1, -1);
                }
                object.put("CARD_INDEX", c.getCardIndex());
                object.put("RANK", c.getCardRank());
                object.put("SUIT", c.getCardSuit());
                object.put("INDEX", c.getID());
                object.put("JOKER", c.isJoker());
                cardjson.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardjson;
    }

    /**
     * @return the cards of the card set as text
     */
    public String showCards() {
        // Joins each card's text form with a leading space; an empty hand gives an empty string.
        String str = "";
        for (int i = 0; i < cardSet.size(); i++) {
            str += " " + cardSet.get(i);
        }
        return str;
    }

    /**
     * Refund the point game balance after a short delay
     *
     * @param coin
     */
    public void DeductCoin(float coin) {
        // Returns at once. RefundPointGameRupee(coin) runs one second later on the new timer's own
        // thread, so the balance has not changed when the caller continues.
        Timer playerTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    RefundPointGameRupee(coin);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // this was the timer's only task, so its thread ends with it
                playerTimer.cancel();
            }
        };
        playerTimer.schedule(task, 1000);
    }

    /**
     * Send User Result For UI
     *
     * @param score
     * @return
     */
    public String sendUserResult(float score) {
        // Builds the RESULT message and stores it in ResultString and the sync panel. The order of
        // puts matters: for dropped players getDropType runs before VALUE is read, and getDropType
        // may empty the hand. For example, a drop in the MIDDLE state sends PACK_STATE "MIDDLE
        // DROP" with an empty VALUE array.
        gameThread.getGameAdaptor().writeLog(gameThread.getRoom().getId() + " sendUserResult " + getCardSet().size());
        getSynchronize().setLevel(Event.State.RESULT);
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "RESULT");
            object.put("PLAYER", getName());
            object.put("COIN", getCoin());
            object.put("DISPLAY_NAME", getDisplayName());

            // In single player games the hand is emptied first, so VALUE is always an empty array
            // there.
            if (gameThread.isSinglePlayer()) {
                if (isSmart()) {
                    getComputer().setEmptyCardSet();
                }
                setCardSet(new ArrayList<Card>());
                cardJSON = getCardArray(getCardSet());
            }
            if (isWinner()) {
                object.put("WINNER", true);
                // A winner's point is zeroed before the message is built, so the winner always
                // reports POINT 0.
                getPlayerScore().setPoint(0);
            } else {
                object.put("WINNER", false);
            }
            if (getPlayerStatus() == TableTags.DROP) {
                object.put("PACK_STATE", getDropType());
                object.put("SCORE", score);
                object.put("VALUE", getCardJSON());
                object.put("POINT", getPlayerScore().getPoint());

            } else if (getPlayerStatus() == TableTags.REMOVE) {
                object.put("PACK_STATE", "LOST");
                setCardSet(new ArrayList<Card>());
                if (getGameThread().getGameDetail().getGameVarient() == RoomTags.POINT) {
                    object.put("PACK_STATE", getDropType());
                    object.put("SCORE", score);
                    object.put("VALUE", getCardJSON());
                    object.put("POINT", getPlayerScore().getPoint());
                } else {
                    object.put("SCORE", "LOST");
                    object.put("VALUE", getCardJSON());
                    object.put("POINT", "LOST");
                }

            } else {

                object.put("SCORE", score);
                object.put("VALUE", getCardJSON());
                object.put("POINT", getPlayerScore().getPoint());

            }

            ResultString = object.toString();

            // Stored so a reconnecting client can be shown the same result panel.
            getSynchronize().set_resultPanel(new ResultPanel(object.toString()));
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            ResultString = "";
            return "";
        }
    }

    public String getResultString() {
        return ResultString;
    }

    public void setResultString(String resultString) {
        this.ResultString = resultString;
    }

    /**
     * Runs an update with bound parameters so player supplied values stay out of the SQL text
     */
    private static int executePrepared(Connection c, String sql, Object... params) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            // JDBC parameter indexes start at 1, so the first value binds to the first question
            // mark.
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            // Returns the number of rows affected; the finally block closes the statement even
            // when the update throws.
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    public void saveRecord() {
        // Writes one game_round_detail row per call, only for game types other than practice and
        // tournament. The connection is closed by try-with-resources, and any error is only
        // logged.
        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try (Connection c = RummyDataBase.getInstance()) {

                String cards_detail = getCardJSON().toString();
                String Status = "";
                if (isWinner()) {
                    Status = "WINNER";
                } else {
                    Status = "LOSE";

                }
                // DROP and REMOVE take precedence over the winner flag, so a winner whose status
                // is DROP is saved as DROP.
                if (getPlayerStatus() == TableTags.DROP) {
                    Status = "DROP";

                } else if (getPlayerStatus() == TableTags.REMOVE) {
                    Status = "LOST";
                }

                executePrepared(c, "INSERT INTO `game_round_detail`(`game_id`, `round_id`, `player_id`, `cards`, `point`, `score`, `status`) VALUES "
                        + "(?, ?, ?, ?, ?, ?, ?)",
                        String.valueOf(getGameThread().getRoom().getId()),
                        String.valueOf(getGameDetailInfo().getCurrentRound()),
                        getName(),
                        cards_detail,
                        String.valueOf(getPlayerScore().getPoint()),
                        String.valueOf(getPlayerScore().getScore()),
                        Status);
            } catch (Exception e) {
                gameThread.getGameAdaptor().writeLog(e);
            }
        }

    }

    /**
     * @return
     */
    public float getUserCoinFromDataBase() {
        // 5000 is what comes back for practice and tournament games, or when no user row matches.
        // In those cases the display name and cached coin are left unchanged.
        float coin = 5000;

        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try (Connection c = RummyDataBase.getInstance()) {
                PreparedStatement stmt = c.prepareStatement("SELECT * FROM  `user` WHERE  `id` = ?");
                stmt.setString(1, getName());
                ResultSet rs = stmt.executeQuery();

                // If several rows matched, the last row's coin and name win.
                while (rs.next()) {
                    coin = rs.getFloat("coin");
                    setDisplayName(rs.getString("name"));
                    setCoin(coin);
                }
                rs.close();

                stmt.close();
            } catch (Exception e) {
                gameThread.getGameAdaptor().writeLog(e);
            }
        }
        return coin;
    }

    void UpdateScoreOnServer(JSONObject obj) {
        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try {
                Connection c = RummyDataBase.getInstance();
                Statement stmt = c.createStatement();
                ResultSet rs = stmt.executeQuery("SELECT * FROM  `game` WHERE  `game_id` like '" + gameDetailInfo.getRoomID() + "'");
                while (rs.next()) {

                }

                rs.close();
                stmt.close();

                c.close();
            } catch (Exception e) {
                gameThread.getGameAdaptor().writeLog(e);
            }
        }
    }

    /**
     * Maps the deal state to the label shown for a drop. INITAIL and MIDDLE also empty the hand
     * and its JSON as a side effect; COMPLETE ("WRONG SHOW") keeps it. Any other state returns
     * "DROP" without emptying.
     */
    String getDropType() {
        String type = "DROP";
        switch (getDealState()) {
            case DealTags.INITAIL:
                type = "DROP";
                setCardSet(new ArrayList<Card>());
                break;
            case DealTags.MIDDLE:
                type = "MIDDLE DROP";
                setCardSet(new ArrayList<Card>());
                break;
            case DealTags.COMPLETE:
                type = "WRONG SHOW";

                break;
        }
        return type;
    }

    /**
     * Submit Fee
     *
     * @param coinToServer
     */
    public void JoinGame(float coinToServer) {
        gameThread.getGameAdaptor().writeLog(getGameThread().getRoom().getId() + " " + getName() + " submit fee ");
        Timer playerTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    removecoins(getGameThread().serverRequiredPrice());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // this was the timer's only task, so its thread ends with it
                playerTimer.cancel();
            }
        };
        playerTimer.schedule(task, 1000);

    }

    /**
     * Send Winning Coin to Winner Player
     *
     * @param amount
     * @throws IOException
     */
    public void winnerCoins(float amount) throws IOException {
        // Practice and tournament games only record the amount in finalAmount. Other games credit
        // the player in the database and then reload the cached coin.
        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try (Connection c = RummyDataBase.getInstance()) {
                Statement stmt = c.createStatement();
                ResultSet rs = stmt.executeQuery("SELECT * FROM  `game` WHERE  `game_id` like '" + gameDetailInfo.getRoomID() + "'");

                // The body runs once for each game row whose game_id matches the room. It sets the
                // winner and prize, adds the amount to the user's coin and writes a game log
                // entry.
                while (rs.next()) {
                    executePrepared(c, "UPDATE `game` SET `winner_id`= ?,`wining_price` = ? WHERE `game_id` like ?",
                            getName(), amount, String.valueOf(gameDetailInfo.getRoomID()));
                    gameThread.getGameAdaptor().writeLog("UPDATE `game` SET `winner_id`= '" + getName() + "',`wining_price` = " + amount + " WHERE `game_id` like '" + gameDetailInfo.getRoomID() + "'");
                    executePrepared(c, "UPDATE `user` SET `coin`=`coin`+? WHERE `id`= ?", amount, getName());
                    RummyDataBase.GameLog(gameDetailInfo.getRoomID(), 0, getDisplayName() + " Win Game by " + amount + " Coins");
                    gameThread.getGameAdaptor().writeLog("UPDATE `game_detail` SET `win_coin`= '" + amount + "' WHERE `player_id`= " + getName() + " and `game_id` like '" + gameDetailInfo.getRoomID() + "'");
                    // The win is recorded differently per variant: non-point games update the
                    // existing game_detail row, while the point variant inserts a new one.
                    if (gameDetailInfo.getGameVarient() != RoomTags.POINT) {
                        executePrepared(c, "UPDATE `game_detail` SET `win_coin`= ? WHERE `player_id`= ? and `game_id` like ?",
                                String.valueOf(amount), getName(), String.valueOf(gameDetailInfo.getRoomID()));
                    }
                    gameThread.getGameAdaptor().writeLog(amount + " id added to " + getDisplayName());
                    // Set only inside the loop, so finalAmount is unchanged when no game row
                    // matches.
                    finalAmount = amount;
                    if (gameDetailInfo.getGameVarient() == RoomTags.POINT) {
                        executePrepared(c, "INSERT INTO `game_detail`(`game_id`, `player_id`, `win_coin`) VALUES (?, ?, ?)",
                                String.valueOf(gameDetailInfo.getRoomID()), getName(), String.valueOf(amount));
                    }

                }
                rs.close();

                stmt.close();
            } catch (Exception e) {
                gameThread.getGameAdaptor().writeLog(e);
            }
            getUserCoinFromDataBase();
        } else {
            finalAmount = amount;

        }
    }

    /**
     * @param c
     * @return
     */
    float getCoin(Connection c) {
        PreparedStatement user;
        float coin = 0;
        try {
            user = c.prepareStatement("SELECT * FROM  `user` WHERE  `id` = ?");
            user.setString(1, getName());

            ResultSet rsUser = user.executeQuery();

            while (rsUser.next()) {
                coin = rsUser.getFloat("coin");
            }
            rsUser.close();
            user.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return coin;
    }

    /**
     * @param feeForGame
     * @throws IOException
     */
    private void RefundPointGameRupee(float feeForGame) throws IOException {
        // Credits a real player the table buy-in minus the fee. Example: price 2 and fee 50 give
        // realMoney 160, so 110 is added. Fake players trigger no credit and no bookkeeping; the
        // connection is opened and closed, and the coin is reloaded either way.
        gameThread.getGameAdaptor().writeLog(getGameThread().getRoom().getId() + " " + getName() + " JOIN GAME " + feeForGame);
        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try {

                Connection c = RummyDataBase.getInstance();
                if (!isFake()) {
                    PreparedStatement userQuery = c.prepareStatement("SELECT * FROM  `user` WHERE  `id`= ?");
                    userQuery.setString(1, getName());
                    ResultSet rs = userQuery.executeQuery();
                    try {
                        while (rs.next()) {
                            float realMoney = (80 * getGameThread().getGameDetail().getGamePrice());
                            float returnMoney = realMoney - feeForGame;
                            System.out.println("UPDATE `user` SET `coin`=`coin`+" + returnMoney + " WHERE `id`=" + getName());
                            // Runs once per matching user row. The bound update adds returnMoney
                            // to the stored coin.
                            executePrepared(c, "UPDATE `user` SET `coin`=`coin`+? WHERE `id`=?", returnMoney, getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userQuery.close();
                    RummyDataBase.GameLog(gameDetailInfo.getRoomID(), 0, getDisplayName() + " Deposite in game " + feeForGame + " Coins");

                    // After the credit, finalAmount is set to the fee and the fee is added to
                    // totalinvestment, the same bookkeeping that removecoins does.
                    finalAmount = feeForGame;
                    feeSubmitted = true;
                    totalinvestment = totalinvestment + feeForGame;

                }

                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getUserCoinFromDataBase();
        }

    }

    private void removecoins(float feeForGame) throws IOException {
        // Debits the fee from a real player and does the fee bookkeeping. A game_detail row is
        // inserted for fake and real players alike, with isfake set to 1 or 0. Practice and
        // tournament games skip everything except the log line.
        gameThread.getGameAdaptor().writeLog(getGameThread().getRoom().getId() + " " + getName() + " JOIN GAME " + feeForGame);
        if (getGameThread().getGameDetail().getGameType() != Game.PRACTICE && getGameThread().getGameDetail().getGameType() != Game.TOURNAMENT) {

            try {
                // Stays 0 throughout, so the bonus column is always written as 0 from here.
                float bonusUsed = 0;
                Connection c = RummyDataBase.getInstance();
                if (!isFake()) {
                    PreparedStatement userQuery = c.prepareStatement("SELECT * FROM  `user` WHERE  `id`= ?");
                    userQuery.setString(1, getName());
                    ResultSet rs = userQuery.executeQuery();
                    try {
                        while (rs.next()) {
                            System.out.println("UPDATE `user` SET `coin`=`coin`-" + feeForGame + " WHERE `id`=" + getName());
                            executePrepared(c, "UPDATE `user` SET `coin`=`coin`-? WHERE `id`=?", feeForGame, getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userQuery.close();
                    RummyDataBase.GameLog(gameDetailInfo.getRoomID(), 0, getDisplayName() + " Deposite in game " + feeForGame + " Coins");

                    finalAmount = feeForGame;
                    feeSubmitted = true;
                    totalinvestment = totalinvestment + feeForGame;

                }
                System.out.println("INSERT INTO `game_detail`(`game_id`, `player_id`, `coin`, `isfake`,`bonus`) VALUES "
                        + "('" + gameDetailInfo.getRoomID() + "',"
                        + "'" + getName() + "',"
                        + "'" + feeForGame + "',"
                        + "'" + (isFake() ? 1 : 0) + "',"
                        + "'" + bonusUsed + "')");
                executePrepared(c, "INSERT INTO `game_detail`(`game_id`, `player_id`, `coin`, `isfake`,`bonus`) VALUES "
                        + "(?, ?, ?, ?, ?)",
                        String.valueOf(gameDetailInfo.getRoomID()),
                        getName(),
                        String.valueOf(feeForGame),
                        String.valueOf(isFake() ? 1 : 0),
                        String.valueOf(bonusUsed));

                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getUserCoinFromDataBase();
        }

    }

    /*
     * This method add the card object into Cardset
     * @param Card
     * @return 
     */
    public boolean AddCardToCardSet(Card c) {
        // Refuses a card whose ID is already in the hand and returns false. Otherwise it appends
        // the card and returns true. cardJSON and the score are not updated.
        for (int i = 0; i < cardSet.size(); i++) {
            if (c.getID() == cardSet.get(i).getID()) {
                return false;
            }
        }
        cardSet.add(c);
        return true;
    }

    /**
     * This method removes the card object from Cardset
     *
     * @param Card
     * @return
     */
    public boolean removeCardFromCardSet(Card c) {
        // Removes only the first card with a matching ID and reports whether one was found.
        for (int i = 0; i < cardSet.size(); i++) {
            if (c.getID() == cardSet.get(i).getID()) {
                cardSet.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Decode the card groups into card JSONarray and add them into cardSet
     *
     * @param array
     */
    public void UpdateCardToServer(JSONArray array) {
        // Expects an array of objects, each with a GROUP list of card IDs and a GROUP_NUMBER. The
        // groups are flattened into cardSet with a placeholder of ID -1 after each group,
        // including the last. Example: groups [5,6,7] and [9,10] give 5,6,7,-1,9,10,-1, seven
        // entries.
        JSONArray ar = new JSONArray();
        cardSet.clear();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject group = array.getJSONObject(i);
                JSONArray arr = group.getJSONArray("GROUP");
                for (int z = 0; z < arr.length(); z++) {
                    Card c = operator.getCardByID(arr.getInt(z));
                    // Unknown IDs also become placeholders. These would split a group if
                    // validation() were run on this hand later.
                    if (c == null) {
                        c = new Card(-1, -1, -1, -1);
                    }
                    JSONObject object = new JSONObject();
                    object.put("CARD_INDEX", c.getCardIndex());
                    object.put("RANK", c.getCardRank());
                    object.put("SUIT", c.getCardSuit());
                    object.put("INDEX", c.getID());
                    object.put("JOKER", c.isJoker());
                    ar.put(object);
                    cardSet.add(c);
                }
                Card c = new Card(-1, -1, -1, -1);
                JSONObject object = new JSONObject();
                object.put("CARD_INDEX", c.getCardIndex());
                object.put("RANK", c.getCardRank());
                object.put("SUIT", c.getCardSuit());
                object.put("INDEX", c.getID());
                object.put("JOKER", c.isJoker());
                ar.put(object);
                cardSet.add(c);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the partly built hand is kept. validation(array) then rescores from
        // the JSON groups and broadcasts each group's type.
        this.setCardJSON(ar);
        validation(array);

    }

    /**
     * Validate one card group and broadcast its type
     */
    public void getGroupTypeInfo(JSONObject requestJson) {
        // Validates the single group named by the VALUE IDs and broadcasts its sequence flag and
        // type code with its GROUP_NUMBER. Unlike the other paths, unknown IDs stay null in the
        // set passed to GroupValidation. Any failure is logged and nothing is sent.
        try {
            JSONArray array = requestJson.getJSONArray("VALUE");
            ArrayList<Card> set = new ArrayList<Card>();
            for (int i = 0; i < array.length(); i++) {
                Card c = operator.getCardByID(array.getInt(i));
                set.add(c);
            }
            CardSuit valid = RummyRules.GroupValidation(set, this);
            {
                try {
                    JSONObject object = new JSONObject();
                    object.put("TAG", "GROUP_INFO");
                    object.put("GROUP_NUMBER", requestJson.getInt("GROUP_NUMBER"));
                    object.put("TYPE", valid.isSequence());
                    object.put("VALUE", valid.getType());
                    object.put("PLAYER", getName());
                    gameThread.notification.broadCastState(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void updateCards(JSONArray array) {
        // Takes a flat list of card IDs, rebuilds the hand and its JSON in that order, and
        // rescores with validation(). Unknown IDs become -1 placeholders, which act as group
        // breaks when scoring.
        JSONArray ar = new JSONArray();
        cardSet.clear();
        try {
            for (int i = 0; i < array.length(); i++) {
                Card c = operator.getCardByID(array.getInt(i));
                if (c == null) {
                    c = new Card(-1, -1, -1, -1);
                }
                JSONObject object = new JSONObject();
                object.put("CARD_INDEX", c.getCardIndex());
                object.put("RANK", c.getCardRank());
                object.put("SUIT", c.getCardSuit());
                object.put("INDEX", c.getID());
                object.put("JOKER", c.isJoker());
                ar.put(object);
                cardSet.add(c);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.setCardJSON(ar);
        validation();

    }

    /**
     * * validation sequencce and groups
     */
    public void validation() {
        // Splits cardSet into runs of consecutive cards with real IDs, using -1 entries as
        // separators. Example: 5,6,7,-1,9,10 gives groups [5,6,7] and [9,10]. Leading, trailing or
        // repeated separators produce no empty groups.
        ArrayList<CardSuit> groups = new ArrayList<CardSuit>();
        for (int count = 0; count < cardSet.size(); count++) {
            if (cardSet.get(count).getID() != -1) {
                ArrayList<Card> set = new ArrayList<Card>();
                while (count < cardSet.size() && cardSet.get(count).getID() != -1) {

                    try {
                        // When operator is null no card is added, so each run is validated as an
                        // empty set.
                        if (cardSet.get(count) != null && operator != null) {
                            if (cardSet.get(count) != null) {
                                set.add(cardSet.get(count));
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    count++;
                }

                CardSuit valid = RummyRules.GroupValidation(set, this);
                groups.add(valid);
            }
        }
        groupValidation(groups);
    }

    /**
     * group Validation
     *
     * @param groups
     */
    public void groupValidation(ArrayList<CardSuit> groups) {
        // Rescores from zero. The first pass counts sequences and sets pureSequnce if any group
        // has type 3. The second pass adds penalties: without that flag every group's points
        // count; with it and fewer than two sequences every group except type 3 groups counts;
        // with it and two or more sequences only invalid groups count.
        clearScoreCal();
        for (int j = 0; j < groups.size(); j++) {

            if (groups.get(j).isSequence()) {

                if (groups.get(j).getType() == 3) {
                    pureSequnce = true;
                }
                // Example: a type 3 sequence plus an invalid set worth 15 gives one sequence, so
                // only the set counts and point ends at 15.
                numberOfSequence++;
            }
        }
        for (int j = 0; j < groups.size(); j++) {
            if (pureSequnce) {
                if (numberOfSequence < 2) {
                    if (groups.get(j).getType() != 3) {
                        playerScore.setPoint(playerScore.getPoint() + groups.get(j).getPoint());
                    }
                } else {
                    if (groups.get(j).isValid()) {
                        playerScore.setPoint(playerScore.getPoint() + 0);
                    } else {
                        playerScore.setPoint(playerScore.getPoint() + groups.get(j).getPoint());
                    }
                }
            } else {
                playerScore.setPoint(playerScore.getPoint() + groups.get(j).getPoint());
            }
        }

        // Caps the penalty, for instance 95 becomes 80.
        playerScore.setPoint(playerScore.getPoint() > 80 ? 80 : playerScore.getPoint());
    }

    /**
     * declaration validated or not validated
     *
     * @param array
     */
    public void validation(JSONArray array) {
        // Rebuilds groups straight from the JSON group objects, sends every group's sequence flag
        // and type in one GROUP_INFO broadcast, then scores them. Unknown IDs stay null in the
        // sets passed to GroupValidation.
        clearScoreCal();
        JSONArray cardJsonArray = new JSONArray();
        ArrayList<CardSuit> groups = new ArrayList<CardSuit>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject group = array.getJSONObject(i);
                JSONArray arr = group.getJSONArray("GROUP");
                ArrayList<Card> set = new ArrayList<Card>();
                for (int z = 0; z < arr.length(); z++) {
                    Card c = operator.getCardByID(arr.getInt(z));
                    set.add(c);
                }
                CardSuit valid = RummyRules.GroupValidation(set, this);
                groups.add(valid);
                {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("GROUP_NUMBER", group.getInt("GROUP_NUMBER"));
                        object.put("TYPE", valid.isSequence());
                        object.put("VALUE", valid.getType());
                        cardJsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // If parsing throws partway, this broadcast is skipped, but groupValidation still
            // scores the groups parsed so far.
            sendGroupResultToUser(cardJsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        groupValidation(groups);
    }

    /**
     * @param cardJsonArray
     */
    private void sendGroupResultToUser(JSONArray cardJsonArray) {
        // Broadcasts the per-group results to the whole table, tagged with this player's name so
        // each client can match them to a seat.
        JSONObject object = new JSONObject();
        try {
            object.put("TAG", "GROUP_INFO");
            object.put("VALUE", cardJsonArray);
            object.put("PLAYER", getName());
            gameThread.notification.broadCastState(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Json for card set
     *
     * @param cards
     * @return
     */
    JSONArray getCardJson(ArrayList<Card> cards) {
        // Same fields as getCardArray, but with no null substitution. A JSONException on one card
        // skips only that card.
        JSONArray cardJsonArray = new JSONArray();
        for (int i = 0; i < cards.size(); i++) {
            Card c = cards.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("CARD_INDEX", c.getCardIndex());
                object.put("RANK", c.getCardRank());
                object.put("SUIT", c.getCardSuit());
                object.put("INDEX", c.getID());
                object.put("JOKER", c.isJoker());
                cardJsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cardJsonArray;
    }

    JSONArray getCardJson() {
        // Built from the live cardSet on every call, so it can differ from the cached cardJSON
        // after AddCardToCardSet or removeCardFromCardSet.
        JSONArray cardJsonArray = new JSONArray();
        for (int i = 0; i < cardSet.size(); i++) {
            Card c = cardSet.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("CARD_INDEX", c.getCardIndex());
                object.put("RANK", c.getCardRank());
                object.put("SUIT", c.getCardSuit());
                object.put("INDEX", c.getID());
                object.put("JOKER", c.isJoker());
                cardJsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cardJsonArray;
    }

    /**
     * player to get card set on server
     *
     * @return
     */
    public String sendCards() {
        // Returns the CARDS_INFO message for the caller to send, with cards read from the live
        // hand. It returns an empty string if JSON building fails.
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "CARDS_INFO");
            object.put("CARDS", getCardJson());
            object.put("PLAYER", getName());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String sendCardsOfBot() {
        // Smart bots first replace the hand with aiplayer's declared arrangement. The cached
        // cardJSON is refreshed, and the message is built from that same hand.
        if (isSmart()) {
            cardSet = aiplayer.declareCard(false);
        }
        cardJSON = getCardArray(cardSet);
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "CARDS_INFO");
            object.put("CARDS", getCardJson());
            object.put("PLAYER", getName());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to request to declaration
     *
     * @param time
     * @return
     */
    public String requestToDeclare(int time) {
        // Sets the sync level to DECLARE and stores a declare panel holding the message and time,
        // so a reconnecting client can be shown the same prompt.
        getSynchronize().setLevel(Event.State.DECLARE);
        getSynchronize().setMessage("Please group your cards into sequences/sets and click on the Declare button.");
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "REQUEST_SHOW_CARD");
            object.put("PLAYER", getName());
            object.put("DISPLAY_NAME", getDisplayName());
            object.put("TIME", time);
            object.put("VALUE", "Please group your cards into sequences/sets and click on the Declare button.");
            getSynchronize().set_declarePanel(new DeclarePanel(object, time));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to send invalid declaration card
     *
     * @return
     */
    public String sendInvalidDeclaration() {
        // Sets the sync level to INVALID_DECLARE and stores the message panel for resync before
        // returning the message text.
        getSynchronize().setLevel(Event.State.INVALID_DECLARE);
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "INVALID_DACLARATION");
            object.put("PLAYER", getName());
            object.put("VALUE", "Sorry! You have made an invalid declaration.");
            getSynchronize().set_maessage(new MessagePanel(object.toString()));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to send pack this card
     *
     * @return
     */
    public String sendPackDeclaration() {
        // Uses the same INVALID_DECLARE sync level as an invalid declaration but sends the
        // PACK_MESSAGE tag, so clients tell the two apart by tag.
        getSynchronize().setLevel(Event.State.INVALID_DECLARE);

        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "PACK_MESSAGE");
            object.put("PLAYER", getName());
            object.put("VALUE", "You have dropped your cards. Please wait for other players to finish the game.");
            getSynchronize().set_maessage(new MessagePanel(object.toString()));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to send synchronize state
     *
     * @return
     */
    public String sendPlayerSynchronization() {
        return "";
    }

    /**
     * player to send valid declaration card
     *
     * @return
     */
    public String sendValidDeclaration() {
        // Sets the sync level to VALID_DECLARE and stores the message panel for resync.
        getSynchronize().setLevel(Event.State.VALID_DECLARE);

        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "VALID_DACLARATION");
            object.put("PLAYER", getName());
            object.put("VALUE", "Congratulations! You have made a valid declaration. Please wait while other players declare their cards.");
            getSynchronize().set_maessage(new MessagePanel(object.toString()));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player wait for state
     *
     * @return
     */
    public String WaitForOtherPlayer() {
        // Shares the VALID_DACLARATION tag with sendValidDeclaration, but changes neither the sync
        // level nor the stored panel.
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "VALID_DACLARATION");
            object.put("PLAYER", getName());
            object.put("VALUE", "Please wait while other players declare their cards.");
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to show sort button in ui view
     *
     * @return
     */
    public String showSortButton() {

        try {
            // Returns a SORT_BTN message naming this player; the caller decides who receives it.
            JSONObject object = new JSONObject();
            object.put("TAG", "SORT_BTN");
            object.put("PLAYER", getName());
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Player declare card
     */
    public void declareCards() {
        // Returns at once. Three seconds later the game's otherPlayerFinalCard runs with this
        // player's name on the timer's thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getGameThread().otherPlayerFinalCard(getName());
            }
        };

        Timer playerTimer = new Timer();
        playerTimer.schedule(task, 3000);
    }

    /**
     * @return the DisplayName
     */
    public String getDisplayName() {
        return DisplayName;
    }

    /**
     * @param DisplayName the DisplayName to set
     */
    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    /**
     * @return the coin
     */
    public float getCoin() {
        return coin;
    }

    /**
     * @param coin the coin to set
     */
    public void setCoin(float coin) {
        this.coin = coin;
    }

    /**
     * @return the iUser
     */
    public IUser getiUser() {

        return iUser;
    }

    /**
     * @param iUser the iUser to set
     */
    public void setiUser(IUser iUser) {
        this.iUser = iUser;
    }

    /**
     * @return the PlayerStatus
     */
    public int getPlayerStatus() {
        return PlayerStatus;
    }

    public String getPlayerStatusString() {
        // Gives "Drop" only for the DROP status and an empty string for every other status.
        String Status = "";

        if (getPlayerStatus() == TableTags.DROP) {
            Status = "Drop";

        }

        return Status;
    }

    /**
     * @param PlayerStatus the PlayerStatus to set
     */
    public void setPlayerStatus(int PlayerStatus) {
        this.PlayerStatus = PlayerStatus;
    }

    /**
     * @return the cardGroup
     */
    public CardGroup getCardGroup() {
        return cardGroup;
    }

    /**
     * @param cardGroup the cardGroup to set
     */
    public void setCardGroup(CardGroup cardGroup) {
        this.cardGroup = cardGroup;
    }

    /**
     * @return the onChall
     */
    public boolean isOnChall() {
        return onChall;
    }

    /**
     * @param onChall the onChall to set
     */
    public void setOnChall(boolean onChall) {
        this.onChall = onChall;
    }

    /**
     * @return the haveCard
     */
    public boolean isHaveCard() {
        return haveCard;
    }

    /**
     * @param haveCard the haveCard to set
     */
    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
    }

    /**
     * @return the ExtraCardIndex
     */
    public Card getExtraCardIndex() {
        return ExtraCardIndex;
    }

    /**
     * @param ExtraCardIndex the ExtraCardIndex to set
     */
    public void setExtraCardIndex(Card ExtraCardIndex) {
        this.ExtraCardIndex = ExtraCardIndex;
    }

    /**
     * @return the ExtraCardType
     */
    public int getExtraCardType() {
        return ExtraCardType;
    }

    /**
     * @param ExtraCardType the ExtraCardType to set
     */
    public void setExtraCardType(int ExtraCardType) {
        this.ExtraCardType = ExtraCardType;
    }

    /**
     * @return the operator
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * @param op the operator to set
     */
    public void setOperator(Operator op) {

        // Needs gameDetailInfo already set, because the variant is read here. Each call builds
        // fresh bot helpers around the new operator, replacing any earlier aiplayer and
        // PracticeComputer along with their state.
        this.operator = op;
        Random rnd = ThreadLocalRandom.current();
        int maxDrop = 1;
        // nextInt(2) returns 0 or 1, so maxDrop is 1 or 2 in variant 3 whatever the variant type. In
        // every other variant it is always 1.
        if (gameDetailInfo.getGameVarient() == RoomTags.POOL) {
            if (gameDetailInfo.getGameVarientType() == RoomTags.POOL_101) {
                maxDrop = 1 + rnd.nextInt(2);
            } else {
                maxDrop = 1 + rnd.nextInt(2);
            }
        }
        // maxDrop is the only value that varies between calls; the smart bot receives it along
        // with the operator and game.
        aiplayer = new AIPlayer(operator, maxDrop, gameThread);
        PracticeComputer = new AIRules(op);
    }

    /**
     * @return the cardJSON
     */
    public JSONArray getCardJSON() {
        return cardJSON;
    }

    /**
     * @return the playerScore
     */
    public PlayerInfo getPlayerScore() {
        return playerScore;
    }

    /**
     * @param playerScore the playerScore to set
     */
    public void setPlayerScore(PlayerInfo playerScore) {
        this.playerScore = playerScore;
    }

    /**
     * @param cardJSON the cardJSON to set
     */
    public void setCardJSON(JSONArray cardJSON) {
        this.cardJSON = cardJSON;
    }

    /**
     * @return the cardDeclare
     */
    public boolean isCardDeclare() {
        return cardDeclare;
    }

    /**
     * @param cardDeclare the cardDeclare to set
     */
    public void setCardDeclare(boolean cardDeclare) {
        this.cardDeclare = cardDeclare;
    }

    /**
     * @return the dealState
     */
    public int getDealState() {
        return dealState;
    }

    /**
     * @param dealState the dealState to set
     */
    public void setDealState(int dealState) {
        this.dealState = dealState;
    }

    /**
     * @return the numberOfSequence
     */
    public int getNumberOfSequence() {
        return numberOfSequence;
    }

    /**
     * @param numberOfSequence the numberOfSequence to set
     */
    public void setNumberOfSequence(int numberOfSequence) {
        this.numberOfSequence = numberOfSequence;
    }

    /**
     * @return the pureSequnce
     */
    public boolean isPureSequnce() {
        return pureSequnce;
    }

    /**
     * @param pureSequnce the pureSequnce to set
     */
    public void setPureSequnce(boolean pureSequnce) {
        this.pureSequnce = pureSequnce;
    }

    /**
     * @return the isWinner
     */
    public boolean isWinner() {
        return isWinner;
    }

    /**
     * @param isWinner the isWinner to set
     */
    public void setWinner(boolean isWinner) {
        this.isWinner = isWinner;
    }

    /**
     * @return the missTurn
     */
    public int getMissTurn() {
        return missTurn;
    }

    /**
     * @param missTurn the missTurn to set
     */
    public void setMissTurn(int missTurn) {
        // Only positive values are written to the game log, and those need gameThread for the room
        // ID. Zero resets the count silently.
        if (missTurn > 0) {
            RummyDataBase.GameLog(gameThread.getRoom().getId(), 0, getDisplayName() + " Miss His Turn " + missTurn);
        }
        this.missTurn = missTurn;
    }

    /**
     * player to send leave message
     *
     * @param message
     * @return
     */
    public String leaveRoom(String message) {
        // Builds a LEAVE_TABLE message with the given text as VALUE and a fixed title; the caller
        // sends it.
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "LEAVE_TABLE");
            object.put("PLAYER", getName());
            object.put("VALUE", message);
            object.put("TITLE", "Leave Table");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * player to leave the table due to coin
     *
     * @return
     */
    public String leaveDueToCoin() {
        // Builds a LEAVE_FOR_COIN message naming this player; the caller sends it.
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "LEAVE_FOR_COIN");
            object.put("PLAYER", getName());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the GameDetailInfo
     */
    public GameController getGameDetailInfo() {
        return gameDetailInfo;
    }

    /**
     * @param gameDetailInfo the GameDetailInfo to set
     */
    public void setGameDetailInfo(GameController gameDetailInfo) {
        // Seeds the running score unless the game is a tournament. Point variant: 80 times the
        // price, so price 5 gives 400. Deal variant: 160, 240 or 480 for best of 2, 3 or 6. Pool
        // variant: 0. Any other deal type leaves the score unchanged.
        this.gameDetailInfo = gameDetailInfo;
        if (gameDetailInfo.getGameThread().tManager.getGameType() != Game.TOURNAMENT) {
            switch (gameDetailInfo.getGameVarient()) {
                case RoomTags.POINT:
                    getPlayerScore().setScore(80 * gameDetailInfo.getGamePrice());
                    break;
                case RoomTags.DEAL:
                    switch (gameDetailInfo.getGameVarientType()) {
                        case RoomTags.BEST_OF_2:
                            getPlayerScore().setScore(160);
                            break;
                        case RoomTags.BEST_OF_3:
                            getPlayerScore().setScore(240);
                            break;
                        case RoomTags.BEST_OF_6:
                            getPlayerScore().setScore(480);
                            break;
                    }
                    break;
                case RoomTags.POOL:
                    getPlayerScore().setScore(0);
                    break;
            }
        }
    }

    /**
     * @return the fake
     */
    public boolean isFake() {
        return fake;
    }

    /**
     * @param fake the fake to set
     */
    public void setFake(boolean fake) {

        this.fake = fake;
    }

    /**
     * @return the gameThread
     */
    public Game getGameThread() {
        return gameThread;
    }

    /**
     * @param gameThread the gameThread to set
     */
    public void setGameThread(Game gameThread) {
        this.gameThread = gameThread;
    }

    /**
     * @return the computer
     */
    public AIPlayer getComputer() {
        return aiplayer;
    }

    /**
     * @param computer the computer to set
     */
    public void setComputer(AIPlayer computer) {
        this.aiplayer = computer;
    }

    /**
     * @return the readyForSplit
     */
    public String isReadyForSplit() {
        // Returns a String despite the "is" prefix; it starts empty.
        return readyForSplit;
    }

    /**
     * @param readyForSplit the readyForSplit to set
     */
    public void setReadyForSplit(String readyForSplit) {
        this.readyForSplit = readyForSplit;
    }

    /**
     * @return the reJoinCounter
     */
    public int getReJoinCounter() {
        return reJoinCounter;
    }

    /**
     * @param reJoinCounter the reJoinCounter to set
     */
    public void setReJoinCounter(int reJoinCounter) {
        this.reJoinCounter = reJoinCounter;
    }

    /**
     * @return the readyForNextGame
     */
    public boolean isReadyForNextGame() {
        return readyForNextGame;
    }

    /**
     * @param readyForNextGame the readyForNextGame to set
     */
    public void setReadyForNextGame(boolean readyForNextGame) {
        this.readyForNextGame = readyForNextGame;
    }

    /**
     * @return the finalAmount
     */
    public float getFinalAmount() {
        return finalAmount;
    }

    /**
     * @param finalAmount the finalAmount to set
     */
    public void setFinalAmount(float finalAmount) {
        this.finalAmount = finalAmount;
    }

    /**
     * @return the cardShowStatus
     */
    public int getCardShowStatus() {
        return cardShowStatus;
    }

    /**
     * @param cardShowStatus the cardShowStatus to set
     */
    public void setCardShowStatus(int cardShowStatus) {
        this.cardShowStatus = cardShowStatus;
    }

    /**
     * @return the turnCounter
     */
    public int getTurnCounter() {
        return turnCounter;
    }

    /**
     * @param turnCounter the turnCounter to set
     */
    public void setTurnCounter(int turnCounter) {
        this.turnCounter = turnCounter;
    }

    /**
     * @param c
     */
    public void addCardinDisCardList(Card c, boolean type) {
        // Appends the card with its flag to the discard pile that getAllDealCards broadcasts and
        // reset clears.
        getDisCardedCards().add(new DiscardedCard(c, type));
    }

    /**
     * @return the DisCardedCards
     */
    public ArrayList<DiscardedCard> getDisCardedCards() {
        return DisCardedCards;
    }

    /**
     * @param DisCardedCards the DisCardedCards to set
     */
    public void setDisCardedCards(ArrayList<DiscardedCard> DisCardedCards) {
        this.DisCardedCards = DisCardedCards;
    }

    /**
     * @return the TossCardIndex
     */
    public int getTossCardIndex() {
        return TossCardIndex;
    }

    /**
     * @param TossCardIndex the TossCardIndex to set
     */
    public void setTossCardIndex(int TossCardIndex) {
        // Stores the card index this player received in the toss.
        this.TossCardIndex = TossCardIndex;
    }

    /**
     * @return the Dealer
     */
    public boolean isDealer() {
        return Dealer;
    }

    /**
     * @param Dealer the Dealer to set
     */
    public void setDealer(boolean Dealer) {
        // reset sets this back to false at the start of each round.
        this.Dealer = Dealer;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        this.Pic = pic;
    }

}
