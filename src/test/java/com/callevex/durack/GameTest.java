/*
 * Tests the Durak rules in Game. Each test starts from one seeded deal, then overwrites the hands,
 * cuts the deck and fixes seat 0 as attacker through deal. The steps are then driven through play,
 * take, done and autoMove. The suits are chosen relative to the trump, so the same cases hold
 * whatever the seed turns up.
 */
package com.callevex.durack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class GameTest {

	/**
	 * A fixed seed keeps the shuffle, and so the trump suit, the same on every run.
	 */
	private final Game game = new Game(new Random(1));
	/**
	 * Three different suits: the trump, and two that are not trumps.
	 */
	private final int trump = game.trumpCard.suit, plain = (trump + 1) % 4, other = (trump + 2) % 4;

	/** Seat 0 attacks with hand0 against hand1; the deck keeps its first deckLeft cards. */
	private void deal(int deckLeft, Card[] hand0, Card[] hand1) {
		game.hands.get(0).clear();
		game.hands.get(0).addAll(Arrays.asList(hand0));
		game.hands.get(1).clear();
		game.hands.get(1).addAll(Arrays.asList(hand1));
		// Only deck.get(0) to deck.get(deckLeft - 1) stay, and refills draw the highest index
		// first.
		game.deck.subList(deckLeft, game.deck.size()).clear();
		game.attacker = 0;
	}

	private static Card[] cards(Card... cards) {
		return cards;
	}

	@Test
	public void seatWithTheLowestTrumpLeadsFirst() {
		for (int seed = 0; seed < 20; seed++) {
			Game dealt = new Game(new Random(seed));
			// 15 is above every rank, so it marks a seat with no trump. Ranks never tie because
			// the cards differ. With no trump on either side, 0 is expected, as Game then keeps
			// attacker at 0.
			int[] lowest = {Card.ACE + 1, Card.ACE + 1};
			for (int seat = 0; seat < 2; seat++)
				for (Card card : dealt.hands.get(seat))
					if (dealt.isTrump(card))
						lowest[seat] = Math.min(lowest[seat], card.rank);
			assertEquals(lowest[1] < lowest[0] ? 1 : 0, dealt.attacker);
			// The trump card stays at index 0 because dealing removes cards from the end.
			assertEquals(dealt.trumpCard, dealt.deck.get(0));
		}
	}

	@Test
	public void beatingTakesAHigherCardOfTheSuitOrATrump() {
		Card plainNine = new Card(plain, 9), trumpNine = new Card(trump, 9);
		Card plainEight = new Card(plain, 8), otherAce = new Card(other, Card.ACE), trumpSix = new Card(trump, 6);
		Card plainTen = new Card(plain, 10), trumpTen = new Card(trump, 10);
		// The deck keeps 10 cards, so no round here ends the game.
		deal(10, cards(plainNine, trumpNine), cards(plainEight, otherAce, trumpSix, plainTen, trumpTen));

		assertTrue(game.play(0, plainNine));
		// The eight is lower in the same suit, and the ace is a third suit that isn't trump, so
		// neither beats.
		assertFalse(game.play(1, plainEight));
		assertFalse(game.play(1, otherAce));
		assertTrue(game.play(1, trumpSix));
		// The attacker may add the trump nine because a nine is already on the table.
		assertTrue(game.play(0, trumpNine));
		// A plain card never beats a trump, whatever its rank.
		assertFalse(game.play(1, plainTen));
		assertTrue(game.play(1, trumpTen));
		assertEquals(Arrays.asList(trumpSix, trumpTen), game.defence);
	}

	@Test
	public void addingTakesARankOnTheTableWithinTheCaps() {
		Card plainSeven = new Card(plain, 7), otherSeven = new Card(other, 7), otherEight = new Card(other, 8);
		Card plainQueen = new Card(plain, 12), otherQueen = new Card(other, 12);
		deal(10, cards(plainSeven, otherSeven, otherEight, otherQueen), cards(plainQueen, new Card(trump, 6)));

		assertTrue(game.play(0, plainSeven));
		// With the seven unbeaten, toMove is the defender, so the attacker's card is refused.
		assertFalse("nothing is added to an unbeaten card", game.play(0, otherSeven));
		assertTrue(game.play(1, plainQueen));
		// The ranks on the table are 7 and Q, so an eight can't be added but a queen can.
		assertFalse(game.play(0, otherEight));
		assertTrue(game.play(0, otherQueen));

		game.attack.clear();
		game.defence.clear();
		game.hands.get(1).clear();
		game.attack.add(new Card(plain, 8));
		game.defence.add(new Card(plain, 9));
		// One card is on the table and the defender's hand is empty, so 1 - 1 = 0 is not below 0
		// and adding is refused.
		assertFalse("the defender has no card to answer", game.play(0, otherEight));
		// This makes six beaten pairs. The defender then gets an ace, so only MAX_ATTACK can
		// refuse the next card.
		for (int rank = 9; rank < 14; rank++) {
			game.attack.add(new Card(plain, rank));
			game.defence.add(new Card(trump, rank));
		}
		game.hands.get(1).add(new Card(trump, Card.ACE));
		assertFalse("six attack cards a round", game.play(0, otherEight));
	}

	@Test
	public void takeKeepsTheAttackerAndRefillsAttackerFirstThenDonePassesTheLead() {
		Card plainSix = new Card(plain, 6), plainSeven = new Card(plain, 7), plainEight = new Card(plain, 8);
		deal(3, cards(plainSix, plainSeven, new Card(other, 6), new Card(other, 7), new Card(other, 8)),
				cards(new Card(other, 9), new Card(other, 10), new Card(other, 11), plainEight));
		// Cards are drawn from the end, so the attacker's refill takes deck.get(2) and then
		// deck.get(1), and the defender gets deck.get(0).
		Card first = game.deck.get(2), second = game.deck.get(1), last = game.deck.get(0);

		assertFalse("nothing to take yet", game.take(1));
		assertTrue(game.play(0, plainSix));
		assertFalse("the attacker can't take", game.take(0));
		assertTrue(game.take(1));
		assertEquals(0, game.attacker);
		assertTrue(game.attack.isEmpty());
		assertEquals(Arrays.asList(first, second), game.hands.get(0).subList(4, 6));
		// The defender had 4 cards, adds the plain six and draws the last card to reach 6. The
		// attacker refilled first, taking the first two.
		assertEquals(Arrays.asList(plainEight, plainSix, last), game.hands.get(1).subList(3, 6));

		assertTrue(game.play(0, plainSeven));
		assertFalse("Done waits for the card to be beaten", game.done(0));
		assertTrue(game.play(1, plainEight));
		// The deck is empty, but both hands still hold 5 cards, so the game goes on.
		assertTrue(game.done(0));
		assertEquals(1, game.attacker);
		assertTrue(game.defence.isEmpty());
		assertEquals(Game.RUNNING, game.result);
	}

	@Test
	public void emptyDeckEndsWithTheFoolOrADraw() {
		Card plainSix = new Card(plain, 6), plainSeven = new Card(plain, 7);
		deal(0, cards(plainSix), cards(plainSeven, new Card(other, 6)));
		game.play(0, plainSix);
		game.play(1, plainSeven);
		assertTrue(game.done(0));
		// The deck is empty, seat 0 has no cards and seat 1 still holds one, so seat 1 is the
		// fool.
		assertEquals(1, game.result);
		assertFalse(game.play(1, game.hands.get(1).get(0)));

		// result is reset by hand so the same Game can be dealt again.
		game.result = Game.RUNNING;
		deal(0, cards(plainSix), cards(plainSeven));
		game.play(0, plainSix);
		game.play(1, plainSeven);
		assertTrue(game.done(0));
		assertEquals(Game.DRAW, game.result);
	}

	@Test
	public void phonePlaysItsLowestCardElseDoneOrTake() {
		Card plainEight = new Card(plain, 8), plainNine = new Card(plain, 9), trumpSix = new Card(trump, 6);
		Card plainTen = new Card(plain, 10), otherTen = new Card(other, 10), trumpTen = new Card(trump, 10);
		deal(10, cards(trumpSix, plainNine, trumpTen, otherTen), cards(new Card(plain, 12), plainTen, new Card(trump, 7)));

		// Every card may lead. The plain nine's value of 9 beats the other ten's 10, and trumps
		// count as 14 plus their rank.
		game.autoMove();
		assertEquals(Arrays.asList(plainNine), game.attack);
		// The plain queen, plain ten and trump seven all beat the nine, and the ten is lowest.
		game.autoMove();
		assertEquals(Arrays.asList(plainTen), game.defence);
		game.autoMove();
		assertEquals(otherTen, game.attack.get(1));
		// Only the trump seven beats the other ten. The values compared are 10 and 21.
		game.autoMove();
		assertEquals("no plain card beats, so a trump does", new Card(trump, 7).toString(), game.defence.get(1).toString());
		game.autoMove();
		assertEquals(trumpTen, game.attack.get(2));
		// The queen can't beat the trump ten, so the phone takes and seat 0 keeps the lead.
		game.autoMove();
		assertEquals("nothing beats: the phone takes", 0, game.attacker);
		assertTrue(game.hands.get(1).contains(trumpTen));

		game.hands.get(0).clear();
		game.hands.get(0).add(plainEight);
		game.play(0, plainEight);
		// Hand 1's first card is the plain queen it kept, which beats the plain eight.
		game.play(1, game.hands.get(1).get(0));
		// The attacker's hand is now empty, so autoMove finds no card and says Done.
		game.autoMove();
		assertEquals("nothing to add: the phone says Done", 1, game.attacker);
	}
}
