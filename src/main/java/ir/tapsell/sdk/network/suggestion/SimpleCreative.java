/*
 * Creative with no fields whose isReady always reports true.
 */
package ir.tapsell.sdk.network.suggestion;

import java.io.Serializable;

public class SimpleCreative extends Creative implements Serializable {

    public boolean isReady() {
        return true;
    }
}
