/*
 * Reuses ResultsFragment whole, changing only the list type sent to getMatchList.
 */
package com.belnebex.ground.fragments;

/**
 * The live, today's and later matches: the same list as ResultsFragment, of the other matches.
 */
public class UpcomingMatchFragment extends ResultsFragment {

    @Override
    protected String matchListType() {
        return "upcoming";
    }
}
