/*
 * Carries an action type, a suggestion UUID and a map of string extras, written by Gson under the
 * names type, suggestionId and extras. getExtras returns the stored map itself, so entries put
 * into it after the request is built still go out when it is sent.
 */
package ir.tapsell.sdk.network.requestmodels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.UUID;

/**
 * The request built by Suggestion.createRequest: the action type, the suggestion id and extras.
 */
public class SuggestionActionRequest extends CallToActionRequest {

    @SerializedName("type")
    private Integer type;

    @SerializedName("suggestionId")
    private UUID suggestionId;

    @SerializedName("extras")
    private Map<String, String> extras;

    public SuggestionActionRequest() {
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSuggestionId(UUID suggestionId) {
        this.suggestionId = suggestionId;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
