/*
 * Serializable key/value pair whose fields Gson reads from the JSON keys "a" and "b";
 * VastTrackingData uses it for progress tracking URLs.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pair<K, V> implements Serializable {

    @SerializedName("a")
    private K key;

    @SerializedName("b")
    private V value;

    public Pair() {
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
