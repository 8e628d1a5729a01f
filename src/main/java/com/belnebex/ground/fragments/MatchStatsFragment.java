/*
 * Shows the statistics for the match whose id is in HomeActivity.MatchId as a tab strip over a
 * ViewPager. Building the view fetches the stats through Retrofit; when the answer arrives and the
 * screen is still shown, the first entry's match name fills the header, the entry is kept in
 * mDataList, and setupViewPager turns its stat name and description pairs into up to three pages.
 * mainLy or noDataLy is then made visible depending on whether an entry came back. Failures end in
 * a toast, and exceptions in the response handling are also recorded with Crashlytics.
 */
package com.belnebex.ground.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.HomeActivity;
import com.belnebex.ground.adapters.SectionsPagerAdapter;
import com.belnebex.ground.model.MatchStatsModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchStatsFragment extends BaseFragment {

    public List<Fragment> fragments = new Vector<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public Context context;
    public LinearLayout noDataLy, mainLy;
    public TextView matchDetail;
    /**
     * Null until the first successful answer; after that it holds zero or one entry and is
     * replaced by a new list on each success.
     */
    public ArrayList<MatchStatsModel.Entry> mDataList;

    public MatchStatsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_match_stats, container, false);
        mInitRes(view);
        return view;
    }

    private void mInitRes(View view) {
        // Kept for the toasts shown from the network callbacks.
        context = this.getActivity();
        mainLy = view.findViewById(R.id.mainLy);
        noDataLy = view.findViewById(R.id.noDataLy);
        tabLayout = view.findViewById(R.id.sliding_tabs);
        viewPager = view.findViewById(R.id.viewPager);
        // Linked before any adapter exists, so the tabs are rebuilt from the adapter's page titles
        // once setupViewPager sets it.
        tabLayout.setupWithViewPager(viewPager);
        matchDetail=view.findViewById(R.id.matchDetail);

        // Each creation of the view sends a new request, so returning to this screen reloads the
        // stats.
        getMatchStats();

    }

    /**
     * Needs mDataList to hold at least one entry. Only entry 0 is read, giving at most three tabs.
     * Uses this fragment's own fragment manager, so a recreated view gets its pages back.
     */
    public void setupViewPager() {
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // A slot becomes a page only when its name is non-null and non-empty; its description is
        // not checked. Example: names "Batting", "", "Bowling" give two tabs, Batting then
        // Bowling.
        if (mDataList.get(0).getStat1name()!=null && mDataList.get(0).getStat1name().length()>0)
        {
            CommonFragmentViewPager myFragment1 = new CommonFragmentViewPager();
            Bundle bundle1 = new Bundle();
            // The description goes to the page under the "webViewData" key and is also handed to
            // the adapter with the title.
            bundle1.putSerializable("webViewData", mDataList.get(0).getStat1descr());
            myFragment1.setArguments(bundle1);
            pagerAdapter.addFragment(myFragment1,mDataList.get(0).getStat1name(),mDataList.get(0).getStat1descr());
        }


        if (mDataList.get(0).getStat2name()!=null && mDataList.get(0).getStat2name().length()>0)
        {
            CommonFragmentViewPager myFragment2 = new CommonFragmentViewPager();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("webViewData", mDataList.get(0).getStat2descr());
            myFragment2.setArguments(bundle2);
            pagerAdapter.addFragment(myFragment2,mDataList.get(0).getStat2name(),mDataList.get(0).getStat2descr());
        }

        if (mDataList.get(0).getStat3name()!=null && mDataList.get(0).getStat3name().length()>0)
        {
            CommonFragmentViewPager myFragment3 = new CommonFragmentViewPager();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("webViewData", mDataList.get(0).getStat3descr());
            myFragment3.setArguments(bundle3);
            pagerAdapter.addFragment(myFragment3,mDataList.get(0).getStat3name(),mDataList.get(0).getStat3descr());
        }

        // With all three names empty the adapter has no pages, yet mainLy is still made visible
        // because mDataList holds an entry.
        viewPager.setAdapter(pagerAdapter);
    }


    public void getMatchStats() {
        // When the fragment has no activity no request is sent and nothing is shown.
        if (getActivity() != null) {
            getAllMatchStats();
        }
    }

    private void getAllMatchStats() {
        try {
            // Without a network only a toast appears; no progress is started, so there is nothing
            // to close.
            if (isNetworkAvailable()) {
                mStartProgress("Loading..");
                HashMap<String, String> param = new HashMap<>();
                param.put("MatchId", "" + HomeActivity.MatchId);
                // Retrofit runs the call off the main thread and, on Android, delivers both
                // callbacks on the main thread, so they can touch the views directly.
                Call<MatchStatsModel> tResultCall = mGetRetroObject(baseURL()).getMatchStats(param);
                tResultCall.enqueue(new Callback<MatchStatsModel>() {
                    @Override
                    public void onResponse(Call<MatchStatsModel> call, Response<MatchStatsModel> response) {
                        // An answer that comes after the screen was left has nothing to show on.
                        if (getActivity() == null) return;
                        try {
                            // A null body throws here and ends in the catch below, which tells the user.
                            if (response.body().getSuccess()) {
                                // A fresh list each time, so an entry from an earlier answer never
                                // lingers.
                                mDataList = new ArrayList<MatchStatsModel.Entry>();
                                // A null match list throws here and ends in the catch, like a null
                                // body.
                                if (response.body().getMatchst().size()>0)
                                {
                                    matchDetail.setText(response.body().getMatchst().get(0).getMatchname());
                                    mDataList.add(response.body().getMatchst().get(0));
                                    setupViewPager();
                                }

                                if (mDataList.size() > 0) {
                                    mainLy.setVisibility(View.VISIBLE);
                                    noDataLy.setVisibility(View.GONE);
                                } else {
                                    mainLy.setVisibility(View.GONE);
                                    noDataLy.setVisibility(View.VISIBLE);
                                }
                                mProgressClose();
                            } else {
                                // The server answered but reported no success, so the same API
                                // error toast is shown as for a bad body.
                                showToast(context, getString(R.string.api_error));
                                mProgressClose();
                            }
                        } catch (Exception exp) {
                            mProgressClose();
                            showToast(context, getString(R.string.api_error));
                            FirebaseCrashlytics.getInstance().recordException(exp);
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchStatsModel> call, Throwable t) {
                        // On a transport failure the progress is closed and a weak-connection
                        // toast is shown, unless the screen was left.
                        if (getActivity() == null) return;
                        mProgressClose();
                        showToast(context, getString(R.string.inter_conn_weak));
                    }
                });
            } else {
                showToast(context, getString(R.string.no_internet));
            }
        } catch (Exception exp) {
            // Only exceptions thrown while building or enqueueing the request reach here; they are
            // recorded and the user sees no message.
            FirebaseCrashlytics.getInstance().recordException(exp);
        }
    }


}
