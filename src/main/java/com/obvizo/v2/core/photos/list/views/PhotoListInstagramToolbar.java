/*
 * A horizontal, translucent bar of round action buttons laid over a photo cell. initUI reads the
 * section's enabled detail-toolbar button indexes from Settings and keeps the comment, favorite
 * and share entries. For each of these it creates a PhotoInstagramToolbarItem with an icon from
 * DataManager and one background color, skipping favorite when the bookmark module is absent. Each
 * item is added both as a child view and to itemsList, which setFavoriteSelected searches. The
 * show and hide methods fade the bar and stagger a pop-in of each child; an animated show needs
 * initUI first, because it animates the background drawable created there.
 */
package com.obvizo.v2.core.photos.list.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public class PhotoListInstagramToolbar extends LinearLayout {

    
    /**
     * Items receive the listener given to initUI directly, so a later setListener only changes
     * this field and not the buttons already built.
     */
    protected AbstractToolbar.CommonToolbarListener mListener;
    /**
     * Holds the created items, separate from the child views, so setFavoriteSelected can look them
     * up by type.
     */
    protected List<CommonToolbarItem> itemsList = new ArrayList<CommonToolbarItem>();
    /**
     * Kept as a field so startShowToolbarAnimation can animate its alpha.
     */
    protected ColorDrawable mBackgroundColorDrawable;
    public PhotoListInstagramToolbar(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoListInstagramToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoListInstagramToolbar(Context context) {
        super(context);
    }
    
    
    public void initUI(String pSectionId, AbstractToolbar.CommonToolbarListener pListener) {
        
        // The color string is ARGB: 0x77 alpha over black, which gives a semi-transparent dark
        // bar.
        mBackgroundColorDrawable = new ColorDrawable(Color.parseColor("#77000000"));
        setBackground(mBackgroundColorDrawable);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        mListener = pListener;
        List<Integer> indexes = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(pSectionId);
        
        // Keep only the button types this toolbar supports
        for (int i = indexes.size() - 1; i >= 0; --i) {
            
            // The loop runs backwards so that removing position i only shifts entries that have
            // already been checked; for example, removing position 1 of [0, 3, 5] leaves position
            // 0 still to visit.
            int index = indexes.get(i);
            
            SettingsConstants.ToolbarButtonType current = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index);
            switch (current) {
                case COMMENT:
                case FAVORITE:
                case SHARE:
                    continue;
                default:
                    // With an int argument, List.remove removes by position, not by the Integer
                    // value.
                    indexes.remove(i);
                    break;     
            }
            
        }
        
        for (int j = 0; j < indexes.size(); ++j) {
            
            int index = indexes.get(j);

            // The type is looked up again for each index that survived the filter, so only
            // COMMENT, FAVORITE and SHARE can reach the switch below.
            SettingsConstants.ToolbarButtonType currentType = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index);
            PhotoInstagramToolbarItem button = new PhotoInstagramToolbarItem(getContext());
            
            String iconUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(pSectionId, index);
            Bitmap icon = DataManager.instance().getSettingsBitmap(iconUrl);
            
            CommonToolbarItem.ItemType itemType = null;

            switch (currentType) {
                case COMMENT:
                    itemType = CommonToolbarItem.ItemType.COMMENT;
                    break;
                case FAVORITE:
                    
                    // Without the bookmark module, continue skips the rest of the loop body, so
                    // the button already constructed for this index is never added.
                    if (Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK))
                    {
                        itemType = CommonToolbarItem.ItemType.FAVORITE;
                    }
                    else
                    {
                        continue;
                    }
                    break;
                    
                case SHARE:
                    itemType = CommonToolbarItem.ItemType.SHARE;
                    break;
            }
            
            // The same color is passed as both onColor and offColor below, so a favorite's
            // selection shows only in its icon, not its background.
            int iconBackgroundColor = Settings.getGbsettingsSectionDetailToolbarIconsNormalbackgroundcolor(pSectionId);
            
            // A stored 0, which is fully transparent in ARGB, falls back to white.
            if (iconBackgroundColor == 0)
            {
                iconBackgroundColor = Color.WHITE;
            }
            
            button.initUI(pSectionId, icon, pListener, itemType, iconBackgroundColor, iconBackgroundColor);
            itemsList.add(button);
            addView(button);
        }
        
    }
    
    /**
     * Stops at the first FAVORITE item, so if several were built only the first is updated.
     */
    public void setFavoriteSelected(boolean isSelected) {
        for (CommonToolbarItem item : itemsList)
        {
            if (item.getType() == CommonToolbarItem.ItemType.FAVORITE)
            {
                item.setSelected(isSelected);
                break;
            }
        }
    }

    public void setListener (AbstractToolbar.CommonToolbarListener l) {
        mListener = l;
    }
    
    /**
     * The bar becomes visible before anything else, so with doAnimation false it simply appears.
     */
    public void startShowToolbarAnimation(boolean doAnimation) 
    {
        
        setVisibility(View.VISIBLE);
        
        if (doAnimation == false)
        {
            return;
        }
        
        // The ObjectAnimator drives ColorDrawable.setAlpha from 0 to 255 over 300 ms, and 255
        // leaves the color's own 0x77 alpha in place.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mBackgroundColorDrawable, "alpha", 0, 255);
        bgAnim.setDuration(300);
        bgAnim.start();
        
        
        for (int i = 0; i < getChildCount(); ++i)
        {
            // A set's own duration and offset would override its children's, so each child
            // carries the stagger itself.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new DecelerateInterpolator(1f));

            
            
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            // Child i starts 150*i ms late; for example, the third child (i = 2) fades in from 300
            // ms to 600 ms.
            alphaAnimation.setStartOffset(150*i);
            animationSet.addAnimation(alphaAnimation);
            
            // Each child grows from 0 to 1.1 about its center over 200 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setStartOffset(150*i);
            animationSet.addAnimation(scaleAnimation);
            
            // Starting 200 ms after the first scale, this one goes from 1.1 to 0.91; the set
            // multiplies the two, so each child ends near 1.1 × 0.91 ≈ 1.0, with a small
            // overshoot-and-settle bounce.
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 0.91f, 1.1f, 0.91f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);            
            scaleAnimation2.setDuration(100);
            scaleAnimation2.setStartOffset(150*i + 200);
            animationSet.addAnimation(scaleAnimation2);
            

            View v = getChildAt(i);
            
            // The set is attached to the child with setAnimation and then started, so it plays
            // when the child next draws.
            v.setAnimation(animationSet);
            
            animationSet.start();

        }
    }
    
    /**
     * The bar is set INVISIBLE whether or not it animates; INVISIBLE keeps its layout space,
     * matching its initial state in the cell.
     */
    public void startHideToolbarAnimation(boolean doAnimation) 
    {
        if (doAnimation)
        {
            // A 300 ms fade from opaque to clear, applied to the whole bar rather than to each
            // button.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);
            setAnimation(alphaAnimation);
            alphaAnimation.start();
        }
        
        setVisibility(View.INVISIBLE);
    }

}
