/*
 * Opens one section of the app. The activity adds a SectionFragment only on a first creation, and
 * the fragment reads its section and subsection from its arguments. createSectionFragment chooses
 * the screen from the section's module type and template, then passes it through
 * PrivateFragmentFactory. SectionFragment holds that screen as a child fragment. In onStart it may
 * show a categories dropdown above the screen. When the user picks a category, a pager screen
 * moves to that page, and any other screen is rebuilt for the new subsection.
 */
package com.obvizo.v2.core.common.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.bookmarks.fragments.BookmarkListClassicFragment;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.routes.PrivateFragmentFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.views.categories.CategorieDropdown;
import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.searchv4.fragments.SearchSectionFragment;
import com.obvizo.v2.core.sounds.list.fragments.SoundListPagerFragment;
import com.obvizo.v2.core.sounds.live.fragments.LiveFragment;
import com.obvizo.v2.core.maps.list.fragments.MapsListPagerFragment;
import com.obvizo.v2.core.users.list.fragments.UsersListPagerFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListPagerFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.core.widgets.WidgetsFragment;

/** Shows one section (extra "sectionId", on the subsection of "EXTRA_CATEGORY_SUBSECTION") through SectionFragment. */
public class HomeRootActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_root_activity);
        // After a recreation, the fragment manager restores the SectionFragment it already holds.
        // Adding another one here would stack a second copy on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_root_content,
                    SectionFragment.newInstance(getIntent().getStringExtra("sectionId"), getIntent().getStringExtra("EXTRA_CATEGORY_SUBSECTION"))).commit();
        }
    }

    /** The screen of a section (subsection -1: the whole section), by its module type and template. */
    public static Fragment createSectionFragment(String sectionId, int subsectionIndex) {
        SettingsConstants.ModuleType type = Settings.getGbsettingsSectionsType(sectionId);
        SettingsConstants.TemplateType template = Settings.getGbsettingsSectionsTemplate(sectionId);
        Fragment screen;
        // VIDEO, ARTICLE and PHOTO share one pager screen. LOYALTY and LIVE screens get no
        // subsection index. Any other type falls to the default case and shows NotFoundFragment.
        switch (type) {
            case LOYALTY:
                screen = LoyaltyListMainFragment.newInstance(sectionId);
                break;
            case BOOKMARK:
                screen = new BookmarkListClassicFragment(sectionId, subsectionIndex);
                break;
            case USERLIST:
                screen = new UsersListPagerFragment(sectionId, subsectionIndex);
                break;
            case SOUND:
                screen = new SoundListPagerFragment(sectionId, subsectionIndex, template);
                break;
            case VIDEO:
            case ARTICLE:
            case PHOTO:
                screen = new VideosListPagerFragment(sectionId, subsectionIndex);
                break;
            case WIDGETS:
                screen = new WidgetsFragment(sectionId, subsectionIndex);
                break;
            case EVENT:
                screen = new EventListMapPagerFragment(sectionId, subsectionIndex);
                break;
            case MAP:
                screen = new MapsListPagerFragment(sectionId, subsectionIndex);
                break;
            case SEARCH:
                screen = new SearchSectionFragment(sectionId, subsectionIndex);
                break;
            case LIVE:
                screen = new LiveFragment(sectionId);
                break;
            default:
                screen = new NotFoundFragment(sectionId);
                break;
        }
        // Every branch ends here with the same section, subsection, type and template. The caller
        // therefore gets whatever createFinalFragment returns for the screen, not necessarily the
        // screen itself.
        return PrivateFragmentFactory.createFinalFragment(sectionId, subsectionIndex, type, template, screen);
    }

    @Override
    public void finish() {
        super.finish();
        NavigationAnimationUtils.overrideBackAnimation(this, NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    /**
     * A section's screen, on a subsection (category index string, none: the first subsection, or the whole section
     * when it has none); a categories dropdown switches the subsection when the section has categories and its screen
     * allows it (a pager moves to the subsection's page, and its swipes move the dropdown). The root activities show
     * their sections through it too.
     */
    public static class SectionFragment extends Fragment implements RootActivity.SubsectionChangeListener {

        /**
         * Both values go into the fragment's arguments, which the framework keeps across
         * recreation. The keys are the same as the activity's intent extras.
         */
        public static SectionFragment newInstance(String sectionId, String categoryIndex) {
            SectionFragment fragment = new SectionFragment();
            Bundle args = new Bundle();
            args.putString("sectionId", sectionId);
            args.putString("EXTRA_CATEGORY_SUBSECTION", categoryIndex);
            fragment.setArguments(args);
            return fragment;
        }

        private String getSectionId() {
            return getArguments().getString("sectionId");
        }

        private int getSubsection() {
            int subsection = parseIndex(getArguments().getString("EXTRA_CATEGORY_SUBSECTION"));
            // A missing, unparsable or negative index means "no subsection". That becomes 0 (the
            // first subsection) when the section has subsections, and stays -1 (the whole section)
            // when it has none. For example, null with 3 subsections gives 0, null with none gives
            // -1, and "2" gives 2.
            return subsection < 0 && Settings.getGbsettingsSectionsSubsectionsCount(getSectionId()) > 0 ? 0 : subsection;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.section_fragment, container, false);
            // On recreation the child screen is restored by the child fragment manager, so it is
            // added only the first time.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.section_content, createSectionFragment(getSectionId(), getSubsection())).commit();
            }
            return view;
        }

        /** The screen has its view by now: whether it allows the dropdown, and the navbar it goes under, are known. */
        @Override
        public void onStart() {
            super.onStart();
            // commit() in onCreateView only schedules the add. Running the pending transactions
            // first means findFragmentById finds the screen, and its view, before the dropdown is
            // placed against it.
            getChildFragmentManager().executePendingTransactions();
            Fragment screen = getChildFragmentManager().findFragmentById(R.id.section_content);
            CategorieDropdown categories = (CategorieDropdown) getView().findViewById(R.id.section_categories);
            // hasBeenInitialized keeps a later onStart, such as a return to the foreground, from
            // setting the dropdown up again. The dropdown is shown only when the section has
            // subsections and the screen is either not a navbar screen or has local categories
            // enabled.
            if (!categories.hasBeenInitialized() && Settings.getGbsettingsSectionsSubsectionsCount(getSectionId()) > 0
                    && (!(screen instanceof SimpleNavbarFragment) || ((SimpleNavbarFragment) screen).isLocalCategoryEnabled())) {
                categories.setVisibility(View.VISIBLE);
                placeCategories(screen);
                categories.initUI(getContext(), getSectionId(), this);
                categories.selectSubsection(getSubsection());
                if (screen instanceof SimpleNavbarPagerFragment) {
                    ((SimpleNavbarPagerFragment) screen).followSubsections(categories);
                }
            }
        }

        @Override
        public void notifyChangeSubsection(int subsectionIndex) {
            Fragment screen = getChildFragmentManager().findFragmentById(R.id.section_content);
            // A pager keeps its pages and only moves to the new one. Any other screen is replaced
            // by a new screen built for subsectionIndex.
            if (screen instanceof SimpleNavbarPagerFragment) {
                ((SimpleNavbarPagerFragment) screen).selectSubsection(subsectionIndex);
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.section_content, createSectionFragment(getSectionId(), subsectionIndex)).commit();
                // The replace is run at once so the new screen can be found. The new screen also
                // needs its margins set again, because they were set on the screen it replaced.
                getChildFragmentManager().executePendingTransactions();
                placeCategories(getChildFragmentManager().findFragmentById(R.id.section_content));
            }
        }

        /** The dropdown goes under a navbar screen's navbar, and the screen's content moves down by the dropdown's bar. */
        private void placeCategories(Fragment screen) {
            View categories = getView().findViewById(R.id.section_categories);
            // Only navbar screens are moved. For example, with an under-navbar height of 120 and a
            // dropdown bar of 96, the dropdown sits 120 from the top and the screen's content
            // starts 96 lower in its own layout.
            if (screen instanceof SimpleNavbarFragment) {
                ((ViewGroup.MarginLayoutParams) categories.getLayoutParams()).topMargin = ((SimpleNavbarFragment) screen).getUnderNavbarHeight();
                ((ViewGroup.MarginLayoutParams) ((SimpleNavbarFragment) screen).getContentView().getLayoutParams()).topMargin =
                        categories.findViewById(R.id.categorie_dropdown_top_container).getLayoutParams().height;
            }
        }

        private static int parseIndex(String value) {
            try {
                // The value is trimmed before parsing. For example, " 2 " gives 2, null gives -1,
                // "abc" throws NumberFormatException and gives -1, and "-3" gives -3, which
                // getSubsection then treats as no subsection.
                return value == null ? -1 : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
