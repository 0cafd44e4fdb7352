/*
 * Runs one suggestion through the calls a host app makes. It reads the file path, the kind and the
 * server URL from system properties, parses the file into the class chosen by kind, and prints the
 * title and whether the suggestion is eligible. It then reports filled, doing and done in that
 * order, the last with a request of type 1.
 */
package ir.tapsell.sdk;

import android.content.Context;

import com.google.gson.Gson;

import ir.tapsell.sdk.network.remote.ApiClient;
import ir.tapsell.sdk.network.requestmodels.SuggestionActionRequest;
import ir.tapsell.sdk.network.suggestion.ImageSuggestion;
import ir.tapsell.sdk.network.suggestion.LinkSuggestion;
import ir.tapsell.sdk.network.suggestion.SimpleSuggestion;
import ir.tapsell.sdk.network.suggestion.Suggestion;
import ir.tapsell.sdk.network.suggestion.VideoSuggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The host app's part, run by name under Robolectric:
 * mvn -q test -Dtest=Example -Dsuggestion=FILE -Dkind=simple|image|link|video -Dserver=URL
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.setServerUrl(System.getProperty("server"));
        // A missing kind property throws here, because maps built by Map.of reject a null key; an
        // unknown kind yields null.
        Class<? extends Suggestion<?>> kind = Map.<String, Class<? extends Suggestion<?>>>of("simple", SimpleSuggestion.class,
                "image", ImageSuggestion.class, "link", LinkSuggestion.class, "video", VideoSuggestion.class)
                .get(System.getProperty("kind"));
        Suggestion<?> suggestion = new Gson().fromJson(Files.readString(Paths.get(System.getProperty("suggestion"))), kind);
        System.out.println(suggestion.getTitle() + ", eligible: " + suggestion.isEligible(context));
        SuggestionActionRequest request = suggestion.createRequest(1);
        suggestion.reportFilled(context);
        suggestion.reportDoing(context);
        suggestion.reportDone(context, request);
        // Without this wait the run could end while ApiClient's sender thread still has posts
        // queued.
        ApiClient.awaitSends();
    }
}
