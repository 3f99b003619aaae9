package com.obvizo.v2.core.common.utils.ui;

/**
 * Enter and exit animation resources of a screen transition (0 = no animation).
 */
public class NavigationAnimation {

	/**
	 * Both fields start at 0, so a new instance means no animation on either side.
	 */
	private int mEnterAnimation;
	private int mExitAnimation;

	public int getEnterAnimation() {
		return mEnterAnimation;
	}

	public void setEnterAnimation(int enterAnimation) {
		mEnterAnimation = enterAnimation;
	}

	public int getExitAnimation() {
		return mExitAnimation;
	}

	public void setExitAnimation(int exitAnimation) {
		mExitAnimation = exitAnimation;
	}
}
