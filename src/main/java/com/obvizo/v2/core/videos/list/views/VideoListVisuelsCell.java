/*
 * A video list cell that builds on a spaced base cell. Each constructor inflates the video layout
 * into the base cell's content area. initUI then looks up the child views, applies the background,
 * fonts and RTL title gravity, picks one of three icon styles and clears the padding. The getters
 * expose those views so a caller can fill in the data. The nested parameters class reads the
 * per-section settings that initUI uses. Call initUI once after construction, because every view
 * field stays null until it runs.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonSpacedCell;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class VideoListVisuelsCell extends CommonSpacedCell {

    private GBTextView mTitle;
    private GBTextView mSubtitle;
    private GBTextView mDuration;
    public ImageView mIcon;

    protected ViewGroup mInfosContianer;

    private AuthorDefaultAvatarView mAuthorAvatar;
    private GBTextView mAuthorText;
    private LinearLayout mAuthorContainer;

    public VideoListVisuelsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The base constructor's layout must contain cell_content. Inflating with attach set to
        // true adds the video layout as its child, and the findViewById calls in initUI depend on
        // that.
        final ViewGroup cellContent = (ViewGroup) this.findViewById(R.id.cell_content);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_cell_visuels, cellContent, true);
    }

    public VideoListVisuelsCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewGroup cellContent = (ViewGroup) this.findViewById(R.id.cell_content);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_cell_visuels, cellContent, true);
    }

    public VideoListVisuelsCell(Context context) {
        super(context);

        final ViewGroup cellContent = (ViewGroup) this.findViewById(R.id.cell_content);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_cell_visuels, cellContent, true);
    }

    public void initUI(VideoListVisuelsUIParameters uiParameters) {
        // The cell spacing comes from mCellSpace. generateParameters fills it from the section's
        // bottom margin, so it always equals mMarginBottom.
        super.initUI(uiParameters, uiParameters.mCellSpace);

        // init views
        mTitle = (GBTextView) findViewById(R.id.video_title);
        mSubtitle = (GBTextView) findViewById(R.id.video_subtitle);
        mDuration = (GBTextView) findViewById(R.id.duration);
        mInfosContianer = (ViewGroup) findViewById(R.id.cell_infos_container);
        mAuthorAvatar = (AuthorDefaultAvatarView) findViewById(R.id.cell_author_avatar);
        mAuthorText = (GBTextView) findViewById(R.id.cell_author_text);
        mAuthorContainer = (LinearLayout) findViewById(R.id.cell_author_container);
        mIcon = (ImageView) findViewById(R.id.video_icon);

        mInfosContianer.setBackgroundColor(uiParameters.mCellBackgroundColor);

        // configure title
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        // Only RTL sections change the title gravity. LTR sections keep the gravity from the
        // layout.
        if (uiParameters.mIsRtl) {
            mTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        // configure subtitle
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);

        // configure icon
        findViewById(R.id.rl_icon).setVisibility(View.VISIBLE);
        // CAMERA shows the camera icon. DURATION shows only the duration text. PLAY and any other
        // value show the play icon. Because this is a switch on an enum, a null mVideoItem throws
        // a NullPointerException.
        switch (uiParameters.mVideoItem) {
            case CAMERA:
                findViewById(R.id.icon_camera).setVisibility(View.VISIBLE);
                break;
            case DURATION:
                mDuration.setVisibility(View.VISIBLE);
                break;
            case PLAY:
                // There is no break here, so PLAY falls through to default and also shows the play
                // icon.
                mDuration.setVisibility(View.GONE);
            default:
                findViewById(R.id.icon_play).setVisibility(View.VISIBLE);
                break;

        }

        // configure author
        mAuthorText.setGBSettingsFont(uiParameters.mAuthorFont);
        // The avatar text size is fixed at 17 for every section, unlike the author font, which
        // comes from the parameters.
        mAuthorAvatar.setTextSize(17);

        // reset the paddings
        this.setCustomPadding(0, 0, 0, 0);
    }

    /**
     * Each getter returns null until initUI has run.
     */
    public GBTextView getTitle() {
        return mTitle;
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public GBTextView getDuration() {
        return mDuration;
    }

    public GBTextView getSubtitle() {
        return mSubtitle;
    }

    public GBTextView getAuthorText() {
        return mAuthorText;
    }

    public AuthorDefaultAvatarView getAuthorAvatar() {
        return mAuthorAvatar;
    }

    public LinearLayout getAuthorContainer() {
        return mAuthorContainer;
    }


    /**
     * Per-section display settings for the video cell, filled by generateParameters before they
     * are passed to initUI.
     */
    public static class VideoListVisuelsUIParameters extends CommonListCellBaseUIParameters {
        public SettingsConstants.VideoItem mVideoItem;
        public int mMarginLeft;
        public int mMarginRight;
        public int mMarginTop;
        public int mMarginBottom;
        public int mCellSpace;
        public GBSettingsFont mAuthorFont;
        public boolean mShowAuthor;

        @Override
        public VideoListVisuelsUIParameters generateParameters(String sectionId) {
            super.generateParameters(sectionId);

            // mCellSpace and mMarginBottom read the same bottom-margin setting, so the two always
            // hold the same value.
            mCellSpace = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);
            mVideoItem = Settings.getGbsettingsSectionsVideoitem(sectionId);
            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
            mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
            mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);
            mAuthorFont = Settings.getGbsettingsSectionsAuthorfont(sectionId);
            mShowAuthor = Settings.getGbsettingsSectionsShowauthor(sectionId);

            return this;
        }
    }
}
