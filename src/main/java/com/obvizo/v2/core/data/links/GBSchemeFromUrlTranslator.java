package com.obvizo.v2.core.data.links;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Translator to create internal scheme from a url.
 *
 */
public class GBSchemeFromUrlTranslator extends GBSchemeBaseTranslator {

	/**
	 * Path segments that count as protected actions when they are the only segment of a relative
	 * path.
	 */
	private static final String[] PRIVATE_ACTIONS = {"login", "logout"};

	@Override
	public GBLinkScheme translateIntoScheme(String link, GBLinkContextBundle linkContext) {
		return processLinkCreation(link, linkContext);
	}

	/**
	 * Try to process all different type of link
	 * @param url Url to process
	 * @param contextBundle Context where link is called
	 */
	private GBLinkScheme processLinkCreation(String url, GBLinkContextBundle contextBundle) {
		GBLinkScheme scheme = new GBLinkScheme();

		// A main slug URL is swapped for the link it points to before anything else, so the CMS
		// and section lookups below work on the target and not on the slug.
		String slugUrl = getMainSlugUrl(url);
		if (Utils.isStringValid(slugUrl)) {
			url = slugUrl;
		}

		String cmsBaseUrl;
		// A leading slash means the link is relative to the app itself, so the app base URL is
		// used instead of looking one up for the host.
		if (url.startsWith("/")) {
			cmsBaseUrl = GBLinksManager.getAppBaseURL();
		} else {
			cmsBaseUrl = GBLinksManager.getBaseUrlCorrespondingToUrl(url);
		}
		if (Utils.isStringValid(cmsBaseUrl)) {
			scheme = processCMSLink(url, cmsBaseUrl);
		} else {
			// Non-CMS links fall back to a section that claims this URL, given the section the
			// link was called from.
			String sectionIdToGo = GBLinksManager.instance().getSectionIdCorresponding(url, contextBundle.getSectionId());
			if (Utils.isStringValid(sectionIdToGo)) {
				scheme.generateItemUrlScheme(sectionIdToGo, url);
			} else {
				scheme.setType(GBLinkScheme.GBLinkType.UNKNOWN);
			}
		}

		return scheme;
	}

	/**
	 * Try to generate the right scheme from a CMS link
	 */
	private GBLinkScheme processCMSLink(String url, String baseURL) {
		GBLinkScheme scheme = new GBLinkScheme();

		// Every occurrence of the base URL is removed, not just a leading one, leaving the
		// relative path that the V4 checks below look at.
		String tempURL = url.replace(baseURL, "");
		// The v3 query parameters are read from the full URL. A v3 section parameter wins over any
		// V4 path shape.
		String oldSectionId = Utils.findParamInUrl(url, ".*section=([^&]+)", null);
		String oldItemId = Utils.findParamInUrl(url, ".*[?&]item=([^&]+)", null);
		if (!Utils.isStringValid(oldItemId)) {
			// A user parameter stands in for the item id when no item parameter is present.
			oldItemId = Utils.findParamInUrl(url, ".*[?&]user=([^&]+)", null);
		}
		String oldCategory = Utils.findParamInUrl(url, ".*[?&]cat=([^&]+)", null);

		String firstPartPath = getFirstPathOfRelativeUrl(tempURL);
		String sectionIDV4 = getV4SectionIdFromSectionPath(firstPartPath);

		// Order matters: the v3 query form is tested first, then V4 item "/i/", then V4 category
		// "/c/", then a plain V4 section, then the fixed actions.
		if (Utils.isStringValid(oldSectionId)) { // Old v3 type
			if (Utils.isStringValid(oldItemId)) {
				scheme.generateItemScheme(oldSectionId, oldItemId);
			} else {
				scheme.generateCategoryScheme(oldSectionId, oldCategory);
			}
		} else if (tempURL.contains("/i/") && Utils.isStringValid(sectionIDV4)) { // New V4 Item type
			String itemV4 = Utils.findParamInUrl(url, ".*\\/i\\/([^\\/]+)", null);
			if (Utils.isStringValid(itemV4)) {
				scheme.generateItemScheme(sectionIDV4, itemV4);
			} else {
				scheme.setType(GBLinkScheme.GBLinkType.UNKNOWN);
			}
		} else if (tempURL.contains("/c/") && Utils.isStringValid(sectionIDV4)) { // New V4 Category type
			// The category value is taken from the segment after "/c/". A "/c/" path with nothing
			// after it opens the section itself.
			String categoryIndexString = Utils.findParamInUrl(url, ".*\\/c\\/([^\\/]+)", null);
			if (Utils.isStringValid(categoryIndexString)) {
				scheme.generateCategoryScheme(sectionIDV4, categoryIndexString);
			} else {
				scheme.generateSectionScheme(sectionIDV4);
			}
		} else if (Utils.isStringValid(sectionIDV4)) { // New V4 Section type
			SettingsConstants.ModuleType moduleType = Settings.getGbsettingsSectionsType(sectionIDV4);

			// Loyalty and profile sections can open a sub-screen picked by markers in the URL, for
			// example "#clubcard" or "/push" with or without "(panel:settings)".
			if (moduleType == SettingsConstants.ModuleType.LOYALTY && url.contains("#clubcard")) {
				scheme.generateClubCardScreenScheme(sectionIDV4);
			} else if (moduleType == SettingsConstants.ModuleType.PROFILE && url.contains("/push")) {
				if (url.contains("(panel:settings)")) {
					scheme.generatePushSettingsScreenScheme(sectionIDV4);
				} else {
					scheme.generatePushHistoryScreenScheme(sectionIDV4);
				}
			} else {
				scheme.generateSectionScheme(sectionIDV4);
			}
		} else if (Utils.isStringValid(firstPartPath)) {
			if (firstPartPath.contentEquals("login")) {
				scheme.generateLoginScheme();
			} else if (firstPartPath.contentEquals("logout")) {
				scheme.generateLogoutScheme();
			} else if (firstPartPath.contentEquals("root")) {
				scheme.generateHomeScheme();
			}
		}

		return scheme;
	}

