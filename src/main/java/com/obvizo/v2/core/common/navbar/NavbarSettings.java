/*
 * Reads navigation-bar appearance settings from the app's JSON settings tree and turns them into
 * colors, dimensions, fonts, images, strings and small integer codes. Most section-level getters
 * resolve in two steps: if the section has its own "navBar" object, the value comes from that
 * object or one of its children, otherwise from the global "navBar" object. That choice depends
 * only on whether the section navBar exists, not on whether the requested key is present in it.
 * Defaults are passed as the last argument to the Settings helpers. Effect and template strings
 * map to integer codes, and a non-default template suppresses the effect.
 */
package com.obvizo.v2.core.common.navbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class NavbarSettings {

    /**
     * Maps the effect string to a code: "hide" gives 1, and "transparent" and "blur" both give 2.
     * Null, empty or any other string gives 0; for example "blur" gives 2 and "fade" gives 0.
     */
    private static int getNavbarEffect(String navbarEffectString) {
        int navbarEffect = 0;
        if (navbarEffectString != null && !navbarEffectString.equals("")) {
            if (navbarEffectString.equals("hide")) {
                navbarEffect = 1;
            } else if (navbarEffectString.equals("transparent") || navbarEffectString.equals("blur")) {
                navbarEffect = 2;
            }
        }
        return navbarEffect;
    }

    /**
     * Maps template names to codes: Medium gives 1, Big 2 and Huge 3. Null,
     * "GBNavBarTemplateTypeSmall" and any unknown name give 0, so 0 stands for the small or
     * default template. Matching is exact and case-sensitive.
     */
    private static int getNavbarTemplate(String navbarTemplateString) {
        int navbarTemplate = 0;
        if (navbarTemplateString != null) {
            if (navbarTemplateString.contentEquals("GBNavBarTemplateTypeMedium")) {
                navbarTemplate = 1;
            } else if (navbarTemplateString.contentEquals("GBNavBarTemplateTypeBig")) {
                navbarTemplate = 2;
            } else if (navbarTemplateString.contentEquals("GBNavBarTemplateTypeHuge")) {
                navbarTemplate = 3;
            }
        }
        return navbarTemplate;
    }

    /**
     * Root of every global lookup below: the "navBar" child of the global settings object.
     */
    private static JsonNode getGbsettingsNavbar(){
        return Settings.getObject(Settings.getGbsettings(), "navBar");
    }

    public static int getGbsettingsNavbarBackgroundcolor(){
        return Settings.getColor(getGbsettingsNavbar(),"backgroundColor",0);
    }

    private static JsonNode getGbsettingsNavbarEffectbackgroundimage(){
        return Settings.getObject(getGbsettingsNavbar(),"effectBackgroundImage");
    }

    private static JsonNode getGbsettingsNavbarBackbutton(){
        return Settings.getObject(getGbsettingsNavbar(),"backButton");
    }

    private static JsonNode getGbsettingsNavbarMenubutton(){
        return Settings.getObject(getGbsettingsNavbar(),"menuButton");
    }

    private static JsonNode getGbsettingsNavbarMorebutton(){
        return Settings.getObject(getGbsettingsNavbar(),"moreButton");
    }

    private static JsonNode getGbsettingsNavbarMorebuttonIcon(){
        return Settings.getObject(getGbsettingsNavbarMorebutton(),"icon");
    }

    private static JsonNode getGbsettingsNavbarToolbar(){
        return Settings.getObject(getGbsettingsNavbar(),"toolbar");
    }

    private static JsonNode getGbsettingsNavbarElementsNode(){
        return Settings.getObject(getGbsettingsNavbar(),"elements");
    }

    /**
     * Color under "pullToRefresh", opaque black when absent.
     */
    public static int getGbsettingsNavbarPulltorefresh(){
        return Settings.getColor(getGbsettingsNavbar(),"pullToRefresh",0xFF000000);
    }

    private static JsonNode getGbsettingsNavbarTitlefontNode(){
        return Settings.getObject(getGbsettingsNavbar(),"titleFont");
    }

    private static JsonNode getGbsettingsNavbarMediumtitlefontNode(){
        return Settings.getObject(getGbsettingsNavbar(),"mediumTitleFont");
    }

    /**
     * Global title font, white by default when the node gives no color; the section variant
     * getGbsettingsSectionsNavbarTitlefont does not apply this default.
     */
    public static GBSettingsFont getGbsettingsNavbarTitlefont(){
        return GBSettingsFont.Builder(getGbsettingsNavbarTitlefontNode())
                .setDefaultColor(0xFFFFFFFF)
                .build();
    }

    /**
     * Returns the color of the global title font, so it carries the same white default.
     */
    @Deprecated
    public static int getGbsettingsNavbarTitlefontColor() {
        return getGbsettingsNavbarTitlefont().getColor();
    }

    /**
     * Reads "colorGradient" from the title font node, taken from the section navBar when it exists
     * and from the global navBar otherwise. A GBSettingsGradient is constructed whatever getObject
     * returns.
     */
    public static GBSettingsGradient getGbsettingsSectionsNavbarTitlefontColorgradient(String sectionId){
        JsonNode jsTitleGradient = Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarTitlefontNode(sectionId) : getGbsettingsNavbarTitlefontNode(), "colorGradient");
        return new GBSettingsGradient(jsTitleGradient);
    }

    private static JsonNode getGbsettingsNavbarTitleimage(){
        return Settings.getObject(getGbsettingsNavbar(),"titleImage");
    }

    public static String getGbsettingsNavbarTitleimageImageUrl() {
        return Settings.getImage3x(getGbsettingsNavbarTitleimage());
    }

    private static JsonNode getGbsettingsNavbarActionbutton(){
        return Settings.getObject(getGbsettingsNavbar(),"actionButton");
    }

    /**
     * Every section-level fallback tests this node for null; a section whose settings lack a
     * "navBar" object uses the global navBar for everything.
     */
    private static JsonNode getGbsettingsSectionsNavbar(String sectionId){
        return Settings.getObject(Settings.getGbsettingsSections(sectionId),"navBar");
    }

    /**
     * The default is the section's navbar background color, so without "statusBarColor" the status
     * bar matches the navbar. For example, a background of 0xFF2233AA gives a status bar of
     * 0xFF2233AA; with neither set, both are 0.
     */
    public static int getGbsettingsSectionsStatusbarcolor(String sectionId) {
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "statusBarColor", getGbsettingsSectionsNavbarBackgroundcolor(sectionId));
    }

    /**
     * Default 0, which as an ARGB int is fully transparent.
     */
    public static int getGbsettingsSectionsNavbarBackgroundcolor(String sectionId){
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"backgroundColor",0);
    }

    public static GBSettingsGradient getGbsettingsSectionsNavbarBackgroundcolorgradient(String sectionId){
        JsonNode jsTitleGradient = Settings.getObject(((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar()), "backgroundColorGradient");
        return new GBSettingsGradient(jsTitleGradient);
    }

    private static JsonNode getGbsettingsSectionsNavbarEffectbackgroundimage(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"effectBackgroundImage");
    }

    /**
     * The section branch reads the section's own "effectBackgroundImage" child, so the global
     * image is used only when the section has no navBar at all.
     */
    public static String getGbsettingsSectionsNavbarEffectbackgroundimageImageUrl(String sectionId){
        return Settings.getImage3x((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarEffectbackgroundimage(sectionId) : getGbsettingsNavbarEffectbackgroundimage());
    }

    public static int getGbsettingsSectionsNavbarButtoniconcolor(String sectionId){
        // Icon color for navbar buttons, white by default.
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"buttonIconColor",0xFFFFFFFF);
    }

    public static int getGbsettingsSectionsNavbarBorderColor(String sectionId){
        // Border color defaults to 0, transparent.
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"borderColor",0);
    }

    public static int getGbsettingsSectionsNavbarBorderheight(String sectionId){
        // Border height defaults to 1 when the chosen navBar has no "borderHeight".
        return Settings.getDimension((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "borderHeight", 1, true);
    }

    public static SettingsConstants.HorizontalAlign getGbsettingsSectionsNavbarHorizontalalign(String sectionId){
        return Settings.getHorizontalAlign((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "horizontalAlign", SettingsConstants.HorizontalAlign.CENTER);
    }

    public static boolean getGbsettingsSectionsNavbarShowbackgroundimage(String sectionId) {
        // Shows the background image unless the chosen navBar sets "showBackgroundImage" to false.
        return Settings.getBool((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "showBackgroundImage", true);
    }

    /**
     * A section with template "GBNavBarTemplateTypeBig" (code 2) gets effect 0 even when its
     * effect is "blur", while the small template with "hide" gives 1. The null default flows into
     * getNavbarEffect, which maps it to 0.
     */
    public static int getGbsettingsSectionsNavbarEffect(String sectionId) {
    	// no navbar effect when the section uses a non-default navbar template
        return getGbsettingsSectionsNavbarTemplateWithRules(sectionId) != 0?
                0 :
                        getNavbarEffect(Settings.getStringOrSpace((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"effect",null));
    }

    /**
     * Template code for a section, using the same codes as getNavbarTemplate.
     */
    public static int getGbsettingsSectionsNavbarTemplateWithRules(String sectionId){
        // A section navBar wins outright: a missing "template" defaults to the small template
        // (code 0), and the first-section rule below is not consulted.
        if (getGbsettingsSectionsNavbar(sectionId)!=null){
            return getNavbarTemplate(Settings.getString(getGbsettingsSectionsNavbar(sectionId),"template","GBNavBarTemplateTypeSmall"));
        }
        else {
            // - The root's first section uses the dedicated first navbar template setting when set
            if (Utils.areStringValid(sectionId, BrowsingSettings.getRootFirstSectionSectionId(), Settings.getGbsettingsFirstnavbartemplate()) && sectionId.contentEquals(BrowsingSettings.getRootFirstSectionSectionId())) {
                // Reached only when the section has no navBar, all three strings pass
                // Utils.areStringValid, and the section is the root's first section. For example,
                // a first-navbar template of "GBNavBarTemplateTypeHuge" gives 3 for that section
                // only.
                return getNavbarTemplate(Settings.getGbsettingsFirstnavbartemplate());
            }
            // Otherwise the global template is used, and an absent value maps to 0.
            return getNavbarTemplate(Settings.getString(getGbsettingsNavbar(),"template",null));
        }
    }

    private static JsonNode getGbsettingsSectionsNavbarSearchbar(String sectionId) {
        return Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"searchBar");
    }

    public static int getGbsettingsSectionsNavbarSearchbarTintcolor(String sectionId){
        int color = Settings.getColor(getGbsettingsSectionsNavbarSearchbar(sectionId),"tintColor", 0);
        // A tint of 0 counts as unset, so the search bar falls back to the back button icon color,
        // which is white by default. An explicitly configured 0 is treated the same as an absent
        // one.
        return color != 0 ? color : getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId);
    }

    public static float getGbsettingsSectionsNavbarOpacity(String sectionId) {
        // Opacity defaults to 0.7 when the chosen navBar has no "opacity".
        return Settings.getFloat((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"opacity", 0.7f);
    }

    private static JsonNode getGbsettingsSectionNavbarElementsNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"elements");
    }

    public static JsonNode getGbsettingsSectionNavbarElements(String sectionId, String elementId){
        // Looks up one element by id inside "elements". A section navBar without "elements" does
        // not fall back to the global elements.
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionNavbarElementsNode(sectionId): getGbsettingsNavbarElementsNode(),elementId);
    }

    public static String[] getGbsettingsSectionsNavbarElementsOrder(String sectionId){
        // Ordered element ids from "elementsOrder"; the result for a missing key is whatever
        // Settings.getStringArray returns.
        return Settings.getStringArray((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"elementsOrder");
    }

    public static String getGbsettingsSectionsNavbarTitle(String sectionId){
        return Settings.getString((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "title", null);
    }

    private static JsonNode getGbsettingsSectionsNavbarTitlefontNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"titleFont");
    }

    private static JsonNode getGbsettingsSectionsNavbarMediumtitlefontNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"mediumTitleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsNavbarTitlefont(String sectionId){
        // No default color is set here, unlike the global getGbsettingsNavbarTitlefont, so the two
        // methods can give different colors for the same node.
        return GBSettingsFont.Builder((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarTitlefontNode(sectionId) : getGbsettingsNavbarTitlefontNode())
                .build();
    }

    public static GBSettingsFont getGbsettingsSectionsNavbarMediumtitlefont(String sectionId){
        return GBSettingsFont.Builder((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarMediumtitlefontNode(sectionId) : getGbsettingsNavbarMediumtitlefontNode())
                .build();
    }

    private static JsonNode getGbsettingsSectionsNavbarTitleimage(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"titleImage");
    }

    public static String getGbsettingsSectionsNavbarTitleimageImageUrl(String sectionId){
        JsonNode n = getGbsettingsSectionsNavbarTitleimage(sectionId);
        // Falls back per key, not per navBar: if the section lacks a "titleImage" object, the
        // global title image URL is used even when the section has its own navBar.
        return n == null ? getGbsettingsNavbarTitleimageImageUrl() : Settings.getImage3x(n);
    }

    public static JsonNode getGbsettingsSectionsNavbarBackbutton(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"backButton");
    }

    public static int getGbsettingsSectionsNavbarBackbuttonIconcolor(String sectionId) {
        // Reads the back button's "iconColor", white by default. Because the fallback tests only
        // the navBar, a section navBar without "backButton" does not inherit the global back
        // button.
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarBackbutton(sectionId) : getGbsettingsNavbarBackbutton(),"iconColor",0xFFFFFFFF);
    }

    public static GBSettingsImage getGbsettingsSectionsNavbarBackbuttonIconImage(String sectionId) {
        // The image comes from the button's "icon" object wrapped in GBSettingsIcon, the same path
        // used for the menu button.
        return new GBSettingsIcon(Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarBackbutton(sectionId) : getGbsettingsNavbarBackbutton(),"icon")).getImage();
    }

    public static boolean getGbsettingsSectionsNavbarShowTitle(String sectionId) {
        // The title is hidden unless the chosen navBar sets "showTitle" to true.
        return Settings.getBool((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(),"showTitle", false);
    }

    private static JsonNode getGbsettingsSectionsNavbarMenubutton(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"menuButton");
    }

    public static GBSettingsImage getGbsettingsSectionsNavbarMenubuttonIconImage(String sectionId) {
        return new GBSettingsIcon(Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarMenubutton(sectionId) : getGbsettingsNavbarMenubutton(),"icon")).getImage();
    }

    public static int getGbsettingsSectionsNavbarMenubuttonIconcolor(String sectionId) {
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarMenubutton(sectionId) : getGbsettingsNavbarMenubutton(),"iconColor",0xFFFFFFFF);
    }

    private static JsonNode getGbsettingsSectionsNavbarMorebutton(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"moreButton");
    }

    private static JsonNode getGbsettingsSectionsNavbarMorebuttonIcon(String sectionId){
        return Settings.getObject(getGbsettingsSectionsNavbarMorebutton(sectionId),"icon");
    }

    public static GBSettingsImage getGbsettingsSectionsNavbarMorebuttonIconImage(String sectionId){
        // Reads the more button image directly from the "image" child of its "icon" node into
        // GBSettingsImage, not through GBSettingsIcon as the back and menu buttons do.
        return new GBSettingsImage(Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarMorebuttonIcon(sectionId) : getGbsettingsNavbarMorebuttonIcon(),"image"));
    }

    public static int getGbsettingsSectionsNavbarMorebuttonIconcolor(String sectionId) {
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarMorebutton(sectionId) : getGbsettingsNavbarMorebutton(),"iconColor", 0xFFFFFFFF);
    }

    private static JsonNode getGbsettingsSectionsNavbarToolbar(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"toolbar");
    }

    public static GBSettingsFont getGbsettingsSectionsNavbarToolbarTitlefont(String sectionId) {
        // Built with the GBSettingsFont constructor rather than the Builder, so no white default
        // color is applied.
        return new GBSettingsFont(Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar(), "titleFont"));
    }

    public static int getGbsettingsSectionsNavbarToolbarIconcolor(String sectionId) {
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar(),"iconColor",0xFFFFFFFF);
    }

    public static int getGbsettingsSectionsNavbarToolbarBackgroundcolor(String sectionId) {
        // The toolbar background defaults to white, while the navbar background defaults to 0.
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar(),"backgroundColor", 0xFFFFFFFF);
    }

    private static JsonNode getGbsettingsSectionsNavbarActionbutton(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsNavbar(sectionId),"actionButton");
    }

    private static JsonNode getGbsettingsSectionsNavbarActionbuttonTitlefontNode(String sectionId) {
        return Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton(),"titleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsNavbarActionbuttonTitlefont(String sectionId) {
        // The action button title font gets a white default color; its node comes from the section
        // or global action button as above.
        return GBSettingsFont.Builder(getGbsettingsSectionsNavbarActionbuttonTitlefontNode(sectionId))
                .setDefaultColor(0xFFFFFFFF)
                .build();
    }

    public static int getGbsettingsSectionsNavbarActionbuttonBackgroundcolor(String sectionId) {
        // Action button background defaults to 0, transparent.
        return Settings.getColor((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton(),"backgroundColor", 0);
    }

    public static String getGbsettingsSectionsNavbarActionbuttonUrl(String sectionId) {
        // Null when no "url" is set on the chosen action button node.
        return Settings.getString((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton(),"url", null);
    }

    public static String getGbsettingsSectionsNavbarActionbuttonTitle(String sectionId) {
        return Settings.getString((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton(),"title", null);
    }

    private static JsonNode getGbsettingsSectionsNavbarBaselineFontNode(String sectionId) {
        return Settings.getObject((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "baselineFont");
    }

    public static GBSettingsFont getGbsettingsSectionsNavbarBaselineFont(String sectionId) {
        // Font for the baseline text, white by default; the text itself comes from
        // getGbsettingsSectionsNavbarBaseline.
        return GBSettingsFont.Builder(getGbsettingsSectionsNavbarBaselineFontNode(sectionId))
                .setDefaultColor(0xFFFFFFFF)
                .build();
    }

    public static String getGbsettingsSectionsNavbarBaseline(String sectionId) {
        // Null when the chosen navBar has no "baseline".
        return Settings.getString((getGbsettingsSectionsNavbar(sectionId) != null) ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar(), "baseline", null);
    }
}
