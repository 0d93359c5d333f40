/*
 * Shows an app-open ad each time the whole process returns to the foreground, on top of the
 * activity last seen by the activity callbacks. The init block registers the instance for both
 * kinds of callback, so creating it once is enough. ProcessLifecycleOwner calls onStart once per
 * return to the foreground, not once per activity. The activity callbacks keep currentActivity on
 * the latest created, started or resumed activity and drop it when that activity is destroyed.
 */
package com.selnodor.harisemojimaker.ads.openAd

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.utils.isAdEnable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// The app-open ad shown when the app comes back to the foreground: only when allowed, enabled in
// remote config (OPEN_AD), the user is not premium and OpenAdConfig doesn't stop it
class OpenApp(
    private val application: Application,
    private val adId: String,
    private val isAdAllowed: Boolean
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null before any activity appears and after the tracked one is destroyed; onStart then
     * returns without showing anything.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        if (!isAdAllowed || OpenAdConfig.openAdStop) return
        if (!isAdEnable(FirebaseRemoteConfig.getInstance(), ConfigParam.OPEN_AD)) return
        // The premium flag is read from preferences on every foreground, so a purchase takes
        // effect on the next return without a restart.
        if (TinyDB(application).getBoolean(AppConstants.IsPremium, false)) return
        // The callback is empty, so nothing here reacts to the ad being shown, dismissed or
        // failing.
        SelnodorAd.showOpenAd(adId, activity, object : AdCallBack {})
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying an older activity keeps the current reference and no destroyed activity is
        // held.
        if (currentActivity == activity) currentActivity = null
    }
}
