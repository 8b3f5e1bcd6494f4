package com.callevex.durack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The rules of Durak for two seats, 0 and 1. One seat acts at a time: the defender while an attack
 * card lies unbeaten, else the attacker, who adds a card or says Done.
 */
public class Game {

	public static final int HAND_SIZE = 6;
	public static final int MAX_ATTACK = 6;
	/** Values of result besides the seat that is the fool. */
	public static final int RUNNING = -1, DRAW = 2;

	/** Drawn from the end; the first card lies face up under the rest and is drawn last. */
	public final List<Card> deck = Card.newDeck();
	public final List<List<Card>> hands = new ArrayList<List<Card>>();
	/** The attack cards in the order played; defence.get(i) beats attack.get(i). */
	public final List<Card> attack = new ArrayList<Card>();
	public final List<Card> defence = new ArrayList<Card>();
	public final Card trumpCard;
	public int attacker;
	public int result = RUNNING;

	public Game(Random random) {
		Collections.shuffle(deck, random);
		trumpCard = deck.get(0);

		Card lowestTrump = null;
		for (int seat = 0; seat < 2; seat++) {
			hands.add(new ArrayList<Card>());
			refill(seat);
			for (Card card : hands.get(seat))
				if (isTrump(card) && (lowestTrump == null || card.rank < lowestTrump.rank)) {
					lowestTrump = card;
					attacker = seat;
				}
		}
	}

	public boolean isTrump(Card card) {
		return card.suit == trumpCard.suit;
	}

	public int defender() {
		return 1 - attacker;
	}

	public int toMove() {
		return defence.size() < attack.size() ? defender() : attacker;
	}

	/** A higher card of the same suit, or a trump on a card that isn't one. */
	public boolean beats(Card card, Card attackCard) {
		if (card.suit == attackCard.suit)
			return card.rank > attackCard.rank;
		return isTrump(card);
	}

	/** Whether the seat may play this card from its hand now. */
	public boolean canPlay(int seat, Card card) {
		if (result != RUNNING || seat != toMove() || !hands.get(seat).contains(card))
			return false;
		if (seat != attacker)
			return beats(card, attack.get(defence.size()));
		if (attack.size() >= MAX_ATTACK || attack.size() - defence.size() >= hands.get(defender()).size())
			return false;
		if (attack.isEmpty())
			return true;
		for (int i = 0; i < attack.size(); i++)
			if (attack.get(i).rank == card.rank || (i < defence.size() && defence.get(i).rank == card.rank))
				return true;
		return false;
	}

	/** Attacks or adds for the attacker, beats the first unbeaten card for the defender. */
	public boolean play(int seat, Card card) {
		if (!canPlay(seat, card))
			return false;
		(seat == attacker ? attack : defence).add(card);
		hands.get(seat).remove(card);
		return true;
	}

	/** The defender takes the table; the attacker leads again. */
	public boolean take(int seat) {
		if (result != RUNNING || seat != defender() || seat != toMove())
			return false;
		hands.get(seat).addAll(attack);
		hands.get(seat).addAll(defence);
		endRound(attacker);
		return true;
	}

	/** Every attack card is beaten: the table is discarded and the defender leads. */
	public boolean done(int seat) {
		if (result != RUNNING || seat != attacker || seat != toMove() || attack.isEmpty())
			return false;
		endRound(defender());
		return true;
	}

	private void endRound(int nextAttacker) {
		attack.clear();
		defence.clear();
		refill(attacker);
		refill(defender());
		attacker = nextAttacker;
		if (deck.isEmpty()) {
			boolean out0 = hands.get(0).isEmpty(), out1 = hands.get(1).isEmpty();
			result = out0 && out1 ? DRAW : out0 ? 1 : out1 ? 0 : RUNNING;
		}
	}

	private void refill(int seat) {
		List<Card> hand = hands.get(seat);
		while (hand.size() < HAND_SIZE && !deck.isEmpty())
			hand.add(deck.remove(deck.size() - 1));
	}

	/**
	 * The phone's move for the seat to act: its lowest card that may be played (trumps count above
	 * all others), else Done for the attacker and Take for the defender.
	 */
	public void autoMove() {
		int seat = toMove();
		Card lowest = null;
		for (Card card : hands.get(seat))
			if (canPlay(seat, card) && (lowest == null || value(card) < value(lowest)))
				lowest = card;
		if (lowest != null)
			play(seat, lowest);
		else if (seat == attacker)
			done(seat);
		else
			take(seat);
	}

	private int value(Card card) {
		return isTrump(card) ? Card.ACE + card.rank : card.rank;
	}
}
