/*
 * Console check of AIPlayer: resets the Operator's cards and deals a hand. It then draws one to
 * eight cards, printing the hand each time and stopping early when pure-group points reach zero,
 * and finally reduces the score and prints.
 */
package com.GalriTix.Game;

import com.GalriTix.Card.Operator;
import com.GalriTix.GameRules.AIPlayer;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class TestBot {
	public static void main(String[] args) {
		Operator operator=new Operator(null);
		operator.resetCards();
		AIPlayer computer=new AIPlayer(operator, 2, null);
		computer.setCardSet();
		Random rnd= ThreadLocalRandom.current();
		int maxTurn=1+rnd.nextInt(8);
		for (int i = 0; i < maxTurn; i++) {
			computer.addCard(operator.getCardFromCloseDeck());
			computer.printAllCards();
			if(computer.getCardPoints(computer.getPureGroup())==0){
				System.out.println("Declare My Cards");
				break;
			}
		}
		computer.reduceScore();
		computer.printAllCards();
	}
}
