/*
 * Video creative that carries an action, a call-to-action URL and type, vibration patterns, VAST
 * tracking data and skip settings, all read from JSON. isCtaValid uses ctaType to decide which of
 * these must be present.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoCreative extends Creative implements Serializable {

    @SerializedName("action")
    private SuggestionAction action;

    @SerializedName("ctaUrl")
    private String ctaUrl;

    @SerializedName("vibrationPatterns")
    private List<VibrationPattern> vibrationPatterns;

    @SerializedName("vastTrackingData")
    private VastTrackingData vastTrackingData;

    /**
     * Despite the key, this holds a whole SkipSettings object.
     */
    @SerializedName("skipStartPercentage")
    private SkipSettings skipSettings;

    @SerializedName("ctaType")
    private Integer ctaType;

    public VideoCreative() {
    }

    public SuggestionAction getAction() {
        return action;
    }

    public SkipSettings getSkipSettings() {
        return skipSettings;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public Integer getCtaType() {
        return ctaType;
    }

    /**
     * Type 1 or 3 needs ctaUrl plus an action of type 1 with a value. Type 2 needs only ctaUrl, so
     * ctaType 2 with a URL and a null action is valid. A null type or any other type is invalid.
     */
    public boolean isCtaValid() {
        if(ctaType == null){
            return false;
        }
        if (ctaType == 3|| ctaType == 1) {
            return action != null && ctaUrl != null && action.getType() != null && action.getType() == 1 && action.getValue() != null;
        } else if (ctaType == 2) {
            return ctaUrl != null;
        }
        return false;
    }

    public List<VibrationPattern> getVibrationPatterns() {
        return vibrationPatterns;
    }

    public VastTrackingData getVastTracking() {
        return vastTrackingData;
    }
}
