package com.belnebex.ground.utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.FirebaseApp;

public class CricketGround extends Application {
    private static CricketGround _instance;
    private SharedPreferences _sharedPRefrences;


    public CricketGround() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised before the instance is published, so Firebase calls can be made
        // through getInstance.
        FirebaseApp.initializeApp(this);

        // Uncaught exceptions are handed on to the handler in place before, the system's, which
        // logs them and ends the process so that the app starts again.
        final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (systemHandler != null)
                    systemHandler.uncaughtException(thread, ex);
            }
        });

        // getInstance returns null until onCreate reaches this line.
        _instance = this;
        // This is the same file CricketExpert opens, so both read and write the same keys.
        _sharedPRefrences = getApplicationContext().getSharedPreferences(UserPrefer.PREFRENCE, Context.MODE_PRIVATE);


    }

    public static synchronized CricketGround getInstance() {
        return _instance;
    }

    public SharedPreferences getPrefrences() {
        return _sharedPRefrences;
    }


    public boolean checkInternetConnection() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
    }
}
