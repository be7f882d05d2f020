/*
 * Shows the template catalog. onViewCreated loads the category list, restores the category chosen
 * last time and fills a RecyclerView with the files of the selected category. Those files are read
 * through one of two file managers, built-in or downloaded, and the read may finish later. Its
 * completion stores the full list in original, and search narrows that into files by the view
 * model's keyword. The adapter reads files and asks the same file manager for thumbnails, and a
 * tap reads the template and hands it to the editor. In debug mode radio buttons also switch the
 * download server, which is kept as a stored index.
 */
package jp.co.lorletia.android.tepra2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.common.CatalogManager
import jp.co.lorletia.android.tepra2.common.PrefFileInfo
import jp.co.lorletia.android.tepra2.common.PrefFileInfoList
import jp.co.lorletia.android.tepra2.common.TepraFileManager
import jp.co.lorletia.android.tepra2.common.catalogFile
import jp.co.lorletia.android.tepra2.common.debugMode
import jp.co.lorletia.android.tepra2.common.prefCategoryIndex
import jp.co.lorletia.android.tepra2.common.prefStagingURL
import jp.co.lorletia.android.tepra2.common.prefWebTest
import jp.co.lorletia.android.tepra2.common.tepraDownload
import jp.co.lorletia.android.tepra2.databinding.FragmentCatalogBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

/**
 * Built-in templates by category (assets) and, on Japanese devices, the downloaded categories
 * DL1-DL5. A tap opens the template in the editor; the web button opens the download page.
 */
class CatalogFragment : AbstractFragment<CatalogViewModel>() {

    override val bindingLayout = R.layout.fragment_catalog
    override val viewModelClass = CatalogViewModel::class.java

    /**
     * Reloaded in every onViewCreated; the selector's index picks from its categories.
     */
    private val catalogManager = CatalogManager()

    /**
     * All files of the selected category, and those the search keyword leaves.
     */
    private var original: List<PrefFileInfo> = listOf()
    private var files: List<PrefFileInfo> = listOf()

