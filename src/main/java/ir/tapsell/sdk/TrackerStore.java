/*
 * Keeps the suggestions awaiting an install report as one JSON array in private preferences,
 * behind a single shared instance whose public methods are synchronized. add and remove each read
 * the whole list through getTrackedSuggestions, change it in memory and write all of it back
 * through save. Because that read-change-write runs under the instance lock, two concurrent calls
 * cannot each read the old list and overwrite the other's change.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.sdk.data.TrackedSuggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The suggestions whose app install is still to be reported, kept as Gson JSON in
 * SharedPreferences so that they outlive the process.
 */
public class TrackerStore {

    private static final String PREFERENCES = "ir.tapsell.sdk.tracker";
    private static final String KEY = "trackedSuggestions";

    private static TrackerStore instance;

    private TrackerStore() {
    }

    /**
     * Creates the instance on first use; locking on the class stops two first callers from each
     * making one.
     */
    public static synchronized TrackerStore getInstance() {
        if (instance == null)
            instance = new TrackerStore();
        return instance;
    }

    public synchronized void add(Context context, TrackedSuggestion trackedSuggestion) {
        List<TrackedSuggestion> trackedSuggestions = getTrackedSuggestions(context);
        trackedSuggestions.add(trackedSuggestion);
        save(context, trackedSuggestions);
    }

    public synchronized List<TrackedSuggestion> getTrackedSuggestions(Context context) {
        List<TrackedSuggestion> trackedSuggestions = new Gson().fromJson(preferences(context).getString(KEY, null),
                new TypeToken<List<TrackedSuggestion>>() {}.getType());
        // A missing key yields an empty list, so add works on a fresh install.
        return trackedSuggestions != null ? trackedSuggestions : new ArrayList<TrackedSuggestion>();
    }

    public synchronized void remove(Context context, TrackedSuggestion trackedSuggestion) {
        List<TrackedSuggestion> trackedSuggestions = getTrackedSuggestions(context);
        // Entries are matched by suggestion id, since every read deserializes new objects and
        // identity would never match. Every entry with that id is dropped; an unknown id leaves
        // the list as it was, though it is still written back.
        trackedSuggestions.removeIf(t -> Objects.equals(t.getSuggestionId(), trackedSuggestion.getSuggestionId()));
        save(context, trackedSuggestions);
    }

    private void save(Context context, List<TrackedSuggestion> trackedSuggestions) {
        preferences(context).edit().putString(KEY, new Gson().toJson(trackedSuggestions)).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
