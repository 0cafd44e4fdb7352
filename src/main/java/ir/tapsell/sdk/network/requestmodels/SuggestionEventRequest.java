/*
 * Combines the stored events, the call-to-action request and the app and device info into one
 * request body. Gson writes the fields in declaration order, which the tests rely on when they
 * match the body's prefix.
 */
package ir.tapsell.sdk.network.requestmodels;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.data.StoredEvent;

import java.util.List;

/**
 * The event that a link or video suggestion sends when it is done.
 */
public class SuggestionEventRequest {

    @SerializedName("storedEvents")
    private List<StoredEvent> storedEvents;

    /**
     * Although the field is typed as the abstract base, Gson writes the fields of the object's
     * actual class, such as type, suggestionId and extras.
     */
    @SerializedName("callToActionRequest")
    private CallToActionRequest callToActionRequest;

    @SerializedName("userExtraInfo")
    private UserExtraInfo userExtraInfo;

    public SuggestionEventRequest() {
    }

    public void setStoredEvents(List<StoredEvent> storedEvents) {
        this.storedEvents = storedEvents;
    }

    public void setCallToActionRequest(CallToActionRequest callToActionRequest) {
        this.callToActionRequest = callToActionRequest;
    }

    public void setUserExtraInfo(UserExtraInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }
}
