package ir.tapsell.sdk.network.requestmodels;

/**
 * Common base for the requests handed to Suggestion.reportDone. It has no fields of its own.
 */
public abstract class CallToActionRequest {

    public CallToActionRequest() {
    }
}
