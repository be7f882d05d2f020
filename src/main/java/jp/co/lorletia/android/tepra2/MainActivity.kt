/*
 * Hosts the app's single content area: on creation it sets up the document, history, download and
 * catalog stores under the app data directory and saves any value their setup returns back to
 * preferences. A fresh launch shows a splash fragment, while a restored one reuses the tagged
 * document fragment. Incoming data URIs end up in uri, either from the launch intent in onStart or
 * from checkIntent after onNewIntent.
 */
package jp.co.lorletia.android.tepra2

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import jp.co.lorletia.android.tepra2.common.catalogFile
import jp.co.lorletia.android.tepra2.common.prefCatalogAppVersion
import jp.co.lorletia.android.tepra2.common.prefDarkMode
import jp.co.lorletia.android.tepra2.common.prefDownloadAppVersion
import jp.co.lorletia.android.tepra2.common.prefFileAppVersion
import jp.co.lorletia.android.tepra2.common.prefHistoryAppVersion
import jp.co.lorletia.android.tepra2.common.setPrefCatalogAppVersion
import jp.co.lorletia.android.tepra2.common.setPrefDownloadAppVersion
import jp.co.lorletia.android.tepra2.common.setPrefFileAppVersion
import jp.co.lorletia.android.tepra2.common.setPrefHistoryAppVersion
import jp.co.lorletia.android.tepra2.common.tepraDownload
import jp.co.lorletia.android.tepra2.common.tepraFile
import jp.co.lorletia.android.tepra2.common.tepraHistory
import jp.co.lorletia.android.tepra2.common.RootDirectory
import jp.co.lorletia.android.tepra2.databinding.ActivityMainBinding

/**
 * Shared at top level and assigned in onCreate; reading it earlier throws.
 */
lateinit var binding: ActivityMainBinding
const val FRAGMENT_TAG = "TEPRA2DocumentFragment"

/**
 * Assigned as the last step of onCreate.
 */
lateinit var firebaseAnalytics: FirebaseAnalytics

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (BuildConfig.DEBUG) {
            codeCacheDir.setReadOnly()
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefFileAppVersion(this)
        val fv = tepraFile.setup(
            RootDirectory.Document,
            applicationInfo.dataDir,
            prefFileAppVersion(this) ?: ""
        )
        val hv = tepraHistory.setup(
            RootDirectory.History,
            applicationInfo.dataDir,
            prefHistoryAppVersion(this) ?: ""
        )
        val dv = tepraDownload.setup(
            RootDirectory.Download,
            applicationInfo.dataDir,
            prefDownloadAppVersion(this) ?: ""
        )
        val cv = catalogFile.setup(
            RootDirectory.Catalog,
            applicationInfo.dataDir,
            prefCatalogAppVersion(this) ?: ""
        )

        // Only non-null results of setup are written back, so a null leaves the stored preference
        // unchanged.
        fv?.let { setPrefFileAppVersion(this, it) }
        hv?.let { setPrefHistoryAppVersion(this, it) }
        dv?.let { setPrefDownloadAppVersion(this, it) }
        cv?.let { setPrefCatalogAppVersion(this, it) }

        val showSplash: Boolean
        // A null savedInstanceState means a fresh launch; after recreation the fragment manager
        // restores its fragments, so the splash is skipped and the document fragment is looked up
        // by the same string as FRAGMENT_TAG.
        mainFragment = if (savedInstanceState == null) {
            showSplash = true
            DocumentViewFragment()
        } else {
            showSplash = false
            tepraFile.noNeedToSave = false
            supportFragmentManager.findFragmentByTag("TEPRA2DocumentFragment")
                ?: DocumentViewFragment()
        }

        mainFragment?.also {
            setDarkMode(prefDarkMode(this))
            if (showSplash) {
                val fragment = SplashFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_main, fragment, "SplashFragment")
                    .commit()
            }
        }

        firebaseAnalytics = Firebase.analytics
    }

    override fun onStart() {
        super.onStart()
        intent?.let {
            // Runs on every start and takes uri from the data of the activity's intent, which may
            // be null; the data is taken once, so a later start does not open it again.
            uri = it.data
            it.data = null
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new intent the one onStart reads later.
        setIntent(intent)
        checkIntent(intent)
    }


    /**
     * Both values are 0 until the root view has been laid out.
     */
    fun viewSize(): Pair<Int, Int> = Pair(binding.root.width, binding.root.height)

    private fun checkIntent(intent: Intent) {
        // Only the app's own scheme and content URIs are taken; any other scheme leaves the back
        // stack and uri as they were.
        intent.data?.also { data ->
            if (data.scheme == "jp.co.lorletia.tepra2") {
                popToRoot()
                uri = data
            } else if (data.scheme == "content") {
                popToRoot()
                uri = data
            }
        }
    }

    fun popToRoot() {
        // popBackStack is asynchronous and removes one entry per call, so three entries take three
        // queued calls.
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }


    var uri: Uri? = null
    var mainFragment: Fragment? = null
}
