/*
 * Builds every card image once at start: Card.newDeck() supplies the 36 cards, each is painted and
 * stored at its Card.index(), so getBitmap is a direct array lookup, and the back is a plain blue
 * fill. The bitmaps are shared by all later game screens.
 */
package com.callevex.durack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.callevex.durack.activities.CustomProgressbar;

/**
 * Draws a bitmap for each card of the deck and one for the card back. Built off the UI thread; the
 * progress bar advances by one for each bitmap.
 */
public class CardDrawer {

	/**
	 * The 36 faces plus one back; CustomProgressbar uses this as its maximum, so the bar is full
	 * once the constructor ends.
	 */
	public static final int BITMAP_COUNT = 37;

	private final Bitmap[] cards = new Bitmap[BITMAP_COUNT - 1];
	private final Bitmap back;

	public CardDrawer(Context ctx, CustomProgressbar progress, int width, int height) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Hagin_Caps_Medium.ttf"));
		paint.setTextSize(height / 4f);

		for (Card card : Card.newDeck()) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.DKGRAY);
			Canvas canvas = new Canvas(bitmap);
			// eraseColor filled the whole bitmap dark gray, and the clip keeps the white fill 2
			// pixels in, leaving a frame: with width 134 the white runs from x 2 to 132.
			canvas.clipRect(2, 2, width - 2, height - 2);
			canvas.drawColor(Color.WHITE);
			paint.setColor(card.isRed() ? Color.RED : Color.BLACK);
			canvas.drawText(card.toString(), width / 10f, height / 3f, paint);
			cards[card.index()] = bitmap;
			progress.incrementProgressBy(1);
		}

		back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		back.eraseColor(Color.rgb(21, 101, 192));
		progress.incrementProgressBy(1);
	}

	public Bitmap getBitmap(Card card) {
		return cards[card.index()];
	}

	public Bitmap getBack() {
		return back;
	}
}
