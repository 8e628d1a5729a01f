/*
 * Builds the five-tab screen of one match and fills its two team tabs from the server. onCreate
 * wires the back button, adds the tabs to a SectionsPagerAdapter in a fixed order and binds the
 * tab strip to the pager. getAllPlayers then runs once, after layout. It sends MatchId, which
 * ResultsFragment stores in the static field before starting this activity. It splits the answer
 * into two side lists and hands them to the team fragments kept in fields.
 */
package com.belnebex.ground.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.belnebex.ground.adapters.SectionsPagerAdapter;
import com.belnebex.ground.fragments.LivelineFragment;
import com.belnebex.ground.fragments.MatchStatsFragment;
import com.belnebex.ground.fragments.TeamAFragment;
import com.belnebex.ground.fragments.TeamBFragment;
import com.belnebex.ground.fragments.TestPlayingXiFragment;
import com.belnebex.ground.model.newclasss.GetAllPlayersPojo;
import com.belnebex.ground.utility.ApiInterface;
import com.belnebex.ground.utility.BaseActivity;
import com.colivecricket.cricketlivedata.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screens of the match whose id is MatchId, one tab each. The team tabs get their players
 * from one getAllPlayers call made here.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Static, so every instance shares it and it outlives this screen. It holds whatever id was
     * stored last, and getAllPlayers reads it only when the request is built.
     */
    public static String MatchId;
    /**
     * These two are kept as fields, unlike the tabs created inline below, because getAllPlayers
     * must reach these same instances to hand them their lists.
     */
    private final TeamAFragment teamAFragment = new TeamAFragment();
    private final TeamBFragment teamBFragment = new TeamBFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultmain);
        findViewById(R.id.ic_backmatch).setOnClickListener(view -> finish());

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LivelineFragment(), "Live Line", null);
        adapter.addFragment(teamAFragment, "Team A", null);
        adapter.addFragment(teamBFragment, "Team B", null);
        adapter.addFragment(new TestPlayingXiFragment(), "Playing XI", null);
        adapter.addFragment(new MatchStatsFragment(), "Stats", null);
        // Not viewPager: MatchStatsFragment's own pager has that id in this fragment manager.
        ViewPager pager = findViewById(R.id.viewpager);
        // With five pages, a limit of 4 keeps every page alive from any tab, so the team fragments
        // are not torn down while another tab is shown.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // Asked once the pager has laid out its pages, so the team lists exist when the answer comes.
        pager.post(this::getAllPlayers);
    }

    private void getAllPlayers() {
        // Without a connection no call is made, and nothing retries later.
        if (!checkInternetConnection()) {
            showToast(getString(R.string.no_internet));
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // "" + MatchId turns a null id into the text "null" instead of failing while the map is
        // built.
        param.put("MatchId", "" + MatchId);
        retrofitCall().create(ApiInterface.class).getAllPlayers(param).enqueue(new Callback<GetAllPlayersPojo>() {
            @Override
            public void onResponse(Call<GetAllPlayersPojo> call, Response<GetAllPlayersPojo> response) {
                try {
                    // A null body, or a null success flag unboxed by the !, throws into the catch
                    // below. The catch records it, and neither updatePlayerList call is reached.
                    if (!response.body().getSuccess()) {
                        showToast(getString(R.string.api_error));
                        return;
                    }
                    // Each side's playing XI: the players listed for its first innings.
                    ArrayList<GetAllPlayersPojo.Playerslist> teamA = new ArrayList<>();
                    ArrayList<GetAllPlayersPojo.Playerslist> teamB = new ArrayList<>();
                    for (GetAllPlayersPojo.Playerslist player : response.body().getPlayerslist()) {
                        // The side test ignores case, so "team a" also goes to A, and any other
                        // value, "Team B" included, goes to B. A player with inning 2 is skipped
                        // entirely, and a null teamSide throws into the catch.
                        if (player.getInning() == 1) {
                            (player.getTeamSide().equalsIgnoreCase("Team A") ? teamA : teamB).add(player);
                        }
                    }
                    teamAFragment.updatePlayerList(teamA);
                    teamBFragment.updatePlayerList(teamB);
                } catch (Exception exp) {
                    FirebaseCrashlytics.getInstance().recordException(exp);
                }
            }

            @Override
            public void onFailure(Call<GetAllPlayersPojo> call, Throwable t) {
                // The call itself failed; no retry is made.
                showToast(getString(R.string.inter_conn_weak));
            }
        });
    }
}
