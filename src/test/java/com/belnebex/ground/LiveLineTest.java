/*
 * Checks how the live line screen turns one served live line into text, colours and sounds, and
 * how its polling follows the activity's lifecycle. Each test serves match 102's data through
 * show() and reads the views. A test may serve new data with change() and wait for the screen to
 * pick it up.
 */
package com.belnebex.ground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.fragments.LivelineFragment;
import com.colivecricket.cricketlivedata.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** LivelineFragment's reading of the live line, in the match screen of HomeActivity. */
public class LiveLineTest extends AppTest {

    /**
     * Kept so a test can pause and resume the screen it showed.
     */
    private ActivityController<HomeActivity> controller;

    private View show(Map<String, Object> data) {
        answer("/api/getLiveLineDetail?MatchId=102", Arrays.asList(liveTexts(data)));
        HomeActivity.MatchId = "102";
        controller = start(HomeActivity.class, null);
        return fragment(controller.get(), LivelineFragment.class).getView();
    }

    @Test
    public void batsmenRunsBallsStrikeRatesAndRatesComeFromTheirFields() {
        View live = show(liveData());
        assertEquals("H Brook", text(live, R.id.batsman));
        // oversB "41,36|30,22" reads as runs, then balls: the striker has 36 off 22 and the
        // non-striker 41 off 30.
        assertEquals("36", text(live, R.id.strikerruns));
        assertEquals("22", text(live, R.id.strikerballs));
        assertEquals("41", text(live, R.id.nonstrikerruns));
        // Strike rates drop the fraction: 36 * 100 / 22 = 163.6 shows as 163.0, and 41 * 100 / 30
        // = 136.7 as 136.0.
        assertEquals("163.0", text(live, R.id.srStriker));
        assertEquals("136.0", text(live, R.id.srOther));
        // The title is cut before " C.RR", and the two rates come from after "C.RR: " and "R.RR:
        // ".
        assertEquals("ENG 152/4", text(live, R.id.title));
        assertEquals("C.RR(8.77)", text(live, R.id.ccRR));
        assertEquals("RR(10.87)", text(live, R.id.RRR));
        assertEquals("1.85", text(live, R.id.rate));
        assertEquals("171", text(live, R.id.session));
        // The runs summary "England need 29 " loses its trailing space.
        assertEquals("England need 29", text(live, R.id.summary));
        assertEquals(View.VISIBLE, live.findViewById(R.id.llODI).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.llTest).getVisibility());
    }

    @Test
    public void aTestMatchShowsItsRatesWithoutTargetOrRequiredRate() {
        // A Test title has a current rate but no required one, and totalballs is "00"; the
        // required rate shows 0.0 and the target stays blank.
        View live = show(liveData("matchtype", "Test", "title", "NZ 245/3 C.RR: 3.49|Day 2", "totalballs", "00",
                "testTeamA", "New Zealand", "testdrawRate1", "3.10"));
        assertEquals(View.GONE, live.findViewById(R.id.llODI).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.llTest).getVisibility());
        assertEquals("New Zealand", text(live, R.id.TestTeamA));
        assertEquals("3.10", text(live, R.id.drawRateA));
        assertEquals("C.RR(3.49)", text(live, R.id.ccRR));
        assertEquals("RR(0.0)", text(live, R.id.RRR));
        assertEquals("", text(live, R.id.target));
    }

    @Test
    public void titleWithoutRatesIsShownWholeAndMissingBallsLeaveTheRestUpdated() {
        // A title with no " C.RR" and one runs/balls pair in oversB, with totalballs removed.
        Map<String, Object> data = liveData("title", "Innings break|Pakistan 180/6", "oversB", "41|30");
        data.remove("totalballs");
        View live = show(data);
        assertEquals("Innings break", text(live, R.id.title));
        assertEquals("", text(live, R.id.ccRR));
        assertEquals("1.85", text(live, R.id.rate));
        // The lone pair feeds the non-striker: 41 * 100 / 30 gives 136.0, and the runs block still
        // shows.
        assertEquals("136.0", text(live, R.id.srOther));
        change(live, liveData("score", "6", "oversB", "44,36|31"));
        assertEquals("31", text(live, R.id.nonstrikerballs));
        // After the change the non-striker has 44 off 31: 44 * 100 / 31 = 141.9, shown as 141.0.
        assertEquals("141.0", text(live, R.id.srOther));
    }

    @Test
    public void lastSixBallsGetTheirColours() {
        // Split on "-": 1 gets ball_ott, 4 and 6 get ball_foursix, 0 gets ball_zero, and both w
        // and wd get ball_wkt.
        View live = show(liveData("last6Balls", "1-4-0-w-6-wd"));
        int[] balls = {R.id.textFirstballScore, R.id.textSecondballScore, R.id.textThirdballScore,
                R.id.textFourthballScore, R.id.textFifthballScore, R.id.textSixthballScore};
        int[] colours = {R.drawable.ball_ott, R.drawable.ball_foursix, R.drawable.ball_zero,
                R.drawable.ball_wkt, R.drawable.ball_foursix, R.drawable.ball_wkt};
        for (int i = 0; i < balls.length; i++) {
            Drawable expected = ContextCompat.getDrawable(live.getContext(), colours[i]);
            assertEquals("ball " + i, expected.getConstantState(), live.findViewById(balls[i]).getBackground().getConstantState());
        }
        assertEquals("w", text(live, R.id.textFourthballScore));
    }

    @Test
    public void soundsPlayOnAChangedScoreWhileTheSpeakerIsOn() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        List<DataSource> sounds = new ArrayList<>();
        for (int sound : new int[] {R.raw.four_female, R.raw.six_female, R.raw.single_female}) {
            sounds.add(DataSource.toDataSource("android.resource://com.colivecricket.cricketlivedata/" + sound));
            // Each sound is registered with a 200 ms length so the shadow players can prepare and
            // finish it.
            ShadowMediaPlayer.addMediaInfo(sounds.get(sounds.size() - 1), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        // Every player the app creates is recorded, whatever it plays.
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        View live = show(liveData());
        settle();
        // The first score, 4, plays the four sound once.
        assertEquals(sounds.subList(0, 1), played(players));
        change(live, liveData("score", "6"));
        assertEquals(sounds.subList(0, 2), played(players));
        // The speaker button turns sounds off, so the single for score 1 is not played.
        live.findViewById(R.id.Speaker).performClick();
        change(live, liveData("score", "1"));
        assertEquals(sounds.subList(0, 2), played(players));
    }

    private static List<DataSource> played(List<ShadowMediaPlayer> players) {
        List<DataSource> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // A short sound has played to its end, and its player is released, by the time it is looked at.
            if (player.getState() == ShadowMediaPlayer.State.END) {
                played.add(player.getDataSource());
            }
        }
        return played;
    }

    @Test
    public void pollingStopsOnPause() {
        show(liveData());
        // After pausing, one settle lets a request already in flight finish before the count is
        // taken; two more rounds, about 3 s, must add none.
        controller.pause();
        settle();
        int asked = server.getRequestCount();
        settle();
        settle();
        assertEquals(asked, server.getRequestCount());
        // Resuming must start polling again.
        controller.resume();
        settle();
        settle();
        assertNotEquals(asked, server.getRequestCount());
    }
}
