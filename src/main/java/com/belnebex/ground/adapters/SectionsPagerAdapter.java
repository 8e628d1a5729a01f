/*
 * Feeds a ViewPager from two parallel lists, one of fragments and one of tab titles, so index i of
 * each belongs to the same page.
 */
package com.belnebex.ground.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages added with addFragment, in order, each titled by its title. The description is not kept:
 * a page that shows it has it in its own arguments.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the instance given to addFragment. FragmentPagerAdapter calls this only for a
        // page it has not yet created in the fragment manager.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Appends to both lists together, which keeps their indices matched. Pages added after the
     * pager is set are seen only after notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title, String descr) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
