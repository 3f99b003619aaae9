package com.obvizo.v2.core.common.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class GBNetworkManagerTest {

	/** A GET with params reaches the stand-in's feed, paged; an unknown feed answers 404 with the code kept. */
	@Test
	public void getsAFeedPageFromTheContentServer() throws Exception {
		ContentServer server = ContentServer.startDefault();
		try {
			Map<String, String> params = new HashMap<>();
			params.put("per_page", "1");
			HttpResult ok = GBNetworkManager.instance().get("http://localhost:8765/feeds/videos?page=2", params);
			assertTrue(ok.is2XX());
			JSONObject page = new JSONObject(Utils.getTextFromStream(ok.getDownloadStream()));
			assertEquals(1, page.getJSONArray("items").length());
			assertEquals(3, page.getInt("next_page"));

			HttpResult missing = GBNetworkManager.instance().get("http://localhost:8765/feeds/nothing", null);
			assertFalse(missing.is2XX());
			assertTrue(missing.is404());
		} finally {
			server.stop();
		}
	}
}
