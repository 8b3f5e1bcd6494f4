package com.callevex.durack.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.callevex.durack.CardDrawer;

/** The loading bar of the start screen: one step for each bitmap CardDrawer makes. */
public class CustomProgressbar extends ProgressBar {

	public CustomProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize() {
		setProgress(0);
		setMax(CardDrawer.BITMAP_COUNT);
	}
}
