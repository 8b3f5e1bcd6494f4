package com.callevex.durack.activities;

import com.callevex.durack.CardDrawer;

import myutils.activity.MyAdActivity;

/** The game screen. */
public class ActivityMain extends MyAdActivity {

	public static final String EXTRA_MODE = "mode";

	/** Built by ActivityStart before any game can open. */
	public static CardDrawer cardDrawer;
}
