/*
 * Shows one team's players in a vertical RecyclerView inflated from the fragment_team layout.
 * onCreateView only sets up the empty list. Players appear once a caller passes them to
 * updatePlayerList, which builds a PlayerAdapter using imageURL() from BaseFragment.
 */
package com.belnebex.ground.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.adapters.PlayerAdapter;
import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;

import java.util.ArrayList;

public class TeamAFragment extends BaseFragment {
    private RecyclerView recyclerTeamA;
    private PlayerAdapter playerAdapter;


    /**
     * Call this only after onCreateView, because recyclerTeamA is null before the view exists.
     * Each call swaps in a new adapter instead of updating the old one.
     */
    public void updatePlayerList(ArrayList<GetAllPlayersPojo.Playerslist> playerslist) {
        playerAdapter = new PlayerAdapter(getActivity(), playerslist, imageURL());
        recyclerTeamA.setAdapter(playerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        recyclerTeamA = view.findViewById(R.id.recyclerTeamA);
        // Uses the application context for the layout manager.
        recyclerTeamA.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerTeamA.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
}
