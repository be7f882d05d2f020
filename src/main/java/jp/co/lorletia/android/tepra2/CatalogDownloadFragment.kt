/*
 * Shows a catalog page in a WebView and turns taps on app-scheme links into downloads into a
 * user-chosen folder. The page URL depends on a preference flag and can be rewritten through a
 * system property keyed on its host. App-scheme link requests are always consumed, but a download
 * starts only when the WebView's current page has the same scheme and host as the catalog URL. A
 * folder list shown after setup sets the target folder, which stays DL1 if the user cancels.
 */
package jp.co.lorletia.android.tepra2

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import jp.co.lorletia.android.tepra2.common.CatalogManager
import jp.co.lorletia.android.tepra2.common.prefWebTest
import jp.co.lorletia.android.tepra2.databinding.FragmentCatalogDownloadBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class CatalogDownloadFragment : AbstractFragment<CatalogDownloadViewModel>() {
    /**
     * Folder name passed to performDownload; it is replaced by the dialog's choice, so only links
     * tapped after a choice go to the new folder.
     */
    private var folderName: String = "DL1"
    override val bindingLayout: Int = R.layout.fragment_catalog_download
    override val viewModelClass = CatalogDownloadViewModel::class.java
    lateinit var binding: FragmentCatalogDownloadBinding
    private val webURL1 = "https://catalog.example/download/catalogs/catalog.html"
    private val webURL2 = "https://labels.example/download/label-design/"

    private fun getWebURL(): String {
        return prefWebTest.let {
            if (it) webURL2 else webURL1
        }.let {
            // The system property redirect.<host> points the page at a stand-in (README)
            System.getProperty("redirect." + Uri.parse(it).host)?.let { to -> to + Uri.parse(it).path } ?: it
        }
    }

    /**
     * Only scheme and host are compared, so any path on the catalog host qualifies, and a null
     * page or one without a host gives false. getWebURL is evaluated again on each call, so the
     * redirect property decides which host counts.
     */
    private fun isCatalogPage(pageUrl: String?): Boolean {
        val page = pageUrl?.let { Uri.parse(it) } ?: return false
        val catalog = Uri.parse(getWebURL())
        return page.scheme == catalog.scheme && page.host != null && page.host == catalog.host
    }

    override fun onBinding(binding: ViewDataBinding) {
        if (binding is FragmentCatalogDownloadBinding) {
            binding.fragment = this
            binding.viewModel = viewModel
            this.binding = binding
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()
        // Cancel pops this fragment off the activity's back stack.
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            activity?.supportFragmentManager?.popBackStack()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webviewCatalog.loadUrl(getWebURL())
        binding.webviewCatalog.requestFocus()

        binding.webviewCatalog.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                // Returning true stops the WebView from trying to load the custom scheme itself,
                // even when the page check refuses the download.
                return if (url != null && url.scheme == "jp.co.lorletia.tepra2") {
                    if (isCatalogPage(view?.url)) {
                        performDownload(requireContext(), url, folderName, requireActivity())
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (activity?.currentFocus != null) {
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        // JavaScript is on for the catalog page, and pinch zoom is allowed while the on-screen
        // zoom buttons stay hidden.
        binding.webviewCatalog.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

        binding.webviewCatalog.requestFocus()

        // The folder list opens after loading has started, so the page loads behind the dialog.
        showFoldersAlert()
    }

    private fun showFoldersAlert() {
        val folders = arrayOf("Folder 1", "Folder 2", "Folder 3", "Folder 4", "Folder 5")

        val builder = AlertDialog.Builder(requireActivity())
        // The tapped index, 0 to 4, is used as a position in CatalogManager().folderNames, and
        // Cancel leaves folderName unchanged.
        builder.setTitle("Select Folder")
            .setItems(folders) { _, which ->
                folderName = CatalogManager().folderNames[which]
            }
            .setNegativeButton("Cancel") { _, _ ->
            }
            .show()
    }
}
