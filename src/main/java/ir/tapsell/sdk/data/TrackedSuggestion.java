/*
 * Copies a suggestion's id, plus its tracker's package name and minimum version, into a small
 * object that Gson stores in TrackerStore. The getters feed the periodic check that compares the
 * installed app's version code with minVersion.
 */
package ir.tapsell.sdk.data;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.network.suggestion.Suggestion;

import java.util.Objects;

/**
 * A done suggestion whose app install is still to be reported.
 */
public class TrackedSuggestion {

    @SerializedName("suggestionId")
    private String suggestionId;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("minVersion")
    private Integer minVersion;

    public TrackedSuggestion() {
    }

    public static TrackedSuggestion fromSuggestion(Suggestion<?> suggestion) {
        TrackedSuggestion trackedSuggestion = new TrackedSuggestion();
        // The null default keeps a missing id as null instead of the text "null"; otherwise the
        // id's string form is stored, for a UUID its usual dashed form.
        trackedSuggestion.suggestionId = Objects.toString(suggestion.getSuggestionId(), null);
        trackedSuggestion.packageName = suggestion.getTracker().getPackageName();
        trackedSuggestion.minVersion = suggestion.getTracker().getMinVersion();
        return trackedSuggestion;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getMinVersion() {
        return minVersion;
    }
}
