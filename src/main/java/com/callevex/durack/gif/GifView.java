/*
 * Animates a GIF resource: setGif decodes it into a Movie, play starts a clock, and each onDraw
 * advances the clock by the real time since the last frame, then draws that frame and asks for the
 * next.
 */
package com.callevex.durack.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Plays a GIF resource with android.graphics.Movie. */
public class GifView extends View {

	private Movie movie;
	private boolean playing;
	private int time;
	private long lastFrame;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGif(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		invalidate();
	}

	public void play() {
		playing = true;
		lastFrame = SystemClock.uptimeMillis();
		invalidate();
	}

	public void pause() {
		playing = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null)
			return;
		if (playing) {
			long now = SystemClock.uptimeMillis();
			// Time adds up only while playing, and play resets lastFrame, so a paused stretch is
			// skipped and playback resumes where it stopped.
			time += now - lastFrame;
			lastFrame = now;
			int duration = movie.duration();
			// A zero duration shows frame 0 and avoids taking a remainder by zero.
			movie.setTime(duration > 0 ? time % duration : 0);
		}
		movie.draw(canvas, 0, 0);
		if (playing)
			invalidate();
	}
}
