/*
 * Lists the notices held by noticeManager in a RecyclerView, one row per entry with its title, a
 * yyyy/MM/dd date, a link icon when a URL exists and a badge chosen by needsBadge. Tapping a row
 * that has a URL records its id in the stored read list, then opens the URL with ACTION_VIEW. A
 * cancelButton event from the view model clears the badge and pops this fragment. When fromGlobal
 * is set, that event also asks for the global menu.
 */
package jp.co.lorletia.android.tepra2.notice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lorletia.android.tepra2.DocumentNotificationManager
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.common.prefUUID
import jp.co.lorletia.android.tepra2.common.notificationReadIds
import jp.co.lorletia.android.tepra2.common.setNotificationReadIds
import jp.co.lorletia.android.tepra2.dateToString
import jp.co.lorletia.android.tepra2.databinding.FragmentNoticeBinding
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractFragment

class NoticeFragment : AbstractFragment<NoticeViewModel>() {
    override val bindingLayout: Int = R.layout.fragment_notice
    override val viewModelClass: Class<NoticeViewModel> = NoticeViewModel::class.java
    /**
     * Assigned only in onBinding. onViewCreated, onResume and the delayed task read it, so
     * onBinding must run first or they throw.
     */
    lateinit var binding: FragmentNoticeBinding
    override fun onBinding(binding: ViewDataBinding) {
        (binding as? FragmentNoticeBinding)?.run {
            this.fragment = this@NoticeFragment
            this.viewModel = this@NoticeFragment.viewModel
            this.lifecycleOwner = this@NoticeFragment.viewLifecycleOwner
            this@NoticeFragment.binding = this
        }
    }

    /**
     * Set by the opener. While it is null the list has zero rows and badge clearing is skipped.
     */
    var noticeManager: NoticeManager? = null
    /**
     * When true, closing also posts a ShowGlobalMenu action so the menu reappears.
     */
    var fromGlobal = false

    override fun onStartObserving() {
        super.onStartObserving()
        // Observed with viewLifecycleOwner so the handler goes away with the view, not with the
        // fragment.
        viewModel.cancelButton.observe(viewLifecycleOwner, Observer {
            noticeManager?.clearBadge(requireContext())
            activity?.supportFragmentManager?.popBackStack()
            if (fromGlobal) {
                DocumentNotificationManager.updateNotificationMessage(
                    mapOf("action" to "ShowGlobalMenu")
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerNotice.adapter = NoticeAdapter()
        binding.recyclerNotice.layoutManager = LinearLayoutManager(context)
        // 少し待ってからバッジを消して一覧を更新する
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Skips the work if the fragment was detached during the 3000 ms delay, since
                // requireContext would throw then.
                context?.let {
                    noticeManager?.clearBadge(requireContext())
                    binding.recyclerNotice.adapter?.notifyDataSetChanged()
                }
            },
            3000
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so badges are recomputed, for example after returning from a page that
        // a row tap opened.
        binding.recyclerNotice.adapter?.notifyDataSetChanged()
    }

    private inner class NoticeAdapter() : RecyclerView.Adapter<NoticeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.item_notice, parent, false)
            return NoticeHolder(view)
        }

        override fun getItemCount(): Int = this@NoticeFragment.noticeManager?.noticeInfo?.size ?: 0

        override fun onBindViewHolder(holder: NoticeHolder, position: Int) {
            noticeManager?.let { lock ->
                holder.titleText.text = lock.noticeInfo[position].title
                holder.dateText.text = lock.noticeInfo[position].regDate.dateToString(
                    "yyyy/MM/dd"
                )
                holder.noticeIcon.visibility = if (lock.noticeInfo[position].url == null)
                    View.INVISIBLE
                else
                    View.VISIBLE

                // Visibility is set both ways because recycled rows keep the previous notice's
                // state.
                holder.badgeView.visibility = if (!lock.needsBadge(
                        requireContext(),
                        lock.noticeInfo[position].id
                    )
                )
                    View.INVISIBLE
                else
                    View.VISIBLE

                holder.view.setOnClickListener {
                    // Rows with no URL ignore taps and are not marked read.
                    if (lock.noticeInfo[position].url == null) return@setOnClickListener
                    noticeManager?.noticeInfo?.let { noticeInfo ->
                        noticeInfo[position].url?.let { url ->
                            val readIds = notificationReadIds(requireContext())
                                .toMutableList()
                            // Stored before the page opens, so it is already saved when onResume
                            // rebinds the rows.
                            readIds.add(noticeInfo[position].id)
                            setNotificationReadIds(requireContext(), readIds)

                            // Questionnaires get prefUUID as an id query parameter, so a URL
                            // ending in ?a=1 becomes ?a=1&id= plus prefUUID. Other URLs open
                            // unchanged.
                            if (noticeInfo[position].questionnaire) {
                                val uri = Uri.parse(url)
                                    .buildUpon()
                                    .appendQueryParameter("id", prefUUID)
                                    .build()
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } else {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the four row views once per inflated row, so binding does not search the layout again.
     */
    private class NoticeHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.textview_notice_date)
        val titleText: TextView = view.findViewById(R.id.textview_notice_title)
        val noticeIcon: ImageView = view.findViewById(R.id.imageview_notice_icon)
        val badgeView: View = view.findViewById(R.id.view_notice_badge)
    }

}
