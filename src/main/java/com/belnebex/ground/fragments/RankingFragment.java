/*
 * Fetches the ranking with the AndroidNetworking library, parses the JSON into Ranks and binds its
 * rows with TeamAdapterss. The request starts as soon as the view is inflated, and the view is
 * returned before the answer arrives. No connection check is made first, so offline use ends in
 * onError.
 */
package com.belnebex.ground.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.belnebex.ground.utility.Common;
import com.colivecricket.cricketlivedata.R;

import java.util.List;

/**
 * The ODI team ranking from Common.getRanking, bound by TeamAdapterss.
 */
public class RankingFragment extends BaseFragment {

    // The answer of getRanking: its rows.
    static class Ranks {
        /**
         * Filled from the JSON key of the same name, "rank".
         */
        List<teammodel> rank;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Reuses the team-list layout and its recyclerTeamA list.
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerTeamA);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the "odi" ranking is asked for; Common.getRanking builds its address.
        AndroidNetworking.get(Common.getRanking(getContext(), "odi")).build().getAsObject(Ranks.class, new ParsedRequestListener<Ranks>() {
            @Override
            public void onResponse(Ranks response) {
                // Uses the list view's own context rather than getActivity(), because the answer
                // is bound here without an attached check, unlike in onError.
                recyclerView.setAdapter(new TeamAdapterss(recyclerView.getContext(), response.rank));
            }

            @Override
            public void onError(ANError anError) {
                if (getActivity() != null) {
                    showToast(getString(R.string.inter_conn_weak));
                }
            }
        });
        return view;
    }
}
