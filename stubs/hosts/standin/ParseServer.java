/*
 * Keeps installations in memory, answering create with 201, update with updatedAt, event posts
 * with an empty object and anything else with 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Parse server, for the REST calls the Parse Android SDK makes here: it creates
 * (POST classes/_Installation) and updates (PUT classes/_Installation/id) installations, keeping
 * them with their fields, and takes analytics events (POST events/...).
 */
public class ParseServer implements HttpHandler {
	private static final String INSTALLATIONS = "/parse/classes/_Installation";
	private final Map<String, JSONObject> installations = new ConcurrentHashMap<String, JSONObject>();

	public Map<String, JSONObject> installations() {
		return installations;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		String id = path.startsWith(INSTALLATIONS + "/") ? path.substring(INSTALLATIONS.length() + 1) : "";
		String now = fecha();
		JSONObject answer = new JSONObject();
		int status = 200;
		try {
			// A request without a JSON body, such as a GET, gets 400 here, while Parse returns the
			// stored object.
			JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (method.equals("POST") && path.equals(INSTALLATIONS)) {
				String objectId = UUID.randomUUID().toString().substring(0, 10);
				installations.put(objectId, apply(new JSONObject().put("createdAt", now), body));
				answer.put("objectId", objectId).put("createdAt", now);
				status = 201;
			} else if (method.equals("PUT") && installations.containsKey(id)) {
				apply(installations.get(id), body).put("updatedAt", now);
				answer.put("updatedAt", now);
			} else if (!method.equals("POST") || !path.startsWith("/parse/events/")) {
				status = 404;
				answer.put("code", 101).put("error", "object not found");
			}
		} catch (JSONException e) {
			status = 400;
			answer = new JSONObject();
		}
		byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		exchange.close();
	}

	/** Sets each field of the body on the object; {"__op":"AddUnique","objects":[...]} adds the objects the array lacks. */
	private static JSONObject apply(JSONObject object, JSONObject body) throws JSONException {
		for (Iterator<String> keys = body.keys(); keys.hasNext();) {
			String key = keys.next();
			JSONObject op = body.optJSONObject(key);
			// Only AddUnique is applied; any other __op object is stored as it stands, unlike
			// Parse, which performs the operation.
			if (op != null && "AddUnique".equals(op.optString("__op"))) {
				Set<Object> values = new LinkedHashSet<Object>();
				JSONArray list = object.optJSONArray(key);
				for (int i = 0; list != null && i < list.length(); i++) {
					values.add(list.get(i));
				}
				JSONArray objects = op.getJSONArray("objects");
				for (int i = 0; i < objects.length(); i++) {
					values.add(objects.get(i));
				}
				object.put(key, new JSONArray(values));
			} else {
				object.put(key, body.get(key));
			}
		}
		return object;
	}

	private static String fecha() {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		return iso.format(new Date());
	}
}
