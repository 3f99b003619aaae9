package com.obvizo.v2.core.roots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;

/**
 * Drawing helpers of the root menus.
 */
public class BrowsingUtils {

    /** Scale of the copy that a blur effect draws stretched back to full size. */
    private static final int BLUR_SCALE = 8;

    /**
     * Paints the menu background: the image when it can be had (blurred under the BLUR effect),
     * else the colour.
     */
    public static void setMenuBackgroundEffect(Context context, ViewGroup backgroundView, int color, String imageUrl, BrowsingSettings.BrowsingBgEffectType effect) {
        Bitmap image = Utils.isStringValid(imageUrl) ? DataManager.instance().getSettingsBitmap(imageUrl) : null;
        if (image == null) {
            backgroundView.setBackgroundColor(color);
            return;
        }
        if (effect == BrowsingSettings.BrowsingBgEffectType.BLUR) {
            image = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / BLUR_SCALE), Math.max(1, image.getHeight() / BLUR_SCALE), true);
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), image);
        drawable.setFilterBitmap(true);
        backgroundView.setBackground(drawable);
    }

    /** The settings image, or null when it has none or it cannot be had. */
    public static Bitmap getImageBitmap(GBSettingsImage image) {
        return image != null && Utils.isStringValid(image.getImageUrl()) ? DataManager.instance().getSettingsBitmap(image.getImageUrl()) : null;
    }

    /** The settings icon, tinted with the colour unless it is drawn in colours of its own. */
    public static Bitmap getIconBitmap(GBSettingsImage icon, int color) {
        Bitmap bitmap = getImageBitmap(icon);
        return bitmap == null || icon.isColored() ? bitmap : UiUtils.createColoredBitmap(bitmap, color);
    }
}
