package com.obvizo.v2.core.loyalty.punch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.data.Settings;

/** A loyalty section's screen: the code holds no loyalty data, so it shows the section's title. */
public class LoyaltyListMainFragment extends Fragment {

    /** The tab a link asks the loyalty screen to open on. */
    public enum LoyaltyPunchTabSelection { CLUBCARD }

    /**
     * The section id goes in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static LoyaltyListMainFragment newInstance(String sectionId) {
        LoyaltyListMainFragment fragment = new LoyaltyListMainFragment();
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a TextView, as the cast assumes.
        TextView title = (TextView) inflater.inflate(R.layout.section_screen_row, container, false);
        // Arguments exist only when the fragment came from newInstance, and the key must match the
        // one written there.
        title.setText(Settings.getGbsettingsSectionsTitle(getArguments().getString("sectionId")));
        return title;
    }
}
