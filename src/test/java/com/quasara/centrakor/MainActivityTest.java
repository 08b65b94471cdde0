/*
 * Robolectric tests for the splash screen (MainActivity) and WebActivity, each run against a faked
 * connectivity state. network() must run before an activity is built, because onCreate reads the
 * network state. splash() builds the splash screen, optionally destroys it, and waits 3.5 seconds.
 * The assertions then check the started activity, the latest toast and whether the activity is
 * finishing.
 */
package com.quasara.centrakor;

import static android.net.ConnectivityManager.*;
import static android.net.NetworkInfo.DetailedState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static void network(boolean wifi, boolean mobile) {
		ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		// Arguments are state, type, subtype, available and connected, so a disconnected network
		// is still reported as available.
		cm.setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi ? CONNECTED : DISCONNECTED, TYPE_WIFI, 0, true, wifi));
		cm.setNetworkInfo(TYPE_MOBILE, ShadowNetworkInfo.newInstance(mobile ? CONNECTED : DISCONNECTED, TYPE_MOBILE, 0, true, mobile));
	}

	private static MainActivity splash(boolean wifi, boolean mobile, boolean leave) throws Exception {
		network(wifi, mobile);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Destroying the activity before the wait simulates the user leaving the splash screen
		// early.
		if (leave) controller.destroy();
		// Real sleep, so each splash test takes at least 3.5 seconds.
		Thread.sleep(3500);
		return controller.get();
	}

	@Test
	public void splashShowsVersionName() {
		TextView version = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.textView1);
		// The expected text is tied to the app's configured version name.
		assertEquals("1.0", version.getText().toString());
	}

	@Test
	public void networkOpensWebActivity() throws Exception {
		MainActivity splash = splash(false, true, false);
		assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void noNetworkToastsAndCloses() throws Exception {
		MainActivity splash = splash(false, false, false);
		// The expected text comes from the app's string resources, so this test fails if that
		// wording changes.
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingCancelsTimer() throws Exception {
		// Wi-Fi is up here, so the only reason no activity is started is the early destroy.
		assertNull(shadowOf(splash(true, false, true)).getNextStartedActivity());
	}

	@Test
	public void webScreenLoadsShopOverWifi() {
		network(true, false);
		WebView webView = Robolectric.setupActivity(WebActivity.class).findViewById(R.id.webview);
		assertEquals("Connected through Wi-Fi", ShadowToast.getTextOfLatestToast());
		assertEquals("https://www.centrakor.com/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Loading...", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertTrue(dialog.isShowing());
		// The client's callback is called directly to simulate the page finishing, which should
		// close the dialog.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, WebActivity.URL);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void webScreenToastsMobileWithoutWifi() {
		// With Wi-Fi down, the mobile message is expected.
		network(false, true);
		Robolectric.setupActivity(WebActivity.class);
		assertEquals("Connected through the mobile network", ShadowToast.getTextOfLatestToast());
	}
}
