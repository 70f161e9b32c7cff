/*
 * Plans a computer player's hand: cards are kept in four suit lists sorted by rank, highest first,
 * and findGroups rebuilds from them the runs of three or four, the runs of two, the leftover
 * single cards and the cards that would extend a run. Those derived lists are cleared and refilled
 * on each findGroups, so they reflect the suit lists only as of the last call. setCardSet loads a
 * hand through the Operator, addCard takes a drawn card and returns one to discard, and
 * declareCard or getCards lay the hand out with Card(-1, -1, -1, -1) separators.
 */
package com.GalriTix.GameRules;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.Operator;

import java.util.ArrayList;

public class AIRules{
    Operator operator;
    ArrayList<Card> needCard; // cards that would extend one of the current groups
    ArrayList<Card> useLessCard; // single cards that belong to no group
    /**
     * Set once a four-card run is built and shared across suits within one findGroups pass, so at
     * most one four-card run forms per pass.
     */
    boolean isPure= false;
    boolean isSequence= false;
    ArrayList<Card> jokerCards;
    ArrayList<Integer> CardSet;

    /**
     * The suit lists hold the hand, with suit codes 0 spade, 1 club, 2 heart and 3 diamond as used
     * by each switch here; a card with any other suit code is not stored.
     */
    ArrayList<Card> heart = new ArrayList<Card>();
    ArrayList<Card> diamond = new ArrayList<Card>();
    ArrayList<Card> spade = new ArrayList<Card>();
    ArrayList<Card> club = new ArrayList<Card>();
    ArrayList<ArrayList<Card>> TwoCardGroup = new ArrayList<>();
    ArrayList<ArrayList<Card>> ThreeCardGroup = new ArrayList<>();
    public Operator getOperator() {
        return operator;
    }
    public void setOperator(Operator operator) {
        this.operator = operator;
    }
    public ArrayList<Card> getNeedCard() {
        return needCard;
    }
    public void setNeedCard(ArrayList<Card> needCard) {
        this.needCard = needCard;
    }
    public ArrayList<Card> getUseLessCard() {
        return useLessCard;
    }
    public void setUseLessCard(ArrayList<Card> useLessCard) {
        this.useLessCard = useLessCard;
    }
    public boolean isPure() {
        return isPure;
    }
    public void setPure(boolean isPure) {
        this.isPure = isPure;
    }
    public boolean isSequence() {
        return isSequence;
    }
    public void setSequence(boolean isSequence) {
        this.isSequence = isSequence;
    }
    public ArrayList<Card> getJokerCards() {
        return jokerCards;
    }
    public void setJokerCards(ArrayList<Card> jokerCards) {
        this.jokerCards = jokerCards;
    }
    public ArrayList<Integer> getCardSet() {
        return CardSet;
    }
    /**
     * Adds each indexed card to its suit list without clearing first, so cards from earlier calls
     * remain unless clearCards ran before; operator must already be set. It then sorts and
     * rebuilds the groups.
     */
    public void setCardSet(ArrayList<Integer> CardSet) {
        this.CardSet = CardSet;
        for (Integer integer:CardSet) {
            Card card = operator.getCardByIndex(integer);
            switch(card.getCardSuit()){
                case 0 :
                    spade.add(card);
                    break;
                case 1 :
                    club.add(card);
                    break;
                case 2 :
                    heart.add(card);
                    break;
                case 3 :
                    diamond.add(card);
                    break;
            }
        }
        SortArray(heart);
        SortArray(club);
        SortArray(diamond);
        SortArray(spade);
        findGroups();
    }
    public ArrayList<ArrayList<Card>> getTwoCardGroup() {
        return TwoCardGroup;
    }
    public void setTwoCardGroup(ArrayList<ArrayList<Card>> twoCardGroup) {
        TwoCardGroup = twoCardGroup;
    }
    public ArrayList<ArrayList<Card>> getThreeCardGroup() {
        return ThreeCardGroup;
    }
    public void setThreeCardGroup(ArrayList<ArrayList<Card>> threeCardGroup) {
        ThreeCardGroup = threeCardGroup;
    }

