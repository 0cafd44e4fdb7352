/*
 * Per-event tracking URL lists for video playback, with flags that record which events have
 * already been reported. Only start, first quartile, midpoint, third quartile, complete and skip
 * have a flag; no flag here guards the mute, unmute, replay or progress URLs against repeats. The
 * flags have setters and are serialized with the URLs, so the report state survives when the
 * object is written out and read back. Getters return the stored list references, and any list may
 * be null when its key is absent.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VastTrackingData implements Serializable {

    @SerializedName("startTrackerUrls")
    private List<String> startTrackerUrls;

    @SerializedName("firstQuartileTrackerUrls")
    private List<String> firstQuartileTrackerUrls;

    @SerializedName("midpointTrackerUrls")
    private List<String> midpointTrackerUrls;

    @SerializedName("thirdQuartileTrackerUrls")
    private List<String> thirdQuartileTrackerUrls;

    @SerializedName("completeTrackerUrls")
    private List<String> completeTrackerUrls;

    @SerializedName("muteTrackerUrls")
    private List<String> muteTrackerUrls;

    @SerializedName("unmuteTrackerUrls")
    private List<String> unmuteTrackerUrls;

    @SerializedName("skipTrackerUrls")
    private List<String> skipTrackerUrls;

    @SerializedName("replayTrackerUrls")
    private List<String> replayTrackerUrls;

    /**
     * Progress entries are pairs of strings rather than plain URLs, serialized under Pair's keys
     * "a" and "b".
     */
    @SerializedName("progressTrackingUrls")
    private List<Pair<String, String>> progressTrackingUrls;

    /**
     * These flags are primitive booleans, so each one starts false on a new object and when its
     * key is missing from JSON.
     */
    @SerializedName("isStartTrackerReported")
    private boolean isStartTrackerReported;

    @SerializedName("isFirstQuartileTrackerReported")
    private boolean isFirstQuartileTrackerReported;

    @SerializedName("isMidpointTrackerReported")
    private boolean isMidpointTrackerReported;

    @SerializedName("isThirdQuartileTrackerReported")
    private boolean isThirdQuartileTrackerReported;

    @SerializedName("isCompleteTrackerReported")
    private boolean isCompleteTrackerReported;

    @SerializedName("isSkipTrackerReported")
    private boolean isSkipTrackerReported;

    public VastTrackingData() {
    }

    public List<String> getStartTrackerUrls() {
        return startTrackerUrls;
    }

    /**
     * Plain setter; passing false clears the flag again, and nothing here sends any URL.
     */
    public void setStartTrackerReported(boolean startTrackerReported) {
        isStartTrackerReported = startTrackerReported;
    }

    public List<String> getFirstQuartileTrackerUrls() {
        return firstQuartileTrackerUrls;
    }

    public void setFirstQuartileTrackerReported(boolean firstQuartileTrackerReported) {
        isFirstQuartileTrackerReported = firstQuartileTrackerReported;
    }

    public List<String> getMidpointTrackerUrls() {
        return midpointTrackerUrls;
    }

    public void setMidpointTrackerReported(boolean midpointTrackerReported) {
        isMidpointTrackerReported = midpointTrackerReported;
    }

    public List<String> getThirdQuartileTrackerUrls() {
        return thirdQuartileTrackerUrls;
    }

    public void setThirdQuartileTrackerReported(boolean thirdQuartileTrackerReported) {
        isThirdQuartileTrackerReported = thirdQuartileTrackerReported;
    }

    public List<String> getCompleteTrackerUrls() {
        return completeTrackerUrls;
    }

    public void setCompleteTrackerReported(boolean completeTrackerReported) {
        isCompleteTrackerReported = completeTrackerReported;
    }

    public List<String> getMuteTrackerUrls() {
        return muteTrackerUrls;
    }

    /**
     * Skip is the only event outside the quartile sequence that has a reported flag.
     */
    public void setSkipTrackerReported(boolean skipTrackerReported) {
        isSkipTrackerReported = skipTrackerReported;
    }

    public List<String> getUnmuteTrackerUrls() {
        return unmuteTrackerUrls;
    }

    public List<String> getSkipTrackerUrls() {
        return skipTrackerUrls;
    }

    /**
     * The list is returned as held, so changes a caller makes to it are seen by every later reader
     * of this object.
     */
    public List<Pair<String, String>> getProgressTrackingUrls() {
        return progressTrackingUrls;
    }

    /**
     * Reads the flag written by setStartTrackerReported or restored from serialized data.
     */
    public boolean isStartTrackerReported() {
        return isStartTrackerReported;
    }

    public boolean isFirstQuartileTrackerReported() {
        return isFirstQuartileTrackerReported;
    }

    public boolean isMidpointTrackerReported() {
        return isMidpointTrackerReported;
    }

    public boolean isThirdQuartileTrackerReported() {
        return isThirdQuartileTrackerReported;
    }

    public boolean isCompleteTrackerReported() {
        return isCompleteTrackerReported;
    }

    public boolean isSkipTrackerReported() {
        return isSkipTrackerReported;
    }

    public List<String> getReplayTrackerUrls() {
        return replayTrackerUrls;
    }
}
