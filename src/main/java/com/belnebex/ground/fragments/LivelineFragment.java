/*
 * Shows a live cricket score screen that polls a Retrofit live-line call once per second and
 * paints the result onto many views. callAPI starts a single-thread scheduler whose tick hops to
 * the UI thread and calls mGetLiveLineData. stopTimer, called from onPause and onStop, tears the
 * scheduler down, and onResume calls callAPI again to rebuild it. Each response carries two JSON
 * strings that Gson turns into MainJsonData and MainJsonRuns; the handler fills match, batsman,
 * rate and session views, and setData paints the score, team names and last six balls.
 * previous_score and score_flag carry state between polls, so the score animation and sound fire
 * only when the score text changes.
 */
package com.belnebex.ground.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.model.Jsondata;
import com.belnebex.ground.model.Jsonruns;
import com.belnebex.ground.model.MainJsonData;
import com.belnebex.ground.model.MainJsonRuns;
import com.belnebex.ground.model.newclasss.GetLiveLinePojo;
import com.belnebex.ground.utility.CricketGround;
import com.belnebex.ground.utility.MyBounceInterpolator;
import com.belnebex.ground.utility.UserPrefer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deprecation warnings are suppressed for the whole class, which among other things holds a
 * ProgressDialog field.
 */
@SuppressWarnings("deprecation")
public class LivelineFragment extends BaseFragment {