    /**
     * Set in onBinding; onViewCreated and search read it, and the lateinit throws if they run
     * first.
     */
    lateinit var binding: FragmentCatalogBinding

    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentCatalogBinding)?.let {
            it.fragment = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            this.binding = it
        }
    }

    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.cancelButton.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.popBackStack()
        }

        viewModel.search.observe(viewLifecycleOwner) { search() }

        // Back leaves the search results for the whole category.
        viewModel.backButton.observe(viewLifecycleOwner) {
            viewModel.keyword = ""
            search()
            viewModel.updateButtons()
        }

        viewModel.showWeb.observe(viewLifecycleOwner) {
            pushFragment(CatalogDownloadFragment())
        }

        // The stored index 0, 1 or 2 checks the matching radio button again in onViewCreated.
        viewModel.testChanged.observe(viewLifecycleOwner) { prefWebTest = it }
        viewModel.production.observe(viewLifecycleOwner) { prefStagingURL = 0 }
        viewModel.stagingA.observe(viewLifecycleOwner) { prefStagingURL = 1 }
        viewModel.stagingB.observe(viewLifecycleOwner) { prefStagingURL = 2 }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The server switches are for debug mode only.
        binding.radiogroupDebugUrl.visibility = if (debugMode) View.VISIBLE else View.GONE
        viewModel.isTest.value = prefWebTest
        // getOrNull leaves all three unchecked when the stored index is outside 0 to 2.
        listOf(binding.radioUrlProduction, binding.radioUrlStgA, binding.radioUrlStgB)
            .getOrNull(prefStagingURL)?.isChecked = true

        // Reloaded on every view creation, so a download made meanwhile shows.
        catalogManager.load(requireContext())
        binding.viewCatalogSelect.catalogInfo = catalogManager.categories
        // The stored index is clamped to the current list, e.g. 7 with five categories gives 4;
        // with no categories the range is 0 to 0.
        binding.viewCatalogSelect.setPosition(prefCategoryIndex.coerceIn(0, maxOf(catalogManager.categories.size - 1, 0)))
        // Picking another category reloads its files, and loadFiles stores the new index.
        binding.viewCatalogSelect.setOnClickListener { loadFiles() }

        binding.recyclerCatalogs.adapter = CatalogFileAdapter()
        binding.recyclerCatalogs.layoutManager = LinearLayoutManager(context)
        loadFiles()
    }

    /**
     * Null when the selector's index has no category, such as in an empty catalog.
     */
    private fun selectedCategory() = catalogManager.categories.getOrNull(binding.viewCatalogSelect.select)

    /**
     * Built-in categories are read from the assets, downloaded ones from the download folders.
     */
    private fun fileManager(): TepraFileManager =
        if (selectedCategory()?.isPreset != false) catalogFile else tepraDownload

    private fun loadFiles() {
        // Without a category nothing loads and the list keeps what it showed.
        val category = selectedCategory() ?: return
        prefCategoryIndex = binding.viewCatalogSelect.select
        // The exchange control appears only for downloaded categories.
        viewModel.showExchange.value = !category.isPreset
        val completion: (PrefFileInfoList) -> Unit = {
            viewModel.progress.value = false
            original = it.infos
            search()
        }
        // Handed to the file manager rather than set here; completion lowers the flag again.
        val needToWait = { viewModel.progress.value = true }
        // Built-in files need a Context to reach the assets, while downloaded ones are found by
        // folder alone.
        if (category.isPreset) {
            catalogFile.categoryFiles(requireContext(), category.folder, needToWait = needToWait, completion = completion)
        } else {
            tepraDownload.files(category.folder, needToWait = needToWait, completion = completion)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun search() {
        // An empty keyword keeps every file, since any string contains the empty string.
        val keyword = viewModel.keyword
        // All six fields are joined into one string and matched ignoring case, e.g. keyword "sign"
        // keeps a file titled "Exit SIGN".
        files = original.filter {
            (it.summary + it.keywords + it.keywordsEn + it.getFileNameBody() + it.title + it.titleEn)
                .contains(keyword, ignoreCase = true)
        }
        // The back button shows only while a keyword narrows the list.
        viewModel.showBackButton.value = keyword.isNotEmpty()
        // The whole list is redrawn, since the filter can change any row.
        binding.recyclerCatalogs.adapter?.notifyDataSetChanged()
    }

    /**
     * Reads the template and hands it to the editor as a new label, closing the catalog.
     */
    private fun openTemplate(info: PrefFileInfo) {
        val category = selectedCategory() ?: return
        // Raised before the read; the callback lowers it before anything else, even when the
        // activity is gone.
        viewModel.progress.value = true
        // Uses the same manager as the list, so a template is read from where it was listed.
        fileManager().readFile(requireContext(), category.folder, info.fileName) { doc ->
            viewModel.progress.value = false
            val main = activity as? MainActivity ?: return@readFile
            // A null document opens nothing, yet the catalog is still closed below; the null
            // dirName marks it as not one of the user's files.
            doc?.let { (main.mainFragment as? DocumentViewFragment)?.openDocument(it, null) }
            main.popToRoot()
        }
    }

    private class CatalogFileHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_catalog_title)
        val thumbnail: ImageView = view.findViewById(R.id.imageview_catalog)
    }

    private inner class CatalogFileAdapter : RecyclerView.Adapter<CatalogFileHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogFileHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(context).inflate(R.layout.item_catalog_file, parent, false)
            return CatalogFileHolder(view)
        }

        override fun getItemCount(): Int = files.size

        override fun onBindViewHolder(holder: CatalogFileHolder, position: Int) {
            val info = files[position]
            // Non-Japanese devices get the English title unless it is empty.
            holder.titleText.text = if (isJapanese() || info.titleEn.isEmpty()) info.title else info.titleEn
            // Cleared first, so a recycled row shows no earlier thumbnail while this one loads.
            holder.thumbnail.setImageBitmap(null)
            fileManager().thumbnail(info) {
                holder.thumbnail.setImageBitmap(it)
            }
            holder.view.setOnClickListener { openTemplate(info) }
        }
    }
}
