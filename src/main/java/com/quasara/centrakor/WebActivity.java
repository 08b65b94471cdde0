/*
 * Shows the shop home page in a WebView with JavaScript enabled, after first toasting whether
 * Wi-Fi or the mobile network is in use. A progress dialog is shown before loading starts, and the
 * WebViewClient closes it once the page reports it has finished.
 */
package com.quasara.centrakor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebActivity extends Activity {

	/**
	 * Package-visible so the tests can compare the loaded address against it.
	 */
	static final String URL = "https://www.centrakor.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_web);

		// Say which network carries the page: Wi-Fi, else mobile
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The mobile message is chosen whenever the Wi-Fi info is null or not connected; the
		// mobile network itself is not checked.
		Toast.makeText(getBaseContext(), mWifi != null && mWifi.isConnected() ? R.string.MsgInfo_Wifi_Network
				: R.string.MsgInfo_Mobile_NetWork, Toast.LENGTH_SHORT).show();

		// Declared final so the anonymous client below can capture and dismiss it.
		final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.MsgLoad));
		WebView webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Keep links inside the WebView; drop the dialog once the page is loaded
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressDialog.dismiss();
			}
		});
		webView.loadUrl(URL);
	}
}
