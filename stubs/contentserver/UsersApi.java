// Stand-in for the user API and the users list feed (the real backend cannot be had here): the users of
// data/users/users.json, login by credentials "<login>:<password>", logout of a logged-in user, a user by id, and the
// list sorted by "sort" (alpha: display name, recent: newest first) and filtered by "category", paged.
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UsersApi {

	static void register(ContentServer s, File dataDir) {
		Set<String> loggedIn = new HashSet<>();
		File file = new File(dataDir, "users/users.json");
		s.handle("/userapi/user/login", (method, path, params, body) -> {
			JSONObject u = byCredentials(dataDir, params.getOrDefault("credentials", ""));
			if (u != null) {
				loggedIn.add(u.getString("userId"));
				body.append(ok().put("user", publicUser(u)));
				return 200;
			}
			body.append(new JSONObject().put("stat", "error").put("message", "wrong credentials"));
			return 401;
		});
		s.handle("/userapi/user/logout", (method, path, params, body) -> {
			boolean was = loggedIn.remove(params.get("userId"));
			body.append(was ? ok() : new JSONObject().put("stat", "error").put("message", "not logged in"));
			return was ? 200 : 401;
		});
		s.handle("/userapi/user/get", (method, path, params, body) -> {
			for (JSONObject u : users(file))
				if (u.getString("userId").equals(params.get("userId"))) {
					body.append(ok().put("user", publicUser(u)));
					return 200;
				}
			return 404;
		});
		s.handle("/userapi/users/list", (method, path, params, body) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject u : users(file))
				if (ContentServer.matches(u, params))
					list.add(publicUser(u).put("displayName", u.getJSONObject("attribs").getString("displayName")));
			boolean recent = "recent".equals(params.get("sort"));
			list.sort(recent ? Comparator.comparing((JSONObject u) -> u.optString("date")).reversed()
					: Comparator.comparing((JSONObject u) -> u.optString("displayName")));
			body.append(ContentServer.page(new JSONArray(list), params));
			return 200;
		});
	}

	/** The user whose credentials are "<login>:<password>", else null. */
	static JSONObject byCredentials(File dataDir, String credentials) throws Exception {
		for (JSONObject u : users(new File(dataDir, "users/users.json")))
			if (credentials.equals(u.getString("login") + ":" + u.getString("password")))
				return u;
		return null;
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("stat", "ok");
	}

	private static JSONObject publicUser(JSONObject u) throws Exception {
		JSONObject out = new JSONObject(u.toString());
		out.remove("password");
		return out;
	}

	private static List<JSONObject> users(File file) throws Exception {
		JSONArray all = new JSONArray(ContentServer.read(file));
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < all.length(); i++)
			list.add(all.getJSONObject(i));
		return list;
	}
}
