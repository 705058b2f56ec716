/*
 * Shows the mail folder tree so the user can pick a folder, while an injected presenter makes the
 * decisions. The starting folder id travels from getNewInstance through the fragment arguments
 * into the presenter's onGetArguments. The presenter then drives the screen through the View
 * callbacks: folder tree, disabled id, Done state, loading and error views, and the final result.
 * The row bind listener reads disabledFolderId when each row is drawn. Rows already on screen keep
 * their old enabled state until they are bound again.
 */
package com.obdanor.workspadx.view.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.Folder.Type
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.databinding.FragmentMailFolderSelectionBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract
import com.obdanor.workspadx.utils.FolderUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import javax.inject.Inject

class MailFolderSelectionFragment: BaseFragment(), MailFolderSelectionContract.View {

	@Inject
	lateinit var mailFolderSelectionPresenter: MailFolderSelectionContract.Presenter

	override fun getPresenter(): BasePresenterInterface {
		return mailFolderSelectionPresenter
	}

	/**
	 * Set in onCreateView and cleared in onDestroyView, so every view callback uses safe calls and
	 * does nothing while no view exists.
	 */
	private var binding: FragmentMailFolderSelectionBinding? = null
	/**
	 * Created only in setupAdapter, so setFoldersNode must not run before onViewCreated has built
	 * it.
	 */
	private lateinit var mailFoldersAdapter: TreeAdapter<Folder, ItemTreeAdapterBinding>
	/**
	 * Cached because the options menu is rebuilt on invalidation, and onCreateOptionsMenu
	 * reapplies this value each time.
	 */
	private var isDoneButtonActive: Boolean = false
	/**
	 * Compared with every folder id at bind time, and a match greys out that row.
	 */
	private var disabledFolderId: String = ""

