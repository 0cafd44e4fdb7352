/*
 * Suggestion whose creative is a StaticImageCreative. Suggestion's report methods call its hooks
 * at most once each, and the hooks send status codes 5, 2 and 3 through ApiClient for the filled,
 * doing and done stages. The done stage may also queue tracking.
 */
package ir.tapsell.sdk.network.suggestion;

import android.content.Context;

import ir.tapsell.sdk.TrackerStore;
import ir.tapsell.sdk.data.TrackedSuggestion;
import ir.tapsell.sdk.network.remote.ApiClient;
import ir.tapsell.sdk.network.requestmodels.CallToActionRequest;
import ir.tapsell.sdk.tracking.TrackingScheduler;

import java.io.Serializable;

public class ImageSuggestion extends Suggestion<StaticImageCreative> implements Serializable {

    public ImageSuggestion() {
    }

    @Override
    protected void onFilled(Context context) {
        // A null id skips the report, since calling toString on it would throw.
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context, getSuggestionId().toString(), 5);
    }

    @Override
    protected void onDone(Context context, CallToActionRequest callToActionRequest) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context.getApplicationContext(), getSuggestionId().toString(), 3);
        // Only a tracker of type 1 is stored in TrackerStore, after which TrackingScheduler is
        // asked to schedule work with the application context.
        if (getTracker() != null && getTracker().getType() != null && getTracker().getType() == 1) {
            TrackedSuggestion trackedSuggestion = TrackedSuggestion.fromSuggestion(this);
            TrackerStore.getInstance().add(context.getApplicationContext(), trackedSuggestion);
            TrackingScheduler.schedule(context.getApplicationContext());
        }
    }

    @Override
    protected void onDoing(Context context) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context, getSuggestionId().toString(), 2);
    }
}
