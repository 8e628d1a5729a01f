/*
 * Supplies a RecyclerView with one row per player, in the order of the list it was given. Each row
 * is inflated from item_player_list_result and held by a ViewHolder. Binding sets the name and
 * team text and starts a Glide load of imageUrl joined with the player's image value.
 */
package com.belnebex.ground.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;
import com.bumptech.glide.Glide;
import com.colivecricket.cricketlivedata.R;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one team's players: name, team and face, the face loaded from imageUrl.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored as passed, not copied here, so later changes by its owner show only after the adapter
     * is told to refresh.
     */
    private final ArrayList<GetAllPlayersPojo.Playerslist> playerslist;
    /**
     * Prefixed to every player's image value with nothing in between, so any separator must
     * already be part of it.
     */
    private final String imageUrl;

    public PlayerAdapter(Context context, ArrayList<GetAllPlayersPojo.Playerslist> playerslist, String imageUrl) {
        this.context = context;
        this.playerslist = playerslist;
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_list_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetAllPlayersPojo.Playerslist player = playerslist.get(position);
        holder.tvPlayer.setText(player.getPlayerName());
        holder.tvTeam.setText(player.getTeamName());
        // The grey placeholder shows while the load runs, so a recycled row does not keep showing
        // the previous player's face.
        Glide.with(context).load(imageUrl + player.getPlayerImage()).placeholder(R.color.grey_500).into(holder.ivPlayer);
    }

    @Override
    public int getItemCount() {
        return playerslist.size();
    }

    /**
     * Looks up the three views once per row so that binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlayer, tvTeam;
        CircleImageView ivPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPlayer = itemView.findViewById(R.id.tvPlayer);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            ivPlayer = itemView.findViewById(R.id.ivPlayer);
        }
    }
}
