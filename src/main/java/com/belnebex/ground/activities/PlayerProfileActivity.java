/*
 * Uses a WebView built in code as the entire content, with no layout file. Common.getPlayerProfile
 * turns the playerId extra into the address that is loaded.
 */
package com.belnebex.ground.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.belnebex.ground.utility.BaseActivity;
import com.belnebex.ground.utility.Common;

/**
 * The profile page of one player, from the extras "title" (its name) and "playerId".
 */
public class PlayerProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Common.getPlayerProfile(this, getIntent().getStringExtra("playerId")));
    }
}
