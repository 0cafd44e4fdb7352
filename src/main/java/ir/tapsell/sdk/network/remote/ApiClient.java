package ir.tapsell.sdk.network.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.tapsell.sdk.logger.Logger;
import ir.tapsell.sdk.network.requestmodels.SuggestionEventRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Sends the reports to the ad server, one at a time and in order, off the caller's thread. A
 * failed send is logged, never thrown. The server's address is set by the host app.
 */
public class ApiClient {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static String serverUrl;

    /**
     * The server's base URL, ending in a slash, such as http://127.0.0.1:8080/.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void reportSuggestionStatus(Context context, String suggestionId, int status) {
        JsonObject body = new JsonObject();
        body.addProperty("suggestionId", suggestionId);
        body.addProperty("status", status);
        post("suggestion/status", body.toString());
    }

    public static void sendSuggestionEvent(Context context, SuggestionEventRequest event, boolean isVideo) {
        post("suggestion/event?isVideo=" + isVideo, new Gson().toJson(event));
    }

    /**
     * Waits until the sends queued so far have finished, for a host that is about to exit.
     */
    public static void awaitSends() throws Exception {
        executor.submit(() -> { }).get(1, TimeUnit.MINUTES);
    }

    private static void post(String path, String body) {
        String url = serverUrl + path;
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int responseCode = connection.getResponseCode();
                connection.disconnect();
                if (responseCode != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + responseCode + " from " + url);
            } catch (IOException e) {
                Logger.logError("ApiClient", e);
            }
        });
    }
}
