/*
 * Suggestion whose creative is a LinkCreative, with hooks that Suggestion's report methods call at
 * most once each. Filled and doing send status codes 5 and 2 through ApiClient. Done instead sends
 * a full event built from stored events, the call-to-action request and user extra info, and it
 * may then queue tracking.
 */
package ir.tapsell.sdk.network.suggestion;

import android.content.Context;

import ir.tapsell.sdk.EventStore;
import ir.tapsell.sdk.TrackerStore;
import ir.tapsell.sdk.data.StoredEvent;
import ir.tapsell.sdk.data.TrackedSuggestion;
import ir.tapsell.sdk.network.remote.ApiClient;
import ir.tapsell.sdk.network.requestmodels.CallToActionRequest;
import ir.tapsell.sdk.network.requestmodels.SuggestionEventRequest;
import ir.tapsell.sdk.network.requestmodels.UserExtraInfo;
import ir.tapsell.sdk.tracking.TrackingScheduler;

import java.util.List;

public class LinkSuggestion extends Suggestion<LinkCreative> {

    public LinkSuggestion() {
    }

    @Override
    protected void onFilled(Context context) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context, getSuggestionId().toString(), 5);
    }

    @Override
    protected void onDone(Context context, CallToActionRequest callToActionRequest) {
        // The event is sent only when the suggestion has an id; the tracker step below runs either
        // way.
        if (getSuggestionId() != null) {
            List<StoredEvent> storedEvents = EventStore.getStoredEvents(context.getApplicationContext());

            SuggestionEventRequest event = new SuggestionEventRequest();
            event.setStoredEvents(storedEvents);
            event.setCallToActionRequest(callToActionRequest);
            event.setUserExtraInfo(UserExtraInfo.getInstance(context.getApplicationContext()));
            // The false flag differs from VideoSuggestion, which passes true to the same call.
            ApiClient.sendSuggestionEvent(context.getApplicationContext(), event, false);
        }
        // A tracker of type 1 turns this suggestion into a TrackedSuggestion, stores it and
        // schedules tracking.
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