	companion object {
		private const val EXTRA_MAIL_FOLDER_ID = "extra_mail_local_id"

		/**
		 * Folders of these types switch to the generic opened-folder icon when expanded. Every
		 * other type keeps its FolderUtils icon.
		 */
		private val defaultIconTypes = listOf(
			Type.OUTBOX,
			Type.JUNK_EMAIL,
			Type.UNKNOWN
		)

		fun getNewInstance(mailFolderId: String): MailFolderSelectionFragment {
			val bundle = Bundle()
			bundle.putString(EXTRA_MAIL_FOLDER_ID, mailFolderId)
			return MailFolderSelectionFragment().apply {
				arguments = bundle
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		setHasOptionsMenu(true)
		binding = FragmentMailFolderSelectionBinding.inflate(layoutInflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		mailFolderSelectionPresenter.onViewCreated()

		(activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)
		binding?.toolbar?.title = ""
		// A missing argument reaches the presenter as an empty string rather than null.
		mailFolderSelectionPresenter.onGetArguments(arguments?.getString(EXTRA_MAIL_FOLDER_ID)
			?: "")

		binding?.swipeRefreshLayout?.setOnRefreshListener {
			mailFolderSelectionPresenter.onSwipeRefresh()
		}

		setupAdapter()
	}

	private fun setupAdapter() {
		// Runs for every bound row. For example, an expanded OUTBOX node gets the opened icon,
		// while an expanded DRAFTS node keeps its type icon. The same DRAFTS row is also disabled
		// by the check below, as is any folder whose id equals disabledFolderId.
		val fileItemOnBindListener = TreeAdapter.OnBindListener<Folder, ItemTreeAdapterBinding> { holder, node, expandedNodes ->
			if (expandedNodes.contains(node) && (node.value as? Folder) != null && defaultIconTypes.contains((node.value as? Folder)!!.folderType))
				holder.iconImageView?.setImageResource(R.drawable.ic_action_folder_opened)
			else
				holder.iconImageView?.setImageResource(
					FolderUtils.getFolderImageResId(
						node.value as? Folder
					)
				)
			// Drafts, outbox and the disabled folder cannot be selected
			val isActive = (node.value as? Folder)?.folderType !in arrayOf(
				Type.DRAFTS,
				Type.OUTBOX
			) && (node.value as? Folder)?.id != disabledFolderId
			holder.nameTextView?.isEnabled = isActive
			holder.nameContainer?.isEnabled = isActive
		}

		// Repeats the bind rule for a node expanded while visible, so the icon matches what a
		// fresh bind would show.
		val fileFolderOnExpandListener = TreeAdapter.OnExpandListener<Folder> { imageView, value ->
			if (value.folderType in defaultIconTypes)
				imageView.setImageResource(R.drawable.ic_action_folder_opened)
			else
				imageView.setImageResource(
					FolderUtils.getFolderImageResId(
						value
					)
				)
		}

		// Collapsing always restores the FolderUtils icon, whatever the folder type.
		val fileFolderOnCollapseListener = TreeAdapter.OnCollapseListener<Folder> { imageView: ImageView, value: Folder, _ ->
			imageView.setImageResource(FolderUtils.getFolderImageResId(value))
		}

		mailFoldersAdapter = TreeAdapter.Builder<Folder, ItemTreeAdapterBinding>()
			.setExpandIconResId(R.drawable.ic_action_folder_opened)
			.setCollapseIconResId(R.drawable.ic_action_folder)
			.setOnBindListener(fileItemOnBindListener)
			.setOnExpandListener(fileFolderOnExpandListener)
			.setOnCollapseListener(fileFolderOnCollapseListener)
			.build()

		// Every click goes to the presenter, which decides whether the folder becomes the
		// selection.
		mailFoldersAdapter.setOnClickItemListener { node: Folder ->
			mailFolderSelectionPresenter.onClickFileFolder(node)
		}

		binding?.recyclerView?.apply {
			adapter = mailFoldersAdapter
			layoutManager = LinearLayoutManager(context)
			hasFixedSize()
		}
	}

	override fun onResume() {
		super.onResume()
		binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.mail_folder_selection_menu, menu)
		// The Done item starts from the cached flag, so enabling it needs setDoneButtonStatus
		// followed by a menu rebuild.
		menu.findItem(R.id.done)?.isEnabled = isDoneButtonActive
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.done -> mailFolderSelectionPresenter.onClickDone()
			else -> {
				return super.onOptionsItemSelected(item)
			}
		}
		// Returning true marks Done as handled. Other items fall through to the superclass.
		return true
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun setLiteBackground() {
		binding?.let { binding ->
			binding.recyclerView.setBackgroundColor(UIUtils.getCardColor(requireContext()))
			(binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
				setMargins(0, 0, 0, 0)
				binding.recyclerView.layoutParams = this
			}
		}
	}

	override fun setDisabledFolderId(mailFolderId: String) {
		this.disabledFolderId = mailFolderId
	}

	override fun hideSwipeRefresh() {
		binding?.swipeRefreshLayout?.isRefreshing = false
	}

	override fun setDoneButtonStatus(isActive: Boolean) {
		this.isDoneButtonActive = isActive
		// Forces onCreateOptionsMenu to run again, which copies the new flag onto the Done item.
		activity?.invalidateOptionsMenu()
	}

	override fun setFoldersNode(node: TreeNode<Folder>) {
		// Replaces the whole tree held by the adapter.
		mailFoldersAdapter.setRootNode(node)
	}

	override fun showLoading() {
		binding?.busyFrame?.visibility = View.VISIBLE
	}

	override fun hideLoading() {
		binding?.busyFrame?.visibility = View.GONE
	}

	override fun showLoadingFoldersError() {
		binding?.errorViewContainer?.errorViewContainer?.visibility = View.VISIBLE
	}

	override fun hideLoadingFoldersError() {
		binding?.errorViewContainer?.errorViewContainer?.visibility = View.GONE
	}

	/**
	 * Notifies each fragment in the same fragment manager that implements
	 * MailFoldersRefreshListener. If there is no manager, nothing is notified.
	 */
	override fun refreshDrawerFolders() {
		(fragmentManager?.fragments?.filterIsInstance<MailFoldersRefreshListener>())?.forEach { successor: MailFoldersRefreshListener ->
			successor.onMailFoldersRefresh()
		}
	}

	/**
	 * The folder id is sent as a fragment result under MAIL_MOVE_REQUEST_KEY, so whichever
	 * listener is registered for that key reads it under FOLDER_ID_KEY.
	 */
	override fun sendResult(folderId: String) {
		val result = Bundle().apply {
			putString(MailFolderSelectionContract.FOLDER_ID_KEY, folderId)
		}
		setFragmentResult(MailFolderSelectionContract.MAIL_MOVE_REQUEST_KEY, result)
	}
}
