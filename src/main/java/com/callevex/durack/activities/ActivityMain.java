/*
 * Runs one Durak game on screen. onCreate reads the mode, deals a Game and wires the hand, table
 * and status views and the Take and Done buttons. Each accepted tap then calls afterMove. In mode
 * 0, afterMove first lets the phone play seat 1 until seat 0 acts or the game ends. It then
 * rebuilds the hand row, the table pairs and the texts from the Game's lists. The bitmaps come
 * from the static cardDrawer, which initializeControls reads at once, so it must be set before
 * this activity is created.
 */
package com.callevex.durack.activities;

import java.util.Random;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.durack.Card;
import com.callevex.durack.CardDrawer;
import com.callevex.durack.Game;
import com.callevex.durack.R;

import myutils.activity.MyAdActivity;

/**
 * The game screen. Mode 0: you (seat 0) against the phone, which plays seat 1 whenever it is its
 * move. Mode 1: two people share the phone, and the hand shown is that of the seat to act.
 */
public class ActivityMain extends MyAdActivity {

	/**
	 * Read with a default of 0, so an intent without it opens a game against the phone.
	 */
	public static final String EXTRA_MODE = "mode";

	/** Built by ActivityStart before any game can open. */
	public static CardDrawer cardDrawer;

	int mode;
	Game game;
	String[] seatNames;
	LinearLayout llHand, llTable;
	TextView tvStatus, tvOther, tvDeck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT < 9)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Window features must be requested before setContentView adds content, which is why this
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		mode = getIntent().getIntExtra(EXTRA_MODE, 0);
		// Both arrays are indexed by seat, and also by a result that names the fool.
		seatNames = getResources().getStringArray(mode == 0 ? R.array.seats_mode_0 : R.array.seats_mode_1);
		game = new Game(new Random());

		initializeControls();
		// Runs once before any tap, so if the phone holds the lowest trump and attacks first in
		// mode 0, its opening card is already on the table.
		afterMove();

		InitAds(0, null, FLAG_MOPUB | FLAG_FLURRY);
		AddBanerToView(R.id.ll_bannerHolder);
	}

	void initializeControls() {
		llHand = (LinearLayout) findViewById(R.id.llHand);
		llTable = (LinearLayout) findViewById(R.id.llTable);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvOther = (TextView) findViewById(R.id.tvOther);
		tvDeck = (TextView) findViewById(R.id.tvDeck);
		((ImageView) findViewById(R.id.ivOther)).setImageBitmap(cardDrawer.getBack());
		((ImageView) findViewById(R.id.ivTrump)).setImageBitmap(cardDrawer.getBitmap(game.trumpCard));
		findViewById(R.id.btnTake).setOnClickListener(button_click);
		findViewById(R.id.btnDone).setOnClickListener(button_click);
	}

	/** The seat whose hand is shown and whose taps count. */
	int shownSeat() {
		// In mode 1 this follows the seat to act, so each accepted move switches the hand shown to
		// the other player.
		return mode == 0 ? 0 : game.toMove();
	}

	/** Lets the phone play its moves in mode 0, then shows the game. */
	void afterMove() {
		// The phone may need several moves in a row, for instance beating a card and then again
		// after Done passes it the lead, so this loops until seat 0 is to act or the game has
		// ended.
		while (mode == 0 && game.result == Game.RUNNING && game.toMove() == 1)
			game.autoMove();

		int seat = shownSeat();
		llHand.removeAllViews();
		for (Card card : game.hands.get(seat)) {
			ImageView cardView = cardView(card);
			// The tag carries the Card itself, so card_click can hand it to Game.play without a
			// lookup.
			cardView.setTag(card);
			cardView.setOnClickListener(card_click);
			llHand.addView(cardView);
		}

		// Each beating card lies over the lower right of the card it beats.
		llTable.removeAllViews();
		for (int i = 0; i < game.attack.size(); i++) {
			FrameLayout pair = new FrameLayout(this);
			pair.addView(cardView(game.attack.get(i)));
			if (i < game.defence.size()) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// With 134 by 187 pixel cards the beating card is offset by 44 pixels right and 74
				// down.
				params.setMargins(Card.CARD_WIDTH / 3, Card.CARD_HEIGHT * 2 / 5, 0, 0);
				pair.addView(cardView(game.defence.get(i)), params);
			}
			llTable.addView(pair);
		}

		// 1 - seat is the seat not shown, whose card count is all that is revealed.
		tvOther.setText(getString(R.string.other_cards, seatNames[1 - seat], game.hands.get(1 - seat).size()));
		tvDeck.setText(getString(R.string.deck_count, game.deck.size()));

		// The result is checked first, so an ended game shows the fool or a draw even though
		// toMove still names a seat.
		String name = seatNames[game.toMove()];
		if (game.result == Game.DRAW)
			tvStatus.setText(R.string.status_draw);
		else if (game.result != Game.RUNNING)
			tvStatus.setText(getString(R.string.status_fool, seatNames[game.result]));
		else if (game.attack.isEmpty())
			tvStatus.setText(getString(R.string.status_attack, name));
		else if (game.toMove() == game.attacker)
			tvStatus.setText(getString(R.string.status_add, name));
		else
			tvStatus.setText(getString(R.string.status_beat, name));
	}

	ImageView cardView(Card card) {
		ImageView cardView = new ImageView(this);
		cardView.setImageBitmap(cardDrawer.getBitmap(card));
		return cardView;
	}

	OnClickListener card_click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A card played against the rules changes nothing.
			if (game.play(shownSeat(), (Card) v.getTag()))
				afterMove();
		}
	};

	OnClickListener button_click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int seat = shownSeat();
			// take and done return false when the move isn't allowed, for instance Done before
			// every card is beaten, and then nothing is redrawn.
			if (v.getId() == R.id.btnTake ? game.take(seat) : game.done(seat))
				afterMove();
		}
	};
}
