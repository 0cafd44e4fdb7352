/*
 * Suggestion over a VideoCreative whose hooks Suggestion's report methods call at most once each.
 * Filled and doing send status codes 5 and 2 through ApiClient. Done builds a
 * SuggestionEventRequest from stored events, the call-to-action request and user extra info,
 * notifies SuggestionUtils, sends the event, and may queue tracking.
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
import ir.tapsell.sdk.utils.SuggestionUtils;

import java.io.Serializable;
import java.util.List;

public class VideoSuggestion extends Suggestion<VideoCreative> implements Serializable {

    public VideoSuggestion() {
    }

    @Override
    protected void onFilled(Context context) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context, getSuggestionId().toString(), 5);
    }

    @Override
    protected void onDone(Context context, CallToActionRequest callToActionRequest) {
        // Without an id, neither the SuggestionUtils call nor the event send runs, but the tracker
        // step still does.
        if (getSuggestionId() != null) {
            List<StoredEvent> storedEvents = EventStore.getStoredEvents(context.getApplicationContext());
            SuggestionEventRequest event = new SuggestionEventRequest();
            event.setStoredEvents(storedEvents);
            event.setCallToActionRequest(callToActionRequest);
            event.setUserExtraInfo(UserExtraInfo.getInstance(context.getApplicationContext()));
            // SuggestionUtils is notified before sendSuggestionEvent is called, so its call does
            // not depend on the send.
            SuggestionUtils.onVideoSuggestionDone(context.getApplicationContext());
            // Passes true where LinkSuggestion passes false to the same call.
            ApiClient.sendSuggestionEvent(context.getApplicationContext(), event, true);
        }
        // A tracker of type 1 leads to storing a TrackedSuggestion and scheduling tracking, as in
        // the other suggestion types.
        if (getTracker() != null && getTracker().getType() != null && getTracker().getType() == 1) {
            TrackedSuggestion trackedSuggestion = TrackedSuggestion.fromSuggestion(this);
            TrackerStore.getInstance().add(context.getApplicationContext(), trackedSuggestion);
            TrackingScheduler.schedule(context.getApplicationContext());
        }
    }

    @Override
    protected void onDoing(Context context) {
        if (getSuggestionId() != null)
            ApiClient.reportSuggestionStatus(context.getApplicationContext(), getSuggestionId().toString(), 2);
    }
}
