// Stand-in for the app's remote servers: remote config (appconfig.example), update strategy and APK
// (updates.example, https), ad config, the hot-apps pages and ad APKs (portal.example,
// appstore.example; the ad config over https only) and feedback (feedback.whalecloud.com, https).
// Under /cut/ it sends half the APK and drops the connection, a download that fails midway.
// Listens on 127.0.0.1 ports 80 and 443; stubs/hosts points those names here.
// Run: java stubs/server/StubServer.java <keystore> <apk>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
	static final Properties data = new Properties();
	static byte[] apk;
	static final List<String> feedbacks = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		try (InputStream in = new FileInputStream("stubs/server/data.properties")) {
			data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		apk = Files.readAllBytes(Paths.get(args[1]));
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[0])) {
			keys.load(in, "stubpass".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "stubpass".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", StubServer::handle);
			server.createContext("/cut/", StubServer::cut);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		System.out.println("stub server listening on 127.0.0.1:80 and :443");
	}

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = params(ex.getRequestURI().getRawQuery());
			if (path.endsWith(".apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (path.equals("/config/weixin.jsp")) {
				json(ex, 200, "{\"config\":" + data.getProperty("config") + "}");
			} else if (path.equals("/update/")) {
				json(ex, 200, update(query));
			} else if (path.equals("/jump.jsp")) {
				ex.getResponseHeaders().set("Location", "http://appstore.example/ad/list_v2.jsp?sid=" + query.get("SID") + "&cid=" + query.get("CID"));
				send(ex, 302, "text/plain", new byte[0]);
			} else if (path.equals("/ad/list_v2.jsp")) {
				send(ex, 200, "text/html; charset=utf-8", hotApps().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/ad/config.jsp") && ex instanceof HttpsExchange) {
				json(ex, 200, adConfig());
			} else if (path.equals("/feedback/feedbacks") && ex.getRequestMethod().equals("POST")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String feedback = params(body).get("feedback");
				Matcher content = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
						.matcher(feedback == null ? "" : feedback);
				if (!content.find() || content.group(1).trim().isEmpty()) {
					json(ex, 400, "{\"state\":\"error\",\"message\":\"content is empty\"}");
					return;
				}
				String id;
				synchronized (feedbacks) {
					feedbacks.add(feedback);
					id = "fb" + feedbacks.size();
				}
				json(ex, 200, "{\"state\":\"ok\",\"feedback_id\":\"" + id + "\"}");
			} else if (path.equals("/feedback/feedbacks")) {
				synchronized (feedbacks) {
					json(ex, 200, "[" + String.join(",", feedbacks) + "]");
				}
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	// half the APK in chunks, then the handler's exception makes the server drop the connection
	static void cut(HttpExchange ex) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(200, 0);
		ex.getResponseBody().write(apk, 0, apk.length / 2);
		ex.getResponseBody().flush();
		throw new java.io.IOException("connection cut");
	}

	// updateFlag 1 with the latest version when the caller's vCode is older, else 0
	static String update(Map<String, String> query) {
		String prefix = "update." + query.get("sid") + ".";
		String latest = data.getProperty(prefix + "versionCode");
		int vCode = Integer.parseInt(query.getOrDefault("vCode", "0"));
		if (latest == null || vCode >= Integer.parseInt(latest)) {
			return "{\"updateFlag\":0,\"message\":\"已是最新版本\"}";
		}
		StringBuilder out = new StringBuilder("{\"updateFlag\":1,\"updateType\":" + data.getProperty(prefix + "type"));
		for (String key : new String[] { "message", "appName", "url", "savePath", "fileName" }) {
			out.append(",\"").append(key).append("\":\"").append(data.getProperty(prefix + key)).append('"');
		}
		return out.append('}').toString();
	}

	static String adConfig() {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>((Map) data).entrySet()) {
			if (!e.getKey().startsWith("ad.")) continue;
			String value = e.getValue().matches("\\d+") ? e.getValue() : "\"" + e.getValue() + "\"";
			out.append(out.length() == 0 ? "{" : ",").append('"').append(e.getKey().substring(3)).append("\":").append(value);
		}
		return out.append('}').toString();
	}

	// the hot apps (hot.<adid>.name and .file), each a link to its APK in the form PageView reads
	static String hotApps() {
		StringBuilder out = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>热门应用</title></head><body><ul>\n");
		for (String key : new TreeMap<String, String>((Map) data).keySet()) {
			if (!key.startsWith("hot.") || !key.endsWith(".name")) continue;
			String id = key.substring(4, key.length() - 5);
			String name = data.getProperty(key);
			out.append("<li><a href=\"http://appstore.example/ad/apps/").append(data.getProperty("hot." + id + ".file"))
					.append(".apk?adid=").append(id).append("&appname=").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
					.append("\">").append(name).append("</a></li>\n");
		}
		return out.append("</ul></body></html>\n").toString();
	}

	static Map<String, String> params(String query) {
		Map<String, String> result = new HashMap<>();
		if (query == null) return result;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return result;
	}

	static void json(HttpExchange ex, int status, String body) throws Exception {
		send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
