/*
 * Shows a match list from getMatchList and opens the tapped match. onCreateView sets up the list,
 * gives each row a click listener as it attaches and starts the request; the answer builds a
 * MultipleMatchAdapter. Which list is asked for comes from matchListType, which subclasses
 * override, so one class serves more than one list.
 */
package com.belnebex.ground.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.adapters.MultipleMatchAdapter;
import com.belnebex.ground.model.newclasss.MultimatchPojo;
import com.colivecricket.cricketlivedata.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The finished matches, from getMatchList; tapping a match opens it in HomeActivity.
 */
public class ResultsFragment extends BaseFragment {
    /**
     * Kept in a field because the click handler and the answer both need it after onCreateView
     * returns.
     */
    private RecyclerView recyclerView;

    // The list that getMatchList is asked for.
    protected String matchListType() {
        // Sent as the getMatchList argument; UpcomingMatchFragment returns "upcoming" instead.
        return "result";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        recyclerView = view.findViewById(R.id.recyclerTeamA);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                // Set again on each attach, replacing the earlier listener. It reads the row's
                // position only at click time, so a recycled row opens the match it now shows.
                row.setOnClickListener(v -> openMatch(recyclerView.getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        getMatches();
        return view;
    }

    /**
     * The match id is not put in the intent: it is written into HomeActivity's static field just
     * before the start, and HomeActivity reads it when it asks for the players.
     */
    private void openMatch(int position) {
        MultipleMatchAdapter adapter = (MultipleMatchAdapter) recyclerView.getAdapter();
        HomeActivity.MatchId = ((MultimatchPojo) adapter.getItem(position)).getMatchId();
        startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    private void getMatches() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.no_internet));
            return;
        }
        mGetRetroObject(baseURL()).getMatchList(matchListType()).enqueue(new Callback<ArrayList<MultimatchPojo>>() {
            @Override
            public void onResponse(Call<ArrayList<MultimatchPojo>> call, Response<ArrayList<MultimatchPojo>> response) {
                // Dropped once the fragment is detached, as there is no activity to build the
                // adapter with.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    showToast(getString(R.string.api_error));
                    return;
                }
                // The native imageURL base goes to the adapter together with the list.
                recyclerView.setAdapter(new MultipleMatchAdapter(getActivity(), response.body(), imageURL()));
            }

            @Override
            public void onFailure(Call<ArrayList<MultimatchPojo>> call, Throwable t) {
                if (getActivity() != null) {
                    showToast(getString(R.string.inter_conn_weak));
                }
            }
        });
    }
}
