/*
 * Shows the playing elevens of a Test match, grouped by team and innings, in an expandable list
 * that the user can refresh by swiping down. When the view is built, mInitRes finds the list and
 * the swipe layout and calls getAllPlayers. getAllPlayers posts the match id from HomeActivity
 * and, on success, rebuilds the whole list. Players are split into four per-team, per-innings
 * lists and indexed in a sorted map whose keys set the section order; each section's rows come
 * from the matching list in reverse. Failures stop the spinner and show a toast.
 */
package com.belnebex.ground.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.adapters.TeamPlayerHeadingView;
import com.belnebex.ground.adapters.TestHeadView;
import com.belnebex.ground.adapters.TestTeamInfoView;
import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;
import com.belnebex.ground.utility.CricketGround;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references and the per-response player lists; the lists and the map are all
 * replaced on each successful load.
 */
public class TestPlayingXiFragment extends BaseFragment {

    public ExpandablePlaceHolderView mExpandableView;
    public SwipeRefreshLayout swipeView;
    public Context context;
    private SharedPreferences mPrefrences;
/**
 * Every player of the latest successful response, in the order the server sent them.
 */
public ArrayList<GetAllPlayersPojo.Playerslist> mTitleList;
/**
 * One entry per team-innings key such as "Team A-2"; because put overwrites, each value is the
 * last player seen with that key, and the section heading is built from that player.
 */
public TreeMap<String, GetAllPlayersPojo.Playerslist> mSectionMap;
    /**
     * Team A's first-innings players; any inning other than 1 goes to playersAInnigs2, and the B
     * lists are split the same way.
     */
    public ArrayList<GetAllPlayersPojo.Playerslist> playersAInnigs1;
    public ArrayList<GetAllPlayersPojo.Playerslist> playersAInnigs2;
    public ArrayList<GetAllPlayersPojo.Playerslist> playersBInnigs1;
    public ArrayList<GetAllPlayersPojo.Playerslist> playersBInnigs2;
    public TestPlayingXiFragment() {
        // Required empty public constructor

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.test_playing_xi, container, false);
        mPrefrences = CricketGround.getInstance().getPrefrences();
        mInitRes(view);

