// Stand-in for the content server's other content endpoints (the real backend cannot be had here): the images the
// feeds point at, the widgets' aggregated request and the SoundCloud pages (tracks with their page infos).
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

class ContentFeeds {

	static void register(ContentServer s, File dataDir) {
		s.handleFiles("/images/");
		// POST /aggregate with id=<feed url>...: {stat, results: {id: [items of that feed page]}}
		s.handle("/aggregate", (method, path, params, body) -> {
			JSONObject results = new JSONObject();
			for (Map.Entry<String, String> p : params.entrySet()) {
				URI uri = URI.create(p.getValue());
				Map<String, String> query = ContentServer.parse(uri.getRawQuery(), new LinkedHashMap<>());
				File file = new File(dataDir, uri.getPath() + ".json");
				if (uri.getPath().startsWith("/feeds/") && file.isFile())
					results.put(p.getKey(), ContentServer.page(ContentServer.filter(new JSONArray(ContentServer.read(file)), query), query).getJSONArray("items"));
			}
			body.append(new JSONObject().put("stat", "ok").put("results", results));
			return 200;
		});
		// GET /soundcloud/<name>?page=: data/soundcloud/<name>.json's items, paged, with its "infos"
		s.handle("/soundcloud/", (method, path, params, body) -> {
			File file = new File(dataDir, path + ".json");
			if (!file.isFile())
				return 404;
			JSONObject page = new JSONObject(ContentServer.read(file));
			body.append(ContentServer.page(page.getJSONArray("items"), params).put("infos", page.get("infos")));
			return 200;
		});
	}
}
