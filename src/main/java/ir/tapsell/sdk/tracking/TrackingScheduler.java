package ir.tapsell.sdk.tracking;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import ir.tapsell.sdk.TrackerStore;
import ir.tapsell.sdk.data.TrackedSuggestion;
import ir.tapsell.sdk.network.remote.ApiClient;

/**
 * Checks now and then whether the apps of the tracked suggestions are installed. Each one that is,
 * at its minVersion or newer, is reported as installed (status 4) and no longer tracked.
 */
public class TrackingScheduler extends BroadcastReceiver {

    public static void schedule(Context context) {
        PendingIntent check = PendingIntent.getBroadcast(context, 0, new Intent(context, TrackingScheduler.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, check);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TrackerStore trackerStore = TrackerStore.getInstance();
        for (TrackedSuggestion trackedSuggestion : trackerStore.getTrackedSuggestions(context)) {
            Integer minVersion = trackedSuggestion.getMinVersion();
            try {
                int versionCode = context.getPackageManager().getPackageInfo(trackedSuggestion.getPackageName(), 0).versionCode;
                if (minVersion == null || minVersion == -1 || versionCode >= minVersion) {
                    ApiClient.reportSuggestionStatus(context, trackedSuggestion.getSuggestionId(), 4);
                    trackerStore.remove(context, trackedSuggestion);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed yet: it stays tracked for the next run.
            }
        }
    }
}
