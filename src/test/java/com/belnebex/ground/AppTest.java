/*
 * Gives each Robolectric test a local HTTP server and helpers to drive the app against it. A test
 * fills answers first, then starts screens with start(), which calls settle() so the first
 * requests come back. The dispatcher reads answers on server threads while the test thread writes
 * them. stopServer takes every started screen down before the server closes.
 */
package com.belnebex.ground;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.colivecricket.cricketlivedata.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app under Robolectric with its servers answered by a MockWebServer at the address the
 * settings name (localhost, port 80; stubs/hosts maps Common's hosts there). An answer is looked up
 * by path, then by path and "?" with the query or the form posted, e.g. "/api/getAllPlayers?MatchId=102".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Gson GSON = new Gson();
    /**
     * Concurrent because the dispatcher reads it on MockWebServer's threads while the test thread
     * writes it, e.g. in change() during polling.
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    protected final MockWebServer server = new MockWebServer();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Runs of slashes collapse to one, so a URL built as "/api//getNews" still finds
                // the "/api/getNews" key.
                String path = request.getRequestUrl().encodedPath().replaceAll("/+", "/");
                String form = request.getBody().readUtf8();
                String query = request.getRequestUrl().encodedQuery();
                // POSTs key on their form body and GETs on their query: getMatchList with
                // type=result looks up "/api/getMatchList?type=result", while getNews looks up
                // "/api/getNews?null", misses, and falls back to the bare path.
                MockResponse answer = answers.get(path + "?" + (form.isEmpty() ? query : form));
                return answer != null ? answer : answers.getOrDefault(path, new MockResponse().setResponseCode(404));
            }
        });
        server.start(InetAddress.getByName("localhost"), 80);
        // Android creates the manifest's providers when the app starts, Robolectric on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.colivecricket.cricketlivedata.com.squareup.picasso").close();
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> controller : started) {
            // Taken down in lifecycle order, so a screen's polling stops before the server it
            // polls goes away.
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    protected void answer(String key, Object body) {
        // A String is served as is; anything else is encoded by Gson, so a List of maps becomes a
        // JSON array.
        answers.put(key, new MockResponse().setBody(body instanceof String ? (String) body : GSON.toJson(body)));
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; settle() then lets the
        // requests it sent return before the test looks at views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller;
    }

    private static SearchView searchView(View view) {
        // Depth-first: returns the first SearchView found in the tree, or null when there is none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Serves match 102's new live line and waits for the live line screen to show its score. */
    protected void change(View live, Map<String, Object> data) {
        String before = text(live, R.id.textView99);
        // Replacing the answer means the screen's next poll receives the new data.
        answer("/api/getLiveLineDetail?MatchId=102", Arrays.asList(liveTexts(data)));
        // Waits up to five settle() rounds, about 1.5 s each, for the score to change; if it never
        // does, it returns quietly and the caller's assertion fails.
        for (int i = 0; i < 5 && text(live, R.id.textView99).equals(before); i++) {
            settle();
        }
    }

    /** Types the words into the search field of the action bar and submits them. */
    protected static void search(Activity activity, String words) {
        searchView(activity.getWindow().getDecorView()).setQuery(words, true);
        settle();
    }

    /** Lets the app's requests come back and their callbacks run on the main thread. */
    protected static void settle() {
        // Each of 30 rounds runs the main looper's queue, then sleeps 50 ms so network threads can
        // deliver answers, about 1.5 s in all; the last idle runs callbacks posted during the
        // final sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent from the tree or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's fragments and one level of their children are searched; a deeper
        // fragment is not found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (T) child;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key then value; keys must be Strings, a later duplicate key wins,
        // and an odd count throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A live limited-overs line: England 152/4 in 17.2 overs chasing 180 in 120 balls; pairs given replace its fields. */
    protected static Map<String, Object> liveData(Object... changes) {
        // The numbers fit each other: 180 - 152 + 1 = 29 runs needed, and 120 balls less 17.2
        // overs (17 * 6 + 2 = 104) leaves 16.
        Map<String, Object> data = map("title", "ENG 152/4 C.RR: 8.77, R.RR: 10.87|England need 29", "matchtype", "T20",
                "teamA", "England", "teamB", "Pakistan", "teamABanner", "eng.png", "teamBBanner", "pak.png",
                "score", "4", "wicketA", "152/4", "wicketB", "180/6", "oversA", "17.2", "oversB", "41,36|30,22",
                "batsman", "J Buttler|H Brook", "bowler", "S Afridi", "s4", "3", "ns4", "4", "s6", "2", "ns6", "1",
                "last6Balls", "1-4-0-w-6-2", "totalballs", "120", "appversion", "14", "cricketexpertAdcontent", "Every ball");
        data.putAll(map(changes));
        return data;
    }

    protected static Map<String, Object> liveRuns() {
        return map("rateA", "1.85", "rateB", "1.95", "sessionA", "171", "sessionB", "174", "sessionOver", "20",
                "runxa", "12", "runxb", "9", "fav", "Pakistan", "summary", "England need 29 ");
    }

    /** The answer of getLiveLineDetail, or the jsondata/jsonruns texts of a match list item. */
    protected static Map<String, Object> liveTexts(Map<String, Object> data) {
        // Each part is wrapped under its own key and encoded to a string, so the jsondata value is
        // itself the text {"jsondata":{...}}.
        return map("jsondata", GSON.toJson(map("jsondata", data)), "jsonruns", GSON.toJson(map("jsonruns", liveRuns())));
    }

    protected static Map<String, Object> match(String id, String result, String date, Map<String, Object> data) {
        Map<String, Object> match = map("matchId", id, "title", "Match " + id, "teama", "India", "teamb", "Australia",
                "matchdate", date, "matchtime", "2:00 PM", "result", result, "jsondata", "", "jsonruns", "");
        if (data != null) {
            match.putAll(liveTexts(data));
        }
        return match;
    }

    protected static Map<String, Object> player(String name, String side, int inning) {
        // Only "Team A" maps to England; any other side is Pakistan.
        return map("playerName", name, "teamName", side.equals("Team A") ? "England" : "Pakistan",
                "teamSide", side, "inning", inning);
    }
}
