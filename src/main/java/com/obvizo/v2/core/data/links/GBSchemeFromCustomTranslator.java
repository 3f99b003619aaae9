/*
 * Turns a custom-scheme deep link into a GBLinkScheme. processLinkCreation accepts a url only if
 * it starts with one of two scheme prefixes, and marks anything else UNKNOWN.
 * processLinkRecognition reads the section, item (or user), category and url parameters from the
 * link and picks the link kind in a fixed order of priority. An embedded web url is decoded and,
 * unless marked external, first offered to GBSchemeFromUrlTranslator before falling back to the
 * internal browser.
 */
package com.obvizo.v2.core.data.links;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GBSchemeFromCustomTranslator extends GBSchemeBaseTranslator {
    private static final String TAG = GBSchemeFromCustomTranslator.class.getSimpleName();

    /**
     * This method give a GBLinkScheme from a Link.
     *
     * @param link
     * @param openFrom
     * @return
     */
    @Override
    public GBLinkScheme translateIntoScheme(String link, GBLinkContextBundle openFrom) {
        return processLinkCreation(link, openFrom);
    }

    /**
     * this method translate any link to a gb scheme link
     * @param url
     * @param openFrom
     * @return
     */
    private GBLinkScheme processLinkCreation(String url, GBLinkContextBundle openFrom) {
        GBLinkScheme scheme = new GBLinkScheme();
        String customScheme = "";
        // The literal prefix is tested before the configured DEEP_LINKING_CUSTOM_SCHEME prefix; if
        // neither matches, the url is not parsed at all.
        if (url.startsWith("obvizo://")) {
            customScheme = "obvizo://";
        } else if (url.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "://")) {
            customScheme = CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "://";
        }
        if (Utils.isStringValid(customScheme)) {
            scheme = processLinkRecognition(url, customScheme, openFrom);
        } else {
            scheme.setType(GBLinkScheme.GBLinkType.UNKNOWN);
        }
        return scheme;
    }

    /**
     * this method takes a link and build the information
     * @param url
     * @param scheme
     * @param openFrom
     * @return
     */
    private GBLinkScheme processLinkRecognition(String url, String scheme, GBLinkContextBundle openFrom) {
        GBLinkScheme link = new GBLinkScheme();

        url.replace(scheme, "");
        // Section id
        String sectionId = Utils.findParamInUrl(url, ".*section=([^&]+)", null);

        // Item id
        String itemId = Utils.findParamInUrl(url, ".*[?&]item=([^&]+)", null);
        // When there is no item parameter, a user parameter takes its place as the item id.
        if (!Utils.isStringValid(itemId)) {
            itemId = Utils.findParamInUrl(url, ".*[?&]user=([^&]+)", null);
        }

        // Category
        String categoryString = Utils.findParamInUrl(url, ".*[?&]cat=([^&]+)", null);

        // Link to go
        String urlToGo = getUrlByRegex(url);

        // Priority: a section with an item gives an item link, and a section alone gives a section
        // or category link. Otherwise an url parameter gives a browser link, and otherwise "root"
        // anywhere in the link gives home. If none match, the new scheme keeps its default UNKNOWN
        // type. Example: "section=12&cat=3" gives generateCategoryScheme("12", "3").
        if (Utils.isStringValid(sectionId)) {

            // Items
            if (Utils.isStringValid(itemId)) {
                link.generateItemScheme(sectionId, itemId);
            }
            // Sections
            else {
                link.generateCategoryScheme(sectionId, categoryString);
            }
        }
        else if (Utils.isStringValid(urlToGo)) {
            if (isOpenExternal(url)) {
                link.generateExternBrowserScheme(urlToGo);
            } else {
                GBSchemeFromUrlTranslator translator = new GBSchemeFromUrlTranslator();
                GBLinkScheme httpGbLinkScheme = translator.translateIntoScheme(urlToGo, openFrom);
                // A result the web translator recognises replaces the browser link entirely.
                if (httpGbLinkScheme.getType() != GBLinkScheme.GBLinkType.UNKNOWN) {
                    link = httpGbLinkScheme;
                } else {
                    link.generateInternBrowserScheme(urlToGo);
                }
            }
        }
        // Return home
        else if (url.contains("root")) {
            link = link.generateHomeScheme();
        }

        return link;
    }

    // test if the web page we want to open is external or not
    private boolean isOpenExternal(String url) {

        // A digit other than 1, as in external=0, counts as internal unless the text
        // "openExternal" appears anywhere in the link.
        String isExternalString = Utils.findParamInUrl(url, ".*[?&]external=(\\d)", null);

        if (Utils.isStringValid(isExternalString) && isExternalString.contentEquals("1")) {
            return true;
        } else return url.contains("openExternal");
    }

    /**
     * this method takes the url in ".*url=" parameter
     * @param url
     * @return
     */
    private String getUrlByRegex(String url) {
        String urlToGo = Utils.findParamInUrl(url, ".*url=([^&]+)", null);

        if (urlToGo != null && urlToGo.length() != 0) {
            try {
                urlToGo = URLDecoder.decode(urlToGo, "utf8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                GBLog.e(TAG, "problem while decoding urlToGo", e);
                urlToGo = null;
            }
        } else {
            urlToGo = null;
        }

        return urlToGo;
    }
}
