/*
 * Builds JSON messages about a card game's progress and broadcasts them to the players in a server
 * room through IRoom.BroadcastChat. Each sender fills a JSONObject with a TAG key plus its own
 * fields, then passes the string to one of two paths. broadCastChat logs it, broadcasts it and
 * appends an Event with a state and player name to the game's synchronize event list.
 * broadCastState broadcasts and logs without recording an event. The room and the owning Game are
 * shared by all methods, and the game's ID serves as both broadcast sender and log prefix.
 */
package com.GalriTix.Game;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.Operator;
import com.GalriTix.GameComponent.Event;
import com.GalriTix.GameComponent.Event.State;
import com.GalriTix.MessageTags.TableTags;
import com.GalriTix.PlayerComponent.FinalPopUp;
import com.shephertz.app42.server.idomain.IRoom;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification {

    /**
     * Room every message is broadcast to; set once in the constructor and never replaced.
     */
    private IRoom room;
    /**
     * Game whose ID, detail, adaptor log and synchronize event list the senders read;
     * package-private and swappable through setGameThread.
     */
    Game gameThread;

    public Notification(IRoom room, Game game) {
        this.room = room;
        this.gameThread = game;
    }

    /**
     * Logs first, then broadcasts, then records an Event with the given state, player and the same
     * message text. This is the only path that adds to the game's event list, so senders routed
     * here leave a history entry and senders using broadCastState do not.
     */
    public void broadCastChat(String message, State state, String player) {
        gameThread.getGameAdaptor().writeLog(gameThread.getGameID() + " => " + message);
        room.BroadcastChat(gameThread.getGameID(), message);
        gameThread.gameSyncronize.getEventList().add(new Event(state, player, message));

    }

    /**
     * Broadcasts before logging and records no Event, so messages sent this way never appear in
     * the synchronize event list.
     */
    public void broadCastState(String message) {
        room.BroadcastChat(gameThread.getGameID(), message);
        gameThread.getGameAdaptor().writeLog(gameThread.getGameID() + " Server ---- " + message);
    }

    /**
     * Packs the game detail's type, variant, variant type, table, price and mode together with the
     * room ID and the player name. It is sent through broadCastState, so it is not kept in the
     * event list.
     */
    public void sendRoomDetail(String player) {

        JSONObject newGameJson;

        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "ROOM_META");
            newGameJson.put("GameType", gameThread.getGameDetail().getGameType());
            newGameJson.put("Verient", gameThread.getGameDetail().getGameVarient());
            newGameJson.put("VerientType", gameThread.getGameDetail().getGameVarientType());
            newGameJson.put("Table", gameThread.getGameDetail().getGameTable());
            newGameJson.put("Price", gameThread.getGameDetail().getGamePrice());
            newGameJson.put("GameMode", gameThread.getGameDetail().getGameMode());
            newGameJson.put("ROOM", room.getId());
            newGameJson.put("PLAYER", player);
            broadCastState(newGameJson.toString());
        } catch (JSONException ex) {
            // On a JSONException nothing is broadcast; the error is only logged under the Game
            // class logger.
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Overload that wraps the given text as the string value of DATA, so any JSON the caller
     * passes arrives escaped inside the outer SYNCHRONIZED_PLAYER object rather than as nested
     * fields.
     */
    public void broadCastState(String message, String player) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "SYNCHRONIZED_PLAYER");
            newGameJson.put("DATA", message);
            newGameJson.put("PLAYER", player);
            broadCastState(newGameJson.toString());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Routes through broadCastChat with player "ALL", so the recorded Event is tied to no single
     * player.
     */
    public void sendMessage(String tag, String message, State event) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", tag);
            newGameJson.put("ROOM_MESSAGE", message);
            broadCastChat(newGameJson.toString(), event, "ALL");
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Carries only a TAG and is sent without an event record.
     */
    public void RoundFinish() {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "TROUND_FINISH");

            broadCastState(newGameJson.toString());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shown to everyone under player "ALL", while PLAYER names the one player the refusal
     * concerns.
     */
    public void DontShow(String player, State event) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "DONT_SHOW");
            newGameJson.put("PLAYER", player);
            newGameJson.put("ROOM_MESSAGE", "You can not show till all player have atleast ");
            broadCastChat(newGameJson.toString(), event, "ALL");
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * VALUE is put as a JSON boolean, not a string.
     */
    public void sendObjectStatus(String gameObject, boolean value, Player player) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "GAME_OBJECT_STATUS");
            newGameJson.put("OBJECT", gameObject);
            newGameJson.put("VALUE", value);
            newGameJson.put("PLAYER", player.getName());
            broadCastState(newGameJson.toString());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Overload with no ROOM_MESSAGE field; only TAG is sent and recorded against "ALL".
     */
    public void sendMessage(String tag, com.GalriTix.GameComponent.Event.State events) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", tag);
            broadCastChat(newGameJson.toString(), events, "ALL");
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Recorded under State.TOSS_WIN against the winner, with both login name (VALUE) and display
     * name.
     */
    public void sendTossWinner(Player player) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "TOSS_WINNER");
            newGameJson.put("VALUE", player.getName());
            newGameJson.put("DISPLAY_NAME", player.getDisplayName());
            broadCastChat(newGameJson.toString(), State.TOSS_WIN, player.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Marks the player's synchronize level FINISH_GAME before any JSON is built, so the level is
     * set even if building the message fails. For a coin value of 12.5 VALUE reads "You won 12.5
     * coins". A whole amount such as 10 still prints as "10.0" because coin is a float. Practice
     * games replace the text with a plain win message.
     */
    public void sendGameWinner(Player player, float coin) {

        JSONObject newGameJson;
        player.getSynchronize().setLevel(State.FINISH_GAME);
        String message = "You won " + coin + " coins";
        if (gameThread.gameDetail.getGameType() == Game.PRACTICE) {
            message = "You won the game.";
        }
        try {

            newGameJson = new JSONObject();
            newGameJson.put("TAG", "WINNER");
            newGameJson.put("PLAYER", player.getName());
            newGameJson.put("VALUE", message);
            newGameJson.put("TITLE", "Congradulations");
            // The same JSON string is stored as the player's FinalPopUp and then broadcast, so
            // both hold identical content.
            player.getSynchronize().set_finalPopUp(new FinalPopUp(newGameJson.toString()));
            broadCastChat(newGameJson.toString(), State.WINNER, player.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Overload with no coin amount. It sends WINNER_PLAYER carrying only the name, and leaves the
     * synchronize level and final pop-up untouched.
     */
    public void sendGameWinner(Player player) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "WINNER_PLAYER");
            newGameJson.put("PLAYER", player.getName());
            broadCastChat(newGameJson.toString(), State.WINNER, player.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Mirrors sendGameWinner(Player, float). It also uses the WINNER tag and State.WINNER, so a
     * loss differs from a win only in TITLE and VALUE text, such as "You lost 12.5 coins".
     */
    public void sendGameLoss(Player p, float coin) {

        JSONObject newGameJson;
        p.getSynchronize().setLevel(State.FINISH_GAME);
        String message = "You lost " + coin + " coins";
        if (gameThread.gameDetail.getGameType() == Game.PRACTICE) {
            message = "You lost the game.";
        }
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "WINNER");
            newGameJson.put("PLAYER", p.getName());
            newGameJson.put("VALUE", message);
            newGameJson.put("TITLE", "Game Lost");
            p.getSynchronize().set_finalPopUp(new FinalPopUp(newGameJson.toString()));
            broadCastChat(newGameJson.toString(), State.WINNER, p.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sends the state's numeric value from getNumVal rather than its name, and records no event.
     */
    public void sendGameState(Game.State state) {
        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "GAME_STATE");
            newGameJson.put("VALUE", state.getNumVal());
            broadCastState(newGameJson.toString());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shares the TOSS_CARD tag with sendTossCard, but has no PLAYER field and is recorded against
     * "ALL".
     */
    public void sendDealCard(Card c) {
        JSONObject object = new JSONObject();
        try {
            object.put("TAG", "TOSS_CARD");
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.TOSS, "ALL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same card fields as sendDealCard plus the name of the player the toss card belongs to.
     */
    public void sendTossCard(Player player, Card c) {
        JSONObject object = new JSONObject();
        try {
            object.put("TAG", "TOSS_CARD");
            object.put("PLAYER", player.getName());
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.TOSS, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendFinishCard(Player player, Card c) {
        JSONObject object = new JSONObject();
        try {

            object.put("TAG", "FINISH_CARD");
            object.put("PLAYER", player.getName());
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.TOSS, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the player's dealer flag before building JSON, so the flag stays set even if the
     * message is never sent.
     */
    public void sendDealer(Player player) {
        JSONObject object = new JSONObject();
        try {
            player.setDealer(true);
            object.put("TAG", "DEALER");
            object.put("PLAYER", player.getName());
            broadCastChat(object.toString(), State.DEALER, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only JSONException is caught, so any other exception from reading the extra card reaches the
     * caller.
     */
    public void TakeExtraCard(Player player) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "LEAVE_EXTRA_CARD");
            object.put("PLAYER", player.getName());
            Card c = player.getExtraCardIndex();
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            // CARD_TYPE is "OPEN" only when the extra card type equals Card.OPEN; every other
            // value is reported as "DECK".
            if (player.getExtraCardType() == Card.OPEN) {
                object.put("CARD_TYPE", "OPEN");
            } else {
                object.put("CARD_TYPE", "DECK");
            }
            broadCastChat(object.toString(), State.DISCARD_CARD, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The TAG comes from the caller's Type argument instead of a fixed string. Every call is
     * recorded as State.PICK_A_CARD whatever that tag is.
     */
    public void SendCard(Player player, Card c, String Type, String turnID) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", Type);
            object.put("PLAYER", player.getName());
            // Concatenating with an empty string always sends TURN_ID as text; a null turnID
            // arrives as "null".
            object.put("TURN_ID", "" + turnID);
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.PICK_A_CARD, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * TIME and TURN_ID are sent as strings, so a time of 30 arrives as "30", not as a number.
     */
    public void sendPlayerTurn(Player player, int time, String turnID) {
        try {

            JSONObject object = new JSONObject();
            object.put("TAG", "TURN");
            object.put("PLAYER", player.getName());
            object.put("TIME", "" + time);
            object.put("TURN_ID", "" + turnID);
            object.put("DISPLAY_NAME", player.getDisplayName());
            broadCastChat(object.toString(), State.TURN, player.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendJokerCard(Card c) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "JOKER_CARD");
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.JOKER_CARD, "ALL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The operator argument is not read; only the card's fields are sent, recorded as
     * State.DISCARD_CARD against "ALL".
     */
    public void sendOpenDealCard(Operator operator, Card c) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "OPEN_CARD");
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            broadCastChat(object.toString(), State.DISCARD_CARD, "ALL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showReJoinButton(Player p) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "SHOW_REJOIN_BUTTON");
            // Offers re-entry one point above the game's highest point for this player. For
            // example, a highest point of 80 gives 81.0, shown as "rejoin game at 81.0 points."
            float point = getGameThread().getHighestPoint(p) + 1.0F;
            object.put("VALUE", "Do you want to rejoin game at " + point + " points.");
            object.put("TITLE", "REJOIN GAME");
            object.put("PLAYER", p.getName());
            broadCastChat(object.toString(), State.REJOIN, p.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void notifiyAboutRemovePlayer(Player p) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "REMOVE_PLAYER");
            newGameJson.put("PLAYER", p.getName());
            newGameJson.put("DISPLAY_NAME", p.getDisplayName());
            broadCastChat(newGameJson.toString(), State.LEAVE, p.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * PACK_STATE carries the player's deal state, so clients can tell at which stage the player
     * dropped.
     */
    public void notifiyAboutPackPlayer(Player p) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "PACK_PLAYER");
            newGameJson.put("PLAYER", p.getName());
            newGameJson.put("DISPLAY_NAME", p.getDisplayName());
            newGameJson.put("PACK_STATE", p.getDealState());
            broadCastChat(newGameJson.toString(), State.DROP_GAME, p.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * VALUE holds the point total while SCORE holds the score, so each message carries both
     * figures.
     */
    public void sendUserScore(Player p) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "TOTAL_POINT");
            object.put("PLAYER", p.getName());
            object.put("DISPLAY_NAME", p.getDisplayName());
            object.put("STATE", p.getPlayerStatus());
            object.put("STATE_STRING", p.getPlayerStatusString());
            object.put("VALUE", p.getPlayerScore().getPoint());
            // A removed player gets SCORE as the string "LOST" instead of a number, so clients
            // must accept either type in that field.
            if (p.getPlayerStatus() == TableTags.REMOVE) {
                object.put("SCORE", "LOST");
            } else {
                object.put("SCORE", p.getPlayerScore().getScore());
            }
            broadCastChat(object.toString(), State.NONE, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * PLAYER names the recipient p, and VALUE carries the separate name passed in.
     */
    public void sendCurrentTurn(Player p, String name) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "CURRENT_TURN");
            object.put("PLAYER", p.getName());
            object.put("DISPLAY_NAME", p.getDisplayName());
            object.put("VALUE", name);
            broadCastChat(object.toString(), State.NONE, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sends CANCEL_SPLIT, while declineFromDeviceSplit sends DECLINE_SPLIT; both record
     * State.DECLINE_SPLIT with an empty VALUE.
     */
    public void declineSplit(Player p) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "CANCEL_SPLIT");
            object.put("PLAYER", p.getName());
            object.put("VALUE", "");
            broadCastChat(object.toString(), State.DECLINE_SPLIT, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void declineFromDeviceSplit(Player p) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "DECLINE_SPLIT");
            object.put("PLAYER", p.getName());
            object.put("VALUE", "");
            broadCastChat(object.toString(), State.DECLINE_SPLIT, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void AcceptFromDeviceSplit(Player p) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "ACCEPT_SPLIT");
            object.put("PLAYER", p.getName());
            object.put("VALUE", "");
            broadCastChat(object.toString(), State.ACCEPT_SPLIT, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Starts the split exchange that AcceptFromDeviceSplit, declineFromDeviceSplit and
     * declineSplit answer, each carrying an empty VALUE.
     */
    public void AskForSplit(Player p) {

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("TAG", "REQUEST_FOR_SPLIT");
            object.put("PLAYER", p.getName());
            object.put("VALUE", "");
            broadCastChat(object.toString(), State.SPLIT_REQUEST, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void CantPickCard(Player p) {

        JSONObject object;
        try {

            object = new JSONObject();
            object.put("TAG", "CANT_PICK");
            object.put("PLAYER", p.getName());
            object.put("VALUE", "You can't Pick discarded joker");
            broadCastChat(object.toString(), State.SPLIT_REQUEST, p.getName());

        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public Game getGameThread() {
        return gameThread;
    }

    /**
     * Replacing the game changes the ID, log and event list used by later sends, while the room
     * stays the one given to the constructor.
     */
    public void setGameThread(Game gameThread) {
        this.gameThread = gameThread;
    }

    public void sendDropCard(Card c, Player player) {
        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "DROP_CARD");
            object.put("PLAYER", player.getName());
            object.put("CARD_INDEX", c.getCardIndex());
            object.put("RANK", c.getCardRank());
            object.put("SUIT", c.getCardSuit());
            object.put("INDEX", c.getID());
            object.put("JOKER", c.isJoker());
            // Besides the room broadcast and event record, the JSON is also printed to standard
            // output.
            broadCastChat(object.toString(), State.DISCARD_CARD, player.getName());
            System.out.println(object.toString());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void sendRoomisFull(Player player) {

        try {
            JSONObject object = new JSONObject();
            object.put("TAG", "ROOM_FULL");
            object.put("PLAYER", player.getName());
            broadCastChat(object.toString(), State.DISCARD_CARD, player.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Confirms a rejoin under State.REJOIN, the same state showReJoinButton uses for the offer.
     */
    public void SendReJOIN(Player player) {

        JSONObject newGameJson;
        try {
            newGameJson = new JSONObject();
            newGameJson.put("TAG", "REJOIN_CONFIRM");
            newGameJson.put("PLAYER", player.getName());
            broadCastChat(newGameJson.toString(), State.REJOIN, player.getName());
        } catch (JSONException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
