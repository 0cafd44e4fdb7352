package ir.tapsell.sdk.network.suggestion;

import java.io.Serializable;

/**
 * Generic holder filled by Gson. Either side is null when the JSON omits it.
 */
public class Pair<K, V> implements Serializable {

    // Field names double as the JSON keys read by Gson
    private K a;

    private V b;

    public Pair() {
    }

    public K getKey() {
        return a;
    }

    public V getValue() {
        return b;
    }
}
