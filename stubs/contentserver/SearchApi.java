// Stand-in for the content server's search endpoint (the real backend cannot be had here): the items of the feeds that
// "sections" names (every feed without it) whose title, summary or content holds each keyword, paged, the next page as
// a full URL (null on the last page). A query asked again is answered from its first answer, with the URL of a fresh
// answer (no_cache_url, null in a fresh answer).
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SearchApi {

	static void register(ContentServer s, File dataDir) {
		Map<String, String> answered = new ConcurrentHashMap<>();
		String base = "http://localhost:" + s.port();
		// GET /search?keyword=k1,k2&sections=s1,s2&page=&per_page=[&no_cache=1]
		s.handle("/search", (method, path, params, body) -> {
			boolean fresh = params.remove("no_cache") != null;
			String query = query(params);
			if (!fresh && answered.containsKey(query)) {
				body.append(new JSONObject(answered.get(query)).put("from_cache", true).put("no_cache_url", base + path + "?" + query + "&no_cache=1"));
				return 200;
			}
			List<String> keywords = new ArrayList<>();
			for (String k : params.getOrDefault("keyword", "").toLowerCase().split(","))
				if (!k.trim().isEmpty())
					keywords.add(k.trim());
			List<File> feeds = new ArrayList<>();
			if (params.containsKey("sections")) {
				for (String section : params.get("sections").split(","))
					feeds.add(new File(dataDir, "feeds/" + section + ".json"));
			} else
				feeds.addAll(List.of(new File(dataDir, "feeds").listFiles()));
			JSONArray found = new JSONArray();
			for (File feed : feeds) {
				JSONArray items = feed.isFile() ? new JSONArray(ContentServer.read(feed)) : new JSONArray();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					String text = (item.optString("title") + " " + item.optString("summary") + " " + item.optString("content")).toLowerCase();
					boolean all = !keywords.isEmpty();
					for (String k : keywords)
						all &= text.contains(k);
					if (all)
						found.put(item);
				}
			}
			JSONObject page = ContentServer.page(found, params).put("no_cache_url", JSONObject.NULL);
			if (page.has("next_page")) {
				params.put("page", String.valueOf(page.getInt("next_page")));
				page.put("next_page", base + path + "?" + query(params));
			} else
				page.put("next_page", JSONObject.NULL);
			answered.put(query, page.toString());
			body.append(page);
			return 200;
		});
	}

	private static String query(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		for (String key : new String[] { "keyword", "sections", "per_page", "page" })
			if (params.containsKey(key))
				query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(URLEncoder.encode(params.get(key), StandardCharsets.UTF_8));
		return query.toString();
	}
}
