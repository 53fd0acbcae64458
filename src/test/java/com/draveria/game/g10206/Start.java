/*
 * Prints the tip dialog's title, message and positive button, then the URL the WebView loaded,
 * without asserting anything.
 */
package com.draveria.game.g10206;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host's part: launches GameMain and prints what the user sees first. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		// No player package is installed here, so the tip dialog appears and the cast and button
		// lookup have a dialog to read.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println(shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
				+ " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
		// Same layout the tests rely on: the WebView is the frame's first child.
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println(shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
	}
}
