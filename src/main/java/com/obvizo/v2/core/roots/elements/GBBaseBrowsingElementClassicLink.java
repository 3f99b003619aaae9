/*
 * Builds a classic link element from its JSON node. It reads a title that defaults to empty, an
 * isOverride flag that defaults to false, and a font from the titleFont object inside overridable.
 * The base constructor receives the node first. With a null node the fields keep their Java
 * defaults: a null title and font and a false flag.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementClassicLink extends GBBaseBrowsingElementItem {

    private String titleText ;
    private boolean isOverridable ;
    private GBSettingsFont overridableTitlefont ;

    public GBBaseBrowsingElementClassicLink(JsonNode elementJsonNode, String elementId, BrowsingSettings.GBBrowsingModeType modeType) {
        super(elementJsonNode, ElementItemType.GBELEMENT_CLASSIC_LINK, elementId, modeType);

        if (elementJsonNode != null)  {
            Settings.getObject(elementJsonNode, "link") ;

            // Missing keys fall back to the defaults given here, so a node without a title yields
            // an empty string rather than null.
            titleText= Settings.getString(elementJsonNode, "title", "") ;

            isOverridable = Settings.getBool(elementJsonNode,"isOverride",false) ;

            //Overridable
            //Fonts
            JsonNode jnOverridable = Settings.getObject(elementJsonNode, "overridable") ;

            JsonNode jnTitleFont = Settings.getObject(jnOverridable, "titleFont") ;

            overridableTitlefont = new GBSettingsFont.Builder(jnTitleFont).build() ;
        }
    }

    public boolean isOverridable() { return isOverridable ; }

    public GBSettingsFont getOverridableTitlefont() { return overridableTitlefont ; }

    public String getTitleText() { return  titleText ; }
}
