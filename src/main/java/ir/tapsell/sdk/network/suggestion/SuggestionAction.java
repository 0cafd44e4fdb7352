package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The video creative's action: a type and its value. Both are null when the JSON omits them.
 */
public class SuggestionAction implements Serializable {

    @SerializedName("type")
    private Integer type;

    @SerializedName("value")
    private String value;

    public SuggestionAction() {
    }

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
