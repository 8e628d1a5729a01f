/*
 * Application class that the rest of the app reaches through a static getInstance. Its onCreate
 * installs a default uncaught-exception handler, stores the instance and opens the shared
 * preferences named in UserPrefer. It also offers the same network check as BaseActivity.
 */
package com.belnebex.ground.utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CricketExpert extends Application
{
	/**
	 * Stays null until onCreate runs, so getInstance returns null before that.
	 */
	private static CricketExpert _instance;
	
	private SharedPreferences _sharedPRefrences;

	
	public CricketExpert() {
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Uncaught exceptions are handed on to the handler in place before, the system's, which
		// logs them and ends the process so that the app starts again.
		final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				// With no earlier handler there is nothing to pass the exception to, and it goes
				// no further.
				if (systemHandler != null)
					systemHandler.uncaughtException(thread, ex);
			}
		});
		
		_instance=this;
		// Opened once here in private mode; getPrefrences hands out this same object.
		_sharedPRefrences = getApplicationContext().getSharedPreferences(UserPrefer.PREFRENCE, Context.MODE_PRIVATE);
		
	
	}
	
	public static synchronized CricketExpert getInstance() {
		return _instance;
	}
	public SharedPreferences getPrefrences() {
		return _sharedPRefrences;
	}
	
	
	/**
	 * True only if an active network exists and is both available and connected.
	 */
	public boolean checkInternetConnection()
    {

        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
    }

	
	

	
}
