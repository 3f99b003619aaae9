package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionHostTest {

    private Fragment screenOf(String sectionId) {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        HomeRootActivity host = Robolectric.buildActivity(HomeRootActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId)).setup().get();
        Fragment section = host.getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        return section.getChildFragmentManager().findFragmentById(R.id.section_content);
    }

    @Test
    public void sectionOpenedByIdShowsItsModuleScreen() {
        assertTrue(screenOf("loyalty") instanceof LoyaltyListMainFragment);
        assertTrue(screenOf("no-such-section") instanceof NotFoundFragment);
    }
}
