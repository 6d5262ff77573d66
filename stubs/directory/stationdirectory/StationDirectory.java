/*
 * Stand-in for the station directory that the app reaches at www.shoutcast.com: the JDK's HTTP
 * server on 127.0.0.1, answering from stubs/directory/stations.json. Runs and tests point the
 * JVM's http.proxyHost and http.proxyPort at it, so the app's URLs stay as written.
 *   POST /Search/UpdateSearch  query=<language>, in any case: that language's stations, a JSON array
 *   POST /Player/GetStreamUrl  station=<ID>: text holding that station's 127.0.0.1:<port>, or
 *                              nothing for an unknown ID
 */
package stationdirectory;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StationDirectory {

	private interface Answer {
		String to(String value) throws Exception;
	}

	private static JSONObject languages;

	/** Starts the directory on a free port of 127.0.0.1. */
	public static HttpServer start() throws Exception {
		languages = new JSONObject(new String(Files.readAllBytes(
				Paths.get("stubs/directory/stations.json")), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Search/UpdateSearch", handler("query", language -> {
			JSONArray stations = new JSONArray();
			for (Iterator<String> it = languages.keys(); it.hasNext();) {
				String name = it.next();
				if (name.equalsIgnoreCase(language)) {
					for (int i = 0; i < languages.getJSONArray(name).length(); i++) {
						JSONObject station = new JSONObject(
								languages.getJSONArray(name).getJSONObject(i).toString());
						station.remove("Stream");
						stations.put(station);
					}
				}
			}
			return stations.toString();
		}));
		server.createContext("/Player/GetStreamUrl", handler("station", id -> {
			for (JSONObject station : allStations()) {
				if (station.getString("ID").equals(id)) {
					return "http://" + station.getString("Stream");
				}
			}
			return "";
		}));
		server.start();
		return server;
	}

	/** The 127.0.0.1:<port> of every station's stream. */
	public static List<String> streams() throws Exception {
		List<String> streams = new ArrayList<String>();
		for (JSONObject station : allStations()) {
			streams.add(station.getString("Stream"));
		}
		return streams;
	}

	private static List<JSONObject> allStations() throws Exception {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Iterator<String> it = languages.keys(); it.hasNext();) {
			JSONArray stations = languages.getJSONArray(it.next());
			for (int i = 0; i < stations.length(); i++) {
				all.add(stations.getJSONObject(i));
			}
		}
		return all;
	}

	/** Answers a POST with what answer makes of the form value under key. */
	private static HttpHandler handler(final String key, final Answer answer) {
		return exchange -> {
			String value = "";
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				if (pair.startsWith(key + "=")) {
					value = URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
				}
			}
			byte[] bytes;
			try {
				bytes = answer.to(value).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		};
	}
}
