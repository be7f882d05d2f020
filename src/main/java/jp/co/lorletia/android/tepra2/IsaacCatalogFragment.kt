/*
 * Shows the bundled catalog entries from the app's assets in a list, each with its name and a
 * thumbnail, and reports the chosen entry's path. onViewCreated attaches the adapter and then has
 * IsaacCatalogManager load data from the assets, and the adapter reads the manager's files
 * directly on every count and bind. Tapping a row pops this fragment, clears prefReadDirNmae and
 * passes the path to onSelectIsaacCatalogListener, and the view model's cancel event also pops it.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lorletia.android.tepra2.common.IsaacCatalogManager
import jp.co.lorletia.android.tepra2.common.prefReadDirNmae
import jp.co.lorletia.android.tepra2.databinding.FragmentIsaacCatalogBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class IsaacCatalogFragment: AbstractFragment<IsaacCatalogViewModel>() {

    override val bindingLayout = R.layout.fragment_isaac_catalog
    override val viewModelClass = IsaacCatalogViewModel::class.java

    var onSelectIsaacCatalogListener: OnSelectIsaacCatalogListener? = null
    private val catalogManager = IsaacCatalogManager()

    lateinit var binding: FragmentIsaacCatalogBinding

    /**
     * Stores the binding that onViewCreated reads; if this has not run first, that lateinit access
     * throws.
     */
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentIsaacCatalogBinding)?.apply {
            fragment = this@IsaacCatalogFragment
            viewModel = this@IsaacCatalogFragment.viewModel
            this@IsaacCatalogFragment.binding = this
        }
    }


    override fun onStartObserving() {
        super.onStartObserving()

        // Tied to viewLifecycleOwner, so the observer is dropped with the view.
        viewModel.cancelButton.observe(viewLifecycleOwner, {
            activity?.supportFragmentManager?.popBackStack()
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // カタログ
        binding.recyclerIsaacCatalog.apply {
            adapter = IsaacCatalogAdapter()
            layoutManager = LinearLayoutManager(this@IsaacCatalogFragment.context)
        }

        catalogManager.loadData(resources.assets)
    }


    private inner class IsaacCatalogAdapter : RecyclerView.Adapter<IsaacCatalogHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IsaacCatalogHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.item_isaac_catalog, parent, false)
            return IsaacCatalogHolder(view)
        }

        override fun getItemCount(): Int {
            return catalogManager.files.size
        }

        /**
         * The click handler captures position as of this bind.
         */
        override fun onBindViewHolder(holder: IsaacCatalogHolder, position: Int) {
            holder.titleText.text = catalogManager.files[position]

            catalogManager.image(position) { bitmap ->
                holder.thumbnail.setImageBitmap(bitmap)
            }

            // The fragment is popped before the listener runs; with no listener set the tap only
            // closes the catalog.
            holder.view.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
                prefReadDirNmae = null

                val path = catalogManager.path(position)
                onSelectIsaacCatalogListener?.onSelectAsset(path)
            }
        }

    }


    interface OnSelectIsaacCatalogListener {
        fun onSelectAsset(path: String)
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    private class IsaacCatalogHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textview_isaac_catalog_filename)
        val thumbnail: ImageView = view.findViewById(R.id.imageview_isaac_catalog_thumbnail)
    }

}
