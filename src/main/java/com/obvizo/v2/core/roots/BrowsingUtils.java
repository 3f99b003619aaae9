package com.obvizo.v2.core.roots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppApiUser;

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
        // An invalid URL skips the load entirely; a bitmap that cannot be had falls back to the
        // colour.
        Bitmap image = Utils.isStringValid(imageUrl) ? DataManager.instance().getSettingsBitmap(imageUrl) : null;
        if (image == null) {
            backgroundView.setBackgroundColor(color);
            return;
        }
        if (effect == BrowsingSettings.BrowsingBgEffectType.BLUR) {
            // The blur comes from downscaling: a 1600x1200 image becomes 200x150 and is stretched
            // back; Math.max keeps at least 1 px, so a 5 px wide image gives 1, not 0.
            image = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / BLUR_SCALE), Math.max(1, image.getHeight() / BLUR_SCALE), true);
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), image);
        // Filtering smooths the stretched small copy into a blur instead of blocks.
        drawable.setFilterBitmap(true);
        backgroundView.setBackground(drawable);
    }

    /**
     * Draws a classic link cell: its title (in the font's selected colour while selected), its icon in the selected or
     * normal colour, its background in the selected background colour while selected; the link's own ("overridable")
     * font and colours when own (it overrides the mode's look), else the mode's and no background when not selected.
     */
    public static void showLink(GBTextView title, ImageView icon, View background, GBBaseBrowsingElementClassicLink link, boolean own, boolean selected,
                                GBSettingsImage image, GBSettingsFont modeFont, int modeIconSelectedColor, int modeIconNormalColor, int modeSelectedBackgroundColor,
                                int ownIconSelectedColor, int ownIconNormalColor, int ownSelectedBackgroundColor, int ownBackgroundColor) {
        title.setText(link.getTitleText());
        title.setGBSettingsFont(own ? link.getOverridableTitlefont() : modeFont);
        title.useSelectedColor(selected);
        // Selection picks the selected or normal colour; own picks the link's colours or the
        // mode's.
        icon.setImageBitmap(getIconBitmap(image, selected ? (own ? ownIconSelectedColor : modeIconSelectedColor) : (own ? ownIconNormalColor : modeIconNormalColor)));
        // A link of the mode's look has no background until selected.
        background.setBackgroundColor(selected ? (own ? ownSelectedBackgroundColor : modeSelectedBackgroundColor) : (own ? ownBackgroundColor : Color.TRANSPARENT));
    }

    /** Draws a logo: its image, with its title (font, gradient) unless the logo hides it. */
    public static void showLogo(ImageView image, GBTextView title, GBBaseBrowsingElementLogo logo) {
        image.setImageBitmap(getImageBitmap(logo.getImage()));
        title.setText(logo.getTitleText());
        title.setGBSettingsFont(logo.getTitleFont());
        // A disabled gradient is passed as null.
        title.setGBSettingsGradient(logo.getColorGradient().isEnabled() ? logo.getColorGradient() : null);
        title.setVisibility(logo.isShowTitle() ? View.VISIBLE : View.GONE);
    }

    /** Draws a login row in the element's colour: the logged-in user's display name and photo, else the element's title and icon. */
    public static void showLogin(TextView title, ImageView photo, GBBaseBrowsingElementLogin login) {
        boolean loggedIn = GBApiUserManager.instance().isLoggedIn();
        // The tinted icon is made first: it shows at once and is the fallback while the profile
        // picture loads.
        Bitmap icon = getIconBitmap(login.getIcon(), login.getColor());
        title.setText(loggedIn ? GBAppApiUser.instance().getDisplayName() : login.getTitle());
        title.setTextColor(login.getColor());
        photo.setImageBitmap(icon);
        if (loggedIn) {
            // The profile picture only replaces the icon for a logged-in user.
            DataManager.instance().loadItemImage(GBAppApiUser.instance().getProfilePictureUrl(), photo, icon);
        }
    }

    /** The settings image, or null when it has none or it cannot be had. */
    public static Bitmap getImageBitmap(GBSettingsImage image) {
        return image != null && Utils.isStringValid(image.getImageUrl()) ? DataManager.instance().getSettingsBitmap(image.getImageUrl()) : null;
    }

    /** The settings icon, tinted with the colour unless it is drawn in colours of its own. */
    public static Bitmap getIconBitmap(GBSettingsImage icon, int color) {
        Bitmap bitmap = getImageBitmap(icon);
        // A missing bitmap is returned as null; an icon drawn in its own colours is returned
        // untinted.
        return bitmap == null || icon.isColored() ? bitmap : UiUtils.createColoredBitmap(bitmap, color);
    }
}
