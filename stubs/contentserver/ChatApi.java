// Stand-in for the chat API (the real backend cannot be had here): POST /token gives a token for credentials
// "<login>:<secret>" with both parts set; /oneToOne/<webzine>/<user>/<other>/<page>/<perPage>/ needs a given token
// in the X-User-Token header, keeps a POSTed message {message, from} and answers the conversation's page, newest first.
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class ChatApi {

	static void register(ContentServer s) {
		Set<String> tokens = new HashSet<>();
		Map<String, List<JSONObject>> conversations = new HashMap<>();
		s.handle("/token", (method, path, params, body) -> {
			String[] credentials = params.getOrDefault("credentials", "").split(":", 2);
			if (credentials.length < 2 || credentials[0].isEmpty() || credentials[1].isEmpty())
				return 401;
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			body.append(new JSONObject().put("stat", "ok").put("token", token));
			return 200;
		});
		s.handle("/oneToOne/", (method, path, params, body) -> {
			String[] p = path.split("/");
			if (p.length < 7)
				return 404;
			if (!tokens.contains(params.get("X-user-token")))
				return 401;
			String[] users = {p[3], p[4]};
			Arrays.sort(users);
			List<JSONObject> messages = conversations.computeIfAbsent(p[2] + "/" + users[0] + "/" + users[1], k -> new ArrayList<>());
			if ("POST".equals(method)) {
				if (params.getOrDefault("message", "").isEmpty())
					return 400;
				long now = System.currentTimeMillis() / 1000;
				messages.add(0, new JSONObject().put("id", messages.size() + 1).put("message", params.get("message"))
						.put("from", params.getOrDefault("from", p[3])).put("timestamp", now));
			}
			Map<String, String> paging = new HashMap<>();
			paging.put("page", p[5]);
			paging.put("per_page", p[6]);
			body.append(ContentServer.page(new JSONArray(messages), paging).put("number_items", messages.size()));
			return 200;
		});
	}
}
