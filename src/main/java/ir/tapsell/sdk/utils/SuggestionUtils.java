package ir.tapsell.sdk.utils;

import android.content.Context;

import ir.tapsell.sdk.EventStore;

public class SuggestionUtils {

    /**
     * The stored events have just gone into the video's done event, so they are dropped here.
     */
    public static void onVideoSuggestionDone(Context context) {
        EventStore.clearStoredEvents(context);
    }
}