        return view;
    }

    /**
     * Runs once per created view: stores the activity as the context for toasts, wires the swipe
     * gesture to a reload and starts the first load.
     */
    private void mInitRes(View view) {
        context = getActivity();
        mExpandableView = view.findViewById(R.id.expandableView);
        swipeView = view.findViewById(R.id.swipeRefreshLayout);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllPlayers();
            }
        });
        getAllPlayers();
    }

    /**
     * Loads the players for HomeActivity.MatchId and redraws the list; it returns early when the
     * fragment has no activity, and without network only a toast is shown and the current rows
     * stay.
     */
    public void getAllPlayers() {
        try {
            if (getActivity() == null) {
                return;
            }
            if (isNetworkAvailable()){
                showProgress(swipeView);
                // The match id is sent as a string under the key MatchId.
                HashMap mhashMap=new HashMap();
                mhashMap.put("MatchId",HomeActivity.MatchId+"");
                mGetRetroObject(baseURL()).getAllPlayers(mhashMap).enqueue(new Callback<GetAllPlayersPojo>() {
                    @Override
                    public void onResponse(Call<GetAllPlayersPojo> call, Response<GetAllPlayersPojo>  response) {
                        // An answer that comes after the screen was left has nothing to show on.
                        if (getActivity() == null) return;
                        try {
                            // A null body or list throws here and is caught below, where the
                            // spinner stops, the user is told and the error goes to Crashlytics.
                            if (response.body().getSuccess()) {
                                // Old rows are cleared only here, so a failed or unsuccessful load
                                // leaves the previous list on screen.
                                mExpandableView.removeAllViews();
                                mTitleList = new ArrayList<GetAllPlayersPojo.Playerslist>();
                                mSectionMap = new TreeMap<String, GetAllPlayersPojo.Playerslist>();

                                 playersAInnigs1 = new ArrayList<GetAllPlayersPojo.Playerslist>();
                                 playersAInnigs2 = new ArrayList<GetAllPlayersPojo.Playerslist>();

                                 playersBInnigs1 = new ArrayList<GetAllPlayersPojo.Playerslist>();
                                 playersBInnigs2 = new ArrayList<GetAllPlayersPojo.Playerslist>();


                                // An empty player list puts no keys in the map, so the view is
                                // left empty.
                                if (response.body().getPlayerslist().size() >0) {
                                    for (int i=0; i<response.body().getPlayerslist().size();i++) {
                                        mTitleList.add(response.body().getPlayerslist().get(i));

                                        // A player whose side is neither team is left out of all
                                        // four lists but still gets a map key below.
                                        if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team A")){
                                            if (response.body().getPlayerslist().get(i).getInning()==1){
                                                playersAInnigs1.add(response.body().getPlayerslist().get(i));
                                            }else{
                                                playersAInnigs2.add(response.body().getPlayerslist().get(i));

                                            }
                                        }
                                        else if (response.body().getPlayerslist().get(i).getTeamSide().equalsIgnoreCase("Team B")){
                                            if (response.body().getPlayerslist().get(i).getInning()==1){
                                                playersBInnigs1.add(response.body().getPlayerslist().get(i));
                                            }else{
                                                playersBInnigs2.add(response.body().getPlayerslist().get(i));

                                            }
                                        }
                                        // Example: side "Team B" and inning 2 give the key "Team
                                        // B-2", which the loop below splits at the dash back into
                                        // "Team B" and "2".
                                        mSectionMap.put(response.body().getPlayerslist().get(i).getTeamSide()+"-"+response.body().getPlayerslist().get(i).getInning(), response.body().getPlayerslist().get(i));
                                    }
                                }
                                // The map is sorted by key, so team A's innings come first, then
                                // team B's, each in innings order. Each section is a heading, its
                                // player rows, then a TestHeadView.
                                for ( Map.Entry<String, GetAllPlayersPojo.Playerslist> entry : mSectionMap.entrySet()) {
                                    // The heading is built from the single player stored under
                                    // this key, not from the section's list.
                                    mExpandableView.addView(new TeamPlayerHeadingView(getContext(), entry.getValue()));
                                    // Key parts are compared exactly, so only the sides "Team A"
                                    // and "Team B" with innings 1 or 2 get player rows; any other
                                    // key gets a heading and closing view only.
                                    if (entry.getKey().split("-")[1].equals("1")&&entry.getKey().split("-")[0].equals("Team A")){
                                        // Reversing in place shows the rows in the opposite order
                                        // to the response; the lists are created fresh on each
                                        // load, so repeated refreshes do not flip them back.
                                        Collections.reverse(playersAInnigs1);
                                        for (GetAllPlayersPojo.Playerslist info : playersAInnigs1) {
                                            mExpandableView.addView(new TestTeamInfoView(getContext(), info));

                                        }
                                    }
                                    else if (entry.getKey().split("-")[1].equals("1")&&entry.getKey().split("-")[0].equals("Team B")){
                                        Collections.reverse(playersBInnigs1);
                                        for (GetAllPlayersPojo.Playerslist info : playersBInnigs1) {
                                            mExpandableView.addView(new TestTeamInfoView(getContext(), info));

                                        }
                                    }

                                    else if (entry.getKey().split("-")[1].equals("2")&&entry.getKey().split("-")[0].equals("Team A")){
                                        Collections.reverse(playersAInnigs2);
                                        for (GetAllPlayersPojo.Playerslist info : playersAInnigs2) {
                                            mExpandableView.addView(new TestTeamInfoView(getContext(), info));

                                        }}
                                    else if (entry.getKey().split("-")[1].equals("2")&&entry.getKey().split("-")[0].equals("Team B")){
                                        Collections.reverse(playersBInnigs2);
                                        for (GetAllPlayersPojo.Playerslist info : playersBInnigs2) {
                                            mExpandableView.addView(new TestTeamInfoView(getContext(), info));

                                        }
                                    }


                                    // Every section, even one without rows, ends with this view.
                                    mExpandableView.addView(new TestHeadView(getContext()));
                                }

                                hideProgress(swipeView);
                            } else {
                                hideProgress(swipeView);
                                // The server answered but reported no success.
                                showToast(context, getString(R.string.api_error));
                            }
                        } catch (Exception ex) {
                            hideProgress(swipeView);
                            showToast(context, getString(R.string.api_error));
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }


                    }

                    @Override
                    public void onFailure(Call<GetAllPlayersPojo> call, Throwable t) {
                        // As in onResponse, a fragment without an activity gets no spinner change
                        // or toast.
                        if (getActivity() == null) return;
                        hideProgress(swipeView);
                        // A transport failure gets a connection message, while bad answers get the
                        // API error message.
                        showToast(context,getString(R.string.inter_conn_weak));

                    }

                });
            } else {
                showToast(context, getString(R.string.no_internet));
            }
        } catch (Exception ex) {
            // Catches errors raised while building or enqueueing the request; they are only
            // logged, with no message to the user.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }
}
