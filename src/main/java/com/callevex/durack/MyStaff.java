package com.callevex.durack;

import android.content.Context;
import android.content.Intent;

import com.callevex.durack.activities.ActivityHelp;
import com.callevex.durack.activities.ActivityMain;

/**
 * Opens the game and rules screens. Callers pass the application context, so each intent starts a
 * new task.
 */
public class MyStaff {

	/** mode 0 plays against the phone, mode 1 is two people sharing the phone. */
	public static void showActivityGame(Context ctx, int mode) {
		Intent intent = new Intent(ctx, ActivityMain.class);
		intent.putExtra(ActivityMain.EXTRA_MODE, mode);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void showActivityHelp(Context ctx) {
		Intent intent = new Intent(ctx, ActivityHelp.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
