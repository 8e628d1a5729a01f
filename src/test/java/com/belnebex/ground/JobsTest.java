/*
 * Drives the app's screens end to end against served answers. Each test registers its answers,
 * starts a screen, lets requests settle, then reads views, started intents, toasts or request
 * counts. Match screens take their id from HomeActivity.MatchId, so it is set before each one
 * starts. Calls a test does not answer get 404s.
 */
package com.belnebex.ground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.activities.MultiHomeActivity;
import com.belnebex.ground.activities.PlayerProfileActivity;
import com.belnebex.ground.activities.SecNewsDetail;
import com.belnebex.ground.fragments.LivelineFragment;
import com.belnebex.ground.fragments.MatchStatsFragment;
import com.belnebex.ground.fragments.MoreFragment;
import com.belnebex.ground.fragments.NewsFragment;
import com.belnebex.ground.fragments.RankingFragment;
import com.belnebex.ground.fragments.ResultMatchMainFragmnet;
import com.belnebex.ground.fragments.ResultsFragment;
import com.belnebex.ground.fragments.SericePlayerFragment;
import com.belnebex.ground.fragments.TeamAFragment;
import com.belnebex.ground.fragments.TeamBFragment;
import com.belnebex.ground.fragments.TestPlayingXiFragment;
import com.belnebex.ground.fragments.UpcomingMatchFragment;
import com.belnebex.ground.utility.Common;
import com.belnebex.ground.utility.CricketGround;
import com.belnebex.ground.utility.EndlessRecyclerOnScrollListener;
import com.colivecricket.cricketlivedata.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class JobsTest extends AppTest {

    private MultiHomeActivity home() {
        // No intent; any answers the home screen asks for on start must already be registered.
        return start(MultiHomeActivity.class, null).get();
    }

    private HomeActivity match(String id) {
        // Set before the activity is built, because this start passes no intent.
        HomeActivity.MatchId = id;
        return start(HomeActivity.class, null).get();
    }

    private void navigate(MultiHomeActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        settle();
    }

    @Test
    public void startOpensMatchesThroughTheApplicationAndTheNativeLibrary() throws InterruptedException {
        MultiHomeActivity activity = home();
        assertTrue(activity.getApplication() instanceof CricketGround);
        assertNotNull(CricketGround.getInstance().getPrefrences());
        assertEquals("http://localhost/api/", activity.baseURL());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ResultMatchMainFragmnet);
        List<Throwable> handed = new ArrayList<>();
        // The handler collects instead of crashing. Running the application's onCreate again
        // afterwards checks that an uncaught error in another thread still reaches it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.add(error));
        activity.getApplication().onCreate();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("lost");
        });
        worker.start();
        // The handler runs on the dying thread before join returns, so the list is filled by the
        // time of the assertion.
        worker.join();
        assertEquals("lost", handed.get(0).getMessage());
    }

    @Test
    public void matchesListsRecentAndUpcomingAndTheBackArrowRestartsHome() {
        answer("/api/getMatchList?type=result", Arrays.asList(match("101", "India won", "01-01-2026", null)));
        // 102 carries live data and 104 none; both are served under the upcoming type.
        answer("/api/getMatchList?type=upcoming", Arrays.asList(match("102", "", "01-01-2026", liveData()),
                match("104", "", "01-01-2099", null)));
        MultiHomeActivity activity = home();
        // Both lists use the view id recyclerTeamA, so each is found through its own fragment's
        // view.
        RecyclerView recent = fragment(activity, ResultsFragment.class).getView().findViewById(R.id.recyclerTeamA);
        RecyclerView upcoming = fragment(activity, UpcomingMatchFragment.class).getView().findViewById(R.id.recyclerTeamA);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("India won", text(recent.getChildAt(0), R.id.txtResult));
        assertEquals(2, upcoming.getAdapter().getItemCount());
        // "152/4" is liveData's wicketA, read from the row's embedded jsondata text.
        assertEquals("152/4", text(upcoming.getChildAt(0), R.id.scorea));
        activity.findViewById(R.id.ic_backmatch).performClick();
        assertEquals(MultiHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAMatchOpensItsScreens() {
        answer("/api/getMatchList?type=upcoming", Arrays.asList(match("104", "", "01-01-2099", null)));
        MultiHomeActivity activity = home();
        RecyclerView upcoming = fragment(activity, UpcomingMatchFragment.class).getView().findViewById(R.id.recyclerTeamA);
        // The tap sets the static MatchId and starts HomeActivity; Robolectric does not follow the
        // intent, so it is started by hand below.
        upcoming.getChildAt(0).performClick();
        assertEquals("104", HomeActivity.MatchId);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity match = start(HomeActivity.class, next).get();
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) match.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void liveLineShowsTheMatchAndFollowsItsChanges() {
        answer("/api/getLiveLineDetail?MatchId=102", Arrays.asList(liveTexts(liveData())));
        View live = fragment(match("102"), LivelineFragment.class).getView();
        // textView99 shows the "score" field.
        assertEquals("4", text(live, R.id.textView99));
        assertEquals("England", text(live, R.id.teama));
        assertEquals("Overs (17.2)", text(live, R.id.overs));
        assertEquals("J Buttler", text(live, R.id.strikerbatsman));
        // Worked from liveData: 180 - 152 + 1 = 29 runs, and 120 - 104 = 16 balls.
        assertEquals("England needs 29 runs in 16 balls to win", text(live, R.id.target));
        assertEquals("Every ball", text(live, R.id.addContent));
        // change() serves new data and waits until textView99 leaves "4".
        change(live, liveData("score", "6", "wicketA", "158/4"));
        assertEquals("6", text(live, R.id.textView99));
        assertEquals("158/4", text(live, R.id.score));
    }

    @Test
    public void teamListsShowEachSidesPlayers() {
        answer("/api/getAllPlayers?MatchId=102", map("success", true, "playerslist", Arrays.asList(
                player("J Buttler", "Team A", 1), player("H Brook", "Team A", 1), player("Babar Azam", "Team B", 1))));
        HomeActivity activity = match("102");
        RecyclerView teamA = fragment(activity, TeamAFragment.class).getView().findViewById(R.id.recyclerTeamA);
        RecyclerView teamB = fragment(activity, TeamBFragment.class).getView().findViewById(R.id.recyclerTeamA);
        assertEquals(2, teamA.getAdapter().getItemCount());
        assertEquals("Babar Azam", text(teamB.getChildAt(0), R.id.tvPlayer));
    }

    @Test
    public void playingXiShowsTheTeamsInnings() {
        answer("/api/getAllPlayers?MatchId=103", map("success", true, "playerslist",
                Arrays.asList(player("K Williamson", "Team A", 1))));
        // Only getAllPlayers is answered for match 103; the screen's other calls get 404s.
        View xi = fragment(match("103"), TestPlayingXiFragment.class).getView().findViewById(R.id.expandableView);
        // The heading joins the Team A teamName, England, with the inning number 1.
        assertEquals("England - Innings 1", text(xi, R.id.headingTxt));
        assertEquals("K Williamson", text(xi, R.id.tvPlayer));
    }

    @Test
    public void statsShowTheMatchNameAndItsStats() {
        answer("/api/getMatchStats?MatchId=102", map("success", true, "matchst", Arrays.asList(map("matchname", "ENG v PAK",
                "stat1name", "Head to head", "stat1descr", "<p>18-11</p>", "stat2name", "Venue", "stat2descr", "<p>171</p>"))));
        MatchStatsFragment stats = fragment(match("102"), MatchStatsFragment.class);
        assertEquals("ENG v PAK", text(stats.getView(), R.id.matchDetail));
        androidx.viewpager.widget.ViewPager pager = stats.getView().findViewById(R.id.viewPager);
        // Page titles come from the statNname fields in order, so page 1 is stat2name.
        assertEquals("Venue", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void moreShowsTheVersionOpensUpcomingAndShares() {
        MultiHomeActivity activity = home();
        navigate(activity, R.id.nav_more);
        View more = fragment(activity, MoreFragment.class).getView();
        assertEquals("Version : 1.8", text(more, R.id.appVersion));
        more.findViewById(R.id.cardShare).performClick();
        // Share goes through a chooser, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        more.findViewById(R.id.cardUpcommingMatchs).performClick();
        settle();
        // The card swaps the main container to the upcoming list, checked after a settle.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof UpcomingMatchFragment);
    }

    @Test
    public void searchFindsPlayersAndOpensTheirProfile() {
        // Not under /api: the stubs' hosts file points Common's hosts at the same server, and this
        // GET keys on its query.
        answer("/android/profiles/search?json=0&ipstrng=kane", map("status", true, "responseResults",
                Arrays.asList(map("id", "6326", "fullName", "Kane Williamson", "teamName", "New Zealand", "teamId", "13"))));
        MultiHomeActivity activity = home();
        search(activity, "kane");
        View list = fragment(activity, SericePlayerFragment.class).getView();
        RecyclerView players = list.findViewById(R.id.rvPopularPlayers);
        assertEquals("New Zealand", text(players.getChildAt(0), R.id.tvTeam));
        players.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("Kane Williamson", profile.getStringExtra("title"));
        PlayerProfileActivity page = start(PlayerProfileActivity.class, profile).get();
        // The profile page's content is a WebView, loaded with the URL Common builds for id 6326.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Common.getPlayerProfile(page, "6326"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsListsItemsAndOpensTheirPage() {
        answer("/api/getNews", Arrays.asList(map("_id", "n1", "title", "Series opener", "description", "A chase", "image", "n1.jpg")));
        MultiHomeActivity activity = home();
        navigate(activity, R.id.nav_news);
        ListView news = (ListView) fragment(activity, NewsFragment.class).getView();
        // The row is built straight from the adapter and clicked; the click starts the news detail
        // with the item's _id as "idid".
        View row = news.getAdapter().getView(0, null, news);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("n1", detail.getStringExtra("idid"));
        SecNewsDetail page = start(SecNewsDetail.class, detail).get();
        assertEquals("Series opener", text(page.getWindow().getDecorView(), R.id.newsTitle));
        assertEquals(Common.getNewsDetail(page, "n1"), shadowOf((WebView) page.findViewById(R.id.newsWeb)).getLastLoadedUrl());
    }

    @Test
    public void rankingsListTheTeamsAndIndentOnlyTheFirstRow() {
        answer("/statistics/odi/ranks/current/json/", map("rank", Arrays.asList(
                map("position", "1", "team_name", "India\nA", "rating", "121", "points", "5420", "matches", "45"),
                map("position", "2", "team_name", "Australia\nA", "rating", "116", "points", "4180", "matches", "36"))));
        MultiHomeActivity activity = home();
        navigate(activity, R.id.nav_rankings);
        RecyclerView ranks = (RecyclerView) fragment(activity, RankingFragment.class).getView();
        // Only position 0's name gets spaces after its line break; row 1 keeps the name as served.
        assertEquals("India\n       A", text(ranks.getChildAt(0), R.id.tvTeam));
        assertEquals("Australia\nA", text(ranks.getChildAt(1), R.id.tvTeam));
        assertEquals("Matches : 36", text(ranks.getChildAt(1), R.id.tvMatches));
    }

    @Test
    public void offlineFailedAndRefusedCallsAreToldToTheUser() {
        // The stats call reaches the server, which drops the connection, so it fails as a network
        // error; getAllPlayers answers but reports failure.
        answers.put("/api/getMatchStats?MatchId=102", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        answer("/api/getAllPlayers?MatchId=102", map("success", false));
        TestPlayingXiFragment xi = fragment(match("102"), TestPlayingXiFragment.class);
        assertTrue(ShadowToast.showedToast("Internet connection is weak, please try again"));
        assertTrue(ShadowToast.showedToast("Something went wrong, please try again"));
        // Failures must also end the pull-to-refresh spinner.
        assertFalse(xi.swipeView.isRefreshing());
        // Cleared so the next checks see only match 105's toasts.
        ShadowToast.reset();
        answer("/api/getLiveLineDetail?MatchId=105", Arrays.asList(liveTexts(liveData())));
        // Match 105's stats succeed with an empty list and its players go unanswered (404); the
        // same failure toast is expected.
        answer("/api/getMatchStats?MatchId=105", map("success", true, "matchst", new ArrayList<>()));
        xi = fragment(match("105"), TestPlayingXiFragment.class);
        assertTrue(ShadowToast.showedToast("Something went wrong, please try again"));
        assertFalse(xi.swipeView.isRefreshing());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, both offline messages must appear.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        match("102");
        assertTrue(ShadowToast.showedToast("No internet! Please try again"));
        assertTrue(ShadowToast.showedToast("No internet connection"));
    }

    @Test
    public void answersThatComeAfterTheMatchScreenClosedAreDropped() {
        // One response serves both calls: its body waits a second and the connection drops partway
        // through, so each call fails only after the screen is gone.
        MockResponse late = new MockResponse().setBody("{}").setBodyDelay(1, TimeUnit.SECONDS)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
        answers.put("/api/getMatchStats?MatchId=102", late);
        answers.put("/api/getAllPlayers?MatchId=102", late);
        HomeActivity.MatchId = "102";
        // Built and destroyed at once, outside start(), so stopServer does not touch it.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        // Two settle rounds, about 3 s, outlast the 1 s delay, so the late failures reach a
        // destroyed screen; the test fails if handling them throws.
        settle();
        settle();
        // The stats and both player lists were asked for before the screen closed.
        assertTrue(server.getRequestCount() >= 3);
    }

    @Test
    public void endlessScrollAsksForTheNextPageNearTheEnd() {
        final List<Integer> pages = new ArrayList<>();
        // Fixed counts replace layout: 5 children, 20 items and a first visible item at 13, so the
        // visible window ends at 18 of 20.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildCount() {
                return 5;
            }
        };
        androidx.recyclerview.widget.LinearLayoutManager manager = new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()) {
            @Override
            public int getItemCount() {
                return 20;
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return 13;
            }
        };
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                pages.add(page);
            }
        };
        // The first downward scroll asks for page 2; the second asks for nothing while a load is
        // still marked running.
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        // Clearing the loading flag re-arms the listener; the upward scroll adds nothing and the
        // next downward one asks for page 3.
        listener.setLoading(false);
        listener.onScrolled(list, 0, -10);
        listener.onScrolled(list, 0, 10);
        assertEquals(Arrays.asList(2, 3), pages);
    }
}
