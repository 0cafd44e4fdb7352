/*
 * Reads and clears the list of stored events, kept as one JSON string under a single key in a
 * private preferences file. Both public methods go through preferences(context), so they always
 * touch the same file and key.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.sdk.data.StoredEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The events kept on the device, as Gson JSON in the SDK's SharedPreferences.
 */
public class EventStore {

    private static final String PREFERENCES = "ir.tapsell.sdk.events";
    private static final String KEY = "storedEvents";

    public static List<StoredEvent> getStoredEvents(Context context) {
        List<StoredEvent> storedEvents = new Gson().fromJson(preferences(context).getString(KEY, null),
                new TypeToken<List<StoredEvent>>() {}.getType());
        // When the key is absent, getString gives null and Gson turns that into null, so callers
        // get a new empty list instead and can add to it.
        return storedEvents != null ? storedEvents : new ArrayList<StoredEvent>();
    }

    public static void clearStoredEvents(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
