// Stand-in for the content server's events feed (the real backend cannot be had here): data/feeds/events.json, whose
// dates are written in days from today ("DAY+1 20:00"), served with the dates of the server's day, paged and filtered.
package contentserver;

import org.json.JSONArray;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EventsFeed {

	private static final Pattern DAY = Pattern.compile("DAY([+-]\\d+) (\\d\\d):(\\d\\d)");

	static void register(ContentServer s, File dataDir) {
		s.handle("/feeds/events", (method, path, params, body) -> {
			Matcher m = DAY.matcher(ContentServer.read(new File(dataDir, "feeds/events.json")));
			StringBuffer json = new StringBuffer();
			while (m.find())
				m.appendReplacement(json, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
						.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
			m.appendTail(json);
			body.append(ContentServer.page(ContentServer.filter(new JSONArray(json.toString()), params), params));
			return 200;
		});
	}
}
