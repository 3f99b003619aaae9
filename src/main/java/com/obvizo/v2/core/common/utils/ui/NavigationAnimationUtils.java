/*
 * Chooses Android activity transition pairs (an enter and an exit animation resource) for forward
 * and back navigation. getAnimationType maps a link's scheme type and origin flags to LATERAL or
 * VERTICAL, getForwardAnimation and getBackAnimation turn that type into a resource pair, and the
 * override methods apply the pair with overridePendingTransition. The back path first reads the
 * type from the intent extra "navigationAnimation", so a screen started with that extra can get
 * the matching back transition. As the platform defines it, overridePendingTransition only takes
 * effect when called right after startActivity or finish.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;

/**
 * Helper used to get back and forward animations
 */
public class NavigationAnimationUtils {

	public static NavigationAnimation getLateralForwardNavigation()
	{
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		navigationAnimation.setEnterAnimation(R.anim.activity_forward_enter_lateral_animation);
		navigationAnimation.setExitAnimation(R.anim.activity_forward_exit_lateral_animation);
		return navigationAnimation;
	}
	public static NavigationAnimation getLateralBackNavigation()
	{
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		navigationAnimation.setEnterAnimation(R.anim.activity_back_enter_lateral_animation);
		navigationAnimation.setExitAnimation(R.anim.activity_back_exit_lateral_animation);
		return navigationAnimation;
	}
	public static NavigationAnimation getVerticalForwardNavigation()
	{
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		navigationAnimation.setEnterAnimation(R.anim.swipe_in_bottom_to_top);
		navigationAnimation.setExitAnimation(R.anim.stay_animation);
		return navigationAnimation;
	}
	public static NavigationAnimation getVerticalBackNavigation()
	{
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		// An enter resource of 0 tells overridePendingTransition to play no animation for the
		// activity being revealed; only the exit animation runs.
		navigationAnimation.setEnterAnimation(0);
		navigationAnimation.setExitAnimation(R.anim.swipe_out_top_to_bottom);
		return navigationAnimation;
	}
	public static NavigationAnimation getForwardAnimation(NavigationAnimationType navigationAnimationType)
	{
		// NONE matches no case, so the freshly built NavigationAnimation is returned as is; the
		// override methods in this class never pass NONE here.
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		switch (navigationAnimationType)
		{
			case LATERAL:
				navigationAnimation = getLateralForwardNavigation();
				break;
			case VERTICAL:
				navigationAnimation = getVerticalForwardNavigation();
				break;
		}

		return navigationAnimation;
	}
	public static NavigationAnimation getBackAnimation(NavigationAnimationType navigationAnimationType)
	{
		NavigationAnimation navigationAnimation = new NavigationAnimation();
		switch (navigationAnimationType)
		{
			case LATERAL:
				navigationAnimation = getLateralBackNavigation();
				break;
			case VERTICAL:
				navigationAnimation = getVerticalBackNavigation();
				break;
		}
		return navigationAnimation;
	}

