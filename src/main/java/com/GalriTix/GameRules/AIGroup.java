/*
 * Wraps a list of cards as one candidate group for the computer player and classifies it through
 * RummyRules.GroupValidation, whose result type is compared against 1 and 2. Mutating methods
 * re-run the validation and refresh the Pure flag, while isPure and getPoint validate the current
 * list afresh on each call. makeInvalid moves the first card into SafeCard and makeSequnceGroup
 * puts it back, so makeInvalid must run first; print reads SafeCard as well.
 */
package com.GalriTix.GameRules;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.CardSuit;

import java.util.ArrayList;

public class AIGroup {
    /**
     * Written by validGroup, addCard, makeInvalid and makeSequnceGroup; only print reads it,
     * because isPure() re-validates instead.
     */
    boolean Pure;
    boolean Fixed;
    boolean RummuRun = false;
    ArrayList<Card> cards;
    Card SafeCard;

    /**
     * Keeps the given list itself rather than a copy, so later addCard or removeJoker calls also
     * change the caller's list.
     */
    public AIGroup(boolean Fixed, ArrayList<Card> cards) {
        this.Fixed = Fixed;
        this.cards = cards;
        validGroup();
    }

    /**
     * Copies the card list and the RummuRun and Fixed flags; SafeCard is not carried over and Pure
     * is recomputed.
     */
    public AIGroup(AIGroup cardGroup) {
        this.RummuRun = cardGroup.isRummuRun();
        this.Fixed = cardGroup.isFixed();
        this.cards = new ArrayList<Card>(cardGroup.getCards());
        validGroup();
    }
    public boolean isPure() {
        CardSuit valid = RummyRules.GroupValidation(cards, null);
        if (valid.getType() == 2)
            return true;
        return false;
    }
    
    /**
     * Tests the candidate on a copy, leaving the group unchanged; true when the combined list
     * validates to a type above 1.
     */
    boolean isCardAddedInGroup(Card c){
        ArrayList<Card> withCard = new ArrayList<>(cards);
        withCard.add(c);
        CardSuit valid = RummyRules.GroupValidation(withCard, null);
        if (valid.getType() > 1)
            return true;
        
        return false;
    }
    CardSuit groupInfo(){
       
        return RummyRules.GroupValidation(cards, null);
    }
    boolean isGroupMergeInGroup(ArrayList<Card> c){
        ArrayList<Card> merged = new ArrayList<>(cards);
        for(Card card: c)
            merged.add(card);
        CardSuit valid = RummyRules.GroupValidation(merged, null);
        if (valid.getType() > 1)
            return true;
        
        return false;
    }
    public void setPure(boolean pure) {
        Pure = pure;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public boolean isRummuRun() {
        return RummuRun;
    }

    public void setRummuRun(boolean rummuRun) {
        RummuRun = rummuRun;
    }    
    /**
     * Skips a card whose ID already appears in the group; otherwise appends it and sets Pure to
     * whether the enlarged group validates to any type other than 1.
     */
    public void addCard(Card c) {
        boolean flag = true;
        for (Card card : cards) {
            if (card.getID() == c.getID()) {
                System.out.println("Card id is already Exist " + c.getID());
                flag = false;
            }
        }
        if (flag) {
            System.out.println("Card id is added " + c.getCardRank());
            cards.add(c);
            CardSuit valid = RummyRules.GroupValidation(cards, null);
            if (valid.getType() != 1)
                this.Pure = true;
            else
                this.Pure = false;
        }
    }

    /**
     * Returns the validation's point value only when the type is 1; any other type yields 0.
     */
    public int getPoint() {
        CardSuit valid = RummyRules.GroupValidation(cards, null);
        if (valid.getType() != 1)
            return 0;
        return valid.getPoint();
    }

    /**
     * Moves the first card into SafeCard and re-validates the rest. Returns false and sets
     * RummuRun and Pure when the shortened group still validates to a type other than 1, true
     * otherwise; an empty group throws on get(0).
     */
    public boolean makeInvalid() {
        this.SafeCard = cards.get(0);
        cards.remove(0);
        CardSuit valid = RummyRules.GroupValidation(cards, null);
        if (valid.getType() != 1) {
            this.RummuRun = true;
            this.Pure = true;
            return false;
        }
        this.Pure = false;
        return true;
    }
    void validGroup() {
        CardSuit valid = RummyRules.GroupValidation(cards, null);
        if (valid.getType() != 1)
            this.Pure = true;
        else
            this.Pure = false;
    }

    public void print() {
        System.out.println(" Fixed :" + this.Fixed + " Pure :" + this.Pure + " Points :" + this.getPoint() + " Safe :"
                + this.SafeCard.getCardRank());
        for (Card i : cards)
            System.out.print(" " + i.getCardRank());
        System.out.println(" ");
    }

    public String printCard() {
		String msg= "";
        for (Card i : cards)
           msg+= " {" + i.getCardSuit() + "-" + i.getCardRank() + "}";
		return msg;
    }

    /**
     * Returning right after the removal stops the for-each from continuing over the modified list;
     * only the first joker is taken, and null means there was none.
     */
    public Card removeJoker() {
        for (Card card : cards) {
            if (card.isJoker()) {
                cards.remove(card);
                return card;
            }
        }
        return null;
    }

    public int totalCard() {
        return cards.size();
    }

    /**
     * Re-appends the card saved by makeInvalid unless its ID is already present, then returns
     * whether the group now validates to a type other than 1; a duplicate returns false and
     * changes nothing.
     */
    public boolean makeSequnceGroup() {
        boolean flag = true;
        for (Card card : cards) {
            if (card.getID() == SafeCard.getID()) {
                System.out.println("Card id is already Exist " + SafeCard.getID());
                flag = false;
            }
        }
        if (flag) {
            this.cards.add(SafeCard);
            CardSuit valid = RummyRules.GroupValidation(cards, null);
            if (valid.getType() == 1) {
                this.Pure = false;
                return false;
            } else
                this.Pure = true;
            return true;
        }
        return false;
    }
	public boolean isFixed() {
		return Fixed;
	}
	public void setFixed(boolean fixed) {
		Fixed = fixed;
	}
    public Card getSafeCard() {
        return SafeCard;
    }

    public void setSafeCard(Card safeCard) {
        SafeCard = safeCard;
    }
    
}
