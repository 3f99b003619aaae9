// Stand-in for the chat API (the real backend cannot be had here): POST /token gives a token for credentials
// "<login>:<password>" of a user of data/users/users.json (as UsersApi checks them), tied to that user;
// /oneToOne/<webzine>/<user>/<other>/<page>/<perPage>/ needs that user's token in the X-User-Token header, keeps a
// POSTed message {message} from that user and answers the conversation's page, newest first.
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ChatApi {

	static void register(ContentServer s, File dataDir) {
		Map<String, String> tokens = new HashMap<>();
		Map<String, List<JSONObject>> conversations = new HashMap<>();
		s.handle("/token", (method, path, params, body) -> {
			JSONObject user = UsersApi.byCredentials(dataDir, params.getOrDefault("credentials", ""));
			if (user == null)
				return 401;
			String token = UUID.randomUUID().toString();
			tokens.put(token, user.getString("userId"));
			body.append(new JSONObject().put("stat", "ok").put("token", token));
			return 200;
		});
		s.handle("/oneToOne/", (method, path, params, body) -> {
			String[] p = path.split("/");
			if (p.length < 7)
				return 404;
			if (!p[3].equals(tokens.get(params.get("X-user-token"))))
				return 401;
			String[] users = {p[3], p[4]};
			Arrays.sort(users);
			List<JSONObject> messages = conversations.computeIfAbsent(p[2] + "/" + users[0] + "/" + users[1], k -> new ArrayList<>());
			if ("POST".equals(method)) {
				if (params.getOrDefault("message", "").isEmpty())
					return 400;
				long now = System.currentTimeMillis() / 1000;
				messages.add(0, new JSONObject().put("id", messages.size() + 1).put("message", params.get("message"))
						.put("from", p[3]).put("timestamp", now));
			}
			Map<String, String> paging = new HashMap<>();
			paging.put("page", p[5]);
			paging.put("per_page", p[6]);
			body.append(ContentServer.page(new JSONArray(messages), paging).put("number_items", messages.size()));
			return 200;
		});
	}
}
