/*
 * Fragment that lists attachments in a RecyclerView and forwards attachment taps to an injected
 * FileAttachmentsListContract.Presenter, which pushes items, titles, loading state and
 * per-attachment download progress back through the View methods. The binding exists only between
 * onCreateView and onDestroyView, so every view access goes through a null-safe call and view
 * updates outside that window are skipped, while filesAdapter lives as long as the fragment. The
 * presenter is told about the view in onViewCreated. prepareAdapter must run before items show,
 * since it attaches the adapter and layout manager.
 */
package com.obdanor.workspadx.view.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.databinding.FragmentFilesListBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.FileAttachmentsListContract
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.files.adapters.FileAttachmentsAdapter

import javax.inject.Inject

class FileAttachmentsListFragment : BaseFragment(), FileAttachmentsListContract.View, BackButtonListener {

    @Inject
    lateinit var fileAttachmentsListPresenter: FileAttachmentsListContract.Presenter

    override fun getPresenter(): BasePresenterInterface = fileAttachmentsListPresenter

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the destroyed view
     * hierarchy is not held.
     */
    private var binding: FragmentFilesListBinding? = null

    /**
     * Built with the fragment rather than the view, so it keeps its items across view recreation.
     * The click listener reads the presenter only when a tap arrives, and the presenter must be
     * injected by then.
     */
    private val filesAdapter: FileAttachmentsAdapter =
        FileAttachmentsAdapter(object : FileAttachmentsAdapter.OnClickFileAttachmentListener {
            override fun onClickFileAttachment(fileAttachment: AttachmentWithSubject) {
                fileAttachmentsListPresenter.onClickFileAttachment(fileAttachment)
            }
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFilesListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileAttachmentsListPresenter.onViewCreated()
        binding?.toolbar?.setTitle(R.string.attachments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter before dropping the binding, so the adapter no longer
        // references the old RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun prepareAdapter(isLite: Boolean) {
        filesAdapter.isLite = isLite
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = filesAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
        }
    }

    override fun addDivider() {
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_mail_items)!!)
        binding?.recyclerView?.addItemDecoration(itemDecoration)
    }

    override fun setAdapterItems(items: List<AttachmentWithSubject>) {
        filesAdapter.setItems(items)
    }

    override fun onResume() {
        super.onResume()
        binding?.toolbar?.let { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_action_list)
            toolbar.setNavigationOnClickListener(View.OnClickListener {
                val activity = activity
                if (activity is DrawerActivity) {
                    activity.openDrawer()
                }
            })
        }
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun setLoadingIndicator(active: Boolean) {
        // The busy frame shows only on an empty list: active with 3 items already shown gives
        // GONE, so a reload does not cover existing rows.
        binding?.busyFrame?.visibility = if (active && filesAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun setShowEmptyText(show: Boolean) {
        binding?.emptyTextView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun notifyLoading(attachmentLocalId: Int) {
        filesAdapter.notifyAttachmentStartLoading(attachmentLocalId)
    }

    override fun notifyLoaded(attachmentLocalId: Int, attachmentPath: String) {
        filesAdapter.notifyAttachmentLoaded(attachmentLocalId, attachmentPath)
    }

    override fun notifyStopLoading(attachmentLocalId: Int) {
        filesAdapter.notifyAttachmentStopLoading(attachmentLocalId)
    }

    override fun notifyLoadingError(attachmentLocalId: Int) {
        filesAdapter.notifyAttachmentErrorLoading(attachmentLocalId)
    }

    /**
     * This overload takes string ids and marks several attachments at once, unlike the
     * per-local-id calls above.
     */
    override fun notifyLoading(attachmentIds: List<String>) {
        filesAdapter.notifyLoading(attachmentIds)
    }

    /**
     * Always consumes the back press; it opens the drawer when the host is a DrawerActivity and
     * otherwise does nothing.
     */
    override fun onBackPressed(): Boolean {
        val activity = activity
        if (activity is DrawerActivity) {
            activity.openDrawer()
        }
        return true
    }
}
