package ir.tapsell.sdk.network.requestmodels;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * What the server is told of the app and the device. One instance serves the whole app, filled on
 * the first call.
 */
public class UserExtraInfo {

    private static UserExtraInfo instance;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("sdkVersion")
    private int sdkVersion;

    @SerializedName("deviceModel")
    private String deviceModel;

    private UserExtraInfo() {
    }

    public static synchronized UserExtraInfo getInstance(Context context) {
        if (instance == null) {
            instance = new UserExtraInfo();
            instance.packageName = context.getPackageName();
            instance.sdkVersion = Build.VERSION.SDK_INT;
            instance.deviceModel = Build.MODEL;
        }
        return instance;
    }
}
