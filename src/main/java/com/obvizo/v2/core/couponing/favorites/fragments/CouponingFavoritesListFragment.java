/*
 * Shows a section's saved coupons. newInstance stores the section id in the arguments, onCreate
 * reads it back, and onCreateView builds the layout once: it styles the list and empty view from
 * section settings, sets up the navbar and requests the user's favorites. onResume repeats that
 * request whenever the layout exists. Replies arrive through the API listener: a success fills the
 * adapter and shows the list, an HTTP 410 failure switches to the gone-fishing cell, and other
 * outcomes end in updateEmptyListInfo. Tapping a coupon opens its details screen.
 */
package com.obvizo.v2.core.couponing.favorites.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.details.activities.CouponingDetailsActivity;
import com.obvizo.v2.core.couponing.favorites.adapters.CouponingListFavoriteCouponsRecyclerAdapter;
import com.obvizo.v2.core.couponing.views.CouponingListEmptyView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CouponingFavoritesListFragment extends SimpleNavbarFragment implements GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener, GBCouponingApiManager.OnCouponingApiResponseListener {

    private static final String TAG = CouponingFavoritesListFragment.class.getSimpleName();

    /**
     * Stays null when the fragment was built without arguments; every settings lookup and request
     * below takes it as given.
     */
    private String mSectionId;

    private ViewGroup viewParentView;
    private ViewGroup viewMainContainer;
    private CouponingListEmptyView viewCouponingEmptyView;

    private GBRecyclerView mRecyclerView;
    private CouponingListFavoriteCouponsRecyclerAdapter mRecyclerAdapter;

    private GoneFishingCell mGoneFishingCell;

    public static CouponingFavoritesListFragment newInstance(String section_id) {
        CouponingFavoritesListFragment fragment = new CouponingFavoritesListFragment();
        Bundle args = new Bundle();
        // The "sectionId" key must match the one read in onCreate.
        args.putString("sectionId", section_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getting arguments
        Bundle args = getArguments();
        if (args != null) {
            mSectionId = args.getString("sectionId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // viewMainContainer is null until onCreateView has run, so no request is made before the
        // list and adapter exist to receive the reply.
        if (viewMainContainer != null){
            // Refresh on resume
            GBCouponingApiManager.getInstance(getContext()).getUserFavoriteCoupons(mSectionId, getActivity(),true, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creating the main layout only if not created before
        if (viewMainContainer == null) {

            // Disabling local category in parent fragment
            mLocalCategoryEnabled = false;

            // The parent builds the navbar frame and returns the root that this method hands back.
            viewParentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
            // With attachToRoot set to true, inflate returns getContentView() itself rather than
            // the layout's root, so the lookups below search the whole content view.
            viewMainContainer = (ViewGroup) inflater.inflate(R.layout.couponing_favorites_list_layout, getContentView(), true);

            // views
            mRecyclerView = (GBRecyclerView) viewMainContainer.findViewById(R.id.list);
            viewCouponingEmptyView = (CouponingListEmptyView) viewMainContainer.findViewById(R.id.viewCouponingListTemplateEmptyView);
            mGoneFishingCell = (GoneFishingCell) viewMainContainer.findViewById(R.id.viewGoneFishingCell);

            // The adapter outlives the view, so its click listener is registered only once.
            if (mRecyclerAdapter == null) {
                mRecyclerAdapter = new CouponingListFavoriteCouponsRecyclerAdapter(getActivity(), mSectionId);
                mRecyclerAdapter.setOnClickRecyclerAdapterViewListener(this);
            }

            mRecyclerView.setGBAdapter(mRecyclerAdapter);

            // empty view setup
            viewCouponingEmptyView.setupUI(Settings.getGbsettingsSectionsSavedTitleFont(mSectionId)
                    , Settings.getGbsettingsSectionsSavedSubtitleFont(mSectionId)
                    , Settings.getGbsettingsSectionsSavedInfosFont(mSectionId).getColor()
                    , Settings.getGbsettingsSectionsSavedListbackgroundColor(mSectionId));
            viewCouponingEmptyView.setTitleText(Languages.getNoCouponSaved());
            viewCouponingEmptyView.setSubtTitleText(Languages.getComeBackLater());

            // RecyclerView styling
            // prepare
            final int topMarginExtra = Settings.getGbsettingsSectionsMarginTop(mSectionId, true) + mNavbar.getNavBarHeight();
            final int bottomMarginExtra = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
            final int rightMarginExtra = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
            final int leftMarginExtra = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
            // The top padding adds the navbar height to the section margin. For example, a margin
            // of 10 and a navbar of 56 give 66, which keeps the first coupon below the navbar.
            mRecyclerView.setPadding(leftMarginExtra, topMarginExtra, rightMarginExtra, bottomMarginExtra);

            // Navigation bar management
            mNavbar.setTitle(Languages.getSavedCoupons(), false);
            if (mMenuButton != null) {
                mMenuButton.setVisibility(View.GONE);
            }
            // Finishing the host activity here also triggers its back transition.
            mNavbar.addLeftButton(CommonNavbarButton.createBackButton(getContext(), mSectionId), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            mNavbar.removeRightButtons();

            attachNavbarToScroll(mRecyclerView);

            // Initial load
            GBCouponingApiManager.getInstance(getContext()).getUserFavoriteCoupons(mSectionId, getActivity(),true, this);
        }

        return viewParentView;
    }

    @Override
    public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse gbCouponingResponse, boolean isFromCache) {
        // A null request type, or any type other than favorites, skips straight to the emptiness
        // check.
        if (requestType != null) {
            if (requestType == GBCouponingApiManager.RequestType.GET_USER_FAVORITE_COUPONS) {
                if (gbCouponingResponse != null) {
                    // update main recyclerview list
                    List<GBCoupon> listCoupons = new ArrayList<>();
                    // Entries that are not coupons are dropped, so the adapter only ever receives
                    // GBCoupon items.
                    if (gbCouponingResponse.getResponseListObjects() != null) {
                        for (Object object : gbCouponingResponse.getResponseListObjects()) {
                            if (object instanceof GBCoupon) {
                                listCoupons.add((GBCoupon) object);
                            }
                        }
                    }
                    // The list is passed even when it is empty, so a reply with no coupons still
                    // reaches the adapter and then shows the empty view.
                    mRecyclerAdapter.addListData(listCoupons, true);
                    // The service answers again: the list replaces the gone-fishing layout.
                    mGoneFishingCell.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after every success, including one with a null response.
        updateEmptyListInfo();
    }

    @Override
    public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse gbCouponingResponse) {
        GBLog.e(TAG, "onFailedResponse: " + requestType.name());

        // HTTP 410 switches the screen to the gone-fishing cell. Any other failure leaves the
        // current list in place and only rechecks whether it is empty.
        if (gbCouponingResponse.getHttpResponseCode() == HttpURLConnection.HTTP_GONE) {
            processGoneFishingLayout();
        } else {
            updateEmptyListInfo();
        }
    }

    @Override
    public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int pListIndicatorPosition) {
        // Only coupon payloads open the details screen, and the coupon's id is passed as a string.
        if (viewIndicator.getObjectData() != null) {
            if (viewIndicator.getObjectData() instanceof GBCoupon) {
                CouponingDetailsActivity.startActivityFromFavoriteCoupons(getContext(), mSectionId, String.valueOf(((GBCoupon) viewIndicator.getObjectData()).getId()));
            }
        }
    }

    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }

    /**
     * Update empty list info if list empty
     */
    public void updateEmptyListInfo() {
        if (viewCouponingEmptyView != null) {
            // A missing adapter counts as empty. Before the view exists, viewCouponingEmptyView is
            // null and nothing changes.
            if (mRecyclerAdapter == null || mRecyclerAdapter.getGBItemsCount() <= 0) {
                viewCouponingEmptyView.setVisibility(View.VISIBLE);
            } else {
                viewCouponingEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Display the gone fishing layout
     */
    private void processGoneFishingLayout() {
        mGoneFishingCell.initUI(getActivity(), mNavbar.getNavBarHeight(), 0, mSectionId);
        mGoneFishingCell.setVisibility(View.VISIBLE);

        // The list and the empty view are both hidden so only the cell shows. A later successful
        // reply shows the list again.
        mRecyclerView.setVisibility(View.GONE);
        viewCouponingEmptyView.setVisibility(View.GONE);
    }

}