    public LinearLayout CardViewPlayers;
    public SharedPreferences mPrefrences;
    public TextView score, target, overs, title, rate, rate2, sessionOver, ccRR, srStriker, srOther;
    public TextView summary;
    public TextView strikerSix;
    public TextView nonstrikerSix;
    public TextView strikerballs, addContent;
    public TextView nonstrikerballs;
    public TextView scorea;
    public TextView scoreb;
    public TextView sbatsmen;
    public TextView sessionb;
    public ImageView teamAImg, teamBImg;
    public TextView fav;
    public TextView sessionrunx;
    public TextView sessionballx;
    public TextView batsman;
    public TextView bowler_status;
    public TextView session;
    public TextView strikerruns;
    public TextView nonstrikerruns;
    public TextView TestTeamA;
    public TextView TestTeamB;
    public TextView TestTeamARate1;
    public TextView TestTeamARate2;
    public TextView TestTeamBRate1;
    public TextView TestTeamBRate2;
    public TextView drawRateA;
    public TextView drawRateB;
    public TextView RR;
    public CheckBox Speaker;
    public TextView striker4s;
    public TextView nonstriker4s;
    public ImageView adCustomeFooter;
    public TextToSpeech t1;
    /**
     * Only one of these two containers is visible at a time; every response picks one by the match
     * type.
     */
    public LinearLayout llTest, llODI;
    private LinearLayout mainLLLy;
    public CardView layout6Balls;
    public Context context;
    public SwipeRefreshLayout swipeView;
    public TextView txtLive;
    /**
     * Counts scheduler ticks, going up by one per second just before each poll; the shown code
     * only ever increments it, and the response handler compares it against a server-sent timer
     * and against 3.
     */
    public int mAdOneTimer = 0;
    /**
     * Written by the response handler and read by setData: true on the first poll and whenever the
     * score text differs from the previous poll, false otherwise.
     */
    public boolean score_flag;
    /**
     * previous_score starts empty so that the first non-empty score counts as a change; mTeamAUrl
     * and mTeamBUrl remember the last banner names so Glide reloads an image only when its name
     * changes.
     */
    public String previous_score = "", new_score = "", mTeamAUrl = "", mTeamBUrl = "", mSessionURL = "";
    /**
     * Gates the sound clips; mInitResources sets it to true and the Speaker checkbox toggles it.
     */
    public boolean isSpeak = false;
    private NestedScrollView scrollView;
    private ProgressDialog progressBar;
    private Animation animBounce, animLive;
    private View view;
    private TextView txtBallOne, txtBallTwo, txtBallThree, txtBallFour, txtBallFive, txtBallSix;
    private TextView txtBall1, txtBall2, txtBall3, txtBall4, txtBall5, txtBall6;
    private int appCurrentVersion;
    private LinearLayout llAds;
    /**
     * Handle to the repeating poll task, set together with mScheduler in callAPI and cancelled in
     * stopTimer.
     */
    private ScheduledFuture<?> mScheduledFuture;
    /**
     * A null value means no polling is running; callAPI creates a scheduler only in that case, and
     * stopTimer sets it back to null.
     */
    private ScheduledExecutorService mScheduler;
    private AlertDialog alertDialog;
    private TextView teama, teamb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before callAPI, because the first tick already
        // writes to the bound views.
        view = inflater.inflate(R.layout.fragment_live_line_fever, container, false);
        // Preferences from the CricketGround singleton; mSetSharedData does nothing if this is
        // null.
        mPrefrences = CricketGround.getInstance().getPrefrences();
        mInitResources(view);
        // Polling may start here and again in onResume; the null check on mScheduler inside
        // callAPI keeps that to a single scheduler.
        callAPI();
        return view;
    }

    @Override
    public void onResume() {
        // Restarts polling after onPause stopped it with stopTimer.
        callAPI();
        // A fresh TextToSpeech engine is built on every resume because onPause shuts the previous
        // one down; the score cues themselves are played as raw clips by playSound.
        t1 = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language and pitch are set only when the engine initialised; on ERROR it is
                // left untouched.
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                    t1.setPitch(1f);
                }
            }

        });
        super.onResume();
    }

    /**
     * Synchronized on the fragment, so two callers cannot both pass the mScheduler null check and
     * start two schedulers.
     */
    private synchronized void callAPI() {

        try {
            appCurrentVersion = 14;
            // Without an activity or network no scheduler is created and a toast is shown; the
            // next onResume tries again.
            if (getActivity()!=null && isNetworkAvailable()) {
                if (mScheduler == null) {
                    Log.e("mScheduler ", " CALLED ");
                    // A single worker thread runs the ticks one after another, and each tick only
                    // posts work to the main thread.
                    mScheduler = Executors.newSingleThreadScheduledExecutor();
                    // Poll the live line every second
                    mScheduledFuture = mScheduler.scheduleAtFixedRate(new Runnable() {
                        public void run() {
                            // After the fragment detaches, getActivity returns null and the tick
                            // is skipped instead of throwing.
                            if (getActivity() != null) {
                                // View updates must run on the main thread, so the tick only posts
                                // the poll there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any exception from the poll is swallowed here, so one
                                        // bad tick does not crash the main thread.
                                        try {

                                            mAdOneTimer = mAdOneTimer+1;

                                            mGetLiveLineData();

                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    }, 0, 1, TimeUnit.SECONDS);
                }
            }
            else {
                // Shown once per failed callAPI call, not once per tick, because no scheduler
                // exists in this branch.
                showToast("No internet! Please try again");
            }
        } catch (Exception e) {
        }

    }

    private void mInitResources(View view) {

        // The views bound below are reused by every poll; nothing is created per response except
        // the Glide request options.
        llTest = view.findViewById(R.id.llTest);
        llODI = view.findViewById(R.id.llODI);
        TestTeamA = view.findViewById(R.id.TestTeamA);
        TestTeamB = view.findViewById(R.id.TestTeamB);
        TestTeamARate1 = view.findViewById(R.id.TestTeamARate1);
        TestTeamARate2 = view.findViewById(R.id.TestTeamARate2);
        TestTeamBRate1 = view.findViewById(R.id.TestTeamBRate1);
        TestTeamBRate2 = view.findViewById(R.id.TestTeamBRate2);
        drawRateA = view.findViewById(R.id.drawRateA);
        drawRateB = view.findViewById(R.id.drawRateB);
        striker4s = view.findViewById(R.id.striker4s);
        nonstriker4s = view.findViewById(R.id.nonstriker4s);
        strikerSix = view.findViewById(R.id.strikerSix);
        nonstrikerSix = view.findViewById(R.id.nonstrikerSix);
        // Captured once; later Glide loads and toasts in the response callback use this stored
        // context.
        context = getActivity();
        mainLLLy = view.findViewById(R.id.mainLLLy);
        Speaker = view.findViewById(R.id.Speaker);
        RR = view.findViewById(R.id.RRR);
        scrollView = view.findViewById(R.id.scrollView);
        summary = view.findViewById(R.id.summary);
        srStriker = view.findViewById(R.id.srStriker);
        srOther = view.findViewById(R.id.srOther);
        addContent = view.findViewById(R.id.addContent);
        teama = view.findViewById(R.id.teama);
        teamb = view.findViewById(R.id.teamb);
        overs = view.findViewById(R.id.overs);
        ccRR = view.findViewById(R.id.ccRR);
        // scorea and scoreb receive "runs/wickets" text that the target calculation later parses
        // up to the slash.
        scorea = view.findViewById(R.id.score);
        scoreb = view.findViewById(R.id.scoreb);
        txtLive = view.findViewById(R.id.liveTxt);
        rate = view.findViewById(R.id.rate);
        rate2 = view.findViewById(R.id.rate2);
        fav = view.findViewById(R.id.fav);
        sessionOver = view.findViewById(R.id.sessionover);
        session = view.findViewById(R.id.session);
        sessionb = view.findViewById(R.id.sessionb);
        sessionrunx = view.findViewById(R.id.sessionrunx);
        sessionballx = view.findViewById(R.id.sessionballx);
        title = view.findViewById(R.id.title);
        bowler_status = view.findViewById(R.id.bowlerstatus);
        sbatsmen = view.findViewById(R.id.strikerbatsman);
        batsman = view.findViewById(R.id.batsman);
        strikerruns = view.findViewById(R.id.strikerruns);
        strikerballs = view.findViewById(R.id.strikerballs);
        nonstrikerruns = view.findViewById(R.id.nonstrikerruns);
        nonstrikerballs = view.findViewById(R.id.nonstrikerballs);
        layout6Balls = view.findViewById(R.id.layout6Balls);
        target = view.findViewById(R.id.target);
        swipeView = view.findViewById(R.id.swipeRefreshLayout);
        txtBallOne = view.findViewById(R.id.textFirstballScore);
        txtBallTwo = view.findViewById(R.id.textSecondballScore);
        txtBallThree = view.findViewById(R.id.textThirdballScore);
        txtBallFour = view.findViewById(R.id.textFourthballScore);
        txtBallFive = view.findViewById(R.id.textFifthballScore);
        txtBallSix = view.findViewById(R.id.textSixthballScore);
        teamAImg = view.findViewById(R.id.img_teamA);
        teamBImg = view.findViewById(R.id.img_teamB);
        CardViewPlayers = view.findViewById(R.id.card_view2222);
        score = view.findViewById(R.id.textView99);
        // The score text scrolls inside its own view; the touch listeners below decide which view
        // receives the drag.
        score.setMovementMethod(new ScrollingMovementMethod());
        // Speech starts enabled whatever the checkbox's initial state, until the user first clicks
        // it.
        isSpeak = true;
        Speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler reads the state after the toggle, so isSpeak always follows
                // the visible tick.
                if (Speaker.isChecked()) {
                    isSpeak = true;
                } else {
                    isSpeak = false;
                }
            }
        });
        // Touching the outer scroll view lets the parent intercept touches again, undoing the
        // block set by the score listener.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the scroll view's normal handling.
                score.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        score.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the score text is touched, the parent is asked not to intercept, so the
                // drag scrolls the score and not the NestedScrollView.
                score.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // animLive is the animation setData plays on the score when it changes.
        animLive = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // set a listener
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh fires one extra poll on top of the scheduled ones; the
                // response ends the spinner through hideProgress.
                mGetLiveLineData();
            }
        });
        swipeView.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorAccent,
                R.color.colorPrimary);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause already calls stopTimer, so this call usually finds mScheduler null and does
        // nothing.
        stopTimer();
    }

    /**
     * Stops polling: cancel(true) interrupts a running tick, shutdownNow ends the executor, and
     * the null lets callAPI build a new one later.
     */
    private void stopTimer() {
        if (mScheduler != null) {
            // mScheduledFuture is assigned in the same step as mScheduler in callAPI, so it is set
            // whenever mScheduler is.
            mScheduledFuture.cancel(true);
            mScheduler.shutdownNow();
            mScheduler = null;
        }
    }

    /**
     * Runs one poll: it sends the match id, parses the two JSON payloads of the first list item,
     * and updates every score, rate, session and footer field before hiding the refresh spinner.
     */
    public void mGetLiveLineData() {
        try{

            // Unlike callAPI this returns silently when offline, since it runs every second.
            if (getActivity()!=null && isNetworkAvailable()) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The match id is read from HomeActivity at every poll, so a changed id takes
                // effect on the next tick.
                hashMap.put("MatchId", "" + HomeActivity.MatchId);
                // Each tick enqueues a new request without waiting for the last response, so
                // several calls may be in flight at once; Retrofit on Android delivers the
                // callbacks on the main thread, which lets them touch views directly.
                mGetRetroObject(baseURL()).getLiveLineDetail(hashMap).enqueue(new Callback<ArrayList<GetLiveLinePojo>>() {

                    @Override
                    public void onResponse(Call<ArrayList<GetLiveLinePojo>> call, final Response<ArrayList<GetLiveLinePojo>> response) {

                        try {
                            int code = response.code();
                            // A non-200 status shows a toast and leaves every view as it was;
                            // while the server keeps failing this repeats on every tick.
                            if (code != 200) {
                                showToast(context, getString(R.string.api_error));
                                return;
                            }

                            try{

                                Gson gson = new Gson();
                                // Only the first list element is used; an empty list throws here
                                // and the catch below only hides the spinner.
                                MainJsonData mainJsonData = gson.fromJson(response.body().get(0).getJsondata(), MainJsonData.class);
                                Log.i("mainJsonData", "" + gson.toJson(mainJsonData));

                                // Both payload strings must be present; otherwise the whole
                                // update, including hideProgress, is skipped.
                                if (response.body().get(0).getJsondata() != null && response.body().get(0).getJsonruns() != null) {
                                    // A non-numeric app version throws NumberFormatException,
                                    // which the catch below handles by aborting this update.
                                    int latestVersion = Integer.parseInt(mainJsonData.getJsondata().getAppversion());

                                    MainJsonRuns mainJsonRuns = gson.fromJson(response.body().get(0).getJsonruns(), MainJsonRuns.class);

                                    Jsondata jsondata = mainJsonData.getJsondata();
                                    Jsonruns jsonruns = mainJsonRuns.getJsonruns();

                                    striker4s.setText(jsondata.getS4());
                                    nonstriker4s.setText(jsondata.getNs4());
                                    strikerSix.setText(jsondata.getS6());
                                    nonstrikerSix.setText(jsondata.getNs6());

                                    Log.v("jsondata s4", "" + jsondata.getS4());
                                    Log.v("jsondata s6", "" + jsondata.getS6());

                                    //Test Team
                                    if (jsondata.getMatchtype().equalsIgnoreCase("Test")) {
                                        llODI.setVisibility(View.GONE);
                                        llTest.setVisibility(View.VISIBLE);

                                        TestTeamA.setText(jsondata.getTestTeamA());
                                        TestTeamB.setText(jsondata.getTestTeamB());
                                        TestTeamARate1.setText(jsondata.getTestTeamARate1());
                                        TestTeamARate2.setText(jsondata.getTestTeamARate2());
                                        TestTeamBRate1.setText(jsondata.getTestTeamBRate1());
                                        TestTeamBRate2.setText(jsondata.getTestTeamBRate2());
                                        drawRateA.setText(jsondata.getTestdrawRate1());
                                        drawRateB.setText(jsondata.getTestdrawRate2());

                                    } else {
                                        llTest.setVisibility(View.GONE);
                                        llODI.setVisibility(View.VISIBLE);
                                    }

                                    // Change detection, compared case-insensitively: scores "4"
                                    // then "4" give false, "4" then "wicket" give true. An empty
                                    // score on the first poll leaves previous_score empty, so the
                                    // next poll is again treated as the first.
                                    if (previous_score.equalsIgnoreCase("")) {
                                        score_flag = true;
                                        previous_score = jsondata.getScore();
                                    } else {
                                        new_score = jsondata.getScore();
                                        if (!new_score.equalsIgnoreCase(previous_score)) {
                                            score_flag = true;
                                            previous_score = jsondata.getScore();
                                        } else {
                                            score_flag = false;
                                        }
                                    }

                                    // The ad line is shown only when its text is non-empty and is
                                    // hidden otherwise.
                                    if (!TextUtils.isEmpty(jsondata.getCricketexpertAdcontent())) {
                                        addContent.setVisibility(View.VISIBLE);
                                        addContent.setText(jsondata.getCricketexpertAdcontent());
                                    } else {
                                        addContent.setVisibility(View.GONE);
                                    }

                                    if (jsondata.getScore().contains("break")) {
                                    }
                                    if (!jsondata.getLast6Balls().equalsIgnoreCase("------")) {
                                        if ("00".equalsIgnoreCase(jsondata.getTotalballs())) {
                                        }
                                    }

                                    // An empty score leaves scorea, scoreb, overs and everything
                                    // setData paints unchanged from the previous poll.
                                    if (score.getText() != null && jsondata.getScore().length() > 0) {
                                        scorea.setText(jsondata.getWicketA());
                                        scoreb.setText(jsondata.getWicketB());
                                        // The overs value is trimmed, so " 12.3" shows as "Overs
                                        // (12.3)".
                                        overs.setText("Overs (" + jsondata.getOversA().trim() + ")");
                                        setData(jsondata);
                                    }

                                    // The banner is reloaded only when its name is non-empty and
                                    // differs from the last one, so the same image is not fetched
                                    // every second; teamURL() supplies the prefix.
                                    if (getActivity() != null && !TextUtils.isEmpty(jsondata.getTeamABanner()) && !jsondata.getTeamABanner().equals(mTeamAUrl)) {
                                        mTeamAUrl = jsondata.getTeamABanner();
                                        RequestOptions requestOptions = new RequestOptions()
                                                .placeholder(R.drawable.noti_icon)
                                                .centerCrop()
                                                .error(R.drawable.noti_icon);
                                        Glide.with(context).load(teamURL() + jsondata.getTeamABanner()).apply(requestOptions).into(teamAImg);
                                    }

                                    if (getActivity() != null && !TextUtils.isEmpty(jsondata.getTeamBBanner()) && !jsondata.getTeamBBanner().equals(mTeamBUrl)) {
                                        mTeamBUrl = jsondata.getTeamBBanner();
                                        RequestOptions requestOptions = new RequestOptions()
                                                .placeholder(R.drawable.noti_icon)
                                                .centerCrop()
                                                .error(R.drawable.noti_icon);
                                        Glide.with(context).load(teamURL() + jsondata.getTeamBBanner()).apply(requestOptions).into(teamBImg);
                                    }

                                    String[] titleParts = null;
                                    String mCC_RR = "0.0";
                                    String mRR = "0.0";
                                    // Only the part before the first "|" is used. Without "C.RR"
                                    // it becomes the title and the rate views keep their old text.
                                    // Otherwise "IND 150/3 C.RR: 7.50, R.RR: 8.20" splits into
                                    // title "IND 150/3" (last character dropped), current rate
                                    // "7.50" and required rate "8.20", after the colon and comma
                                    // are removed and the values trimmed. Both split patterns are
                                    // regexes, so their dots match any character.
                                    if (!jsondata.getTitle().split("\\|", -1)[0].contains("C.RR")) {
                                        title.setText(jsondata.getTitle().split("\\|", -1)[0]);
                                    } else {
                                        titleParts = jsondata.getTitle().split("\\|", -1)[0].split("C.RR");
                                        title.setText(titleParts[0].substring(0, titleParts[0].length() - 1));
                                        titleParts = titleParts[1].split("R.RR");
                                        if (titleParts[0].contains(":")) {
                                            mCC_RR = titleParts[0].replace(":", "");
                                            if (mCC_RR.contains(",")) {
                                                mCC_RR = mCC_RR.replace(",", "");
                                            }
                                        } else {
                                            mCC_RR = titleParts[0];
                                        }
                                        // A failure while filling the rates leaves those two views
                                        // unchanged and does not stop the rest of the update.
                                        try {
                                            if (titleParts.length >= 2 && null != titleParts[1]) {
                                                if (titleParts[1].contains(":")) {
                                                    mRR = titleParts[1].replace(":", "");
                                                    if (mRR.contains(",")) {
                                                        mRR = mRR.replace(",", "");
                                                    }
                                                } else {
                                                    mRR = titleParts[1];
                                                }
                                                ccRR.setText("C.RR(" + mCC_RR.trim() + ")");
                                                RR.setText("RR(" + mRR.trim() + ")");
                                            } else {
                                                // Without an "R.RR" part, the required rate shows as
                                                // RR(0.0).
                                                ccRR.setText("C.RR(" + mCC_RR.trim() + ")");
                                                mRR = "0.0";
                                                RR.setText("RR(" + mRR.trim() + ")");
                                            }
                                        } catch (Exception eee) {
                                        }
                                    }

                                    // The batsman field is split at the first "|": "A Kumar|B
                                    // Singh" gives "A Kumar" for sbatsmen and "B Singh" for
                                    // batsman; with no "|", batsman is blanked.
                                    sbatsmen.setText(jsondata.getBatsman().split("\\|", -1)[0]);
                                    batsman.setText(jsondata.getBatsman().contains("|") ? jsondata.getBatsman().substring(jsondata.getBatsman().indexOf("|") + 1) : "");

                                    // Runs and balls come as "nonStriker,striker" pairs separated by "|"
                                    String runs_scored = jsondata.getOversB().split("\\|", -1)[0];
                                    // With only one comma value, only the non-striker view changes
                                    // and the striker keeps its previous runs.
                                    if (runs_scored != null && runs_scored.length() > 0) {
                                        String[] runsArr = runs_scored.split(",");
                                        if (runsArr.length >= 0) {
                                            if (runsArr[0] != null) {
                                                nonstrikerruns.setText(runs_scored.split(",")[0]);
                                            }
                                            if (runsArr.length > 1) {
                                                strikerruns.setText(runs_scored.split(",")[1]);
                                            }
                                        }
                                    }

                                    // Example: oversB "23,45|18,30" gives non-striker 23 runs off
                                    // 18 balls and striker 45 runs off 30 balls. A missing "|"
                                    // leaves the ball views unchanged.
                                    String balls_faced = jsondata.getOversB().contains("|") ? jsondata.getOversB().substring(jsondata.getOversB().indexOf("|") + 1) : "";
                                    if (balls_faced != null && balls_faced.length() > 0) {
                                        String[] runsArr2 = balls_faced.split(",");
                                        if (runsArr2.length > 0) {
                                            if (runsArr2[0] != null) {
                                                nonstrikerballs.setText(balls_faced.split(",")[0]);
                                            }
                                            if (runsArr2.length > 1) {
                                                strikerballs.setText(balls_faced.split(",")[1]);
                                            }
                                        }
                                    }

                                    // Strike rates are computed from the view text just set, so a
                                    // value this poll did not supply is taken from an earlier
                                    // poll. 45 runs off 30 balls gives 150.0; 23 off 18 gives
                                    // 127.77, truncated to 127.0 by the int cast. With zero balls
                                    // the division gives Infinity (NaN for 0/0), which the cast
                                    // turns into 2147483647 or 0.
                                    double strikeRate1 = 0, runs = 0, balls = 0;
                                    double strikeRate2 = 0;
                                    try {
                                        if (!TextUtils.isEmpty(strikerruns.getText()) && !TextUtils.isEmpty(strikerballs.getText())) {
                                            runs = Integer.parseInt(strikerruns.getText().toString().trim());
                                            balls = Integer.parseInt(strikerballs.getText().toString().trim());
                                            strikeRate1 = ((runs / balls) * 100);
                                            strikeRate1 = (int) strikeRate1;

                                            Log.e(" Strike rate ", "" + strikeRate1);
                                            srStriker.setText(strikeRate1 + "");
                                        }

                                        if (!TextUtils.isEmpty(nonstrikerruns.getText()) && !TextUtils.isEmpty(nonstrikerballs.getText())) {
                                            runs = Integer.parseInt(nonstrikerruns.getText().toString().trim());
                                            balls = Integer.parseInt(nonstrikerballs.getText().toString().trim());
                                            strikeRate2 = ((runs / balls) * 100);
                                            strikeRate2 = (int) strikeRate2;
                                            srOther.setText(strikeRate2 + "");
                                        }
                                    } catch (Exception ee) {
                                        srOther.setText("0.0");
                                        srStriker.setText("0.0");
                                        sessionrunx.setText(jsonruns.getRunxa());
                                        sessionballx.setText(jsonruns.getRunxb());
                                    }

                                    try {
                                        if (jsondata.getBowler() != null && !jsondata.getBowler().equals(0)) {
                                            bowler_status.setText(jsondata.getBowler());
                                        }

                                        // A missing or empty total makes the target visible
                                        // without new text, and "00" leaves its visibility as it
                                        // was. Otherwise the chase is computed: scoreb "180/6" and
                                        // scorea "150/3" give 180 - 150 + 1 = 31 runs; total "120"
                                        // with overs "15.2" gives 120 - 15*6 - 2 = 28 balls. Text
                                        // without a slash or dot throws, and the target keeps its
                                        // old text.
                                        if (jsondata.getTotalballs() == null) {
                                            target.setVisibility(View.VISIBLE);
                                        } else if (jsondata.getTotalballs().equalsIgnoreCase("")) {
                                            target.setVisibility(View.VISIBLE);
                                        } else if (jsondata.getTotalballs().equalsIgnoreCase(null)) {
                                            target.setVisibility(View.VISIBLE);
                                        } else if (jsondata.getTotalballs().equalsIgnoreCase("00")) {
                                        } else {
                                            target.setVisibility(View.VISIBLE);
                                            try {
                                                int runs_remaining = Integer.parseInt(scoreb.getText().toString().substring(0, scoreb.getText().toString().indexOf("/"))) - Integer.parseInt(scorea.getText().toString().substring(0, scorea.getText().toString().indexOf("/"))) + 1;
                                                int balls_remaining = Integer.parseInt(jsondata.getTotalballs()) - Integer.parseInt(jsondata.getOversA().substring(0, jsondata.getOversA().indexOf("."))) * 6 - Integer.parseInt(jsondata.getOversA().substring(jsondata.getOversA().indexOf(".") + 1));
                                                target.setText(jsondata.getTeamA() + " needs " + runs_remaining + " runs in " + balls_remaining + " balls to win");
                                            } catch (Exception e) {
                                            }
                                        }

                                        // Rates and session values are copied straight from
                                        // jsonruns; inside this try, a throw from any setter skips
                                        // the footer preference writes below.
                                        rate2.setText(jsonruns.getRateB());
                                        rate.setText(jsonruns.getRateA());
                                        session .setText(jsonruns.getSessionA());
                                        sessionb.setText(jsonruns.getSessionB());
                                        sessionOver.setText(jsonruns.getSessionOver());
                                        fav.setText(jsonruns.getFav());
                                        summary .setText(jsonruns.getSummary().trim());
                                        sessionrunx.setText(jsonruns.getRunxa());
                                        sessionballx.setText(jsonruns.getRunxb());

                                        if (jsondata.getBowler() != null) {
                                            layout6Balls.setVisibility(View.VISIBLE);
                                            txtLive.setVisibility(View.VISIBLE);
                                        } else {
                                            layout6Balls.setVisibility(View.VISIBLE);
                                            txtLive.setVisibility(View.VISIBLE);
                                        }

                                        // Because && short-circuits, the timer string is parsed
                                        // only when CricketExpert is "1"; a non-numeric timer then
                                        // throws and skips the footer writes below.
                                        if (jsondata.getCricketExpert() != null && jsondata.getCricketExpert().trim().equals("1")
                                                && mAdOneTimer == Integer.parseInt(jsondata.getCricketExperttimer().trim()) && !TextUtils.isEmpty(jsondata.getCricketExpertredirecturl())) {
                                            // The timer is parsed here; no ad is shown from this screen
                                        }

                                        if (!TextUtils.isEmpty(jsondata.getCricketExpertfooter())) {
                                            // The footer values are stored under UserPrefer keys
                                            // and written only when they differ from what is
                                            // stored.
                                            mSetSharedData(UserPrefer.FOOTER_MAIN, jsondata.getCricketExpertfooter());
                                        }

                                        if (!TextUtils.isEmpty(jsondata.getCricketExpertfooterurl())) {
                                            mSetSharedData(UserPrefer.FOOTER_URL, jsondata.getCricketExpertfooterurl());
                                            // On the third tick only a log line is written.
                                            if (mAdOneTimer == 3) {
                                                Log.v("ontimer", "Ontimer");
                                            }
                                        }

                                        if (!TextUtils.isEmpty(jsondata.getCricketExpertfooterredirect())) {
                                            mSetSharedData(UserPrefer.FOOTER_RED, jsondata.getCricketExpertfooterredirect());
                                        }
                                    } catch (Exception e) {
                                    }

                                    // Hides the pull-to-refresh spinner once a full update has
                                    // run.
                                    hideProgress(swipeView);

                                }
                            } catch (Exception ee) {
                                // A parse or view error still stops the spinner, and the views
                                // keep their last values.
                                hideProgress(swipeView);
                            }
                        } catch (Exception e) {
                            hideProgress(swipeView);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GetLiveLinePojo>> call, Throwable t) {
                        // A network failure only logs; the views keep their last values and the
                        // next tick retries.
                        hideProgress(swipeView);
                        Log.e("onFailure ",""+t.getMessage());
                    }
                });

            }

        }
        catch (Exception e){}

    }

    /**
     * Writes the value only when it differs from the stored one, with an empty stored value always
     * counting as different; apply() saves the change to disk asynchronously. With no preferences
     * object nothing happens.
     */
    public void mSetSharedData(String mainKey, String mURL) {
        if (mPrefrences != null) {
            if (TextUtils.isEmpty(mPrefrences.getString(mainKey, ""))) {
                SharedPreferences.Editor editor = mPrefrences.edit();
                editor.putString(mainKey, mURL);
                editor.apply();
            } else {
                if (!mPrefrences.getString(mainKey, "").equals(mURL)) {
                    SharedPreferences.Editor editor = mPrefrences.edit();
                    editor.putString(mainKey, mURL);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Paints the score and team names, fills the last-six-balls row, then animates the score and
     * plays a clip only when score_flag says it changed.
     */
    public void setData(Jsondata jsondata) {

        score.setText(jsondata.getScore());
        teama.setText(jsondata.getTeamA());
        teamb.setText(jsondata.getTeamB());


        // "1-4-w-0-6-2" fills the six ball views in order, lowercased and coloured by setBallBG.
        // Fewer parts leave the remaining views with their old text, and a string of dashes alone,
        // such as "------", splits to an empty array so nothing changes.
        if ((jsondata.getLast6Balls() != null) || !TextUtils.isEmpty(jsondata.getLast6Balls())) {

            String[] last6Scorearr = jsondata.getLast6Balls().split("-");
            if (last6Scorearr.length > 0) {
                txtBallOne.setText(last6Scorearr[0].toLowerCase());
                setBallBG(last6Scorearr[0].toLowerCase(), txtBallOne);

                if (last6Scorearr.length > 1) {
                    txtBallTwo.setText(last6Scorearr[1].toLowerCase());
                    setBallBG(last6Scorearr[1].toLowerCase(), txtBallTwo);
                }

                if (last6Scorearr.length > 2) {
                    txtBallThree.setText(last6Scorearr[2].toLowerCase());
                    setBallBG(last6Scorearr[2].toLowerCase(), txtBallThree);
                }

                if (last6Scorearr.length > 3) {
                    txtBallFour.setText(last6Scorearr[3].toLowerCase());
                    setBallBG(last6Scorearr[3].toLowerCase(), txtBallFour);
                }

                if (last6Scorearr.length > 4) {
                    txtBallFive.setText(last6Scorearr[4].toLowerCase());
                    setBallBG(last6Scorearr[4].toLowerCase(), txtBallFive);
                }

                if (last6Scorearr.length > 5) {
                    txtBallSix.setText(last6Scorearr[5].toLowerCase());
                    setBallBG(last6Scorearr[5].toLowerCase(), txtBallSix);
                }


            }

        }

        // On a change, the blink animation is replayed with the custom interpolator and the new
        // score is handed to textToSpeech; otherwise any running blink is cleared.
        if (score_flag) {
            if (animLive != null) {
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 15);
                animLive.setInterpolator(interpolator);
                score.startAnimation(animLive);
                textToSpeech(jsondata.getScore());
            }
        } else {
            if (animLive != null) {
                score.clearAnimation();
            }
        }
    }

    /**
     * Picks the ball colour: "w" or any text that is not all digits, such as "wd", gets the wicket
     * drawable; "0" gets the zero drawable, 1 to 3 ball_ott, 4 to 6 ball_foursix, and 7 or more
     * again the wicket drawable.
     */
    private void setBallBG(String scoreBall, TextView txtBall) {

        // The digit check runs first, so the parseInt calls below only ever see digit strings.
        if (scoreBall.equalsIgnoreCase("w") || !scoreBall.matches("\\d+")) {
            txtBall.setBackgroundResource(R.drawable.ball_wkt);
        } else if (Integer.parseInt(scoreBall) == 0) {
            txtBall.setBackgroundResource(R.drawable.ball_zero);
        } else if (Integer.parseInt(scoreBall) > 0 && Integer.parseInt(scoreBall) < 4) {
            txtBall.setBackgroundResource(R.drawable.ball_ott);
        } else if (Integer.parseInt(scoreBall) > 3 && Integer.parseInt(scoreBall) < 7) {
            txtBall.setBackgroundResource(R.drawable.ball_foursix);
        } else {
            txtBall.setBackgroundResource(R.drawable.ball_wkt);
        }
    }


    /**
     * Maps the score text to a raw clip by exact, case-insensitive match: "4", "5" and "4-4-4"
     * play the four clip, "6" and "6-6-6" the six clip, and anything unmatched the ball-start
     * clip. Nothing plays when isSpeak is false, and any exception is swallowed.
     */
    private void textToSpeech(final String scoreSpeak) {

        try {
            if (isSpeak) {
                Log.i("STRING", "" + scoreSpeak);
                if (scoreSpeak.equalsIgnoreCase("0")) {
                    playSound(R.raw.dot_female);
                } else if (scoreSpeak.equalsIgnoreCase("1")) {
                    playSound(R.raw.single_female);
                } else if (scoreSpeak.equalsIgnoreCase("2")) {
                    playSound(R.raw.double_female);
                } else if (scoreSpeak.equalsIgnoreCase("3")) {
                    playSound(R.raw.triple_female);
                } else if (scoreSpeak.equalsIgnoreCase("4")) {
                    playSound(R.raw.four_female);
                } else if (scoreSpeak.equalsIgnoreCase("5")) {
                    playSound(R.raw.four_female);
                } else if (scoreSpeak.equalsIgnoreCase("6")) {
                    playSound(R.raw.six_female);
                } else if (scoreSpeak.equalsIgnoreCase("4-4-4")) {
                    playSound(R.raw.four_female);
                } else if (scoreSpeak.equalsIgnoreCase("6-6-6")) {
                    playSound(R.raw.six_female);
                } else if (scoreSpeak.equalsIgnoreCase("ball")) {
                    playSound(R.raw.ballstart_female);
                } else if (scoreSpeak.equalsIgnoreCase("wicket")) {
                    playSound(R.raw.wicket_female);
                } else {
                    playSound(R.raw.ballstart_female);
                }
            }
        } catch (Exception e) {
        }

    }

    // Each sound gets its own player, which frees itself once the sound has played.
    private void playSound(int sound) {
        // MediaPlayer.create returns null when the clip cannot be prepared; the exception that
        // follows is swallowed by textToSpeech's catch.
        MediaPlayer player = MediaPlayer.create(getActivity(), sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @Override
    public void onPause() {
        // Polling stops while the screen is paused, and onResume restarts it.
        stopTimer();
        if (t1 != null) {
            // The engine is shut down here and rebuilt in onResume.
            t1.shutdown();
        }
        super.onPause();
    }

    /**
     * Nothing extra is released here; polling and the speech engine are already stopped in onPause
     * and onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
