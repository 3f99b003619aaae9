package com.obvizo.v2.core.common.views.categories;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class CategorieDropdown extends RelativeLayout
{
	private static final String TAG = CategorieDropdown.class.getSimpleName();
	
	/**
	 * Stays -1 until selectSubsection or a dropdown click sets it.
	 */
	private int mCurrentSubsectionIndex = -1;
	private ImageView mLeftArrow;
	private ImageView mRightArrow;
	private ImageView mCenteredArrow;
	private List<TextView> mItems;
	private ScrollView mSubsectionsScrollView;
	private TextView mCurrentSubsectionTitle;
	private String mSectionId;
	private RootActivity.SubsectionChangeListener mListener;
	private int mTitleSelectedColor;
	private int mTitleSelectedColorWithOpacity;
	private boolean hasBeenInitialized = false;

	
	public CategorieDropdown(Context context)
	{
		super(context);
		// The constructors only inflate the layout. Views are looked up and wired in initUI, which
		// is what hasBeenInitialized reports.
		LayoutInflater.from(context).inflate(R.layout.categorie_dropdown,  this, true);
	}

	public CategorieDropdown(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.categorie_dropdown,  this, true);
	}
	
	public CategorieDropdown(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.categorie_dropdown,  this, true);
	}

	/**
	 * Every value comes from Settings keyed by sectionId. Each call appends nbCategories new rows
	 * to the container.
	 */
	public void initUI(Context context, final String sectionId, RootActivity.SubsectionChangeListener listener)
	{
		mSectionId = sectionId;
		mListener = listener;
		RelativeLayout topContainer = (RelativeLayout) findViewById(R.id.categorie_dropdown_top_container);
		LinearLayout sectionsContainer = (LinearLayout) findViewById(R.id.categorie_dropdown_subsections_container);
		
		mSubsectionsScrollView = (ScrollView) findViewById(R.id.categorie_dropdown_scrollview);
		mRightArrow = (ImageView) findViewById(R.id.categorie_dropdown_right_arrow);
		mLeftArrow = (ImageView) findViewById(R.id.categorie_dropdown_left_arrow);
		mCenteredArrow = (ImageView) findViewById(R.id.categorie_dropdown_centered_arrow);
		mCurrentSubsectionTitle = (TextView) findViewById(R.id.categorie_dropdown_title);
		       
        int titleSize = Settings.getGbsettingsSectionsCategoriesDropdownTitlefontSize(sectionId);
		Typeface titleTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsCategoriesDropdownTitlefontUrl(sectionId));
		int titleNormalcolor = Settings.getGbsettingsSectionsCategoriesDropdownTitlefontColor(sectionId);
        mTitleSelectedColor = Settings.getGbsettingsSectionsCategoriesDropdownTitleselectedcolor(sectionId);
        // This half-opacity variant tints an arrow that cannot move any further.
        mTitleSelectedColorWithOpacity = UiUtils.addOpacity(mTitleSelectedColor, 0.5f);
        int backgroundColor = Settings.getGbsettingsSectionsCategoriesDropdownBackgroundcolor(sectionId);
        backgroundColor = UiUtils.addOpacity(backgroundColor, Settings.getGbsettingsSectionsCategoriesDropdownOpacity(sectionId));
        
        // Top bar events
		topContainer.setBackgroundColor(backgroundColor);
		topContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toggleCategories();
			}
		});
		mRightArrow.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goToNextSubsection();
			}
		});
		// MULTIPLY tints the arrow image by the selected colour.
		mRightArrow.setColorFilter(mTitleSelectedColor, PorterDuff.Mode.MULTIPLY);
		mLeftArrow.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goToPreviousSubsection();
			}
		});
		mLeftArrow.setColorFilter(mTitleSelectedColor, PorterDuff.Mode.MULTIPLY);
		mCenteredArrow.setColorFilter(mTitleSelectedColor, PorterDuff.Mode.MULTIPLY);
		
		mCurrentSubsectionTitle.setTextSize(titleSize);
		mCurrentSubsectionTitle.setTypeface(titleTypeface);
		mCurrentSubsectionTitle.setTextColor(mTitleSelectedColor);
		

		// Dropdown container using backgroundColor
		sectionsContainer.setBackgroundColor(backgroundColor);

		int nbCategories = Settings.getGbsettingsSectionsSubsectionsCount(sectionId);
		mItems = new ArrayList<TextView>(nbCategories);
	    // Selected items use the selected color, the others the normal one
		int[][] states = new int[][] { new int[]{ android.R.attr.state_selected}, new int[]{}};
	    int[] colors = new int[] { mTitleSelectedColor, titleNormalcolor };
	    ColorStateList csl = new  ColorStateList(states, colors);
	    
		// The elements of the dropdown
	    int commonPadding = getResources().getDimensionPixelOffset(R.dimen.common_padding);
		for(int i = 0; i < nbCategories; i++)
		{
			TextView categorieTextview = new TextView(context);
			categorieTextview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			categorieTextview.setGravity(Gravity.CENTER);
			categorieTextview.setPadding(commonPadding, commonPadding, commonPadding, commonPadding);
			categorieTextview.setTextSize(titleSize);
			categorieTextview.setTypeface(titleTypeface);
			categorieTextview.setTextColor(csl);
			categorieTextview.setOnClickListener(new CategorieDropdownClickListener(i, listener));
			categorieTextview.setText(Settings.getGbsettingsSectionsSubsectionsTitle(sectionId, i));
			sectionsContainer.addView(categorieTextview);
			mItems.add(categorieTextview);
		}
		// by default, the categories dropdown is set to GONE
		mSubsectionsScrollView.setVisibility(View.GONE);
		hasBeenInitialized = true;
	}
	
	public void selectSubsection(int index)
	{
		mCurrentSubsectionIndex  = index;

		// An out-of-range index is only logged. mCurrentSubsectionIndex has already been set to it
		// and the arrows are still updated from it.
		try
		{
			for(TextView view : mItems)
			{
				if(view.isSelected())
				{
					view.setSelected(false);
				}
			}
			mItems.get(index).setSelected(true);
			mCurrentSubsectionTitle.setText(Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, index));
		}
		catch(Exception e)
		{
			GBLog.w(TAG, "Impossible to select category " + index);
		}
		checkArrowsState();
	}

	
	public boolean hasBeenInitialized(){
		return hasBeenInitialized;
	}
	/**
	 * Check the state of the arrows, to disable them (their opacity is set to half the normal one) when the left or
	 * right menu arrows needs too, and enables the normal one when not needed 
	 */
	private void checkArrowsState()
	{
		// left arrow
		mLeftArrow.setColorFilter(mCurrentSubsectionIndex == 0 ? mTitleSelectedColorWithOpacity : mTitleSelectedColor, PorterDuff.Mode.MULTIPLY);
		// right arrow
		mRightArrow.setColorFilter(mCurrentSubsectionIndex < (mItems.size() - 1) ? mTitleSelectedColor : mTitleSelectedColorWithOpacity, PorterDuff.Mode.MULTIPLY);
	}
	
	private void goToNextSubsection()
	{
		// If we were not on the last subsection, we go to the next one
		if(mCurrentSubsectionIndex < mItems.size() - 1)
		{
			// Unselect previous subsection
			mItems.get(mCurrentSubsectionIndex).setSelected(false);
			// Select the new one
			mCurrentSubsectionIndex++;
			mItems.get(mCurrentSubsectionIndex).setSelected(true);
			// Change the title
			mCurrentSubsectionTitle.setText(Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, mCurrentSubsectionIndex));
			// Notify the necessary to switch to the appropriate content
			mListener.notifyChangeSubsection(mCurrentSubsectionIndex);
		}
		checkArrowsState();
	}
	
	private void goToPreviousSubsection()
	{
		// If we were not on the first section, we go to the previous one
		if(mCurrentSubsectionIndex > 0)
		{
			// Unselect previous subsection
			mItems.get(mCurrentSubsectionIndex).setSelected(false);
			// Select the new one
			mCurrentSubsectionIndex--;
			mItems.get(mCurrentSubsectionIndex).setSelected(true);
			// Change the title
			mCurrentSubsectionTitle.setText(Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, mCurrentSubsectionIndex));
			// Notify the necessary to switch to the appropriate content
			mListener.notifyChangeSubsection(mCurrentSubsectionIndex);
		}
		checkArrowsState();
	}

	/**
	 * Expands or collapses the categories dropdown, depending on its current state.
	 * So, use this one to toggle the dropdown. If the goal is only to collapse or expand, use the
	 * methods collapseDropdown() or expandDropdown() 
	 */
	private void toggleCategories()
	{
		// isShown is also false when an ancestor is hidden, and in that case this call expands.
		if(mSubsectionsScrollView.isShown())
		{
			collapseDropdown();
		}
		else
		{
			expandDropdown();
		}
	}

	/**
	 * Simply expands the dropdown categories
	 */
	protected void expandDropdown()
	{
		if(!mSubsectionsScrollView.isShown())
		{
			mSubsectionsScrollView.setVisibility(View.VISIBLE);
			
			RotateAnimation rotationAnim = new RotateAnimation(0,-180,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotationAnim.setDuration(300);
			// fillAfter keeps the arrow at its final rotation after the 300 ms animation.
			rotationAnim.setFillAfter(true);
			mCenteredArrow.startAnimation(rotationAnim);

			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.categories_dropdown_animation_in);
			// Clears any running out animation so its end callback cannot hide the list again
			// after it reopens.
			mSubsectionsScrollView.clearAnimation();
			mSubsectionsScrollView.setVisibility(View.VISIBLE);
			mSubsectionsScrollView.startAnimation(animation);
		}
	}
	
	/**
	 * Simply collapses the dropdown
	 */
	protected void collapseDropdown()
	{
		if(mSubsectionsScrollView.isShown())
		{

			RotateAnimation rotationAnim = new RotateAnimation(-180,0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotationAnim.setDuration(300);
			rotationAnim.setFillAfter(true);
			mCenteredArrow.startAnimation(rotationAnim);

			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.categories_dropdown_animation_out);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The list becomes GONE only when the out animation ends. Until then isShown
					// stays true, so a tap during the animation collapses again rather than
					// expanding.
					mSubsectionsScrollView.setVisibility(View.GONE);
				}
			});
			mSubsectionsScrollView.startAnimation(animation);
		}
	}
	
	private class CategorieDropdownClickListener implements OnClickListener
	{
		int mSubsectionIndex;
		
		public CategorieDropdownClickListener(int subsectionIndex, RootActivity.SubsectionChangeListener listener)
		{
			mSubsectionIndex = subsectionIndex;
		}
		
		@Override
		public void onClick(View v)
		{
			// Select the clicked child and unselect every other one
			for(TextView item : mItems)
			{
				// Matches by reference, so exactly one row ends up selected.
				item.setSelected(item == v);
			}
			// Update the current subsection index
			mCurrentSubsectionIndex = mSubsectionIndex;
			// Collapse the dropdown
			collapseDropdown();
			// Check the arrows state
			checkArrowsState();
			// Update the title
			mCurrentSubsectionTitle.setText(Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, mCurrentSubsectionIndex));
			// Notify the necessary to switch to the appropriate content
			mListener.notifyChangeSubsection(mSubsectionIndex);
		}
	}
}