	/**
	 * Try to retrieve the first part of relative url like http://www.myapp.example/firstPart/end/of/url
	 * @param relativeURl Relative url to process
	 */
	private static String getFirstPathOfRelativeUrl(String relativeURl) {
		String tempURl = relativeURl;

		if (tempURl.startsWith("/")) {
			tempURl = tempURl.replaceFirst("/", "");
		}

		String[] pathParts = tempURl.split("/");
		return pathParts.length > 0 ? pathParts[0] : null;
	}

	/**
	 * Get v4 section id corresponding to a specific section path
	 * 
	 * @param sectionPath Section path to find
	 * @return Correct section id
	 */
	private static String getV4SectionIdFromSectionPath(String sectionPath) {
		String sectionId = null;

		if (Utils.isStringValid(sectionPath)) {
			String sanitizedPath = sanitizeSectionName(sectionPath);
			sectionId = GBLinksManager.instance().getSectionIdCorrespondingToRewritedUrl(sanitizedPath);
		}
		return sectionId;
	}

	/**
	 * Get section id from a section path form url like http://www.myapp.example/sectionPath/end/of/url
	 * 
	 * @param relativeURl Url to process
	 * @return Found section id
	 */
	public static String retrieveV4SectionIdFromRelativeUrl(String relativeURl) {
		String sectionPathId = getFirstPathOfRelativeUrl(relativeURl);
		return getV4SectionIdFromSectionPath(sectionPathId);
	}

	/**
	 * Clean v3 old section name if it was a page information like "section1/#page5"
	 * 
	 * @param sectionPart Section part to clean
	 * @return Cleaned section part
	 */
	private static String sanitizeSectionName(String sectionPart) {
		int pageInformationStart = sectionPart.indexOf("#");
		if (pageInformationStart != -1) {
			return sectionPart.substring(0, pageInformationStart);
		}
		return sectionPart;
	}

	/**
	 * Get the link url if url is a main slug url
	 * 
	 * @param url Url to check
	 * @return Link url of the main slug, null otherwise
	 */
	public static String getMainSlugUrl(String url) {
		String cmsRelativeUrl = null;

		if (url.startsWith("/")) {
			cmsRelativeUrl = url;
		} else {
			String cmsBaseUrl = GBLinksManager.getBaseUrlCorrespondingToUrl(url);
			if (Utils.isStringValid(cmsBaseUrl)) {
				cmsRelativeUrl = url.replace(cmsBaseUrl, "");
			}
		}

		if (Utils.isStringValid(cmsRelativeUrl)) {
			if (cmsRelativeUrl.startsWith("/")) {
				cmsRelativeUrl = cmsRelativeUrl.replaceFirst("/", "");
			}

			String[] pathParts = cmsRelativeUrl.split("/");
			if (pathParts.length == 1) {
				return Settings.getGbsettingsMainslugsLinkUrl(pathParts[0]);
			}
		}

		return null;
	}

	/**
	 * Check if relative path correspond to an action like logout, login, etc.
	 * 
	 * @param url Path to check in url to check
	 * @return True if path is found, false otherwise
	 */
	public static boolean isProtectedActionWithRelativePath(String url) {
		String tempURl = url;

		if (tempURl.startsWith("/")) {
			tempURl = tempURl.replaceFirst("/", "");
		}
		
		String[] pathParts = tempURl.split("/");
		if (pathParts.length == 1) {
			for (String privateAction: PRIVATE_ACTIONS) {
				if (pathParts[0].contentEquals(privateAction)) {
					return true;
				}
			}
		}
		
		return false;
	}

}
