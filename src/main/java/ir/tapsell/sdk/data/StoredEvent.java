package ir.tapsell.sdk.data;

import com.google.gson.annotations.SerializedName;

/**
 * One event kept on the device until it goes out with a suggestion event.
 */
public class StoredEvent {

    @SerializedName("name")
    private String name;

    @SerializedName("timeInMillis")
    private long timeInMillis;

    public StoredEvent() {
    }
}
