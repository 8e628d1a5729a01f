/*
 * Builds a menu screen that shows a version label and reacts to card taps. Tapping the
 * upcoming-matches card swaps the activity's main container to an UpcomingMatchFragment through
 * loadFragment, and tapping the share card opens the system chooser with a plain-text message
 * about the app.
 */
package com.belnebex.ground.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.colivecricket.cricketlivedata.R;

public class MoreFragment extends BaseFragment {
    private TextView appVersion;

    private CardView cardUpcommingMatchs,cardRegistration,cardShare;
    /**
     * Set by the upcoming-matches click just before loadFragment is called with them.
     */
    Fragment fragment = null;
    String strFrgName = null;

    public MoreFragment() {
        //Default Constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more, container, false);

        appVersion = view.findViewById(R.id.appVersion);
        // The version text is a fixed string in the code, not read from the installed package.
        appVersion.setText("Version :"+" "+"1.8");

        cardUpcommingMatchs = view.findViewById(R.id.cardUpcommingMatchs);
        cardRegistration = view.findViewById(R.id.cardRegistration);
        cardShare = view.findViewById(R.id.cardShare);

        cardUpcommingMatchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new UpcomingMatchFragment();
                // The transaction tag is "MoreFragment" even though the fragment is an
                // UpcomingMatchFragment, so a lookup by that tag finds the upcoming page.
                strFrgName = "MoreFragment";
                loadFragment(fragment, strFrgName);

            }
        });

        cardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Cricket Expert Live Line";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    String ShareSub = "\nGet live cricket score faster than tv.\n\n";
                    ShareSub = ShareSub + "https://play.google.com/store/apps/details?id=com.belnebex.ground \n\n";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, ShareSub);
                    // Any exception while building or starting the chooser is caught and ignored,
                    // so a failure shows nothing to the user.
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });

        return view;
    }

    /**
     * Returns false only for a null fragment; otherwise true once the commit is scheduled.
     */
    public boolean loadFragment(Fragment fragment, String strFrgName) {
        if (fragment == null)
            return false;
        // Uses the host activity's manager, so the fragment must be attached; getActivity would be
        // null otherwise.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // No back-stack entry is added, so Back does not return to this screen, and commit applies
        // the change asynchronously.
        fragmentManager.beginTransaction().replace(R.id.main_container, fragment, strFrgName).commit();
        return true;
    }

}
