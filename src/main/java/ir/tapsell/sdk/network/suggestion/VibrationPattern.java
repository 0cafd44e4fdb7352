/*
 * One timed vibration: a start moment in seconds, kept as a double so it can be fractional, and a
 * list of Long values; VideoCreative holds a list of these.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VibrationPattern implements Serializable {

    @SerializedName("vibrationStartMomentInSeconds")
    private double vibrationStartMomentInSeconds;

    @SerializedName("pattern")
    private List<Long> pattern;

    public VibrationPattern() {
    }

    public double getVibrationStartMomentInSeconds() {
        return vibrationStartMomentInSeconds;
    }

    public List<Long> getPattern() {
        return pattern;
    }
}
