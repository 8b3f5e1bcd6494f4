/*
 * Opens the rules screen through Robolectric and checks three things: the rules text, that it uses
 * the start screen's font file, and that tapping the title finishes the activity.
 */
package com.callevex.durack.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callevex.durack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpTest {

	@Test
	public void showsRulesInTheFontAndTitleCloses() {
		ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		TextView tvHelp = help.findViewById(R.id.tvHelp);

		assertTrue(tvHelp.getText().toString().contains("the fool (durak)"));
		assertEquals(ActivityStartTest.font(help), tvHelp.getTypeface());

		// performClick runs the title's click handler, which should call finish.
		help.findViewById(R.id.tvInfoTitle).performClick();
		assertTrue(help.isFinishing());
	}
}
