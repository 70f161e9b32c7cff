/*
 * Classifies a meld, given as a card list, into a CardSuit result that holds a valid flag, a type
 * code, a sequence flag and points. GroupValidation drives the work: it tries copies of one card,
 * near-all-joker sets and same-rank sets first, then sequences of one suit with or without jokers.
 * The other static helpers each answer one question about the list. When an ace sits with a face
 * card, sequence checks raise aces to rank 14 on the caller's own Card objects, so Q K A reads as
 * 12 13 14. Cards at 14 are set back to 1 before GroupValidation returns.
 */
package com.GalriTix.GameRules;

import com.GalriTix.Card.Card;
import com.GalriTix.Card.CardSuit;
import com.GalriTix.Game.Player;

import java.util.ArrayList;

public class RummyRules {
	
	public static void ScoreCal(Player p)
	{
	}
	/**
	 * Counts the cards whose isJoker is true. Any exception, such as from a null list, is
	 * swallowed, and the count reached so far is returned.
	 */
	public static int numberOfJoker(ArrayList<Card> CardSet)
	{
		int numberofJoker=0;
		try
		{
		for(int i=0;i<CardSet.size();i++){
			if(CardSet.get(i).isJoker())
			{
				numberofJoker++;
			}			
		}
		}
		catch(Exception ex)
		{
			
		}
		return numberofJoker;
	}
	
