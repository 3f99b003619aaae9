/*
 * Checks that the tweet link in the launcher root's menu opens the tweet detail on the linked
 * tweet's page.
 */
package com.obvizo.v2.core.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweetDetailTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /** The menu's link to a tweet of the tweets section opens that tweet's detail. */
    @Test
    public void menuLinkToATweetOpensItsDetail() {
        Activity root = AppScreens.launch();
        root.findViewById(R.id.iv_root_menu_button).performClick();
        Intent opened = AppScreens.tap(root, "Club tweet");
        // The detail may be started by the tap itself or through the root afterwards, so whichever
        // intent is found gets started.
        Activity detail = AppScreens.start(opened != null ? opened : AppScreens.started(root));
        assertTrue(detail instanceof TweetDetailActivity);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        // Child 0 of the pager holds the linked tweet, whose title is checked.
        assertEquals("Three points at home, thanks for your support", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
    }
}
