/*
 * Concrete call-to-action creative that adds nothing to its abstract parent.
 */
package ir.tapsell.sdk.network.suggestion;

public class LinkCreative extends CallToActionCreative {

    public LinkCreative() {
    }
}
