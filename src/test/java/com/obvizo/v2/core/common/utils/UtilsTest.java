package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obvizo.v2.CommonConstants;

import org.junit.Test;

import java.time.Instant;
import java.util.Date;

public class UtilsTest {

	private static final long NINE_UTC = Instant.parse("2024-03-05T09:00:00Z").toEpochMilli();

	@Test
	public void parseDateReadsTheFeedFormatsAndRejectsBadInput() {
		assertEquals(NINE_UTC, Utils.parseDate("2024-03-05T10:00:00+0100", CommonConstants.FORMATERS).getTime());
		assertEquals(NINE_UTC, Utils.parseDate("2024-03-05T09:00:00+00:00", CommonConstants.FORMATERS).getTime());
		assertNotNull(Utils.parseDate("2024-03-05 10:00:00", CommonConstants.FORMATERS));
		assertNotNull(Utils.parseDate("2024-03-05", CommonConstants.FORMATERS));
		assertNull(Utils.parseDate(null, CommonConstants.FORMATERS));
		assertNull(Utils.parseDate(" ", CommonConstants.FORMATERS));
		assertNull(Utils.parseDate("next tuesday", CommonConstants.FORMATERS));
		assertNull(Utils.parseDate("2024-13-45", CommonConstants.FORMATERS));
	}

	@Test
	public void groupDateInGmt1ParsesBack() {
		String s = CommonConstants.DATE_INPUT_FORMATTER_GMT1.getDateFormat().format(new Date(NINE_UTC));
		assertEquals(NINE_UTC, Utils.parseDate(s, CommonConstants.FORMATERS).getTime());
	}

	@Test
	public void generatedDeepLinkParamsAreFoundAnywhere() {
		// The form GBLinkGenerator builds, read with GBSchemeFromCustomTranslator's patterns.
		String link = CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "section=12" + "&item=7";
		assertEquals("12", Utils.findParamInUrl(link, ".*section=([^&]+)", null));
		assertEquals("7", Utils.findParamInUrl(link, ".*[?&]item=([^&]+)", null));
		assertEquals("none", Utils.findParamInUrl(link, ".*[?&]cat=([^&]+)", "none"));
		assertEquals("none", Utils.findParamInUrl(null, ".*section=([^&]+)", "none"));
	}

	@Test
	public void durationsIgnoreTheTimeZone() {
		assertEquals("01:02:05", CommonConstants.DATE_OUTPUT_FORMATTER_HHmmss.getDateFormat().format(new Date(3725 * 1000L)));
	}

	@Test
	public void attributeTokensLeaveItemTagsAlone() {
		String s = TokenSystem.replaceGBAttributes("{CAT_1} {CAT_2} [DATE]", java.util.Collections.singletonMap("CAT_1", "Sport"));
		assertEquals("Sport  [DATE]", TokenSystem.removeEmptyTokens(s));
	}
}
