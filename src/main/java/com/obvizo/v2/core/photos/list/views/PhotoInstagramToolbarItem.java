/*
 * A round, icon-only toolbar button for a photo cell. Its constructors only inflate the button
 * layout into the item, so initUI must run afterwards to look up the inner ImageButton and dress
 * it. initUI builds an oval background and an icon from one bitmap, each as a state list, then
 * sizes and pads the button from dimension resources and forwards clicks to the listener. FAVORITE
 * items switch color and icon opacity with the selected state; every other type keeps the on color
 * whether selected or not.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;

public class PhotoInstagramToolbarItem extends CommonToolbarItem {

    public PhotoInstagramToolbarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); 
        // Attaching the layout to this item is what lets initUI later find R.id.toolbar_item with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.photo_instagram_toolbar_item, this, true);
    }

    public PhotoInstagramToolbarItem(Context context, AttributeSet attrs) {
        super(context, attrs); 
        LayoutInflater.from(context).inflate(R.layout.photo_instagram_toolbar_item, this, true);
    }

    public PhotoInstagramToolbarItem(Context context) {
        super(context); 
        LayoutInflater.from(context).inflate(R.layout.photo_instagram_toolbar_item, this, true);
    }

    public void initUI(String sectionId, Bitmap icon, final AbstractToolbar.CommonToolbarListener listener, ItemType type, int onColor, int offColor) {

        setType(type);

        // mImageButton and the type stored by setType come from CommonToolbarItem; the toolbar
        // later reads the type back through getType to find the favorite button.
        mImageButton = (ImageButton) findViewById(R.id.toolbar_item);
        
        Resources res = getResources();
        int btnSize, buttonsHalfMargin, iconPadding;
        
        btnSize = res.getDimensionPixelOffset(R.dimen.photo_cell_instagram_toolbaritem_height);
        buttonsHalfMargin = res.getDimensionPixelOffset(R.dimen.photo_cell_instagram_toolbaritem_half_margin);
        iconPadding = res.getDimensionPixelOffset(R.dimen.photo_cell_instagram_toolbaritem_icon_padding);


        // The pressed and selected icon is derived from the "on" variant through
        // createPressedBitmap, while the normal icon is the "off" variant; both are built from the
        // same source bitmap and section.
        BitmapDrawable iconSelected = new BitmapDrawable(getResources(), UiUtils.createPressedBitmap(createToolbarIconOn(icon,sectionId).getBitmap()));
        BitmapDrawable iconNormal = createToolbarIconOff(icon,sectionId);
        
        
        // Both ovals are btnSize square and differ only in paint color: shape uses onColor and
        // shapeOff uses offColor.
        ShapeDrawable shape = new ShapeDrawable (new OvalShape());
        shape.setIntrinsicHeight(btnSize);
        shape.setIntrinsicWidth(btnSize);
        shape.setBounds(new Rect(0 , 0, btnSize, btnSize));
        shape.getPaint().setColor(onColor);
        
        ShapeDrawable shapeOff = new ShapeDrawable (new OvalShape());
        shapeOff.setIntrinsicHeight(btnSize);
        shapeOff.setIntrinsicWidth(btnSize);
        shapeOff.setBounds(new Rect(0 , 0, btnSize, btnSize));
        shapeOff.getPaint().setColor(offColor);

        
        StateListDrawable backgroundStates = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, in the order added, so this
        // disabled entry goes first and a disabled button shows offColor even while selected.
        backgroundStates.addState(new int[]{-android.R.attr.state_enabled}, shapeOff);
        switch (type) {
        case FAVORITE:
            backgroundStates.addState(new int[]{android.R.attr.state_selected}, shape);
            // For FAVORITE the empty state set matches anything not caught above, so an unselected
            // favorite falls back to offColor and selection toggles the look.
            backgroundStates.addState( new int[] {}, shapeOff);
            break;
        case COMMENT:
        case SHARE:
        default:
            backgroundStates.addState(new int[]{android.R.attr.state_selected}, shape);
            // For COMMENT, SHARE and any other type both remaining entries use onColor, so the
            // background does not change with selection.
            backgroundStates.addState( new int[] {}, shape);

        }
        mImageButton.setBackground(backgroundStates);
        
        StateListDrawable states = new StateListDrawable();
        // Pressed is checked before disabled and selected, so a pressed button always shows the
        // pressed icon.
        states.addState(new int[]{android.R.attr.state_pressed}, iconSelected);
        states.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(getResources(), UiUtils.createDisabledBitmap(iconNormal.getBitmap())));
        switch (type) {
        case FAVORITE:
            states.addState(new int[]{android.R.attr.state_selected}, iconSelected);
            // An unselected favorite shows a copy of the normal icon passed through adjustOpacity
            // with 125, so its icon changes with selection as well as its background.
            states.addState(new int[]{}, new BitmapDrawable(getResources(), UiUtils.adjustOpacity(iconNormal.getBitmap(),125)));
            break;
        case COMMENT:
        case SHARE:
        default:
            states.addState(new int[]{android.R.attr.state_selected}, iconSelected);
            states.addState(new int[]{}, iconNormal);

        }
        mImageButton.setImageDrawable(states);
        
        // Half the margin goes on each side, so two buttons side by side end up one full margin
        // apart.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(btnSize,btnSize);
        params.leftMargin = buttonsHalfMargin;
        params.rightMargin = buttonsHalfMargin;
        mImageButton.setLayoutParams(params);
        // The padding insets the icon inside the oval, and FIT_CENTER scales the bitmap into what
        // is left while keeping its aspect ratio.
        mImageButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        mImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // When no listener is given, clicks on the button are not reported to anyone.
        if (listener != null)
        {
            mImageButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The item itself is passed rather than the inner button, so the listener can
                    // ask it for its type.
                    listener.notifyToolbarButtonClicked(PhotoInstagramToolbarItem.this);
                }
            });
        }

    }

}
