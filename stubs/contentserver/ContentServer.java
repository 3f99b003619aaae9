// Stand-in for the app's content server (the real backend cannot be had here): a small HTTP server on loopback
// that serves the section feeds from the JSON data files beside it, with paging and filtering by the request's
// parameters. Other endpoints register through handle(...).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentServer {

	/** The port the shipped settings document points the app at. */
	public static final int DEFAULT_PORT = 8765;
	public static final String DATA_DIR = "stubs/contentserver/data";
	private static final int DEFAULT_PER_PAGE = 10;

	/** Answers one request: returns the HTTP code and fills the body. */
	public interface Endpoint {
		int answer(String method, String path, Map<String, String> params, StringBuilder body) throws Exception;
	}

	private final HttpServer server;
	private final File dataDir;

	public ContentServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		handle("/feeds/", this::feed);
		ContentFeeds.register(this, dataDir);
		ChatApi.register(this, dataDir);
		PushEndpoints.register(this, dataDir);
		UsersApi.register(this, dataDir);
		EventsFeed.register(this, dataDir);
		CouponApi.register(this, dataDir);
		SearchApi.register(this, dataDir);
	}

	/** Starts a server on the default port over the shipped data files. */
	public static ContentServer startDefault() throws IOException {
		for (int attempt = 0; ; attempt++) {
			try {
				ContentServer s = new ContentServer(DEFAULT_PORT, new File(DATA_DIR));
				s.server.start();
				return s;
			} catch (java.net.BindException e) {
				// Another run on this machine holds the port: wait for it (at most about a minute).
				if (attempt > 300)
					throw e;
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					throw e;
				}
			}
		}
	}

	public void stop() {
		server.stop(0);
	}

	int port() {
		return server.getAddress().getPort();
	}

	public void handle(String prefix, Endpoint endpoint) {
		server.createContext(prefix, new Handler(endpoint));
	}

	/** GET /feeds/<name>?page=&per_page=&<field>=<value>: the items of data/feeds/<name>.json whose fields match. */
	private int feed(String method, String path, Map<String, String> params, StringBuilder body) throws Exception {
		File file = new File(dataDir, "feeds/" + path.substring("/feeds/".length()) + ".json");
		if (!file.isFile())
			return 404;
		body.append(page(filter(new JSONArray(read(file)), params), params));
		return 200;
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The items whose fields match the request's parameters. */
	static JSONArray filter(JSONArray all, Map<String, String> params) throws Exception {
		JSONArray matching = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if (matches(all.getJSONObject(i), params))
				matching.put(all.getJSONObject(i));
		return matching;
	}

	static boolean matches(JSONObject item, Map<String, String> params) {
		for (Map.Entry<String, String> p : params.entrySet()) {
			if (p.getKey().equals("page") || p.getKey().equals("per_page") || !item.has(p.getKey()))
				continue;
			Object value = item.opt(p.getKey());
			boolean found = false;
			if (value instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) value).length(); i++)
					found |= String.valueOf(((JSONArray) value).opt(i)).equals(p.getValue());
			} else
				found = String.valueOf(value).equals(p.getValue());
			if (!found)
				return false;
		}
		return true;
	}

	/** The envelope of a paged list: {stat, items, next_page (absent on the last page)}. */
	public static JSONObject page(JSONArray items, Map<String, String> params) throws Exception {
		int page = Math.max(1, intParam(params, "page", 1));
		int perPage = Math.max(1, intParam(params, "per_page", DEFAULT_PER_PAGE));
		JSONArray slice = new JSONArray();
		for (int i = (page - 1) * perPage; i < Math.min(items.length(), page * perPage); i++)
			slice.put(items.get(i));
		JSONObject out = new JSONObject().put("stat", "ok").put("items", slice);
		if (page * perPage < items.length())
			out.put("next_page", page + 1);
		return out;
	}

	static int intParam(Map<String, String> params, String key, int def) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static Map<String, String> parse(String query, Map<String, String> into) {
		if (query != null && !query.isEmpty())
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return into;
	}

	private static class Handler implements HttpHandler {
		private final Endpoint endpoint;

		Handler(Endpoint endpoint) {
			this.endpoint = endpoint;
		}

		@Override
		public void handle(HttpExchange ex) throws IOException {
			Map<String, String> params = parse(ex.getRequestURI().getRawQuery(), new LinkedHashMap<>());
			ex.getRequestHeaders().forEach((k, v) -> { if (k.startsWith("X-")) params.put(k, v.get(0)); });
			try (InputStream in = ex.getRequestBody()) {
				String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (!form.startsWith("--"))
					parse(form, params);
			}
			StringBuilder body = new StringBuilder();
			int code;
			try {
				code = endpoint.answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, body);
			} catch (Exception e) {
				code = 500;
				body.setLength(0);
				body.append("{\"stat\":\"error\",\"message\":").append(JSONObject.quote(String.valueOf(e.getMessage()))).append('}');
			}
			byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(bytes);
			}
		}
	}

	/** GET <prefix><name>: the data file <prefix><name> as it is (e.g. images), 404 when there is none. */
	public void handleFiles(String prefix) {
		server.createContext(prefix, ex -> {
			File file = new File(dataDir, ex.getRequestURI().getPath());
			byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			ex.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(bytes);
			}
		});
	}
}
