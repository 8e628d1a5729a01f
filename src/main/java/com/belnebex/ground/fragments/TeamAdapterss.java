/*
 * Binds a list of teammodel rows into the teamview layout, each row showing rank, team name,
 * rating, points and match count. The list is kept as the reference passed to the constructor, and
 * a null list counts as empty.
 */
package com.belnebex.ground.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.colivecricket.cricketlivedata.R;

import java.util.List;

class TeamAdapterss extends RecyclerView.Adapter<TeamAdapterss.Holder> {

    int lastPos = 0;
    List<teammodel> teams;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public TeamAdapterss(Context context, List<teammodel> items) {
        mContext = context;
        teams = items;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.teamview, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        teammodel teammodel = teams.get(position);
        holder.tvRatings.setText(teammodel.getRating());
        // Only the first row indents continuation lines. Each newline in its team name is followed
        // by seven spaces, so a two-line name such as Team then XI shows XI indented by seven
        // spaces.
        if (position == 0) {
            String editedTeamName = teammodel.getTeam_name().replace("\n", "\n       ");
            holder.tvTeam.setText(editedTeamName);
        } else {
            holder.tvTeam.setText(teammodel.getTeam_name());
        }
        holder.tvPoints.setText(teammodel.getPoints());
        holder.tvRank.setText(teammodel.getPosition());
        // The match count is formatted into text, e.g. 12 becomes Matches : 12.
        holder.tvMatches.setText(String.format("Matches : %s", teammodel.getMatches()));

    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor, reporting zero rows instead of
        // throwing.
        return teams != null ? teams.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvRank, tvPoints, tvTeam, tvRatings, tvMatches;

        public Holder(View v) {
            super(v);
            tvRank = v.findViewById(R.id.tvRank);
            tvPoints = v.findViewById(R.id.tvPoints);
            tvTeam = v.findViewById(R.id.tvTeam);
            tvRatings = v.findViewById(R.id.tvRatings);
            tvMatches = v.findViewById(R.id.tvMatches);
        }
    }
}
