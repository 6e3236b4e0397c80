package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Starts the stand-in hosts on this machine, at localhost:http.proxyPort. The JVM's proxy setting
 * (http.proxyHost/http.proxyPort) sends the app's requests for news.example and for its Parse server
 * (the manifest's SERVER_URL) here; the request path tells them apart.
 */
public class StandIns {
	public static final ParseServer PARSE = new ParseServer();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("http.proxyPort")), 0);
			server.createContext("/parse/", PARSE);
			server.createContext("/", new NewsSite(new File(System.getProperty("news.root", "stubs/news"))));
			server.start();
		}
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}
}
