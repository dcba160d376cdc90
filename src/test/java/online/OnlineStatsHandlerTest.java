/*
 * Checks that OnlineStatsHandler.joinGame sends a join to the server named by the statsServer
 * system property. A local HttpServer records each request's method and body; the property and
 * Main.worldName are set before the call and restored afterwards. The second test covers a server
 * that refuses connections and a cleared property.
 */
package online;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import main.Main;

import org.junit.jupiter.api.Test;

import settings.SettingsInfo;

class OnlineStatsHandlerTest {
	/**
	 * A server on this machine that records the method and body of each join.
	 */
	private static HttpServer recordingServer(int port, List<String> requests) throws IOException {
		// Bound to loopback only; a backlog of 0 leaves the queue length to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/join", exchange -> {
			requests.add(exchange.getRequestMethod());
			requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// A length of -1 means the answer has no body; close ends the exchange.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	void joinGamePostsWorldAndVersion() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		// Port 0 lets the system choose a free port, read back from getAddress for the property.
		HttpServer server = recordingServer(0, requests);
		String previousWorld = Main.worldName;
		try {
			Main.worldName = "island";
			System.setProperty("statsServer", "http://127.0.0.1:" + server.getAddress().getPort());
			OnlineStatsHandler.joinGame();
		} finally {
			System.clearProperty("statsServer");
			Main.worldName = previousWorld;
			server.stop(0);
		}
		// Each request adds two entries, method then body, so a size of 2 means exactly one join
		// arrived.
		assertEquals(2, requests.size());
		assertEquals("POST", requests.get(0));
		JsonNode body = new ObjectMapper().readTree(requests.get(1));
		assertEquals("island", body.get("world").asText());
		assertEquals(SettingsInfo.version, body.get("version").asText());
	}

	@Test
	void joinGameGoesOnWithoutAServerAndSendsNothingWithoutTheSetting() throws Exception {
		int port;
		// Binding and then closing the socket yields a port where nothing is listening, so the
		// join's connection is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		try {
			System.setProperty("statsServer", "http://127.0.0.1:" + port);
			assertDoesNotThrow(OnlineStatsHandler::joinGame);
		} finally {
			System.clearProperty("statsServer");
		}

		// Not even to the port of the stand-in stats server.
		List<String> requests = new CopyOnWriteArrayList<>();
		// The fixed port 8095 is the stats server's port; if another process holds it, create
		// throws and the test fails.
		HttpServer server = recordingServer(8095, requests);
		try {
			OnlineStatsHandler.joinGame();
		} finally {
			server.stop(0);
		}
		// An empty list shows that no join was sent once the property was cleared.
		assertEquals(List.of(), requests);
	}
}
