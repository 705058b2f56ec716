/*
 * Shows the mail folder tree in a RecyclerView through a TreeAdapter and acts as the passive view
 * of an injected MailFolderListContract presenter. Folder clicks, swipe-to-refresh, view creation,
 * successful authentication and external refresh requests are all forwarded to the presenter. The
 * presenter answers through the View methods with the root node, the selected folder, the refresh
 * spinner state and errors. Folder icons follow one rule: a folder type listed in defaultIconTypes
 * shows the generic opened-folder icon while expanded, and every other case uses
 * FolderUtils.getFolderImageResId.
 */
package com.obdanor.workspadx.view.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.databinding.FragmentMailsAreaNodesTreeBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.mail.MailFolderListContract
import com.obdanor.workspadx.utils.FolderUtils
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.login.AuthDataSuccessLoadingListener

import javax.inject.Inject

class MailFoldersListFragment : BaseFragment(),
    MailFolderListContract.View,
    AuthDataSuccessLoadingListener,
    MailFoldersRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later use goes through a safe call,
     * so presenter callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentMailsAreaNodesTreeBinding? = null

    /**
     * Picks the icon whenever a row is bound. For example, an expanded OUTBOX node gets
     * ic_action_folder_opened, while a collapsed OUTBOX node, or any node of a type outside
     * defaultIconTypes, gets the FolderUtils icon for its folder.
     */
    private val onBindListener = TreeAdapter.OnBindListener<Folder, ItemTreeAdapterBinding> { holder, node, expandedNodes ->
        val icon = holder.iconImageView
        if (expandedNodes.contains(node)) {
            if (defaultIconTypes.contains(node.value?.folderType)) {
                icon?.setImageResource(R.drawable.ic_action_folder_opened)
            } else {
                icon?.setImageResource(FolderUtils.getFolderImageResId(node.value))
            }
        } else {
            icon?.setImageResource(FolderUtils.getFolderImageResId(node.value))
        }
    }

    /**
     * Gives the same result as onBindListener's expanded branch, so an expanded folder shows the
     * same icon whether or not it was rebound.
     */
    private val onExpandListener = TreeAdapter.OnExpandListener<Folder> { icon, item ->
        if (defaultIconTypes.contains(item.folderType)) {
            icon.setImageResource(R.drawable.ic_action_folder_opened)
        } else {
            icon.setImageResource(FolderUtils.getFolderImageResId(item))
        }
    }

    /**
     * A collapsed folder always returns to its FolderUtils icon, whatever its type, which matches
     * onBindListener's collapsed branch.
     */
    private val onCollapseListener = TreeAdapter.OnCollapseListener<Folder> { icon, item, _ ->
        icon.setImageResource(FolderUtils.getFolderImageResId(item))
    }

    /**
     * Built when the fragment is constructed, so it outlives view recreation; onCreateView only
     * attaches it to the new RecyclerView, and the last tree given to setRootNode stays in it.
     */
    private val foldersAdapter = TreeAdapter.Builder<Folder, ItemTreeAdapterBinding>()
        .setExpandIconResId(R.drawable.ic_action_folder_opened)
        .setCollapseIconResId(R.drawable.ic_action_folder)
        .setOnBindListener(onBindListener)
        .setOnExpandListener(onExpandListener)
        .setOnCollapseListener(onCollapseListener)
        .build()

    @Inject
    lateinit var mailFolderListPresenter: MailFolderListContract.Presenter

    /**
     * Runs after the property initializers, so foldersAdapter already exists here. The lambda
     * reads mailFolderListPresenter only when a click happens, so injection must have finished
     * before the first click.
     */
    init {
        foldersAdapter.setOnClickItemListener { folder ->
            mailFolderListPresenter.onClickFolder(folder)
        }
    }

    override fun getPresenter(): BasePresenterInterface {
        return mailFolderListPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is non-null from here until onDestroyView, which is why the next lines can
        // use !!.
        binding = FragmentMailsAreaNodesTreeBinding.inflate(layoutInflater, container, false)
        binding!!.recyclerView.adapter = foldersAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        // Turning off change animations makes item-change notifications redraw rows in place
        // instead of cross-fading them, for example when the selection or an icon changes.
        val itemAnimator = binding!!.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        return binding!!.root
    }

    /**
     * The refresh listener is attached before presenter.onViewCreated, so it is in place before
     * the presenter starts its first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            mailFolderListPresenter.onSwipeRefresh()
        }
        mailFolderListPresenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped; the adapter and presenter stay with the fragment instance.
        binding = null
    }

    /**
     * Replaces the whole tree that the adapter shows with the given root node.
     */
    override fun showFolders(node: TreeNode<Folder>) {
        foldersAdapter.setRootNode(node)
    }

    override fun showLoadingFoldersError() {
        showMessage(R.string.loading_error)
    }

    override fun closeFolderDrawer() {
        (activity as? DrawerActivity)?.closeDrawer()
    }

    override fun loadDataAfterSuccessAuth() {
        mailFolderListPresenter.onAuthSuccess()
    }

    override fun onMailFoldersRefresh() {
        mailFolderListPresenter.onMailFoldersRefresh()
    }

    override fun setSelectedFolder(folder: Folder) {
        foldersAdapter.setSelectedItem(folder)
    }

    /**
     * Safe calls make this a no-op when the presenter finishes a refresh after the view was
     * destroyed.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * After the base handling, and only when the host is a DrawerActivity, the drawer is closed
     * and then disabled so it cannot be reopened.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        super.handleEmwApiError(emwApiErrorThrowable)
        (activity as? DrawerActivity)?.run {
            closeDrawer()
            setDrawerEnabled(false)
        }
    }

    companion object {
        val TAG: String = MailFoldersListFragment::class.java.simpleName

        /**
         * Folder types that show the generic opened-folder icon when expanded, instead of their
         * own FolderUtils icon.
         */
        private val defaultIconTypes =
            listOf(Folder.Type.OUTBOX, Folder.Type.JUNK_EMAIL, Folder.Type.UNKNOWN)
    }

}
