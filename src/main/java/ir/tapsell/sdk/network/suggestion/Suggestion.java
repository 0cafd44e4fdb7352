/*
 * Abstract, serializable base for a suggestion parsed from JSON: identity, text, an icon, a typed
 * creative, an eligibility rule, a tracker and an expiry time. Subclasses supply onFilled, onDoing
 * and onDone, and callers go through reportFilled, reportDoing and reportDone. Each report method
 * sets its flag before calling its hook, so each hook runs at most once per object. The three
 * flags are serialized with the other fields, so a copy restored from JSON or Java serialization
 * keeps its report state. isEligible checks the validation rule against the installed packages.
 */
package ir.tapsell.sdk.network.suggestion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.logger.Logger;
import ir.tapsell.sdk.network.requestmodels.CallToActionRequest;
import ir.tapsell.sdk.network.requestmodels.SuggestionActionRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class Suggestion<T extends Creative> implements Serializable {

    @SerializedName("suggestionId")
    private UUID suggestionId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("callToActionId")
    private UUID callToActionId;

    @SerializedName("creative")
    private T creative;

    @SerializedName("suggestionValidationRule")
    private ValidationRule validationRule;

    @SerializedName("tracker")
    private Tracker tracker;

    @SerializedName("expirationTimeInMillis")
    private Long expirationTimeInMillis;

    @SerializedName("filledIsReported")
    private boolean filledIsReported = false;

    @SerializedName("doingIsReported")
    private boolean doingIsReported = false;

    @SerializedName("doneIsReported")
    private boolean doneIsReported = false;

    /**
     * Builds a SuggestionActionRequest with the given type, this suggestion's id (which may be
     * null) and a new empty extras map. Nothing on this object changes.
     */
    public SuggestionActionRequest createRequest(Integer type) {
        SuggestionActionRequest callToActionRequest = new SuggestionActionRequest();
        callToActionRequest.setType(type);
        callToActionRequest.setSuggestionId(suggestionId);
        callToActionRequest.setExtras(new HashMap<String, String>());
        return callToActionRequest;
    }

    public UUID getSuggestionId() {
        return suggestionId;
    }

    protected abstract void onFilled(Context context);

    protected abstract void onDone(Context context, CallToActionRequest callToActionRequest);

    public UUID getCallToActionId() {
        return callToActionId;
    }

    protected abstract void onDoing(Context context);

    /**
     * The flag is set before onDone runs, so if onDone throws, a later call does not retry it.
     */
    public void reportDone(Context context, CallToActionRequest callToActionRequest) {
        if (!doneIsReported) {
            doneIsReported = true;
            onDone(context, callToActionRequest);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * The result starts eligible, and only case 2 or case 3 can clear it. A null rule, a null type
     * or any other type leaves the suggestion eligible.
     */
    public boolean isEligible(Context context) {
        boolean eligible = true;
        if (validationRule != null && validationRule.getType() != null) {
            switch (validationRule.getType()) {
                case 2:
                    // App is not installed
                    if (validationRule.getPackageName() != null) {
                        // Scans every installed application; the first exact package-name match
                        // clears eligibility and stops the scan.
                        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

                        for (ApplicationInfo packageInfo : packages) {
                            if (validationRule.getPackageName().equals(packageInfo.packageName)) {
                                eligible = false;
                                break;
                            }
                        }
                    }
                    break;
                // Type 3 is eligible when the package is absent or its versionCode is below
                // minVersion. For example, minVersion 40 with 39 installed is eligible, but 40 is
                // not. A null or -1 minVersion makes any installed version ineligible. Without a
                // package name it stays eligible.
                case 3:
                    // App is not installed or is older than the min version
                    PackageManager packageManager = context.getPackageManager();
                    List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

                    for (ApplicationInfo packageInfo : packages) {
                        if (packageInfo.packageName.equals(validationRule.getPackageName())) {
                            try {
                                // The versionCode comes from a second lookup, getPackageInfo. If
                                // that lookup throws NameNotFoundException, the error is logged
                                // and eligibility stays true.
                                if (validationRule.getMinVersion() != null && validationRule.getMinVersion() != -1)
                                    eligible = packageManager.getPackageInfo(packageInfo.packageName, 0).versionCode < validationRule.getMinVersion();
                                else
                                    eligible = false;
                            } catch (PackageManager.NameNotFoundException ex) {
                                Logger.logError("AppSuggestion", ex);
                            }
                            // This break ends the scan after the first matching package, whether
                            // or not the lookup succeeded.
                            break;
                        }
                    }
                    break;
            }
        }
        return eligible;
    }

    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Same once-only guard as reportDone, for the filled stage.
     */
    public void reportFilled(Context context) {
        if (!filledIsReported) {
            filledIsReported = true;
            onFilled(context);
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Same once-only guard, for the doing stage.
     */
    public void reportDoing(Context context) {
        if (!doingIsReported) {
            doingIsReported = true;
            onDoing(context);
        }
    }

    /**
     * Returns the raw expiration value from JSON, which may be null; nothing here compares it to
     * the clock.
     */
    public Long getExpirationTime() {
        return expirationTimeInMillis;
    }

    public T getCreative() {
        return creative;
    }

    public String getDescription() {
        return description;
    }
}
