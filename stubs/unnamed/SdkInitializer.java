// Stand-in for the ad SDK's start (the SDK is not rebuilt here): it keeps what it is given and
// shows no ad.
package unnamed;

import android.content.Context;

import java.util.List;

public final class SdkInitializer {
    public static Context context;
    public static String appId;
    public static Class<?> splashActivity;
    public static List<AdConfig> configs;
    public static Integer[] layoutIds;
    public static Class<?>[] adActivities;

    private SdkInitializer() {
    }

    public static void init(Context context, String appId, Class<?> splashActivity, List<AdConfig> configs, Integer[] layoutIds, Class<?>[] adActivities) {
        SdkInitializer.context = context;
        SdkInitializer.appId = appId;
        SdkInitializer.splashActivity = splashActivity;
        SdkInitializer.configs = configs;
        SdkInitializer.layoutIds = layoutIds;
        SdkInitializer.adActivities = adActivities;
    }
}
