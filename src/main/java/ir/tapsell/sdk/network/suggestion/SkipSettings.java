/*
 * Skip configuration read from JSON: a type and a starting percentage. Both are boxed, so either
 * can be null when its key is missing.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkipSettings implements Serializable{

    @SerializedName("type")
    private Integer type;

    @SerializedName("skipStartPercentage")
    private Integer skipStartPercentage;

    public Integer getSkipStartPercentage() {
        return skipStartPercentage;
    }

    public Integer getType() {
        return type;
    }
}
