/*
 * Tracker settings read from JSON. The Suggestion subclasses check only whether type equals 1
 * before storing a TrackedSuggestion, and packageName and minVersion are returned unchanged by
 * their getters.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tracker implements Serializable {

    @SerializedName("type")
    private Integer type;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("minVersion")
    private Integer minVersion;

    public Tracker() {
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public Integer getType() {
        return type;
    }

}
