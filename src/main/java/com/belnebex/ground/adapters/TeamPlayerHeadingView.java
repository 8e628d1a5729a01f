/*
 * A PlaceholderView item: the annotations bind team_player_header and its headingTxt view. The
 * library calls onResolved once the view exists, and it writes the heading from the one player the
 * item was built with.
 */
package com.belnebex.ground.adapters;

import android.content.Context;
import android.widget.TextView;

import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;
import com.colivecricket.cricketlivedata.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

/**
 * The heading of one team's innings in the playing XI.
 */
@Layout(R.layout.team_player_header)
public class TeamPlayerHeadingView {
    @View(R.id.headingTxt)
    private TextView headingTxt;
    private Context mContext;
    private GetAllPlayersPojo.Playerslist mInfo;

    public TeamPlayerHeadingView(Context context, GetAllPlayersPojo.Playerslist info) {
        this.mContext = context;
        this.mInfo = info;
    }

    @Resolve
    public void onResolved() {
        // Takes the team and innings from that single player; for example, teamName "Hosts" with
        // inning 2 gives "Hosts - Innings 2".
        headingTxt.setText(mInfo.getTeamName() + " - Innings " + mInfo.getInning());
    }
}
