/*
 * Gives fragments the addresses held in the native library and forwards network, progress and
 * toast calls to the hosting BaseActivity. The library is loaded once, when the class is first
 * initialized, before any native method can run. Most helpers use getActivity() unchecked, so they
 * need an attached fragment; only the progress pair checks for one.
 */
package com.belnebex.ground.fragments;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnebex.ground.utility.ApiInterface;
import com.belnebex.ground.utility.BaseActivity;

/**
 * Shared base for the screens inside a BaseActivity: the native addresses, and the activity's
 * network, progress and toast helpers.
 */
public class BaseFragment extends Fragment {

    static {
        // If the library cannot be loaded, this throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("native-lib");
    }

    // Base URL of the API, provided by the native library
    public native String baseURL();

    // Image bases of the team banners and of the players, provided by the native library
    public native String teamURL();

    public native String imageURL();

    private BaseActivity baseActivity() {
        // Assumes the host is a BaseActivity. When detached, getActivity() is null, and callers
        // that use the result unchecked throw.
        return (BaseActivity) getActivity();
    }

    public ApiInterface mGetRetroObject(String url) {
        // Starts from the activity's Retrofit and swaps only the base URL, so each call builds a
        // new ApiInterface.
        return baseActivity().retrofitCall().newBuilder().baseUrl(url).build().create(ApiInterface.class);
    }

    public boolean isNetworkAvailable() {
        return baseActivity().checkInternetConnection();
    }

    public void showToast(String message) {
        baseActivity().showToast(message);
    }

    public void showToast(Context context, String message) {
        // Takes its own context, so it does not go through the activity helper.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // A late answer may come once the fragment is detached; there is no activity to ask then.
    public void showProgress(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (getActivity() != null)
            baseActivity().showProgress(mSwipeRefreshLayout);
    }

    public void hideProgress(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (getActivity() != null)
            baseActivity().hideProgress(mSwipeRefreshLayout);
    }

    public void mStartProgress(String msg) {
        baseActivity().mStartProgress(msg);
    }

    public void mProgressClose() {
        baseActivity().mProgressClose();
    }
}
