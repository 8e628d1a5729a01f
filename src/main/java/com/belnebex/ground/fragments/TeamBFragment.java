/*
 * Counterpart to TeamAFragment for the second team. It inflates the same fragment_team layout and
 * fills its list only when updatePlayerList is called with players.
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

public class TeamBFragment extends BaseFragment {
    private RecyclerView recyclerTeamB;
    private PlayerAdapter playerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Looks up the recyclerTeamA id because both team fragments inflate the same fragment_team
        // layout.
        recyclerTeamB = view.findViewById(R.id.recyclerTeamA);
        recyclerTeamB.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerTeamB.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    /**
     * Same rule as for team A: the view must already exist. Each call replaces the adapter with a
     * new PlayerAdapter built with imageURL().
     */
    public void updatePlayerList(ArrayList<GetAllPlayersPojo.Playerslist> playerslist) {
        playerAdapter = new PlayerAdapter(getActivity(), playerslist, imageURL());
        recyclerTeamB.setAdapter(playerAdapter);
    }
}
