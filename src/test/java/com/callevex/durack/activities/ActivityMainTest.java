/*
 * Drives the game screen as a user would. It opens ActivityStart, taps a menu entry and builds
 * ActivityMain from the intent that the tap started. It then plays whole games by tapping views
 * and compares the views with the Game behind them. Wrong taps must leave the state unchanged, and
 * the final status must name a fool or a draw.
 */
package com.callevex.durack.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.callevex.durack.Card;
import com.callevex.durack.Game;
import com.callevex.durack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	/** Opens the game from the start screen, as a user does. */
	private ActivityMain open(int menuText) throws Exception {
		// launch waits for the card bitmaps, so cardDrawer is set before ActivityMain reads it.
		ActivityStart start = ActivityStartTest.launch(new Intent()).get();
		start.findViewById(menuText).performClick();
		Intent intent = shadowOf(start.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
	}

	private static String state(Game game) {
		// Hands and table are compared as text, which catches any change to their cards or order.
		return game.hands + " " + game.attack + " " + game.defence;
	}

	/**
	 * Plays from the shown hand until the game ends: first taps the cards that may not be played,
	 * which must change nothing, then the first that may, else Take or Done.
	 */
	private void playToTheEnd(ActivityMain main) {
		for (int taps = 0; main.game.result == Game.RUNNING; taps++) {
			// A cap of 1000 taps turns a game that never ends into a failure rather than an
			// endless loop.
			assertTrue(taps < 1000);
			int seat = main.shownSeat();
			assertEquals(main.game.hands.get(seat).size(), main.llHand.getChildCount());
			View playable = null;
			for (int i = 0; i < main.llHand.getChildCount(); i++) {
				View cardView = main.llHand.getChildAt(i);
				Card card = (Card) cardView.getTag();
				// The same Bitmap object proves the view shows the drawer's picture of the tagged
				// card.
				assertSame(ActivityMain.cardDrawer.getBitmap(card),
						((BitmapDrawable) ((ImageView) cardView).getDrawable()).getBitmap());
				if (main.game.canPlay(seat, card)) {
					if (playable == null)
						playable = cardView;
				} else {
					String before = state(main.game);
					cardView.performClick();
					assertEquals(before, state(main.game));
				}
			}
			if (playable != null)
				playable.performClick();
			else
				main.findViewById(seat == main.game.attacker ? R.id.btnDone : R.id.btnTake).performClick();
		}
		String status = main.tvStatus.getText().toString();
		assertTrue(status, status.equals("Draw") || status.endsWith(": the fool (durak)"));
	}

	@Test
	public void newGamePlaysAgainstThePhone() throws Exception {
		ActivityMain main = open(R.id.tvMainNewGame);
		// afterMove has already let the phone move in mode 0, so seat 0 is to act.
		assertEquals(0, main.game.toMove());
		assertTrue(main.tvStatus.getText().toString().startsWith("You: "));
		playToTheEnd(main);
	}

	@Test
	public void playWithFriendsShowsTheHandOfTheSeatToAct() throws Exception {
		ActivityMain main = open(R.id.tvMainPlayWithFriends);
		int first = main.game.toMove();
		assertTrue(main.tvStatus.getText().toString().startsWith("Player " + (first + 1) + ": "));
		// The first card of a leading hand may be played when the defender holds cards, so this
		// tap passes the turn to the other player.
		main.llHand.getChildAt(0).performClick();
		assertEquals(1 - first, main.game.toMove());
		assertTrue(main.tvStatus.getText().toString().startsWith("Player " + (2 - first) + ": "));
		playToTheEnd(main);
	}
}
