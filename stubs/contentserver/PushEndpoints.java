// Stand-in for the push API of the app's backend (the real one cannot be had here): the pushes the app received and
// its push subscription per section, which a POST switches on or off; from the data files in data/push/.
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class PushEndpoints {

	public static void register(ContentServer server, File dataDir) throws IOException {
		final JSONArray history = read(dataDir, "history.json");
		final JSONArray settings = read(dataDir, "settings.json");
		server.handle("/pushapi/history", (method, path, params, body) -> {
			body.append(ContentServer.page(history, params));
			return 200;
		});
		server.handle("/pushapi/settings", (method, path, params, body) -> {
			if (!"POST".equals(method)) {
				body.append(ContentServer.page(settings, params));
				return 200;
			}
			for (int i = 0; i < settings.length(); i++) {
				JSONObject setting = settings.getJSONObject(i);
				if (setting.optString("id").equals(params.get("id"))) {
					setting.put("is_active", Boolean.parseBoolean(params.get("is_active")));
					body.append(new JSONObject().put("stat", "ok"));
					return 200;
				}
			}
			return 404;
		});
	}

	private static JSONArray read(File dataDir, String name) throws IOException {
		try {
			return new JSONArray(ContentServer.read(new File(dataDir, "push/" + name)));
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}
}