    /**
     * Re-sorts and regroups, then lists the three-card groups, then the two-card groups, each
     * followed by a Card(-1, -1, -1, -1) separator, and finally the leftovers without one.
     * Example: groups [9,8,7] and [5,4] with leftover 2 give 9 8 7 | 5 4 | 2.
     */
    public ArrayList<Card> declareCard (){
        SortArray(heart);
        SortArray(club);
        SortArray(diamond);
        SortArray(spade);
        findGroups();
        ArrayList<Card> cards = new ArrayList<>();      
            
        for (ArrayList<Card> c : ThreeCardGroup) {
            addCardNumber(c, cards);
            cards.add(new Card(-1, -1, -1, -1));
        }
        for (ArrayList<Card> c : TwoCardGroup) {
            addCardNumber(c, cards);
            cards.add(new Card(-1, -1, -1, -1));
        }
        addCardNumber(useLessCard, cards);
        System.out.println (cards);
        return cards;
    }

    /**
     * Adds the drawn card and returns the card to discard. The first non-joker leftover is
     * discarded. With no leftovers, a non-joker draw discards itself, while a joker draw breaks
     * the first two-card group into leftovers, or discards itself when there is none. If every
     * leftover is a joker, the last one is returned but stays in its suit list.
     */
    public Card addCard (Card card){
        print("New Card is " + card.getCardRank() + " : " + card.getCardSuit());
       switch(card.getCardSuit()){
           case 0 :
               spade.add(card);
               break;
           case 1 :
               club.add(card);
               break;
           case 2 :
               heart.add(card);
               break;
           case 3 :
               diamond.add(card);
               break;
       }
         SortArray(heart);
        SortArray(club);
        SortArray(diamond);
        SortArray(spade);
        findGroups();
        if (useLessCard.size() == 0){
            if (!card.isJoker() || TwoCardGroup.isEmpty()){
                // removeCard drops the first card of this suit with the same rank, which need not
                // be this exact object when two cards share suit and rank.
                removeCard(card);
                findGroups();
                return card;
            }
            else {
                for(Card c : TwoCardGroup.get(0))
                    useLessCard.add(c);
                TwoCardGroup.remove(0);    
            }
        }

        // Each branch returns straight after findGroups, which matters because findGroups clears
        // useLessCard while this loop is still iterating over it.
        for(Card uselessCard : useLessCard){
            if (!uselessCard.isJoker()){
                removeCard(uselessCard);
                findGroups();
                return uselessCard;
            }
        }
        return useLessCard.get(useLessCard.size() - 1);
        
    }

    void removeCard(Card c){
        switch(c.getCardSuit()){
            case 0 :
                removeCard(spade, c.getCardRank());
                break;
            case 1 :
                removeCard(club, c.getCardRank());
                break;
            case 2 :
                removeCard(heart, c.getCardRank());
                break;
            case 3 :
                removeCard(diamond, c.getCardRank());
                break;
        }
    }

    /**
     * Resets the hand and every derived list; jokerCards and the CardSet index list are left as
     * they were.
     */
    public void clearCards(){
        needCard.clear();
        useLessCard.clear();
        ThreeCardGroup.clear();
        TwoCardGroup.clear();
        isPure = false;
        heart.clear();
        diamond.clear();
        spade.clear();
        club.clear();
    }


