/*
 * Tests parsing, reporting, eligibility and install tracking against an AdServer that each test
 * starts in-process and points ApiClient at. Reports go out on ApiClient's single thread, so
 * received() first waits for the queued sends and then drains what the server recorded, in arrival
 * order. Each drain empties the queue, so a later check sees only newer requests. install()
 * registers a package with Robolectric's package manager, so eligibility and tracking can be
 * checked at chosen version codes.
 */
package ir.tapsell.sdk.network.suggestion;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import ir.tapsell.sdk.EventStore;
import ir.tapsell.sdk.TrackerStore;
import ir.tapsell.sdk.network.remote.ApiClient;
import ir.tapsell.sdk.network.requestmodels.SuggestionActionRequest;
import ir.tapsell.sdk.tracking.TrackingScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    private static final String VIDEO_ID = "5b1f3a52-4c1e-4f0e-9a57-0d6e2a7c9b11";
    /**
     * Each expected status line starts with this prefix; a test appends the status number and the
     * closing brace, as in STATUS + "5}" for the filled report.
     */
    private static final String STATUS = "POST /suggestion/status {\"suggestionId\":\"" + VIDEO_ID + "\",\"status\":";

    private final Gson gson = new Gson();
    private final Context context = RuntimeEnvironment.getApplication();
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads back the port actually bound.
        server = new AdServer(0);
        ApiClient.setServerUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private <S> S load(String file, Class<S> kind) {
        return gson.fromJson(new InputStreamReader(getClass().getResourceAsStream("/" + file)), kind);
    }

    private List<String> received() throws Exception {
        // Waiting first matters: a post still queued could otherwise arrive after the drain and be
        // counted by the next check.
        ApiClient.awaitSends();
        List<String> requests = new ArrayList<>();
        server.received.drainTo(requests);
        return requests;
    }

    @SuppressWarnings("unchecked")
    private <S> S javaCopy(S object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(object);
        return (S) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    /**
     * Registers com.example.game at the given version code; the tests call it again with a higher
     * code, and the later checks see the newer version.
     */
    private void install(int versionCode) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.versionCode = versionCode;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    @Test
    public void parsesEveryKindWithNestedData() {
        VideoSuggestion video = load("video.json", VideoSuggestion.class);
        assertEquals("Sample video", video.getTitle());
        assertEquals(VIDEO_ID, video.getSuggestionId().toString());
        // The expiration time is a millisecond count, so the literal needs the L suffix to fit in
        // a long.
        assertEquals(1893456000000L, (long) video.getExpirationTime());
        assertEquals(40, (int) video.getTracker().getMinVersion());
        VideoCreative creative = video.getCreative();
        assertEquals("com.example.game", creative.getAction().getValue());
        assertEquals("https://ads.example/install", creative.getCtaUrl());
        assertEquals(1.5, creative.getVibrationPatterns().get(0).getVibrationStartMomentInSeconds(), 0);
        assertEquals(Arrays.asList(0L, 200L, 100L), creative.getVibrationPatterns().get(0).getPattern());
        assertEquals(25, (int) creative.getSkipSettings().getSkipStartPercentage());
        assertEquals("https://ads.example/start", creative.getVastTracking().getStartTrackerUrls().get(0));
        // Progress trackers pair a time offset (the key) with the URL to call at that point.
        Pair<String, String> progress = creative.getVastTracking().getProgressTrackingUrls().get(0);
        assertEquals("00:00:05", progress.getKey());
        assertEquals("https://ads.example/progress", progress.getValue());

        assertEquals("Open", load("link.json", LinkSuggestion.class).getCreative().getCallToActionText());
        // The creative is parsed from inline JSON because its serialized keys, such as
        // portraitStaticImageUrl, differ from its getter names.
        ImageSuggestion image = gson.fromJson("{\"creative\":{\"callToActionUrl\":\"u\","
                + "\"portraitStaticImageUrl\":\"p\",\"landscapeStaticImageUrl\":\"l\"}}", ImageSuggestion.class);
        assertEquals("u", image.getCreative().getCallToActionUrl());
        assertEquals("p", image.getCreative().getPortraitImageUrl());
        assertEquals("l", image.getCreative().getLandscapeImageUrl());
    }

    @Test
    public void restoredCopyKeepsReportFlags() throws Exception {
        VideoSuggestion video = load("video.json", VideoSuggestion.class);
        // This sets only the midpoint flag; the check at the end shows that no other flag is
        // turned on by the round trip.
        video.getCreative().getVastTracking().setMidpointTrackerReported(true);
        video.reportFilled(context);
        // The copy passes through Gson and then Java serialization, so the report flags must
        // survive both.
        VideoSuggestion copy = javaCopy(gson.fromJson(gson.toJson(video), VideoSuggestion.class));
        // The original has already sent status 5, so the copy's reportFilled must send nothing;
        // only one 5 and then one 2 are expected.
        copy.reportFilled(context);
        copy.reportDoing(context);
        assertEquals(Arrays.asList(STATUS + "5}", STATUS + "2}"), received());
        assertTrue(copy.getCreative().getVastTracking().isMidpointTrackerReported());
        assertFalse(copy.getCreative().getVastTracking().isStartTrackerReported());
    }

    @Test
    public void simpleAndImageReportEachStatusOnce() throws Exception {
        for (Class<? extends Suggestion<?>> kind : Arrays.<Class<? extends Suggestion<?>>>asList(
                SimpleSuggestion.class, ImageSuggestion.class)) {
            // Only a suggestionId is given, so every report carries VIDEO_ID and matches the
            // STATUS prefix.
            Suggestion<?> suggestion = gson.fromJson("{\"suggestionId\":\"" + VIDEO_ID + "\"}", kind);
            // Each status is reported twice, yet the check below expects 5, 2 and 3 once each, for
            // both kinds.
            for (int i = 0; i < 2; i++) {
                suggestion.reportFilled(context);
                suggestion.reportDoing(context);
                suggestion.reportDone(context, suggestion.createRequest(1));
            }
            assertEquals(Arrays.asList(STATUS + "5}", STATUS + "2}", STATUS + "3}"), received());
        }
        // Done on these kinds must not add anything to install tracking.
        assertTrue(TrackerStore.getInstance().getTrackedSuggestions(context).isEmpty());
    }

    @Test
    public void linkAndVideoDoneSendOneEventWithTheRequest() throws Exception {
        String events = "[{\"name\":\"opened\",\"timeInMillis\":1700000000000}]";
        // Seeds one event through the same preferences file and key that EventStore reads; commit
        // writes it before the test goes on.
        context.getSharedPreferences("ir.tapsell.sdk.events", 0).edit().putString("storedEvents", events).commit();
        LinkSuggestion link = load("link.json", LinkSuggestion.class);
        SuggestionActionRequest request = link.createRequest(7);
        // The extra is added after createRequest, so the body can contain it only if the request
        // keeps that same map.
        request.getExtras().put("source", "banner");
        link.reportDone(context, request);
        // A second done must not send a second event.
        link.reportDone(context, request);
        List<String> sent = received();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("POST /suggestion/event?isVideo=false {\"storedEvents\":" + events
                + ",\"callToActionRequest\":{\"type\":7,\"suggestionId\":\"9d2c7b41-6a3e-4f15-8c0b-3e7a1f5d2b98\","
                + "\"extras\":{\"source\":\"banner\"}},\"userExtraInfo\":{\"packageName\":\"" + context.getPackageName()));
        // A link's done event leaves the stored events in place.
        assertEquals(1, EventStore.getStoredEvents(context).size());

        VideoSuggestion video = load("video.json", VideoSuggestion.class);
        // With isVideo=true the same events go out, and afterwards the store must be empty.
        video.reportDone(context, video.createRequest(2));
        sent = received();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("POST /suggestion/event?isVideo=true {\"storedEvents\":" + events));
        assertTrue(EventStore.getStoredEvents(context).isEmpty());
    }

    @Test
    public void failedSendIsLoggedNotThrown() throws Exception {
        // Stopping the server first makes the send fail to connect; received() still waits for it,
        // so the log is written before it is counted.
        server.stop();
        load("link.json", LinkSuggestion.class).reportFilled(context);
        assertTrue(received().isEmpty());
        // One error log is expected under the ApiClient tag, and no exception reaches the caller.
        assertEquals(1, ShadowLog.getLogsForTag("ApiClient").size());
    }

    /**
     * Builds a SimpleSuggestion that holds only the given validation rule.
     */
    private boolean eligible(String rule) {
        return gson.fromJson("{\"suggestionValidationRule\":" + rule + "}", SimpleSuggestion.class).isEligible(context);
    }

    @Test
    public void eligibilityFollowsTheRuleAndTheInstalledVersion() {
        assertTrue(eligible("null"));
        assertTrue(eligible("{\"type\":2,\"packageName\":\"com.example.game\"}"));
        assertTrue(eligible("{\"type\":3,\"packageName\":\"com.example.game\",\"minVersion\":40}"));
        install(39);
        assertFalse(eligible("{\"type\":2,\"packageName\":\"com.example.game\"}"));
        assertTrue(eligible("{\"type\":2}"));
        assertTrue(eligible("{\"type\":3}"));
        assertTrue(eligible("{\"type\":3,\"packageName\":\"com.example.game\",\"minVersion\":40}"));
        install(40);
        assertFalse(eligible("{\"type\":3,\"packageName\":\"com.example.game\",\"minVersion\":40}"));
        assertFalse(eligible("{\"type\":3,\"packageName\":\"com.example.game\",\"minVersion\":-1}"));
        assertFalse(eligible("{\"type\":3,\"packageName\":\"com.example.game\"}"));
        assertTrue(eligible("{\"type\":4,\"packageName\":\"com.example.game\"}"));
    }

    @Test
    public void doneTracksTheInstallUntilTheAppIsThere() throws Exception {
        VideoSuggestion video = load("video.json", VideoSuggestion.class);
        // The video fixture's tracker asks for version 40, and done both tracks that and schedules
        // the check alarm.
        video.reportDone(context, video.createRequest(1));
        // Drains the done event, so that only install reports remain to be counted.
        received();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Takes the broadcast intent out of the PendingIntent of the alarm scheduled next.
        Intent check = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TrackingScheduler.class.getName(), check.getComponent().getClassName());

        // The package is not installed yet, so this run must change nothing.
        new TrackingScheduler().onReceive(context, check);
        install(39);
        // Version 39 is below the minimum of 40, so the suggestion stays tracked and nothing is
        // sent.
        new TrackingScheduler().onReceive(context, check);
        assertEquals(1, TrackerStore.getInstance().getTrackedSuggestions(context).size());
        assertTrue(received().isEmpty());

        install(40);
        // At version 40 the check sends status 4 and drops the entry.
        new TrackingScheduler().onReceive(context, check);
        assertEquals(Arrays.asList(STATUS + "4}"), received());
        assertTrue(TrackerStore.getInstance().getTrackedSuggestions(context).isEmpty());
    }

    @Test
    public void ctaIsValidOnlyWithWhatItsTypeNeeds() {
        String action = "\"ctaUrl\":\"u\",\"action\":{\"type\":1,\"value\":\"v\"}";
        assertFalse(creative("{" + action + "}").isCtaValid());
        assertTrue(creative("{\"ctaType\":1," + action + "}").isCtaValid());
        assertTrue(creative("{\"ctaType\":3," + action + "}").isCtaValid());
        assertFalse(creative("{\"ctaType\":3,\"ctaUrl\":\"u\",\"action\":{\"type\":2,\"value\":\"v\"}}").isCtaValid());
        assertFalse(creative("{\"ctaType\":1,\"ctaUrl\":\"u\",\"action\":{\"type\":1}}").isCtaValid());
        assertFalse(creative("{\"ctaType\":1,\"action\":{\"type\":1,\"value\":\"v\"}}").isCtaValid());
        assertTrue(creative("{\"ctaType\":2,\"ctaUrl\":\"u\"}").isCtaValid());
        assertFalse(creative("{\"ctaType\":2}").isCtaValid());
        assertFalse(creative("{\"ctaType\":4," + action + "}").isCtaValid());
    }

    /**
     * Parses a bare video creative from inline JSON, so each case sets only the fields it needs.
     */
    private VideoCreative creative(String json) {
        return gson.fromJson(json, VideoCreative.class);
    }
}
