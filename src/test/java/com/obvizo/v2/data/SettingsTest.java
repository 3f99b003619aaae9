package com.obvizo.v2.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvizo.v2.core.roots.BrowsingSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void load() {
        assertTrue(Settings.loadSettings(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sectionTypeAndTemplatesComeFromTheShippedDocument() {
        assertEquals(SettingsConstants.ModuleType.VIDEO, Settings.getGbsettingsSectionsType("videos"));
        assertEquals(SettingsConstants.TemplateType.VIDEO_LIST_CLASSIC, Settings.getGbsettingsSectionsTemplate("videos"));
        assertEquals(SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP, Settings.getGbsettingsSectionDetailTemplate("articles"));
        assertEquals(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE, Settings.getGbsettingsRootType());
        assertTrue(Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK));
        assertEquals("http://localhost:8765", Settings.getGbsettingsApiHost("https://api.service.example"));
    }

    @Test
    public void missingSectionsAndKeysFallBackToDefaults() {
        assertEquals(SettingsConstants.ModuleType.UNKNOWN, Settings.getGbsettingsSectionsType("-1"));
        assertEquals(SettingsConstants.TemplateType.UNKNOWN, Settings.getGbsettingsSectionDetailTemplate("videos"));
        assertEquals(0, Settings.getGbsettingsSectionsTargets("videos").length);
        assertEquals(SettingsConstants.VideoItem.PLAY, Settings.getGbsettingsSectionsVideoitem("videos"));
        assertEquals("https://other.example", Settings.getGbsettingsApiHost("https://other.example"));
    }

    @Test
    public void enabledToolbarIndexesSkipDisabledButtonsAndCanBeChanged() {
        List<Integer> indexes = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes("articles");
        assertEquals(Arrays.asList(0, 1), indexes);
        indexes.remove(0);
        assertEquals(Arrays.asList(0, 1), Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes("articles"));
        assertEquals(SettingsConstants.ToolbarButtonType.FAVORITE, Settings.getGbsettingsSectionDetailToolbarButtonType("articles", 1));
    }
}
