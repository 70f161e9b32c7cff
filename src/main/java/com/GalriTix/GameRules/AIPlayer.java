/*
 * Plays a computer opponent's rummy hand, kept as a list of card groups plus a list of loose
 * cards, with jokers parked in a scratch list between passes. setCardSet deals a fresh hand by
 * drawing four ready-made groups from the Operator's closed deck and topping up with loose cards
 * to thirteen. addCard is then called once per turn to take a card, place it and return the card
 * to throw. reduceScore and MakeFinalDeal reshape the groups toward a lower point total, and
 * declareCard or deaclareFinalCards expose the final layout. Every method reads and changes the
 * same group and loose-card lists, so the constructor must run first, and logging goes to the
 * game's adaptor when a Game is attached.
 */
package com.GalriTix.GameRules;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.CardSuit;
import com.GalriTix.Card.Operator;
import com.GalriTix.Game.Game;
import com.GalriTix.Game.GameController;
import com.GalriTix.Game.Player;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class AIPlayer {
  /**
   * Deck source: the deal draws and removes cards through it, and addCard falls back to its closed
   * deck.
   */
  Operator operator;
  /**
   * Scratch list of jokers pulled out of groups during a turn or a reduceScore pass; MoveJoker
   * puts each one back into a group, and each such pass clears it first.
   */
  ArrayList<Card> Joker;
  /**
   * Loose cards that belong to no group; the constructor allocates it, so methods assume it is
   * non-null.
   */
  ArrayList<Card> useLessCard;
  int TotalScore = 0;
  boolean isSequence = false;
  /**
   * When set, all log output goes through this game's adaptor instead of standard output.
   */
  Game gameThread;

  public Game getGameThread() {
    return gameThread;
  }

  public void setGameThread(Game gameThread) {
    this.gameThread = gameThread;
  }

  /**
   * The hand's groups; mergeGroup and CheckPosibilityGroup rebuild its contents and drop groups
   * left empty.
   */
  ArrayList<AIGroup> PureGroup = new ArrayList<AIGroup>();
  /**
   * Chosen at random per deal and only read back through getMaxTurn.
   */
  int maxTurn;
  /**
   * Reset per deal and bumped by each addCard call; reduceScore picks its point limit from it.
   */
  int turnCounter;
  int MaxDrop;
  int dropCounter;
  /**
   * 0 or 1 per deal; the deal builds this many sets and the rest of the four groups as sequences.
   */
  int numberOfSet = 0;

  /**
   * A first pass notes whether any sequence has type 3 and counts sequences; the second pass sums
   * points by that outcome. Without a type-3 sequence every group counts; with one but only a
   * single sequence, all groups except type-3 ones count; with two or more sequences only groups
   * failing isValid count. Example: a type-3 sequence, a second valid sequence and two invalid
   * groups of 30 and 60 points give 90, capped to 80.
   */
  public int getCardPoints(ArrayList<AIGroup> groups) {
    boolean pureSequnce = false;
    int numberOfSequence = 0;
    int point = 0;
    for (int j = 0; j < groups.size(); j++) {
      if (groups.get(j).groupInfo().isSequence()) {
        if (groups.get(j).groupInfo().getType() == 3)
          pureSequnce = true;
        numberOfSequence++;
      }
    }
    for (int j = 0; j < groups.size(); j++) {
      if (pureSequnce) {
        if (numberOfSequence < 2) {
          if (groups.get(j).groupInfo().getType() != 3)
            point = point + groups.get(j).getPoint();
        } else {
          if (groups.get(j).groupInfo().isValid()) {
            point += 0;
          } else
            point = point + groups.get(j).getPoint();
        }
      } else {
        point = point + groups.get(j).getPoint();
      }
    }
    // score is capped at 80
    point = point > 80 ? 80 : point;
    return point;
  }

  public ArrayList<AIGroup> getPureGroup() {
    return PureGroup;
  }

  public void setPureGroup(ArrayList<AIGroup> pureGroup) {
    PureGroup = pureGroup;
  }

  /**
   * Tries once to extend each fixed group that still carries points, empties the loose cards, and
   * if no four-card group exists extends each group flagged by isRummuRun; makeAPureGroup runs
   * last so it sees the rebuilt groups.
   */
  public void MakeFinalDeal() {
    for (AIGroup c : PureGroup) {
      printConsoleln("Point of Group " + c.getPoint());
      if (c.getPoint() > 0 && c.isFixed()) {
        printConsoleln("Add card");
        c.makeSequnceGroup();
      }
    }
    useLessCard.clear();
    if (isRummyRunDone() == false) {
      for (AIGroup c : PureGroup) {
        if (c.isRummuRun()) {
          c.makeSequnceGroup();
        }
      }
    }
    makeAPureGroup();
  }

  /**
   * Always answers false; the player argument is not read.
   */
  public boolean checkDropCondition(Player manager) {
    return false;
  }

  public Operator getOperator() {
    return operator;
  }

  public void setOperator(Operator operator) {
    this.operator = operator;
  }

  public ArrayList<Card> getUseLessCard() {
    return useLessCard;
  }

  public void setUseLessCard(ArrayList<Card> useLessCard) {
    this.useLessCard = useLessCard;
  }

  public boolean isSequence() {
    return isSequence;
  }

  public void setSequence(boolean isSequence) {
    this.isSequence = isSequence;
  }

  /**
   * Each deal, maxTurn is 3 or 4 when roll is 0..3 (40%), otherwise 5..9. numberOfSet is 0 or 1.
   */
  public void setCardSet(GameController gameDetailInfo) {
    // Both lists are emptied first because alreadyMakePair only appends groups and then replaces
    // the loose list.
    PureGroup.clear();

    useLessCard.clear();
    Random rnd = ThreadLocalRandom.current();
    int roll = rnd.nextInt(10);
    if (roll <= 3)
      maxTurn = 3 + rnd.nextInt(2);
    else {
      maxTurn = 5 + rnd.nextInt(5);
    }
    numberOfSet = rnd.nextInt(2);
    // Reset here so reduceScore's turn-based limits start fresh for the new hand.
    turnCounter = 0;
    // Draws the actual groups and loose cards from the deck.
    alreadyMakePair();
  }

  /**
   * Variant without a controller: maxTurn is always 6 to 9, with no short-game branch.
   */
  public void setCardSet() {
    PureGroup.clear();

    useLessCard.clear();
    Random rnd = ThreadLocalRandom.current();
    maxTurn = 6 + rnd.nextInt(4);
    numberOfSet = rnd.nextInt(2);
    turnCounter = 0;
    alreadyMakePair();
  }

  void manageCard(ArrayList<Card> cardSet) {
  }

  /**
   * Matches by card ID across the groups being built, so the deal never puts one card into two
   * groups even though its neighbour lookups use an unchanging snapshot of the deck.
   */
  boolean isCardExist(ArrayList<ArrayList<Card>> finalGroup, int index) {
    for (ArrayList<Card> groups : finalGroup) {
      for (Card c : groups) {
        if (c.getID() == index)
          return true;
      }
    }
    return false;

  }

  /**
   * numberOfSequence is 4 or 3, so the first groups accepted are sequences and the rest sets. Each
   * pass draws a random card and looks for neighbours in a copy of the closed deck taken at the
   * start; that copy never shrinks, so the ID check against groups already built is what stops
   * reuse. Accepted groups have their cards removed from the real deck by ID, and passes repeat
   * until four groups are accepted.
   */
  private void alreadyMakePair() {
    ArrayList<ArrayList<Card>> finalGroup = new ArrayList<ArrayList<Card>>();
    ArrayList<Card> closeDeck = new ArrayList<Card>(operator.getCloseDeck());
    boolean rummy = false;
    int numberOfSequence = 4 - numberOfSet;
    printConsoleln("Number of sequence " + numberOfSequence);
    printConsoleln("Number of Set " + numberOfSet);
    // build four ready-made groups from the closed deck: sequences first, then sets
    while (finalGroup.size() < 4) {
      Card c = operator.getCardFromCloseDeckRandom();
      ArrayList<Card> group = new ArrayList<Card>();
      group.add(c);
      if (finalGroup.size() < numberOfSequence)
        for (int i = 1; i < 4; i++) {
          // Sequences take the same-suit cards one and two ranks below; the third below is tried
          // only while no four-card group exists. Example: a drawn 7 of suit 2 looks for the 6, 5
          // and 4 of suit 2, so at most one group reaches four cards.
          if (i < 3 || (i == 3 && !rummy))
            if (cardExist(closeDeck, c.getCardRank() - i, c.getCardSuit())) {
              Card ca = getCardByRank(closeDeck, c.getCardRank() - i, c.getCardSuit());
              if (ca.isJoker() == false && isCardExist(finalGroup, ca.getID()) == false)
                group.add(ca);
            }

        }
      else
        for (int i = 1; i < 3; i++) {
          if (cardExist(closeDeck, c.getCardRank(), c.getCardSuit() - i)) {
            Card ca = getCardByRank(closeDeck, c.getCardRank(), c.getCardSuit() - i);
            if (ca.isJoker() == false && isCardExist(finalGroup, ca.getID()) == false)
              group.add(ca);
          }
        }

      // A group needs three cards and a validation type other than 1 to be kept; otherwise its
      // cards stay in the deck and the loop draws again.
      if (group.size() >= 3) {
        CardSuit valid = RummyRules.GroupValidation(group, null);
        if (valid.getType() != 1) {
          // Records the four-card group so later sequences stop at three cards.
          if (group.size() == 4)
            rummy = true;
          for (Card card : group)
            operator.removeCardFromDeck(card.getID());
          finalGroup.add(group);
        }
      }
    }
    printConsoleln("Groups already paired card");
    for (ArrayList<Card> groups : finalGroup)
      printCard(groups);
    printConsoleln("Finish Group");
    // Groups of 3, 3, 3 and 4 cards total 13, so no loose card is drawn; four groups of three
    // leave room for one.
    int i = 0;
    for (ArrayList<Card> groups : finalGroup) {

      AIGroup g = new AIGroup(true, groups);
      g.makeInvalid();
      PureGroup.add(g);
      i += groups.size();
    }
    // i counts the cards left in the groups, and loose cards fill the hand up to 13.
    useLessCard = operator.getCards(13 - i);
    printCard(useLessCard);
    // Loose cards that fit a group move in right away, under the same size rule as addCard.
    UseExtraCard();
    printAllCards();
  }

  /**
   * Logging only, but SortArray reorders each group's own list in place. The loose cards'
   * validation points are added whatever their type, unlike in getHandNumber.
   */
  public void printAllCards() {
    printConsoleln("");
    int totalPoint = 0;
    int cardNumber = 0;
    for (AIGroup card : PureGroup) {
      SortArray(card.getCards());
      printCard(card.getCards());
      cardNumber += card.getCards().size();
      totalPoint += card.getPoint();
    }
    CardSuit valid = RummyRules.GroupValidation(useLessCard, null);
    if (valid.getType() != 1)
      totalPoint = totalPoint + 0;
    totalPoint = totalPoint + valid.getPoint();
    printCard(useLessCard);
    cardNumber += useLessCard.size();
    printConsoleln(" -- " + totalPoint + " (" + cardNumber + ")");
  }

  /**
   * Same report over a given group list, used to trace mergeGroup and CheckPosibilityGroup while
   * their working copies differ from PureGroup.
   */
  public void printAllCards(ArrayList<AIGroup> sets) {
    printConsoleln("");
    int totalPoint = 0;
    int cardNumber = 0;
    for (AIGroup card : sets) {
      SortArray(card.getCards());
      printCard(card.getCards());
      totalPoint += card.getPoint();
      cardNumber += card.getCards().size();
    }
    CardSuit valid = RummyRules.GroupValidation(useLessCard, null);
    if (valid.getType() != 1)
      totalPoint = totalPoint + 0;
    totalPoint = totalPoint + valid.getPoint();
    printCard(useLessCard);
    cardNumber += useLessCard.size();
    printConsoleln(" -- " + totalPoint + " (" + cardNumber + ")");
  }

  /**
   * True when validation reports a type above 2.
   */
  boolean isImpure(ArrayList<Card> group) {
    CardSuit valid = RummyRules.GroupValidation(group, null);

    if (valid.getType() > 2)
      return true;
    return false;
  }

  /**
   * Counts groups scoring zero points; reduceScore stops once three exist.
   */
  int totalGroup() {
    int count = 0;
    for (AIGroup c : PureGroup) {
      if (c.getPoint() == 0)
        count++;
    }
    return count;
  }

  /**
   * The limit tightens with turns: up to four turns 50, five or six 40, more than six 20. Each
   * loop pass extends at most one fixed group that still carries points, and only after a success
   * drops one loose card from the hand via getMostUseLessCard.
   */
  public void reduceScore() {
    int totalNumber = getHandNumber();
    int limit = 40;
    if (turnCounter > 6)
      limit = 20;
    else if (turnCounter > 4)
      limit = 40;
    else
      limit = 50;

    while (totalNumber > limit && totalGroup() < 3)
    {

      // Stops further extension attempts once one makeSequnceGroup call succeeds in this pass.
      boolean flag = true;
      for (AIGroup c : PureGroup) {
        if (c.getPoint() > 0 && c.isFixed()) {
          if (flag) {
            printConsoleln("make sequnce");
            if (c.makeSequnceGroup())
              flag = false;
          }
        }
      }
      if (flag == false) {
        Card wasteCard = getMostUseLessCard();
        if (wasteCard != null)
          printConsoleln("Remove Card From Extra" + wasteCard.getCardRank());
      } else {
        // no group could be extended, so another pass would change nothing
        break;
      }
      // Re-scored because the extension and the dropped card both change the total.
      totalNumber = getHandNumber();
    }
    // Jokers are pulled from every group before merging, so merges judge groups without them;
    // MoveJoker later places them in the highest-point group.
    Joker.clear();
    for (AIGroup group : PureGroup) {
      Card c = group.removeJoker();
      if (c != null)
        Joker.add(c);
    }
    printAllCards();
    UseExtraCard();
    // Loose cards are fitted first, then groups merged, jokers placed, and finally
    // CheckPosibilityGroup regroups whatever still scores points by rank.
    mergeGroup();
    MoveJoker();
    makeAPureGroup();
    CheckPosibilityGroup();
    printConsoleln("Total Turn " + turnCounter);
  }

  /**
   * Runs only when no group is pure. It then pulls the joker from zero-point fixed groups and
   * rebuilds them as sequences, the safe card taking the joker's place. A group that holds its safe
   * card already gives the joker back to the loose cards.
   */
  private void makeAPureGroup() {
    boolean flag = true;
    for (AIGroup group : PureGroup) {
      if (group.isPure())
        flag = false;
    }
    if (flag) {
      for (AIGroup group : PureGroup) {
        if (group.getPoint() == 0 && group.Fixed && group.isPure() == false) {
          Card joker = group.removeJoker();
          if (joker != null) {
            // Comparing the count before and after tells whether makeSequnceGroup added a card; an
            // unchanged count, such as 3 and 3, sends the joker to the loose cards.
            int cards = group.totalCard();
            group.makeSequnceGroup();
            if (group.totalCard() == cards)
              useLessCard.add(joker);
          }
        }
      }
    }

  }

  /**
   * Groups plus non-null loose cards; addCard treats 14 as one card too many.
   */
  public int totalCard() {
    int count = 0;
    for (AIGroup group : PureGroup) {
      count = count + group.totalCard();
    }
    for (Card card : useLessCard) {
      if (card != null)
        count++;
    }
    return count;
  }

  /**
   * An empty list counts as one suit.
   */
  boolean isGroupSameSuit(ArrayList<Card> CardS) {
    if (CardS.size() > 0) {
      int suit = CardS.get(0).getCardSuit();
      for (Card card : CardS) {
        if (suit != card.getCardSuit()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns a new filtered list; reassigning the parameter leaves the caller's list as it was.
   */
  ArrayList<Card> getSameRankCardGroup(ArrayList<Card> CardS, int rank) {
    ArrayList<Card> cardSet = new ArrayList<Card>(CardS);
    CardS = new ArrayList<Card>();
    for (Card c : cardSet) {
      if (c.getCardRank() == rank)
        CardS.add(c);
    }
    return CardS;
  }

  /**
   * Each joker goes to the group with the most points. If that group has three cards and a
   * four-card group already exists, its first card moves to the loose cards so it stays at three
   * after the joker joins. Needs at least one group whenever Joker is non-empty, since
   * getHightestGroupCard reads the first group.
   */
  void MoveJoker() {
    for (Card card : Joker) {
      AIGroup ai = getHightestGroupCard();
      if (ai.getCards().size() == 3 && isRummyRunDone()) {
        printConsoleln("Joker addd on a group of 4 while rummyrun is done So we remove a card to useless");
        useLessCard.add(ai.getCards().get(0));

        ai.getCards().remove(0);
      }
      ai.addCard(card);
      printConsoleln(card.getCardRank() + " add to ");

    }
  }

  /**
   * Strict comparison keeps the earliest group on ties: points 10, 25, 25 pick the second group.
   */
  AIGroup getHightestGroupCard() {
    AIGroup ai = PureGroup.get(0);
    int max = ai.getPoint();
    for (AIGroup group : PureGroup) {
      if (max < group.getPoint()) {
        max = group.getPoint();
        ai = group;
      }
    }
    return ai;
  }

  /**
   * Each group may take at most one loose card per call. A group under three cards always may, a
   * group of exactly three only while no four-card group exists, larger groups never. Iterates a
   * copy because accepted cards leave the loose list; isRummyRunDone is re-checked per card, so a
   * group growing to four blocks later groups of three.
   */
  void UseExtraCard() {
    for (AIGroup group : PureGroup) {
      ArrayList<Card> looseCards = new ArrayList<Card>(useLessCard);
      boolean flag = true;
      for (Card card : looseCards) {
        if (group.isCardAddedInGroup(card) && flag) {

          printConsoleln("Group size " + group.getCards().size() + " rummy done " + isRummyRunDone());
          if ((group.getCards().size() == 3 && isRummyRunDone() == false) || group.getCards().size() < 3) {
            printConsoleln("Card added from Useless Cards");
            flag = false;
            group.addCard(card);
            useLessCard.remove(card);
          }

        }
      }
    }
  }

  public int getTurnCounter() {
    return turnCounter;
  }

  public void setTurnCounter(int turnCounter) {
    this.turnCounter = turnCounter;
  }

  public int getMaxTurn() {
    return maxTurn;
  }

  public void setMaxTurn(int maxTurn) {
    this.maxTurn = maxTurn;
  }

  /**
   * Each group is sorted ascending in place and followed by a separator card with every field -1;
   * the loose cards come last with no separator. finalDeclare is not read.
   */
  public ArrayList<Card> declareCard(boolean finalDeclare) {
    ArrayList<Card> cards = new ArrayList<Card>();

    for (AIGroup c : PureGroup) {
      c.setCards(SortArrayAccesending(c.getCards()));
      this.addCardNumber(c.getCards(), cards);
      // separator between groups
      cards.add(new Card(-1, -1, -1, -1));
    }
    useLessCard = SortArrayAccesending(useLessCard);
    this.addCardNumber(useLessCard, cards);
    return cards;
  }

  /**
   * Only a group of exactly four counts; five or more does not.
   */
  boolean isRummyRunDone() {
    for (AIGroup c : PureGroup) {
      if (c.totalCard() == 4)
        return true;
    }
    return false;
  }

  /**
   * No size rule applies here, unlike addCard, so a card may be reported as needed though addCard
   * would leave it loose.
   */
  public boolean isOpenCardNeeded(Card card) {
    if (card.isJoker()) {
      printConsoleln("Open Card is Joker ");
      return true;
    }
    for (AIGroup c : PureGroup) {
      if (c.isCardAddedInGroup(card)) {
        printConsoleln("Open Card is use for rummy run");
        return true;
      }
    }
    printConsoleln("no need open card");
    return false;

  }

  /**
   * A non-joker goes to the first group that accepts it under the size rule used by UseExtraCard;
   * a joker joins the scratch list, and every joker already in a group is pulled out to join it.
   * An unplaced card becomes loose before jokers are re-placed.
   */
  public Card addCard(Card card) {

    turnCounter++;
    boolean cardIsNotAdded = true;
    printConsoleln("New Card " + card.getCardRank());
    Joker.clear();
    if (card.isJoker() == false) {
      if (cardIsNotAdded) {
        for (AIGroup c : PureGroup) {
          if (c.isCardAddedInGroup(card)) {
            printConsoleln("Group size " + c.getCards().size() + " rummy done " + isRummyRunDone());
            if ((c.getCards().size() == 3 && isRummyRunDone() == false) || c.getCards().size() < 3) {
              cardIsNotAdded = false;
              c.addCard(card);
              break;
            }
          }
        }
      }
    } else {

      cardIsNotAdded = false;

      Joker.add(card);
    }

    for (AIGroup group : PureGroup) {
      Card c = group.removeJoker();
      if (c != null) {
        Joker.add(c);
      }
    }

    printConsoleln("Total Joker " + Joker.size());
    printConsoleln("Total Pair " + PureGroup.size());
    if (cardIsNotAdded) {
      useLessCard.add(card);
    }
    UseExtraCard();
    MoveJoker();

    printAllCards();
    // With 14 cards the hand must shed one, and the throw comes from the loose cards.
    if (totalCard() == 14) {
      Card wasteCard = getMostUseLessCard();
      if (wasteCard != null) {
        printConsoleln("Waste Card " + wasteCard.getCardRank());
        return wasteCard;
      }
    }

    // Reached when the hand is not at 14 or no non-joker loose card exists; closed-deck draws
    // repeat until a non-joker turns up.
    Card wasteCard;
    while (true) {
      wasteCard = operator.getCardFromCloseDeck();
      if (wasteCard.isJoker() == false) {
        break;
      }

    }
    printConsoleln("Waste Card s " + wasteCard.getCardRank());
    return wasteCard;

  }

  /**
   * Breaks up every group that still scores points, pools its cards with the loose ones and
   * rebuilds rank buckets 1 to 13. Buckets of two or more become groups, single cards return to
   * the loose list, and emptied groups are dropped. Example: a pool of two 7s and one 9 yields a
   * group of the 7s and a loose 9. Both scores are computed only for logging.
   */
  private void CheckPosibilityGroup() {
    // A shallow copy: clearing cards through it empties the same group objects held in PureGroup.
    ArrayList<AIGroup> sets = new ArrayList<AIGroup>(PureGroup);
    int FirstGroupPoint = 0;
    FirstGroupPoint = getCardPoints(PureGroup);
    printConsoleln("Before Posibility Group " + FirstGroupPoint);
    ArrayList<Card> wasteCard = new ArrayList<Card>();
    for (int i = 0; i < sets.size(); i++) {
      if (sets.get(i).getPoint() > 0) {
        for (Card card : sets.get(i).getCards()) {
          wasteCard.add(card);

        }
        sets.get(i).getCards().clear();
      }
    }
    for (Card card : useLessCard) {
      wasteCard.add(card);
    }
    useLessCard.clear();
    printConsoleln("Total Waste Card " + wasteCard.size());
    // regroup the loose cards by rank
    for (int i = 1; i <= 13; i++) {
      ArrayList<Card> set = new ArrayList<Card>();
      for (Card card : wasteCard) {
        if (card.getCardRank() == i)
          set.add(card);
      }
      sets.add(new AIGroup(false, set));
    }
    printAllCards(sets);
    FirstGroupPoint = getCardPoints(sets);
    printConsoleln("After Posibility Group " + FirstGroupPoint);
    PureGroup.clear();
    for (AIGroup aiGroup : sets) {
      if (aiGroup.getCards().size() > 0)
        PureGroup.add(aiGroup);
    }
    wasteCard.clear();
    for (AIGroup aiGroup : PureGroup) {
      if (aiGroup.getCards().size() == 1) {
        wasteCard.add(aiGroup.getCards().get(0));
        aiGroup.getCards().clear();
      }
    }
    useLessCard.clear();
    for (Card card : wasteCard) {
      useLessCard.add(card);
    }
    sets = new ArrayList<AIGroup>(PureGroup);
    PureGroup.clear();
    for (AIGroup aiGroup : sets) {
      if (aiGroup.getCards().size() > 0)
        PureGroup.add(aiGroup);
    }
  }

  /**
   * Tries every ordered pair of groups. If the whole second group fits into the first, all its
   * cards move over; otherwise single cards the first accepts move one at a time, each reverted if
   * getCardPoints rises: 45 before and 50 after reverts, 45 and 45 keeps. Scores are capped at 80,
   * so moves between capped scores are always kept.
   */
  private void mergeGroup() {
    int FirstGroupPoint = 0;
    int SecondGroupAfterCardTaken = 0;
    ArrayList<AIGroup> sets = new ArrayList<AIGroup>(PureGroup);
    for (int i = 0; i < sets.size(); i++) {
      for (int j = 0; j < sets.size(); j++) {
        if (i == j)
          continue;
        if (sets.get(i).getCards().size() > 0 && sets.get(j).getCards().size() > 0) {
          if (sets.get(i).isGroupMergeInGroup(sets.get(j).getCards())) {
            printConsoleln("Yes we merge group " + sets.get(i).printCard() + " " + sets.get(j).printCard());
            for (Card card : sets.get(j).getCards()) {
              sets.get(i).getCards().add(card);
            }

            sets.get(j).getCards().clear();
            printAllCards(sets);

          } else {
            // Copy because cards leave the second group inside the loop.
            ArrayList<Card> temp = new ArrayList<Card>(sets.get(j).getCards());
            for (Card card : temp) {
              if (sets.get(i).isCardAddedInGroup(card)) {
                printConsoleln(
                    "Yes we merge Card " + sets.get(i).printCard() + " {" + card.getCardSuit() + "-" + card.getCardRank() + "}");
                FirstGroupPoint = getCardPoints(sets);
                sets.get(j).getCards().remove(card);

                sets.get(i).getCards().add(card);
                SecondGroupAfterCardTaken = getCardPoints(sets);
                printConsoleln("Before Merge -- " + FirstGroupPoint);
                printConsoleln("After Merge -- " + SecondGroupAfterCardTaken);
                if (SecondGroupAfterCardTaken > FirstGroupPoint) {
                  printConsoleln("Revert The Change");
                  sets.get(j).getCards().add(card);
                  sets.get(i).getCards().remove(card);
                }
                printAllCards(sets);
              }
            }
          }
        }
      }
    }
    PureGroup.clear();
    for (AIGroup aiGroup : sets) {
      if (aiGroup.getCards().size() > 0)
        PureGroup.add(aiGroup);
    }
  }

  /**
   * Plain sum of group points over a given list.
   */
  int getHandNumber(ArrayList<AIGroup> set) {
    int total = 0;
    for (AIGroup aiGroup : set) {
      total = total + aiGroup.getPoint();
    }
    return total;
  }

  /**
   * Adds the loose cards' validation points only when their type is 1.
   */
  int getHandNumber() {
    int total = 0;
    for (AIGroup aiGroup : PureGroup) {
      total = total + aiGroup.getPoint();
    }
    CardSuit valid = RummyRules.GroupValidation(useLessCard, null);
    if (valid.getType() == 1)
      total = total + valid.getPoint();
    return total;
  }

  /**
   * One validation result per group plus one for the loose cards, in shuffled order, so no
   * position identifies the loose cards.
   */
  public ArrayList<CardSuit> deaclareFinalCards() {
    ArrayList<CardSuit> groups = new ArrayList<CardSuit>();
    for (AIGroup aiGroup : PureGroup) {
      CardSuit valid = RummyRules.GroupValidation(aiGroup.getCards(), null);
      groups.add(valid);
    }
    CardSuit valid = RummyRules.GroupValidation(useLessCard, null);
    groups.add(valid);
    Operator.shuffleArray(groups);
    return groups;
  }

  /**
   * Sorts in place, highest first, and compares only the top two ranks: 5, 7, 6 becomes 7, 6, 5
   * and counts as a sequence.
   */
  boolean isGroupSequnce(ArrayList<Card> group) {
    if (group.size() > 1) {
      this.SortArray(group);
      if (group.get(0).getCardRank() - 1 == group.get(1).getCardRank())
        return true;
    }
    return false;
  }

  /**
   * Same sort; true when the two highest ranks are equal.
   */
  boolean isGroupSet(ArrayList<Card> group) {
    if (group.size() > 1) {
      this.SortArray(group);
      if (group.get(0).getCardRank() == group.get(1).getCardRank())
        return true;
    }
    return false;
  }

  /**
   * First choice is any non-joker whose alternate rank is 14; otherwise the loose list is sorted
   * highest first and its first non-joker, the highest rank, is removed and returned. Returns null
   * when only jokers or nothing remain.
   */
  Card getMostUseLessCard() {
    for (int i = 0; i < useLessCard.size(); i++) {
      Card c = useLessCard.get(i);
      if (c.getCardRank_Alternate() == 14 && c.isJoker() == false) {
        useLessCard.remove(c);
        return c;
      }
    }
    this.SortArray(useLessCard);
    for (int i = 0; i < useLessCard.size(); i++) {
      Card c = useLessCard.get(i);
      if (c.isJoker() == false) {
        useLessCard.remove(i);
        return c;
      }
    }
    return null;
  }

  /**
   * True for same-suit cards one or two ranks apart, or equal ranks in different suits: 5 and 7 of
   * one suit match, 5 and 8 do not.
   */
  boolean compareCardSequnce(Card c1, Card c2) {
    if (c1.getCardRank() == c2.getCardRank() + 1 && c1.getCardSuit() == c2.getCardSuit())
      return true;
    if (c1.getCardRank() == c2.getCardRank() - 1 && c1.getCardSuit() == c2.getCardSuit())
      return true;
    if (c1.getCardRank() == c2.getCardRank() + 2 && c1.getCardSuit() == c2.getCardSuit())
      return true;
    if (c1.getCardRank() == c2.getCardRank() - 2 && c1.getCardSuit() == c2.getCardSuit())
      return true;
    if (c1.getCardRank() == c2.getCardRank() && c1.getCardSuit() != c2.getCardSuit())
      return true;
    return false;
  }

  /**
   * True if any loose card pairs with c under compareCardSequnce.
   */
  boolean checkSequncialCard(Card c) {
    for (Card card : useLessCard) {
      if (compareCardSequnce(c, card))
        return true;
    }
    return false;
  }

  public void clearCards() {
    useLessCard.clear();
    PureGroup.clear();
  }

  /**
   * Logs each card as {suit-rank} on one line.
   */
  void printCard(ArrayList<Card> cards) {
    printConsole(" ");
    for (Card c : cards) {
      printConsole(" {" + c.getCardSuit() + "-" + c.getCardRank() + "}");
    }
    printConsole(" ");
  }

  /**
   * Appends in order; the source list is left unchanged.
   */
  void addCardNumber(ArrayList<Card> cardSet, ArrayList<Card> cards) {
    for (Card card : cardSet)
      cards.add(card);
  }

  /**
   * Allocates the joker and loose lists that every other method relies on.
   */
  public AIPlayer(Operator operator, int maxDrop, Game game) {
    super();
    this.operator = operator;
    Joker = new ArrayList<Card>();
    this.useLessCard = new ArrayList<Card>();
    MaxDrop = maxDrop;
    dropCounter = 0;
    this.gameThread = game;
  }

  /**
   * Without a game, output goes to standard output.
   */
  void printConsole(String message) {
    if (gameThread != null) {
      gameThread.getGameAdaptor().writeLogSingleLine(message);
      return;
    }
    System.out.print(message);

  }

  /**
   * Prefixes each line with the room ID when a game is attached.
   */
  void printConsoleln(String message) {
    if (gameThread != null) {
      gameThread.getGameAdaptor().writeLog((gameThread.getRoom().getId() + ":" + message));
      return;
    }
    System.out.println(message);

  }

  /**
   * Removes only the first card of that rank; the break is required, as continuing the for-each
   * after a removal would throw ConcurrentModificationException.
   */
  void removeCard(ArrayList<Card> CardSet, int card) {
    for (Card c : CardSet) {
      if (c.getCardRank() == card) {
        CardSet.remove(c);
        break;
      }
    }
  }

  /**
   * Same as above, but the suit must match too.
   */
  void removeCard(ArrayList<Card> CardSet, int card, int suit) {
    for (Card c : CardSet) {
      if (c.getCardRank() == card && c.getCardSuit() == suit) {
        CardSet.remove(c);
        break;
      }
    }
  }

  // sorts in place by rank, highest first
  void SortArray(ArrayList<Card> CardSet) {
    // Swaps whenever a later card outranks the current slot: 3, 9, 5 becomes 9, 3, 5, then 9, 5,
    // 3. Equal ranks may change order.
    for (int i = 0; i < CardSet.size() - 1; i++) {
      int number = CardSet.get(i).getCardRank();
      for (int j = i + 1; j < CardSet.size(); j++) {
        int number2 = CardSet.get(j).getCardRank();
        if (number < number2) {
          number = number2;
          Card c = CardSet.set(i, CardSet.get(j));
          CardSet.set(j, c);
        }
      }
    }
  }

  /**
   * Mirror of SortArray, lowest first; returns the same list it sorted.
   */
  ArrayList<Card> SortArrayAccesending(ArrayList<Card> CardSet) {
    for (int i = 0; i < CardSet.size() - 1; i++) {
      int number = CardSet.get(i).getCardRank();
      for (int j = i + 1; j < CardSet.size(); j++) {
        int number2 = CardSet.get(j).getCardRank();
        if (number > number2) {
          number = number2;
          Card c = CardSet.set(i, CardSet.get(j));
          CardSet.set(j, c);
        }
      }
    }
    return CardSet;
  }

  /**
   * Adds the first card of that rank to group without removing it from cards.
   */
  boolean addCardInGroup(ArrayList<Card> group, ArrayList<Card> cards, int rank) {
    Card c1 = getCardByRank(cards, rank);
    if (c1 != null) {
      group.add(c1);
      return true;
    }
    return false;
  }

  void print(String s) {

  }

  /**
   * First match or null.
   */
  Card getCardByRank(ArrayList<Card> CardSet, int rank) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank) {
        return c;
      }
    }
    return null;
  }

  Card getCardByRank(ArrayList<Card> CardSet, int rank, int suit) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank && c.getCardSuit() == suit) {
        return c;
      }
    }
    return null;
  }

  /**
   * First card of that rank in any other suit, or null.
   */
  Card getCardByRankAnotherSuit(ArrayList<Card> CardSet, int rank, int suit) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank && c.getCardSuit() != suit) {
        return c;
      }
    }
    return null;
  }

  boolean cardExist(ArrayList<Card> CardSet, int rank) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank) {
        return true;
      }
    }
    return false;
  }

  boolean GroupHasJoker(ArrayList<Card> CardSet) {
    for (Card c : CardSet) {
      if (c.isJoker()) {
        return true;
      }
    }
    return false;
  }

  boolean cardExist(ArrayList<Card> CardSet, int rank, int suit) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank && c.getCardSuit() == suit) {
        return true;
      }
    }
    return false;
  }

  /**
   * Boolean twin of getCardByRankAnotherSuit.
   */
  boolean CheckSet(ArrayList<Card> CardSet, int rank, int suit) {
    for (Card c : CardSet) {
      if (c.getCardRank() == rank && c.getCardSuit() != suit) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same effect as clearCards.
   */
  public void setEmptyCardSet() {
    PureGroup.clear();
    useLessCard.clear();
  }

}
