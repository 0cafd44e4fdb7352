/*
 * Eligibility rule read from JSON and evaluated by Suggestion.isEligible. That method acts on
 * types 2 and 3, matches packageName against installed applications and, for type 3, compares
 * minVersion with the installed versionCode.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidationRule implements Serializable {

    @SerializedName("type")
    private Integer type;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("minVersion")
    private Integer minVersion;

    public ValidationRule() {
    }

    public Integer getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getMinVersion() {
        return minVersion;
    }
}
