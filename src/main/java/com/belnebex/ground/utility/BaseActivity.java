/*
 * Shared base for the app's screens, giving each activity that extends it a network check,
 * swipe-refresh and dialog progress helpers, toast and snackbar messages, a share intent and a
 * Retrofit client. The client's base URL comes from a native method, so the native library must be
 * loaded before retrofitCall runs. The class's static block does that load. The progress dialog is
 * the only state kept between calls, shared by mStartProgress and mProgressClose.
 */
package com.belnebex.ground.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds only the dialog from the latest mStartProgress call; an earlier dialog is no longer
     * reachable through this field.
     */
    private ProgressDialog mProgressDialog;

    static {
        // Runs once when the class is first initialized, before any instance can call baseURL();
        // without it the native call throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    // Base URL of the API, provided by the native library
    public native String baseURL();

    /**
     * Asks the connectivity service for the default network; true only if one exists and reports
     * itself both available and connected.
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

    /**
     * Both refresh helpers accept null and only change the spinner when its state differs, so
     * calling either one twice is harmless.
     */
    public void hideProgress(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout != null&&mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    public void  showProgress(SwipeRefreshLayout mSwipeRefreshLayout){
        if (mSwipeRefreshLayout != null&&!mSwipeRefreshLayout.isRefreshing())
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Builds a new client on each call rather than caching one, so every caller gets its own
     * OkHttp instance.
     */
    public Retrofit retrofitCall() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies of every call.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each wait up to 180 seconds before the call fails with a timeout.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return new Retrofit.Builder()
                .baseUrl(baseURL())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // Answers are handed to the callbacks on the main thread, where they touch the views.
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();
    }


    /**
     * Each call makes a new indeterminate dialog that a tap outside does not dismiss; pair it with
     * mProgressClose.
     */
    public void mStartProgress(String msg) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Dismisses only the dialog stored by the last mStartProgress, and does nothing if none was
     * shown or it is already gone.
     */
    public void mProgressClose() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    public void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View root, String msg) {
        Snackbar.make(root, msg, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Sends a plain-text ACTION_SEND intent carrying a fixed message with the store link, letting
     * the system pick the receiving app.
     */
    public void mShareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Download the app for fastest cricket updates : https://play.google.com/store/apps/details?id=com.belnebex.ground");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
