/*
 * A PlaceholderView row that reuses PlayerAdapter's row layout but binds only the name and team
 * texts. The image view in that layout is left untouched. The library injects the two text views
 * and then calls onResolved.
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
 * One player row of the playing XI.
 */
@Layout(R.layout.item_player_list_result)
public class TestTeamInfoView {
    @View(R.id.tvPlayer)
    private TextView tvPlayer;
    @View(R.id.tvTeam)
    private TextView tvTeam;
    private Context mContext;
    private GetAllPlayersPojo.Playerslist mInfo;

    public TestTeamInfoView(Context context, GetAllPlayersPojo.Playerslist info) {
        this.mContext = context;
        this.mInfo = info;
    }

    @Resolve
    public void onResolved() {
        tvPlayer.setText(mInfo.getPlayerName());
        tvTeam.setText(mInfo.getTeamName());
    }
}