	public static NavigationAnimationType getAnimationType(GBLinkContextBundle contextBundle)
	{
		// LATERAL is the fallback for a null bundle, a null scheme and any scheme type not listed
		// in the switch.
		NavigationAnimationType navigationAnimationType = NavigationAnimationType.LATERAL;
		if (contextBundle != null && contextBundle.getGbLinkScheme() != null)
		{
			switch (contextBundle.getGbLinkScheme().getType())
			{
			case SECTION:
				navigationAnimationType = NavigationAnimationType.LATERAL;
				break;
			case ITEM_BY_URL:
			case ITEM_BY_ID:
				// Items go vertical only when opened from browsing mode, so ITEM_BY_ID with
				// isFromBrowsingMode true gives VERTICAL and otherwise LATERAL.
				if (contextBundle.isFromBrowsingMode()) {
					navigationAnimationType = NavigationAnimationType.VERTICAL;
				} else {
					navigationAnimationType = NavigationAnimationType.LATERAL;
				}
				break;
			case HOME:
				navigationAnimationType = NavigationAnimationType.LATERAL;
				break;

			case ACTION_LOGOUT:
			case ACTION_SMS:
			case ACTION_SMSTO:
			case ACTION_MAILTO:
			case ACTION_CALL:
			case SCREEN_CHAT_MESSAGE:
				navigationAnimationType = NavigationAnimationType.LATERAL;
				break;

			case SCREEN_CHAT_NEW_MESSAGE:
				if (contextBundle.isFromBrowsingMode()) {
					navigationAnimationType = NavigationAnimationType.VERTICAL;
				} else {
					navigationAnimationType = NavigationAnimationType.LATERAL;
				}
				break;

			case SCREEN_PUSH_HISTORY:
			case SCREEN_PUSH_SETTINGS:
			case SCREEN_SAVED_COUPONS:
			case SCREEN_COUPON_HISTORY:
			case SCREEN_MYGIFTS:
			case SCREEN_CLUBCARD:
				navigationAnimationType = NavigationAnimationType.LATERAL;
				break;

			case INTERN_BROWSER:
				// The internal browser is decided by isFromDetail rather than by browsing mode.
				if (contextBundle.isFromDetail()) {
					navigationAnimationType = NavigationAnimationType.VERTICAL;
				} else {
					navigationAnimationType = NavigationAnimationType.LATERAL;
				}
				break;

			}
		}
		return navigationAnimationType;
	}

	public static NavigationAnimation getForwardAnimationFromContext(GBLinkContextBundle contextBundle)
	{
		// Only the forward direction is derived from the link context; the back direction is
		// driven by the intent extra read in overrideBackAnimation.
		return getForwardAnimation(getAnimationType(contextBundle));
	}
	public static void overrideBackAnimation(Activity activity){
		// With NONE as the default, a back transition is applied only when the intent carries the
		// extra.
		overrideBackAnimation(activity, NavigationAnimationType.NONE);
	}

	public static void overrideBackAnimation(Activity activity, NavigationAnimationType defaultAnimation){
		NavigationAnimationType navigationAnimationType = NavigationAnimationType.NONE;
		//First we check if one of the father activity asked for a specific animation
		if (activity.getIntent().hasExtra("navigationAnimation"))
		{
			// The cast requires the extra to hold a NavigationAnimationType; any other
			// Serializable throws ClassCastException.
			navigationAnimationType = (NavigationAnimationType)activity.getIntent().getSerializableExtra("navigationAnimation");
		}

		//If not else, we check whether a default animation has been provided
		if (navigationAnimationType == NavigationAnimationType.NONE){
			// An extra holding NONE counts as absent, so the caller's default takes over.
			navigationAnimationType = defaultAnimation;
		}

		//Finally, we actually handle the animation
		if (navigationAnimationType != NavigationAnimationType.NONE)
		{
			NavigationAnimation navigationAnimation = getBackAnimation(navigationAnimationType);
			activity.overridePendingTransition(navigationAnimation.getEnterAnimation(), navigationAnimation.getExitAnimation());
		}
	}

	/**
	 * Helper used to set the forward animation
	 * @param uiActivity activity used to play animation
	 * @param navigationAnimationType animation to play
	 */
	public static void overrideForwardAnimation(Activity uiActivity, NavigationAnimationType navigationAnimationType)
	{
		// For NONE no override is made, which leaves the platform's default transition in place.
		if (navigationAnimationType != NavigationAnimationType.NONE)
		{
			NavigationAnimation navigationAnimation = getForwardAnimation(navigationAnimationType);
			uiActivity.overridePendingTransition(navigationAnimation.getEnterAnimation(),navigationAnimation.getExitAnimation());
		}
	}
	/**
	 * NONE means no override is made; LATERAL and VERTICAL select resource pairs.
	 */
	public enum NavigationAnimationType
	{
		LATERAL,VERTICAL,NONE
	}
}
