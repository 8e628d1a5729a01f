/*
 * Hosts the app's top-level screens in one container and swaps them by replacement. Every
 * bottom-navigation pick and every submitted search builds a new fragment and passes it to
 * loadFragment, which replaces whatever main_container holds. A search result therefore takes the
 * place of the current tab without changing the selected navigation item.
 */
package com.belnebex.ground.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.belnebex.ground.fragments.MoreFragment;
import com.belnebex.ground.fragments.NewsFragment;
import com.belnebex.ground.fragments.RankingFragment;
import com.belnebex.ground.fragments.ResultMatchMainFragmnet;
import com.belnebex.ground.fragments.SericePlayerFragment;
import com.belnebex.ground.utility.BaseActivity;
import com.colivecricket.cricketlivedata.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: main_container shows the screen picked in the bottom navigation, Matches first;
 * the search field of the action bar opens the player search.
 */
public class MultiHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_home);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Any item other than news, rankings or more, the matches item included, falls through to
        // the match list.
        navigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_news) {
                return loadFragment(new NewsFragment());
            } else if (item.getItemId() == R.id.nav_rankings) {
                return loadFragment(new RankingFragment());
            } else if (item.getItemId() == R.id.nav_more) {
                return loadFragment(new MoreFragment());
            }
            return loadFragment(new ResultMatchMainFragmnet());
        });
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // held, and loading here would replace it with a new match list.
        if (savedInstanceState == null) {
            loadFragment(new ResultMatchMainFragmnet());
        }
    }

    private boolean loadFragment(Fragment fragment) {
        // The transaction is not added to the back stack, so Back leaves the activity rather than
        // returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        // Always true, so the navigation view marks the tapped item as selected and the search
        // view treats a submit as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle bundle = new Bundle();
                // The query goes to the search fragment unchanged, as its "keyword" argument.
                bundle.putString("keyword", query);
                Fragment fragment = new SericePlayerFragment();
                fragment.setArguments(bundle);
                return loadFragment(fragment);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to the search view's default handling; only a submit loads
                // results.
                return false;
            }
        });
        return true;
    }
}
