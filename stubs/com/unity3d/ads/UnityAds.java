// Stand-in for the Unity Ads SDK's UnityAds (ad services are not rebuilt here): initialize makes
// every placement asked about ready at once, and a shown placement always completes.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    private static final Map<String, Boolean> placements = new LinkedHashMap<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        placements.putIfAbsent(placementId, false);
        return placements.get(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (String placementId : placements.keySet()) {
            placements.put(placementId, true);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener != null && isReady(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
