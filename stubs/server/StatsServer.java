/*
 * Stand-in for the game's online stats server, which is not part of this project. It takes
 * POST /join with a JSON body naming the world, counts the joins per world, prints each one and
 * answers with the count. Start: mvn -B -q compile exec:exec -Dmain.class=server.StatsServer
 * (the port is 8095, on this machine only).
 */
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsServer {
	public static void main(String[] args) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		Map<String, Integer> joins = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8095), 0);
		server.createContext("/join", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			String world = objectMapper.readTree(exchange.getRequestBody()).path("world").asText();
			int count = joins.merge(world, 1, Integer::sum);
			System.out.println("Join of world " + world + ", join " + count);
			byte[] answer = objectMapper.writeValueAsBytes(Map.of("world", world, "joins", count));
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(answer);
			}
		});
		server.start();
		System.out.println("Stats server on port 8095");
	}
}
