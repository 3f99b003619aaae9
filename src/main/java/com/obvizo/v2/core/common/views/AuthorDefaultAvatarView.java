/*
 * Builds a round avatar out of two stacked children that both fill the view: an image and an
 * initials label. setAvatarUI shows exactly one of them. A usable URL goes with the image view to
 * the data manager's image loader, and any other value makes getInitials fill the label. Every
 * constructor runs init, so both children exist before any setter is called.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;

/**
 * Round author avatar: the avatar image when there is a URL, otherwise the author's initials on a
 * grey disc.
 */
public class AuthorDefaultAvatarView extends FrameLayout {

	private RoundedImageView mImage;
	private TextView mInitials;

	public AuthorDefaultAvatarView(Context context) {
		super(context);
		init(context);
	}

	public AuthorDefaultAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AuthorDefaultAvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mImage = new RoundedImageView(context);
		mImage.setImageRadius(1f);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mInitials = new TextView(context);
		mInitials.setGravity(Gravity.CENTER);
		mInitials.setTextColor(Color.WHITE);
		// The oval is the label's background, so it stretches to the label's bounds; a view that
		// is not square shows an ellipse rather than a disc.
		ShapeDrawable disc = new ShapeDrawable(new OvalShape());
		disc.getPaint().setColor(Color.GRAY);
		mInitials.setBackground(disc);
		addView(mInitials, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAvatarUI(String avatarUrl, String authorName) {
		// isStringValid treats a blank URL as missing, so a URL of only spaces shows the initials.
		boolean hasImage = Utils.isStringValid(avatarUrl);
		mImage.setVisibility(hasImage ? VISIBLE : GONE);
		mInitials.setVisibility(hasImage ? GONE : VISIBLE);
		if (hasImage) {
			DataManager.instance().loadItemImage(avatarUrl, mImage, null);
		} else {
			mInitials.setText(getInitials(authorName));
		}
	}

	/**
	 * Only the initials label is resized; TextView reads this number in scaled pixels.
	 */
	public void setTextSize(int size) {
		mInitials.setTextSize(size);
	}

	/** First letters of the first two words, e.g. "jean paul sartre" gives "JP". */
	private static String getInitials(String authorName) {
		StringBuilder initials = new StringBuilder();
		if (authorName != null) {
			// Trimming first keeps a leading space from producing an empty first word. Appending
			// stops after two letters, so "  ada lovelace byron " gives "AL". A blank name splits
			// to one empty word, which is skipped.
			for (String word : authorName.trim().split("\\s+")) {
				if (!word.isEmpty() && initials.length() < 2) {
					initials.append(Character.toUpperCase(word.charAt(0)));
				}
			}
		}
		// A null or blank name yields "", which leaves the grey disc with no text.
		return initials.toString();
	}
}
