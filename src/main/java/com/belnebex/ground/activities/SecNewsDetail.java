/*
 * Fills the news detail layout from three intent extras: the title as text, and an image that
 * Glide loads from NewsListAdapter.IMAGE_BASE plus the image value. The page loaded into the
 * WebView comes from the address Common.getNewsDetail builds for the id.
 */
package com.belnebex.ground.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.ground.adapters.NewsListAdapter;
import com.belnebex.ground.utility.BaseActivity;
import com.belnebex.ground.utility.Common;
import com.bumptech.glide.Glide;
import com.colivecricket.cricketlivedata.R;

/**
 * One news item: its title, its image and its page, from the extras "idid", "image" and "title".
 */
public class SecNewsDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ((TextView) findViewById(R.id.newsTitle)).setText(getIntent().getStringExtra("title"));
        // The image extra is appended straight to the base, so a missing extra appends the text
        // "null".
        Glide.with(this).load(NewsListAdapter.IMAGE_BASE + getIntent().getStringExtra("image"))
                .into((ImageView) findViewById(R.id.newsImage));
        ((WebView) findViewById(R.id.newsWeb)).loadUrl(Common.getNewsDetail(this, getIntent().getStringExtra("idid")));
    }
}