	/**
	 * Returns the suit of the first non-joker card, or 0 when the list is empty or all jokers;
	 * sequence checks use it as the suit every rank must match.
	 */
	public static int getSuitType(ArrayList<Card> CardSet)
	{
		for(int i=0;i<CardSet.size();i++){
			if(!CardSet.get(i).isJoker())
			{
				return CardSet.get(i).getCardSuit();
			}			
		}
		return 0;
	}
	/**
	 * Returns the rank of the first non-joker card, or 0 when there is none; the set checks
	 * compare every other card against it.
	 */
	public static int getSetNumber(ArrayList<Card> CardSet)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
				return CardSet.get(i).getCardRank();
			}			
		}
		return 0;
	}
	public static int getSuitNumber(ArrayList<Card> CardSet)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
				return CardSet.get(i).getCardSuit();
			}			
		}
		return 0;
	}
	/**
	 * True when no two non-jokers share rank and suit and every non-joker has one rank; jokers
	 * take any slot. Example: 7 of spades, 7 of hearts and a joker pass, but two 7s of spades
	 * fail.
	 */
	public static boolean isGroupSet(ArrayList<Card> CardSet)
	{
		int rank=getSetNumber(CardSet);
		if(isDuplecateCardWithJoker(CardSet))
		{
			return false;
		}
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker() && CardSet.get(i).getCardRank() != rank)
			{
				return false;
			}
			
		}
		return true;
	}
	/**
	 * Stricter than isGroupSet: every card, jokers included, must have the rank and suit of the
	 * first non-joker, so it passes only for copies of one card.
	 */
	public static boolean isGroupSameCardSet(ArrayList<Card> CardSet)
	{
		int rank=getSetNumber(CardSet);
		int suit=getSuitNumber(CardSet);
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank() != rank ||CardSet.get(i).getCardSuit() != suit)
			{
				return false;
			}
			
		}
		return true;
	}
	
	/**
	 * Compares every pair of non-jokers by suit; once the flag is false it stays false. Empty and
	 * all-joker lists give true.
	 */
	public static boolean isSameSuitWithJoker(ArrayList<Card> CardSet)
	{
		boolean flag=true;
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
			for(int j=0;j<CardSet.size();j++)
			{
				if(!CardSet.get(j).isJoker())
				{
					if(CardSet.get(j).getCardSuit() != CardSet.get(i).getCardSuit())
					{
						flag=false;
					}
				}
				
			}
			}
		}
		
		return flag;
	}
	
	/**
	 * Checks each pair of non-jokers once, since j starts at i+1, for equal rank and suit; an
	 * exception yields false.
	 */
	public static boolean isDuplecateCardWithJoker(ArrayList<Card> CardSet)
	{
		
		try
		{
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
			for(int j=i+1;j<CardSet.size();j++)
			{
				if(!CardSet.get(j).isJoker())
				{
					if(CardSet.get(j).getCardRank() == CardSet.get(i).getCardRank() && CardSet.get(j).getCardSuit() == CardSet.get(i).getCardSuit())
					{
						return true;
					}
				}
				
			}
			
			}
		}
		return false;
		}
		catch(Exception ex)
		{
			return false;
		}
	}
	/**
	 * Like isSameSuitWithJoker, but jokers are compared too, so a joker of another suit makes it
	 * false.
	 */
	public static boolean isSameSuit(ArrayList<Card> CardSet)
	{
		boolean flag=true;
		for(int i=0;i<CardSet.size();i++)
		{
			for(int j=0;j<CardSet.size();j++)
			{
				if(CardSet.get(j).getCardSuit() != CardSet.get(i).getCardSuit())
				{
					flag=false;
				}
				
			}
		}
		
		return flag;
	}
	
	/**
	 * True only when the non-jokers hold both an ace (rank 1) and a card above rank 10.
	 */
	public static boolean isQueenSetWithAceWithJoker(ArrayList<Card> CardSet)
	{
		boolean aceFound=false;
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker() && CardSet.get(i).getCardRank()==1)
			{
				aceFound=true;
			}
				
		}
		boolean faceCardFound=false;
		if(aceFound)
		{
			
			for(int i=0;i<CardSet.size();i++)
			{
				if(!CardSet.get(i).isJoker() && CardSet.get(i).getCardRank() > 10 )
				{
					faceCardFound=true;
				}
				
			}
		}
		if(aceFound && faceCardFound)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * The ace may be any rank-1 card, joker or not, while findAPicCard skips jokers when it looks
	 * for rank 13, 12 or 11.
	 */
	public static boolean isQueenSetWithAce(ArrayList<Card> CardSet)
	{
		boolean aceFound=false;
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank()==1)
			{
				aceFound=true;
			}
				
		}
		boolean faceCardFound=false;
		if(aceFound)
		{
			
			for(int i=13;i>10;i--)
			{
				if(findAPicCard(CardSet,i))
				{
					faceCardFound=true;
				}
				
			}
		}
		if(aceFound && faceCardFound)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	static boolean findAPicCard(ArrayList<Card> CardSet, int index)
	{
		boolean flag=false;
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
				if(CardSet.get(i).getCardRank()==index)
				{
					flag=true;
					break;
				}
			}
		}
		
		return flag;
	}
	/**
	 * Highest rank with jokers included; 0 for an empty list.
	 */
	public static int getMaxCardNumber(ArrayList<Card> CardSet)
	{
		int max=0;
		for(int i=0;i<CardSet.size();i++)
		{
			if(max < CardSet.get(i).getCardRank() )
			{
				max = CardSet.get(i).getCardRank();
			}
			
		}
		return max;
	}
	/**
	 * Highest rank among non-jokers only, so jokers can fill slots below it; 0 when every card is
	 * a joker.
	 */
	public static int getMaxCardNumberWithJoker(ArrayList<Card> CardSet)
	{
		int max=0;
		for(int i=0;i<CardSet.size();i++)
		{
			if(!CardSet.get(i).isJoker())
			{
			if(max < CardSet.get(i).getCardRank() )
			{
				max = CardSet.get(i).getCardRank();
			}
			}
		}
		return max;
	}
	/**
	 * Raises every rank-1 card, jokers included, to 14 in place; resetAceCardValue undoes this.
	 */
	public static void changeAceCardValue(ArrayList<Card> CardSet)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank() == 1)
			{
				 CardSet.get(i).setCardRank(14);
			}
		}
	}
	
	public static void resetAceCardValue(ArrayList<Card> CardSet)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank() == 14)
			{
				 CardSet.get(i).setCardRank(1);
			}
		}
	}
	
	/**
	 * Needs one card in the first non-joker's suit at each rank from max down to max-size+1.
	 * Example: 5 6 7 of hearts with max 7 finds 7, 6 and 5 and passes; 5 7 8 with max 8 misses 6
	 * and fails.
	 */
	public static boolean isSequenceValid(ArrayList<Card> CardSet,int max)
	{
		int count=0;
		int suit=getSuitType(CardSet);
		for(int i=0;i<CardSet.size();i++)
		{
			
			if(getCardInSet(CardSet,max-count,suit))
			{
				
			}
			else
			{
				return false;
			}
			count++;
		}
		return true;
	}
	
	/**
	 * Matches any card, joker or not, on rank and suit.
	 */
	public static Boolean getCardInSet(ArrayList<Card> CardSet,int number,int suit)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank()==number && CardSet.get(i).getCardSuit()==suit)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same match as getCardInSet, but the matching card must also be a joker.
	 */
	public static Boolean isCardJoker(ArrayList<Card> CardSet,int number,int suit)
	{
		for(int i=0;i<CardSet.size();i++)
		{
			if(CardSet.get(i).getCardRank()==number && CardSet.get(i).getCardSuit()==suit && CardSet.get(i).isJoker())
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Walks the ranks from max down to max-size+1 and counts a joker use for each missing rank or
	 * each rank matched by a joker. Example: 5 and 6 of hearts plus a joker, with max 6, find 6
	 * and 5 and miss 4, so one use for one joker is valid. With 4 and 7, the ranks 6 and 5 are
	 * missing, which is two uses and invalid.
	 */
	public static boolean isSequenceValidWithJoker(ArrayList<Card> CardSet,int max)
	{
		int numberofJoker=numberOfJoker(CardSet);
		int useJoker=0;
		int count=0;
		int suit=getSuitType(CardSet);
		for(int i=0;i<CardSet.size();i++)
		{
			if(getCardInSet(CardSet, max-count, suit))
			{
				if(isCardJoker(CardSet, max-count, suit))
				{
					useJoker++;
				}
			}
			else
			{
				useJoker++;
			}
			count++;
		}
		// Uses must equal the joker count exactly, so every joker has to fill a slot.
		if(useJoker==numberofJoker)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Returns the first case that matches, in this order. Type 3 is set for copies of one card and
	 * for pure sequences, 2 for joker-filled sets and sequences, 4 for same-rank sets and 1 for
	 * invalid sets. Every path fills points from getPoints.
	 */
	public static CardSuit GroupValidation(ArrayList<Card> CardSet,Player player)
	{
		CardSuit suit =new CardSuit();
		
		
		// Too short for any meld; aces have not been changed yet, so no reset is needed.
		if(CardSet.size()<3)
		{
			suit.setValid(false);
			suit.setType(1);
			suit.setPoint(getPoints(CardSet));
			return suit;			
		}
		
		// Checked first so that copies of one card get type 3 rather than the same-rank type 4.
		boolean flag=RummyRules.isGroupSameCardSet(CardSet);
		
		if(flag)
		{
			suit.setValid(true);
			suit.setType(3);
			suit.setSequence(true);
			suit.setPoint(getPoints(CardSet));
			resetAceCardValue(CardSet);
			return suit;			
		}
		
		// With at least three cards, a list that is all jokers or has one non-joker is accepted as
		// type 2.
		flag=RummyRules.CheckJokerTwoGroup(CardSet);
		if(flag)
		{
			suit.setValid(true);
			suit.setType(2);
			suit.setSequence(true);
			suit.setPoint(getPoints(CardSet));
			resetAceCardValue(CardSet);
			return suit;			
		}
		
		// One rank with no duplicate non-jokers: valid type 4, with the sequence flag left unset.
		flag=RummyRules.isGroupSet(CardSet);
		if(flag)
		{
			suit.setValid(true);
			suit.setType(4);
			suit.setPoint(getPoints(CardSet));
			resetAceCardValue(CardSet);
			return suit;			
		}
		
		// Suits differ when jokers count. If they also differ among non-jokers, no sequence can be
		// formed and the set is invalid.
		if(!RummyRules.isSameSuit(CardSet))
		{
			if(!RummyRules.isSameSuitWithJoker(CardSet))
			{
				suit.setValid(false);
				suit.setType(1);
				suit.setPoint(getPoints(CardSet));
				resetAceCardValue(CardSet);
				return suit;
			}
			else
			{
				// Lets an ace sit above a king, so Q K A becomes 12 13 14 for the walk down from
				// max.
				if(isQueenSetWithAce(CardSet))
				{
					changeAceCardValue(CardSet);
				}
				int max=getMaxCardNumberWithJoker(CardSet);
				
				if(isSequenceValidWithJoker(CardSet,max))
				{
					suit.setSequence(true);
					suit.setValid(true);
					suit.setType(2);
					suit.setPoint(getPoints(CardSet));
					// Non-jokers at 14 go back to 1 here; resetAceCardValue then catches any joker
					// left at 14.
					for(int i=0;i<CardSet.size();i++)
					{
						if(!CardSet.get(i).isJoker())
						{
							if(CardSet.get(i).getCardRank() == 14)
							{
								CardSet.get(i).setCardRank(1);
							}
						}
						
					}
					resetAceCardValue(CardSet);
					return suit;
				}
			}
		}
		else
		{
 			// Every card, jokers too, shares one suit: a pure sequence is tried first for type 3,
 			// then a joker-filled one for type 2.
 			if(isQueenSetWithAce(CardSet))
			{
				changeAceCardValue(CardSet);
			}
			int max=getMaxCardNumber(CardSet);
			if(isSequenceValid(CardSet, max))
			{
				suit.setType(3);
				suit.setSequence(true);
				suit.setValid(true);
				suit.setPoint(getPoints(CardSet));
				for(int i=0;i<CardSet.size();i++)
				{
					if(!CardSet.get(i).isJoker())
					{
						if(CardSet.get(i).getCardRank() == 14)
						{
							CardSet.get(i).setCardRank(1);
						}
					}
					
				}
				resetAceCardValue(CardSet);
				return suit;
			}
			// This sees only aces still at rank 1; aces raised above stay at 14 through the joker
			// check.
			if(RummyRules.isQueenSetWithAceWithJoker(CardSet))
			{
				changeAceCardValue(CardSet);
			}
			
			max=getMaxCardNumberWithJoker(CardSet);
		
			if(isSequenceValidWithJoker(CardSet,max))
			{
				
				suit.setSequence(true);
				suit.setValid(true);
				suit.setType(2);
				suit.setPoint(getPoints(CardSet));
				for(int i=0;i<CardSet.size();i++)
				{
					if(!CardSet.get(i).isJoker())
					{
						if(CardSet.get(i).getCardRank() == 14)
						{
							CardSet.get(i).setCardRank(1);
						}
					}
					
				}
				resetAceCardValue(CardSet);
				return suit;
			}
		
		}
		

		// No case matched: invalid type 1, with aces restored.
		suit.setValid(false);
		suit.setType(1);
		suit.setPoint(getPoints(CardSet));
		resetAceCardValue(CardSet);
		return suit;
	}
	/**
	 * True when the list is all jokers or has exactly one non-joker, e.g. two jokers and a 5 of
	 * clubs.
	 */
	private static boolean CheckJokerTwoGroup(ArrayList<Card> cardSet) {
		int NumberOfJokerInSet = RummyRules.numberOfJoker(cardSet);
		if(NumberOfJokerInSet == cardSet.size())
		{
			return true;
		}
		else if(NumberOfJokerInSet == cardSet.size()-1)
		{
			return true;
		}
		return false;
	}
	// Face cards and aces count 10, jokers nothing; the total is capped at 80
	static int getPoints(ArrayList<Card> cardSet)
	  {
		int points=0;
		for (int j = 0; j < cardSet.size(); j++) 
        {
      	  // Cards of rank -1 add nothing either, and an ace raised to 14 still scores 10. Example:
      	  // 3, king, ace and a joker give 3+10+10 = 23.
      	  if(!cardSet.get(j).isJoker() && cardSet.get(j).getCardRank() != -1)
      	  {
      		  points += cardSet.get(j).getCardRank()>10 || cardSet.get(j).getCardRank()==1?10:cardSet.get(j).getCardRank();
      	  }
            
        }
		if(points > 80)
		{
			points=80;
		}
      return points;
	  }	

}
