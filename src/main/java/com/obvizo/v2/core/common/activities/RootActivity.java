package com.obvizo.v2.core.common.activities;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that sit at the root of the navigation (the root browsing activities); the link
 * controller asks them to follow a login or logout.
 */
public abstract class RootActivity extends FragmentActivity {

    /**
     * Told which subsection (category) the user picked in a section's category dropdown.
     */
    public interface SubsectionChangeListener {
        /**
         * subsectionIndex is the index of the picked subsection, counted from 0 as in
         * createSectionFragment.
         */
        void notifyChangeSubsection(int subsectionIndex);
    }

    /**
     * Rebuilds what depends on the user's session, after a login or logout.
     */
    public abstract void refreshLoginState();
}