    /**
     * Heart is scanned first, so it gets the first chance at the single four-card run; addJoker
     * then works on the completed leftovers. The remaining lines only print to the console.
     */
    void findGroups(){
        needCard.clear();
        useLessCard.clear();
        ThreeCardGroup.clear();
        TwoCardGroup.clear();
        isPure = false;
        checkGroup(heart, 2);
        checkGroup(club, 1);
        checkGroup(diamond, 3);
        checkGroup(spade, 0);
        addJoker();
        
        System.out.println ("Groups :");
        for (ArrayList<Card> group : ThreeCardGroup)
            printCard(group);
        
        for (ArrayList<Card> group : TwoCardGroup)
            printCard(group);

        System.out.println ("I useLessCard :");
        for (Card c : useLessCard)
            print (c.getCardRank() + " : " + c.getCardSuit());
            System.out.println ("I need :");
        for (Card c : needCard)
            print (c.getCardRank() + " : " + c.getCardSuit());
    }
    /**
     * Uses at most one joker per call: the first joker among the leftovers turns the first
     * two-card group into a three-card group. The break also ends the loop right after the list is
     * modified; with no two-card group the joker stays a leftover.
     */
    private void addJoker() {
        for (Card c:useLessCard) {
            if (c.isJoker()) {
                print ("Add Joker to a Group");
                if (TwoCardGroup.size() > 0){
                    ArrayList <Card> two = TwoCardGroup.get(0);
                    two.add(c);
                    useLessCard.remove(c);
                    ThreeCardGroup.add(two);
                    TwoCardGroup.remove(0);
                }
                break;
            }
        }
    }

    void printCard(ArrayList<Card> cards){
        for (Card c : cards) 
            System.out.print (" " + c.getCardRank());
        System.out.println(" ");
    }

    /**
     * Lists the whole hand suit by suit in the order heart, club, spade, diamond, with a Card(-1,
     * -1, -1, -1) separator between suits, giving three separators even when suits are empty.
     */
    public ArrayList<Card> getCards(){
        ArrayList<Card> cards = new ArrayList<>();
        addCardNumber(heart, cards);
        cards.add(new Card (-1, -1, -1, -1));
        addCardNumber(club, cards);
        cards.add(new Card (-1, -1, -1, -1));
        addCardNumber(spade, cards);
        cards.add(new Card (-1, -1, -1, -1));
        addCardNumber(diamond, cards);
        return cards;
    }
    
    void addCardNumber(ArrayList<Card> cardSet, ArrayList<Card> cards){
        for (Card card : cardSet)
            cards.add(card);
    }
    /**
     * The condition amounts to exactly one card: a lone non-joker becomes a leftover, a lone joker
     * is left out of every derived list, and any other size, zero included, goes to makeGroups.
     */
    void checkGroup(ArrayList<Card> CardSet, Integer suit){
        if (CardSet.size() == 1 && CardSet.size() > 0){
            if (!CardSet.get(0).isJoker())
                useLessCard.add(CardSet.get(0));
        }
        else
            makeGroups(CardSet, suit);
    }

    /**
     * The group lists are built at their field declarations; CardSet stays null until setCardSet.
     */
    public AIRules(Operator operator){
        this.operator = operator;
        this.needCard = new ArrayList<>();
        this.useLessCard = new ArrayList<>();
        this.jokerCards = new ArrayList<>();
    }
    /**
     * Removes only the first card of that rank; breaking out right after the removal keeps the
     * for-each from throwing ConcurrentModificationException.
     */
    void removeCard(ArrayList<Card> CardSet, int card){
        for (Card c : CardSet){ 
            if (c.getCardRank() == card){
                CardSet.remove(c);
                break;
            }
        }
    }
    
    // sorts the cards by rank, highest first
    void SortArray(ArrayList<Card> CardSet) {
        // Each pass swaps any larger later card into position i, leaving the maximum there.
        // Example: [3, 7, 5] becomes [7, 3, 5] at i = 0 and [7, 5, 3] at i = 1.
        printCard(CardSet);
        for (int i=0; i < CardSet.size()-1; i++){
            int number = CardSet.get(i).getCardRank();
            for (int j=i+1; j < CardSet.size(); j++){
                int number2 = CardSet.get(j).getCardRank();
                if (number < number2){
                    number = number2;
                    Card c = CardSet.set(i, CardSet.get(j));
                     CardSet.set(j, c);
                }
            }
        }
    }

