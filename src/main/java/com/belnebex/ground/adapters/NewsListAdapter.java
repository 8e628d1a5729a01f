/*
 * Feeds a ListView with news items, each showing a Glide-loaded image, a title and a description.
 * Tapping an item starts SecNewsDetail, passing the item's id, image name and title as Intent
 * extras.
 */
package com.belnebex.ground.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.SecNewsDetail;
import com.belnebex.ground.model.Newmodelclass;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    // The base path of the news images; the news page uses it too.
    public static final String IMAGE_BASE = "https://news-images.example/news/";

    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list
     * without copying it.
     */
    List<Newmodelclass> newsList = new ArrayList<>();

    private Context context;

    public NewsListAdapter(Context context, List<Newmodelclass> newsList) {
        this.context = context;
        this.newsList = newsList;
    }


    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }


    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A recycled row view is reused and only inflated when none is given, but the child views
        // are still looked up on every call.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.list_itemnews, viewGroup, false);
        }
        // Declared final so that the click listener below can capture this row's item.
        final Newmodelclass currentItem = (Newmodelclass) getItem(i);
        TextView nameText = view.findViewById(R.id.name);
        TextView desc = view.findViewById(R.id.decs1);
        ImageView imageView = view.findViewById(R.id.imgview2);
        LinearLayout itemLayout = view.findViewById(R.id.linearview);


        Log.e("NewsListAdapter",""+currentItem.getImage());

        // The URL is the fixed base joined to the item's image name. No placeholder or error image
        // is set.
        Glide.with(context)
                .load(IMAGE_BASE+currentItem.getImage())

                .into(imageView);
        nameText.setText(currentItem.getTitle());
        desc.setText(currentItem.getDescription());
        itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(context, SecNewsDetail.class);
                intent.putExtra("idid", currentItem.get_id());
                // The image is passed as the bare name without IMAGE_BASE, so the receiver must
                // add the base itself to load it.
                intent.putExtra("image",currentItem.getImage());
                intent.putExtra("title",currentItem.getTitle());
                context.startActivity(intent);

            }});

        return view;
    }
}
