/*
 * Suggestion over a SimpleCreative. Like ImageSuggestion, its hooks send status codes 5, 2 and 3
 * through ApiClient for the filled, doing and done stages, and each report needs a non-null id.
 */
package ir.tapsell.sdk.network.suggestion;

import android.content.Context;

import ir.tapsell.sdk.TrackerStore;
import ir.tapsell.sdk.data.TrackedSuggestion;
import ir.tapsell.sdk.network.remote.ApiClient;
import ir.tapsell.sdk.network.requestmodels.CallToActionRequest;
import ir.tapsell.sdk.tracking.TrackingScheduler;

import java.io.Serializable;

public class SimpleSuggestion extends Suggestion<SimpleCreative> implements Serializable {

    public SimpleSuggestion() {
    }

    @Override
    protected void onFilled(Context context) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context, getSuggestionId().toString(), 5);
    }

    @Override
    protected void onDone(Context context, CallToActionRequest callToActionRequest) {
        // The status report and the tracker step are independent, so a suggestion without an id
        // can still be tracked.
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context.getApplicationContext(), getSuggestionId().toString(), 3);
        // A tracker of type 1 stores a TrackedSuggestion built from this object and schedules
        // tracking.
        if (getTracker() != null && getTracker().getType() != null && getTracker().getType() == 1) {
            TrackedSuggestion trackedSuggestion = TrackedSuggestion.fromSuggestion(this);
            TrackerStore.getInstance().add(context.getApplicationContext(), trackedSuggestion);
            TrackingScheduler.schedule(context.getApplicationContext());
        }
    }

    @Override
    protected void onDoing(Context context) {
        // Unlike onFilled, this passes the application context.
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context.getApplicationContext(), getSuggestionId().toString(), 2);
    }
}
