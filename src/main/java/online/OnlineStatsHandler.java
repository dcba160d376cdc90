package online;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

import main.Main;

import settings.SettingsInfo;

/**
 * Reports to the stats server named by the statsServer system property, e.g.
 * -DstatsServer=http://127.0.0.1:8095. Without it online stats are off.
 */
public class OnlineStatsHandler {
	/**
	 * Posts the world's name and the game version to <server>/join and prints the answer. An
	 * unreachable server or an error answer is printed, and the game goes on.
	 */
	public static void joinGame() {
		String server = System.getProperty("statsServer", "");
		if (server.isEmpty()) {
			System.out.println("Online stats are off: no statsServer set.");
			return;
		}
		try {
			String body = new ObjectMapper().writeValueAsString(Map.of("world", String.valueOf(Main.worldName), "version", SettingsInfo.version));
			HttpRequest request = HttpRequest.newBuilder(URI.create(server + "/join"))
					.timeout(Duration.ofSeconds(5))
					.header("Content-Type", "application/json")
					.POST(HttpRequest.BodyPublishers.ofString(body))
					.build();
			HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
			System.out.println("Stats server answered " + response.statusCode() + ": " + response.body());
		} catch (IOException | InterruptedException | IllegalArgumentException e) {
			System.out.println("Online stats could not be sent: " + e);
		}
	}
}
