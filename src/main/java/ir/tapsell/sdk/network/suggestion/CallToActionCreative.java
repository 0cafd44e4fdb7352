/*
 * Abstract creative carrying a call-to-action link, its label and third-party tracking URLs. It
 * has no setters, so Gson fills these fields from JSON through field mapping.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class CallToActionCreative extends Creative implements Serializable {

    @SerializedName("callToActionUrl")
    private String callToActionUrl;

    @SerializedName("callToActionText")
    private String callToActionText;

    @SerializedName("thirdPartyTrackingUrls")
    private List<String> thirdPartyTrackingUrls;

    public CallToActionCreative() {
    }

    public String getCallToActionUrl() {
        return callToActionUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public List<String> getThirdPartyTrackingUrls() {
        return thirdPartyTrackingUrls;
    }

    /**
     * Returns true unconditionally; the method is not final, so a subclass may override it.
     */
    public boolean isClickable() {
        return true;
    }
}
