/*
 * Shows a splash screen with the app's version name, then checks Wi‑Fi and mobile connectivity.
 * When connected, a timer opens WebActivity after three seconds and closes this screen. Otherwise
 * a toast reports the missing network and the screen closes after the same delay. Any pending
 * timer is cancelled when the activity is destroyed.
 */
package com.quasara.centrakor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
	/**
	 * Holds the timer for the one delayed task so onDestroy can cancel it; it stays null until
	 * onCreate schedules a task.
	 */
	Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	// Configure the activity and set its view from a layout XML
        this.setContentView(R.layout.activity_main);
        TextView txtVersion = findViewById(R.id.textView1);
        txtVersion.setTextColor(Color.WHITE);
        try {
		PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		txtVersion.setText(pInfo.versionName);    
	} catch (PackageManager.NameNotFoundException e) {
		// Fallback text shown when the package lookup fails.
		txtVersion.setText("0.0.0");
		e.printStackTrace();
	}
       
    	// Check network
	        if (isNetworkConnected(getBaseContext())) {
			// The task runs on the Timer's own background thread, not the UI thread.
			TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent(MainActivity.this, WebActivity.class);
				MainActivity.this.startActivity(intent);
				finishscreen();
			}
		};
                timer = new Timer();
                // Wait 3000 ms before opening the web screen and finishing this one.
                timer.schedule(task, 3000);
	        } else {
	    		Toast.makeText(getBaseContext(), R.string.MsgErr_No_NetWork , Toast.LENGTH_LONG).show();
	                TimerTask task = new TimerTask() {
                     			@Override
				public void run() {
					finishscreen();
				}
			};
	                timer = new Timer();
	                timer.schedule(task, 3000);
	        	}
	}

	private void finishscreen(){
		this.finish();
	        }
	 /**
	  * Wi‑Fi is checked first and mobile only if Wi‑Fi is not connected; a null NetworkInfo for
	  * either type counts as not connected.
	  */
	 private boolean isNetworkConnected(Context context) {
		 boolean isNetworkConnected = false;
		 ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		 if (mWifi != null && mWifi.isConnected()){
			 isNetworkConnected = mWifi.isConnected();
		 }else{
			 NetworkInfo mMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			 if (mMobile != null && mMobile.isConnected()){
				 isNetworkConnected = mMobile.isConnected();
			 }
		 }
		 return isNetworkConnected;
     }

	@Override
	protected void onDestroy(){
		 super.onDestroy();
		 // Cancelling drops a task that has not run yet, for example when the user leaves before
		 // the three seconds pass.
		 if (timer != null){
			 timer.cancel();
		 }
	 }
}