    /**
     * Works on a copy so the suit list keeps its cards. Because the list is sorted high to low,
     * each scan from index 0 finds the highest card whose next-lower rank exists, removes the run
     * it starts and restarts at 0; cards never reached that way become leftovers.
     */
    public void makeGroups(ArrayList<Card> CardSet, Integer suit){
        ArrayList<Card> cards = new ArrayList<Card>(CardSet);
        int number = 0;
        for (int i=0; i < cards.size(); ){
            number = cards.get(i).getCardRank();
            if (cardExist(cards, number-1) ){
                if (cardExist(cards, number-2)){
                    ArrayList<Card> group = new ArrayList<Card>();
                    group.add(getCardByRank(cards, number));
                    group.add(getCardByRank(cards, number-1));
                    group.add(getCardByRank(cards, number-2));
                    // Only the first run of three found while isPure is false is stretched to
                    // four. Example: spades 9, 8, 7, 6, 2 give [9, 8, 7, 6] and leftover 2; with
                    // isPure already true they give [9, 8, 7], leftovers 6 and 2, and no needed
                    // cards.
                    if (!isPure){
                        if (cardExist(cards, number-3) ) {
                            group.add(getCardByRank(cards, number-3));
                            isPure = true;
                            removeCard(cards, number-3);
                        }
                        else {
                            // Without a fourth card, the ranks just below and just above the run
                            // are recorded as needed.
                            addNeededCard(number-3,suit);
                            addNeededCard(number+1,suit);
                        }
                    }
                    ThreeCardGroup.add(group);
                    removeCard(cards, number);
                    removeCard(cards, number-1);
                    removeCard(cards, number-2);
                    i=0;
                    
                } else {
                    ArrayList<Card> group = new ArrayList<Card>();
                    group.add(getCardByRank(cards, number));
                    group.add(getCardByRank(cards, number-1));
                    TwoCardGroup.add(group);
                    removeCard(cards, number);
                    removeCard(cards, number-1);
                    i=0;
                    // Example: ranks 13 and 12 need 11 and 14, and 14 is dropped by the range
                    // check in addNeededCard.
                    addNeededCard(number-2,suit);
                    addNeededCard(number+1,suit);
                }
            }
            else 
                i++;
        }
        for (Card card : cards)
            useLessCard.add(card);
    }

    /**
     * True when the card at this index matches a needed card by rank and suit, or sits one rank
     * above or below a leftover of the same suit. Example: a leftover 5 of suit 0 makes rank 4 or
     * 6 of suit 0 needed.
     */
    public boolean isOpenCardNeeded (int cardNumber){
        Card c1 = operator.getCardByIndex(cardNumber);
        for (Card c : needCard) {
            if (c.getCardRank() == c1.getCardRank() && c.getCardSuit() == c1.getCardSuit())
                return true;
        }
        for (Card c : useLessCard) {
            if ((c.getCardRank() == c1.getCardRank() + 1 ||  c.getCardRank() == c1.getCardRank()-1) && c.getCardSuit() == c1.getCardSuit())
                return true;
        }
        return false;
    }
    void print (String s){
        
    }
    

    /**
     * Only ranks 1 to 13 are looked up, and a null from the operator adds nothing.
     */
    void addNeededCard(int number, int suit){
        if (number >= 1 && number <= 13){
            Card c = operator.getCardByRank(number,suit);
            if (c != null)
                needCard.add(c);
        }
    }

    /**
     * Returns the first card of that rank, or null; makeGroups calls it only after cardExist has
     * confirmed the rank.
     */
    Card getCardByRank(ArrayList<Card> CardSet, int rank){
        for (Card c : CardSet){
            if (c.getCardRank() == rank)
                return c;
        }
        return null;
    }
    
    boolean cardExist(ArrayList<Card> CardSet, int rank){
        for (Card c : CardSet){
            if (c.getCardRank() == rank)
                return true;
        }
        return false;
    }

}
