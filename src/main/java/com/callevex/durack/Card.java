package com.callevex.durack;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the 36-card deck: a suit (0 spades, 1 clubs, 2 hearts, 3 diamonds) and a rank from
 * 6 to 14 (ace).
 */
public class Card {

	/** Size of a card bitmap in pixels; ActivityStart sets both for the display. */
	public static int CARD_WIDTH, CARD_HEIGHT;

	public static final int SUITS = 4, LOWEST_RANK = 6, ACE = 14;
	static final String[] SUIT_NAMES = {"\u2660", "\u2663", "\u2665", "\u2666"};
	static final String[] RANK_NAMES = {"6", "7", "8", "9", "10", "J", "Q", "K", "A"};

	public final int suit;
	public final int rank;

	public Card(int suit, int rank) {
		this.suit = suit;
		this.rank = rank;
	}

	/** The 36 cards in deck order, as index() counts them. */
	public static List<Card> newDeck() {
		List<Card> deck = new ArrayList<Card>();
		for (int suit = 0; suit < SUITS; suit++)
			for (int rank = LOWEST_RANK; rank <= ACE; rank++)
				deck.add(new Card(suit, rank));
		return deck;
	}

	/** Hearts and diamonds. */
	public boolean isRed() {
		return suit >= 2;
	}

	/** The card's place in the deck order, 0 to 35: suit by suit, ranks rising. */
	public int index() {
		return suit * (ACE - LOWEST_RANK + 1) + rank - LOWEST_RANK;
	}

	@Override
	public String toString() {
		return RANK_NAMES[rank - LOWEST_RANK] + SUIT_NAMES[suit];
	}
}
