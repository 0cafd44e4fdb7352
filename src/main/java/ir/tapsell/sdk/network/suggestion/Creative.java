/*
 * Empty serializable base type that bounds the creative parameter of Suggestion.
 */
package ir.tapsell.sdk.network.suggestion;

import java.io.Serializable;

public abstract class Creative implements Serializable {

    public Creative() {
    }
}
