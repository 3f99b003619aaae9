// Stand-in for the coupon API (the real service cannot be had here): the coupons and categories of
// data/coupons/coupons.json, each user's favourites and redemptions kept in memory; "closed" makes every call answer 410.
package contentserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CouponApi {

	/** The service is closed (gone fishing): every call answers 410 with no body. */
	public static volatile boolean closed;

	static void register(ContentServer s, File dataDir) throws IOException {
		closed = false;
		JSONArray coupons;
		JSONArray categories;
		try {
			JSONObject data = new JSONObject(ContentServer.read(new File(dataDir, "coupons/coupons.json")));
			coupons = data.getJSONArray("coupons");
			categories = data.getJSONArray("categories");
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		Map<String, Set<Integer>> favorites = new HashMap<>();
		Map<String, Integer> uses = new HashMap<>();
		Map<String, String> lastRedeem = new HashMap<>();
		s.handle("/couponapi/", (method, path, params, body) -> {
			if (closed)
				return 410;
			if (!params.containsKey("webzine_id"))
				return 400;
			String user = params.get("user_id");
			String op = path.substring("/couponapi".length());
			if (op.equals("/category/list")) {
				body.append(new JSONObject().put("result", categories));
				return 200;
			}
			if (!op.equals("/coupon/details/") && (user == null || user.isEmpty()))
				return 401;
			Set<Integer> userFavorites = favorites.computeIfAbsent(String.valueOf(user), k -> new LinkedHashSet<>());
			JSONArray result = new JSONArray();
			if (op.equals("/coupons/favorite/") || op.equals("/coupons/redeemed/")) {
				for (int i = 0; i < coupons.length(); i++) {
					int id = coupons.getJSONObject(i).getInt("id");
					if (op.contains("favorite") ? userFavorites.contains(id) : uses.containsKey(user + "/" + id))
						result.put(view(coupons.getJSONObject(i), user, uses, lastRedeem));
				}
				body.append(new JSONObject().put("result", result));
				return 200;
			}
			JSONObject coupon = null;
			for (int i = 0; i < coupons.length(); i++)
				if (String.valueOf(coupons.getJSONObject(i).getInt("id")).equals(params.get("coupon_id")))
					coupon = coupons.getJSONObject(i);
			if (coupon == null)
				return 404;
			int id = coupon.getInt("id");
			switch (op) {
				case "/coupon/favorite/":
					userFavorites.add(id);
					break;
				case "/coupon/not_favorite/":
					userFavorites.remove(id);
					break;
				case "/coupon/redeem/":
					int userUses = uses.getOrDefault(user + "/" + id, 0);
					if (!"POST".equals(method) || full(coupon.optInt("max_uses_global"), coupon.getInt("nb_uses")) || full(coupon.optInt("max_uses_by_user"), userUses)
							|| !inValidity(coupon))
						return 403;
					coupon.put("nb_uses", coupon.getInt("nb_uses") + 1);
					uses.put(user + "/" + id, userUses + 1);
					lastRedeem.put(user + "/" + id, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
					break;
				case "/coupon/details/":
					break;
				default:
					return 404;
			}
			body.append(new JSONObject().put("result", view(coupon, user, uses, lastRedeem)));
			return 200;
		});
	}

	private static boolean full(int max, int used) {
		return max > 0 && used >= max;
	}

	/** Now is within the coupon's validity dates (a missing date bounds nothing). */
	private static boolean inValidity(JSONObject coupon) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Date now = new Date();
		return !(coupon.has("validity_start") && now.before(format.parse(coupon.getString("validity_start"))))
				&& !(coupon.has("validity_end") && now.after(format.parse(coupon.getString("validity_end"))));
	}

	/** The coupon as the user sees it: with their number of uses and their last redemption. */
	private static JSONObject view(JSONObject coupon, String user, Map<String, Integer> uses, Map<String, String> lastRedeem) throws Exception {
		String key = user + "/" + coupon.getInt("id");
		return new JSONObject(coupon.toString()).put("customer_nb_uses", uses.getOrDefault(key, 0)).putOpt("last_redeem_date", lastRedeem.get(key));
	}
}
