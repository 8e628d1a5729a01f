/*
 * Describes a header for the placeholder-view library: @Layout names the layout inflated for it,
 * and onResolved, called once the view is resolved, currently sets nothing.
 */
package com.belnebex.ground.adapters;

import android.content.Context;

import com.colivecricket.cricketlivedata.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

@Layout(R.layout.team_player_header)
public class TestHeadView {
    private Context mContext;

    public TestHeadView(Context context) {
        this.mContext = context;
    }

    @Resolve
    public void onResolved() {
        //Setup your view here
    }
}
