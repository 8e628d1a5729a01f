/*
 * Each test drives a real screen or class of the app under Robolectric and pins one rule as a
 * whole list of observed values, so a change to a single row, tab or message fails with the full
 * list shown. Server answers are registered by path and query before a screen starts.
 * HomeActivity.MatchId is set before each HomeActivity start, matching the MatchId in the
 * registered path. After a reload, settle() is called before any views are read again.
 */
package com.belnebex.ground;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.activities.MultiHomeActivity;
import com.belnebex.ground.adapters.MultipleMatchAdapter;
import com.belnebex.ground.fragments.MatchStatsFragment;
import com.belnebex.ground.fragments.SericePlayerFragment;
import com.belnebex.ground.fragments.SnapHelperOneByOne;
import com.belnebex.ground.fragments.TestPlayingXiFragment;
import com.belnebex.ground.model.newclasss.MultimatchPojo;
import com.belnebex.ground.utility.Common;
import com.belnebex.ground.utility.MyBounceInterpolator;
import com.colivecricket.cricketlivedata.R;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** The rules the screens rest on: match states, grouping, stats tabs, search messages, snapping, URLs. */
public class RulesTest extends AppTest {

    @Test
    public void matchRowsShowResultTodayUpcomingOrLiveAndNoRatesForTests() {
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // Row 8 has live data but an empty jsonruns, and it still has to read Live and show the
        // rates and the score.
        Map<String, Object> noRuns = match("8", "", "01-01-2099", liveData());
        noRuns.put("jsonruns", "");
        // Row 1 has a result text, 2 is dated today with no live data, 3 and 7 have no live data
        // (7 has no date either), 4 has live data on a later day, 5 is a live Test and 6 has live
        // data with bowler 0.
        List<Object> matches = Arrays.asList(match("1", "India won", today, liveData()), match("2", "", today, null),
                match("3", "", "01-01-2099", null), match("4", "", "01-01-2099", liveData()),
                match("5", "", today, liveData("matchtype", "Test")), match("6", "", "01-01-2099", liveData("bowler", "0")),
                match("7", null, null, null), noRuns);
        // Sent through Gson both ways, so the adapter gets pojos built the way parsed server JSON
        // would build them.
        ArrayList<MultimatchPojo> pojos = GSON.fromJson(GSON.toJson(matches), new TypeToken<ArrayList<MultimatchPojo>>() {}.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleMatchAdapter adapter = new MultipleMatchAdapter(activity, pojos, "http://localhost/img/");
        List<String> states = new ArrayList<>();
        List<Integer> rates = new ArrayList<>();
        List<String> scores = new ArrayList<>();
        // One holder is bound to every row in turn, so each bind has to set rates and score
        // visibility both ways: row 5 must hide the rates row 4 showed, and row 6 the score.
        MultipleMatchAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        for (int i = 0; i < pojos.size(); i++) {
            adapter.onBindViewHolder(holder, i);
            states.add(holder.liveTxt.getText().toString());
            rates.add(holder.rateLL.getVisibility());
            scores.add(holder.scorea.getVisibility() == View.VISIBLE ? holder.scorea.getText().toString() : "-");
        }
        // Row 1 has a result, today's date and live data, and reads Result; live data gives Live
        // except on row 6 (bowler 0); a row without live data reads Today or Upcoming by date, and
        // one with no date reads Upcoming.
        assertEquals(Arrays.asList("Result", "Today", "Upcoming", "Live", "Live", "Upcoming", "Upcoming", "Live"), states);
        // Rates show for every live-data row except the Test match, row 5, and show on row 6
        // though it reads Upcoming.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), rates);
        // The score appears only on rows that read Live.
        assertEquals(Arrays.asList("-", "-", "-", "152/4", "152/4", "-", "-", "152/4"), scores);
    }

    /**
     * A bare TextView is a header or separator and is marked with #, so an empty separator reads
     * as a lone #; any other row is read from its tvPlayer.
     */
    private List<String> rows(View list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            rows.add(row instanceof TextView ? "#" + ((TextView) row).getText() : text(row, R.id.tvPlayer));
        }
        return rows;
    }

    @Test
    public void playingXiGroupsByTeamAndInningsInReverseAndRefreshesWithoutRepeating() {
        // Three groups result (Team A innings 1 with a1 and a2, Team B innings 2 with b1, Team A
        // innings 2 with a3), so 3 headers, 4 players and 3 separators make the 10 rows.
        answer("/api/getAllPlayers?MatchId=103", map("success", true, "playerslist", Arrays.asList(
                player("a1", "Team A", 1), player("b1", "Team B", 2), player("a2", "Team A", 1), player("a3", "Team A", 2))));
        HomeActivity.MatchId = "103";
        TestPlayingXiFragment xi = fragment(start(HomeActivity.class, null).get(), TestPlayingXiFragment.class);
        List<String> rows = rows(xi.mExpandableView);
        assertEquals(10, rows.size());
        int a1 = rows.indexOf("#England - Innings 1");
        // Within a group players come in reverse of server order: a1 was sent before a2 but shows
        // after it.
        assertEquals(Arrays.asList("#England - Innings 1", "a2", "a1", "#"), rows.subList(a1, a1 + 4));
        int b2 = rows.indexOf("#Pakistan - Innings 2");
        assertEquals(Arrays.asList("#Pakistan - Innings 2", "b1", "#"), rows.subList(b2, b2 + 3));
        // Loading the same list again must leave the same 10 rows, so a refresh replaces rows
        // instead of adding to them.
        xi.getAllPlayers();
        settle();
        assertEquals(rows, rows(xi.mExpandableView));
    }

