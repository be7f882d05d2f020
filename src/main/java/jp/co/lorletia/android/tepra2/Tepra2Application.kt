/*
 * Starts app-wide services when the process is created: string resources, the font list, the
 * stored debug flag, the FileProvider authority name and the print manager. It also tracks whether
 * MainActivity is in the foreground. A lifecycle handler sets the top-level flag on MainActivity's
 * resume and pause, remembers that activity, and passes the new state to every registered
 * listener.
 */
package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import jp.co.lorletia.android.tepra2.common.debugMode
import jp.co.lorletia.android.tepra2.common.loadStringRepository
import jp.co.lorletia.android.tepra2.common.prefDebugMode
import jp.co.lorletia.android.tepra2.common.printManager

/**
 * Top-level so it can be read without the Application instance. It stays false until the first
 * MainActivity resume.
 */
var applicationIsFore = false

class Tepra2Application : Application() {

    interface OnUpdateApplicationStatusListener {
        fun onUpdateApplicationStatus(status: Boolean)
    }

    /**
     * The MainActivity last resumed or paused; the reference is kept after a pause.
     */
    var ac : MainActivity? = null

    /**
     * Listeners are called in the order they were added, and addListener skips duplicates.
     */
    var updateListeners: MutableList<OnUpdateApplicationStatusListener> = mutableListOf()

    fun isForeground() : Boolean {
        return applicationIsFore
    }

    /**
     * Only resume and pause of MainActivity change anything; other activities leave the flag and
     * listeners alone.
     */
    inner class Tepra2LifecycleHandler : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is MainActivity) {
                applicationIsFore = true
                ac = activity
                notifyApplicationStatus(applicationIsFore)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity is MainActivity) {
                applicationIsFore = false
                ac = activity
                notifyApplicationStatus(applicationIsFore)
            }
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        loadStringRepository(this)
        fontManager.setupFontList()
        debugMode = prefDebugMode(this)
        // The FileProvider of the manifest, which shares exported files
        authorityName = "$packageName.fileprovider"
        printManager.setup(applicationContext)
        // Registered last, after the services above are set up.
        registerActivityLifecycleCallbacks(Tepra2LifecycleHandler())
    }

    fun addListener(listener: OnUpdateApplicationStatusListener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener)
        }
    }

    /**
     * Listeners run one after another on the calling thread, which for the lifecycle callbacks is
     * the main thread.
     */
    fun notifyApplicationStatus(status: Boolean) {
        updateListeners.forEach {
            it.onUpdateApplicationStatus(status)
        }
    }

    var timerCount = -1

}
