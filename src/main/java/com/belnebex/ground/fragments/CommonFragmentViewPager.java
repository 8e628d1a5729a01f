/*
 * Each instance renders one HTML text, taken from its arguments, in a WebView it creates as its
 * whole view.
 */
package com.belnebex.ground.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * One stats page: shows the HTML of its "webViewData" argument.
 */
public class CommonFragmentViewPager extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // "" + turns a missing value into the text "null". No base URL is given, so relative links
        // in the HTML have nothing to resolve against. The fragment must have arguments set.
        webView.loadDataWithBaseURL(null, "" + getArguments().getSerializable("webViewData"), "text/html", "UTF-8", null);
        return webView;
    }
}
