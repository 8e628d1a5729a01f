/*
 * Hosts a two-tab pager for Recent results and Upcoming matches, with a tab strip bound to it and
 * a back button that opens MultiHomeActivity. setupViewPager builds a fresh adapter holding new
 * child fragments. It runs from onCreateView, from onResume and whenever the fragment is flagged
 * visible, so each of those moments replaces the pager's adapter. A loading dialog appears when
 * the view is created and is dismissed once an AsyncTask with no background work completes.
 */
package com.belnebex.ground.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.MultiHomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResultMatchMainFragmnet extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView backbtn;

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle bundle) {

        View v = inflator.inflate(R.layout.activity_resultmain, null);
        viewPager = v.findViewById(R.id.viewpager);
        // With only two pages, a limit of two keeps both child fragments alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(2);

        setupViewPager(viewPager);
        backbtn = v.findViewById(R.id.ic_backmatch);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new MultiHomeActivity with no intent flags rather than popping this
                // fragment off a back stack.
                Intent intent = new Intent(getContext(), MultiHomeActivity.class);
                startActivity(intent);
            }
        });

        tabLayout = v.findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);
        // The task's background step does no work, so the dialog is shown in onPreExecute and
        // dismissed as soon as onPostExecute runs on the UI thread.
        new AsyncCaller().execute();

        return v;

    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        if (isFragmentVisible_) {
            setupViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager scopes the Recent and Upcoming pages to this fragment rather
        // than to the host activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFrag(new ResultsFragment(), "Recent ");

        adapter.addFrag(new UpcomingMatchFragment(), "Upcoming ");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        // Runs before super.onResume and rebuilds the adapter on every resume, including the first
        // one right after onCreateView.
        setupViewPager(viewPager);
        super.onResume();
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles are kept in two parallel lists. addFrag appends to both, so index i
         * in each describes the same page, and getCount follows the fragment list.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task object is created, which happens inside onCreateView, so getActivity
         * refers to the attached host.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        //this method will be running on UI thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");
            pdLoading.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //this method will be running on UI thread
            super.onPostExecute(result);

            pdLoading.dismiss();


        }

        /**
         * Returns false in every case.
         */
        public boolean onBackPressed() {
            boolean goBack = false;
            return goBack;


        }
    }

}
