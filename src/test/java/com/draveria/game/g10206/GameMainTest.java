/*
 * Robolectric tests that launch GameMain and check the tip dialog at startup, the WebView that
 * plays the bundled SWF, the ad banner's show-and-hide cycle, the exit prompt on the back key, and
 * what happens on destroy. Helpers install a fake player package, compare dialog text with string
 * resources, and read GameMain's private fields by reflection. Dialog tracking in
 * ShadowAlertDialog is shared, so the first test resets it between its three launches.
 */
package com.draveria.game.g10206;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

	/**
	 * A null versionCode installs no player package. The package must be installed before setup,
	 * because the dialog is read right after it. Returns null when no dialog was shown.
	 */
	private static AlertDialog launchWithPlayer(Integer versionCode) {
		if (versionCode != null) {
			PackageInfo player = new PackageInfo();
			player.packageName = "com.adobe.flashplayer";
			player.versionName = "10.x";
			player.versionCode = versionCode;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
		}
		Robolectric.buildActivity(GameMain.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Button ids are matched in order to the positive and then the negative button, so at most two
	 * may be passed.
	 */
	private static void assertDialog(AlertDialog dialog, int message, int... buttons) {
		assertTrue(dialog.isShowing());
		assertEquals(str(R.string.tipTitle), shadowOf(dialog).getTitle());
		assertEquals(str(message), shadowOf(dialog).getMessage());
		int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(str(buttons[i]), dialog.getButton(which[i]).getText());
		}
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * The cast is unchecked, so a wrong T fails only where the caller uses the value.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(GameMain game, String name) throws Exception {
		Field field = GameMain.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(game);
	}

	private static FrameLayout frame(GameMain game) {
		// The content view's first child is the game frame: the WebView at index 0 and the ad at
		// index 1.
		return (FrameLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static long receivedAds() {
		return ShadowLog.getLogsForTag("MY_TEST_LOG").stream().filter(l -> l.msg.equals("Did Receive Ad")).count();
	}

	@Test
	public void flashCheckShowsTipUnlessPlayerIsTenTwoOrNewer() {
		assertDialog(launchWithPlayer(null), R.string.msgTip, R.string.btn_Sure);
		ShadowAlertDialog.reset();
		// Version 101999999 sits one below the 102000000 boundary: the tip still shows, but it
		// disappears at 102000000.
		assertDialog(launchWithPlayer(101999999), R.string.msgTip, R.string.btn_Sure);
		ShadowAlertDialog.reset();
		assertNull(launchWithPlayer(102000000));
	}

	@Test
	public void gameViewPlaysMainSwf() throws Exception {
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		WebView web = (WebView) frame(game).getChildAt(0);
		assertEquals("file:///android_asset/main.swf", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.PluginState.ON, web.getSettings().getPluginState());
		assertTrue(shadowOf(web).wasClearCacheCalled());
		try (InputStream swf = game.getAssets().open("main.swf")) {
			// An uncompressed SWF file starts with the ASCII bytes "FWS".
			assertEquals("FWS", new String(swf.readNBytes(3), "US-ASCII"));
		}
	}

	@Test
	public void adBannerShowsThirtyTicksAndHidesEight() throws Exception {
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		View ad = frame(game).getChildAt(1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		assertEquals(1, receivedAds());
		Handler handler = field(game, "mHandler");
		// Calling handleMessage directly skips the message queue. Ticks 1 to 30 keep the ad
		// visible and ticks 31 to 38 hide it (eight ticks). At tick 39 it shows again and a second
		// ad is received.
		for (int tick = 1; tick <= 39; tick++) {
			handler.handleMessage(new Message());
			assertEquals("tick " + tick, tick > 30 && tick < 39 ? View.INVISIBLE : View.VISIBLE, ad.getVisibility());
		}
		assertEquals(2, receivedAds());
		assertEquals(1, (int) field(game, "mTime"));
		// Polls for at most 50 × 100 ms, running pending main-looper work each time, until
		// something outside these ticks moves mTime from 1 to 2.
		for (int wait = 0; wait < 50 && (int) field(game, "mTime") == 1; wait++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, (int) field(game, "mTime"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		// A true result means GameMain consumed the back key rather than letting the activity
		// close.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(exit, R.string.exitTip, R.string.btn_Yes, R.string.btn_No);
		// "No" only dismisses the prompt; "Yes" below finishes the activity.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void destroyStopsTimerAndKillsProcess() throws Exception {
		ActivityController<GameMain> controller = Robolectric.buildActivity(GameMain.class).setup();
		GameMain game = controller.destroy().get();
		// The Robolectric shadow only records the kill, so the test keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		int time = field(game, "mTime");
		// The wait of 1.5 s, followed by idling the looper, gives any running timer a chance to
		// tick; an unchanged mTime shows that it stopped.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(time, (int) field(game, "mTime"));
	}
}
