/* Stand-in for the Spigot 1.8.8 server: only what this plugin uses. */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for Spigot's resource API: GET /legacy/update.php?resource=N answers the latest version of N. */
public final class ResourceApi {
	private ResourceApi() {
	}

	/** Serves the given versions, by resource id, on a free loopback port. */
	public static HttpServer start(Map<?, ?> versions) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/legacy/update.php", exchange -> {
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			Object version = versions.get(query.substring(query.indexOf('=') + 1));
			byte[] body = (version == null ? "Invalid resource" : version.toString()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		return http;
	}

	/** The URL up to the resource id, the value of the update check's setting cml.updates. */
	public static String url(HttpServer http) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/legacy/update.php?resource=";
	}
}