    @Test
    public void statsSkipUnnamedStatsAndShowNoDataForAnEmptyList() {
        // stat2name is empty, so only stats 1 and 3 become pages, and the second page is titled
        // Venue.
        answer("/api/getMatchStats?MatchId=102", map("success", true, "matchst", Arrays.asList(map("matchname", "ENG v PAK",
                "stat1name", "Head to head", "stat1descr", "<p>18-11</p>", "stat2name", "", "stat3name", "Venue", "stat3descr", "<p>1</p>"))));
        answer("/api/getMatchStats?MatchId=103", map("success", true, "matchst", new ArrayList<>()));
        HomeActivity.MatchId = "102";
        HomeActivity activity = start(HomeActivity.class, null).get();
        MatchStatsFragment fragment = fragment(activity, MatchStatsFragment.class);
        ViewPager pager = fragment.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Venue", pager.getAdapter().getPageTitle(1));
        // Detaching and attaching rebuilds the fragment's view; the new pager must again hold both
        // pages.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        settle();
        assertEquals(2, ((ViewPager) fragment.getView().findViewById(R.id.viewPager)).getChildCount());
        // An empty matchst list must swap the main layout for the no-data one.
        HomeActivity.MatchId = "103";
        View stats = fragment(start(HomeActivity.class, null).get(), MatchStatsFragment.class).getView();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.noDataLy).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.mainLy).getVisibility());
    }

    @Test
    public void searchTellsNoResultAFailedConnectionAndOtherErrorsApart() {
        answer("/android/profiles/search?json=0&ipstrng=zzz", map("status", true, "responseResults", new ArrayList<>()));
        // DISCONNECT_AFTER_REQUEST closes the socket without any answer, so the call fails with an
        // I/O error, while the 500 arrives as an unsuccessful answer.
        answers.put("/android/profiles/search?json=0&ipstrng=down", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        answers.put("/android/profiles/search?json=0&ipstrng=broken", new MockResponse().setResponseCode(500));
        MultiHomeActivity activity = start(MultiHomeActivity.class, null).get();
        List<String> messages = new ArrayList<>();
        for (String words : new String[] {"zzz", "down", "broken"}) {
            search(activity, words);
            View screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
            // Each outcome must keep the player search fragment in place with its intro layout
            // shown; only tvMessage differs.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SericePlayerFragment);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.llIntro).getVisibility());
            messages.add(text(screen, R.id.tvMessage));
        }
        // The dropped connection reads as data still to come and the 500 as a general error, so
        // the two network failures are told apart.
        assertEquals(Arrays.asList("No result found for 'zzz'", "The data will be upcoming",
                "Something went wrong! \nPlease try after some time"), messages);
    }

    @Test
    public void snapMovesOneItemOnAFastForwardFlingOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // Ten items 100 px wide in a 320 px list: items 0 to 2 show fully and item 3 in part.
        activity.setContentView(list, new ViewGroup.LayoutParams(320, 100));
        // Runs the pending layout, so the layout manager has children to measure before targets
        // are asked for.
        shadowOf(getMainLooper()).idle();
        SnapHelperOneByOne snap = new SnapHelperOneByOne();
        snap.attachToRecyclerView(list);
        // From the start, a fling of 1000 targets item 3, one of 400 targets item 1, and a
        // backward fling of 1000 stays at item 0.
        assertEquals(3, snap.findTargetSnapPosition(manager, 1000, 0));
        assertEquals(1, snap.findTargetSnapPosition(manager, 400, 0));
        assertEquals(0, snap.findTargetSnapPosition(manager, -1000, 0));
    }

    @Test
    public void urlsAndTheBounceKeepTheirForms() {
        // Only suffixes are checked, with a null context, so the host may change; the space in the
        // search words becomes a plus.
        assertTrue(Common.searchPlayer(null, "new zealand").endsWith("/android/profiles/search?json=0&ipstrng=new+zealand"));
        assertTrue(Common.getTeamFlag(null, "2").endsWith("/flags/team_2.jpg"));
        assertTrue(Common.getTeamNews(null, "2").endsWith("/news/index/team/2"));
        assertTrue(Common.getSeriesMatches(null, "7", 2).endsWith("/series/matches/7?page=2"));
        // The double slash is part of the form this test holds.
        assertTrue(Common.getRanking(null, "odi").endsWith("//statistics/odi/ranks/current/json/"));
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        // For these arguments the curve must start at 0 and end within 0.01 of 1.
        assertEquals(0f, bounce.getInterpolation(0f), 0.001f);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01f);
    }
}
