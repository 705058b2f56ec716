/*
 * Shows the files tree as a checkable list, lets the user confirm the checked files with a Done
 * menu item, and hands the choice back as a fragment result. The injected presenter drives the
 * screen through the View contract. It feeds the tree via showFiles, toggles the busy frame, and
 * switches Done on or off. The adapter reports every change in checked items to the presenter, and
 * Done goes to the presenter, which answers with sendResult. The bind, expand and collapse
 * listeners all pick a folder icon from the node's type and expanded state, so they must stay in
 * step with each other.
 */
package com.obdanor.workspadx.view.files

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFile
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.LocalSourceInterface
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.ServerSourceInterface
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.databinding.FragmentFilesTreeSelectBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.UiHelper.Companion.getAssociatedColor
import com.obdanor.workspadx.utils.addColorFilter
import com.obdanor.workspadx.utils.makeGradient
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import javax.inject.Inject

/**
 * Lets the user pick files from the files tree
 */
class FilesTreeSelectFragment : BaseFragment(), FilesTreeSelectContract.View {

	companion object {

		/**
		 * Keys for sending selected files local ids as integer arrays
		 */
		const val LOCAL_BOX_FILES_LOCAL_IDS_KEY = "LOCAL_BOX_FILES_LOCAL_IDS_KEY"
		/**
		 * Both keys hold IntArrays of localId values, one for items implementing
		 * LocalSourceInterface and one for ServerSourceInterface.
		 */
		const val SERVER_FILES_LOCAL_IDS_KEY = "SERVER_FILES_LOCAL_IDS_KEY"

		/**
		 * Key for sending information about chosen files
		 */
		const val PICK_WPX_FILES_REQUEST = "PICK_WPX_FILES_REQUEST"

		/**
		 * Creates new instance of FilesTreeSelectFragment with initialized arguments
		 * @return FilesTreeSelectFragment
		 */
		fun getNewInstance() = FilesTreeSelectFragment().apply {
			// Arguments are set to an empty Bundle, so the fragment reads no launch parameters.
			arguments = Bundle()
		}
	}

	@Inject
	lateinit var filesTreeSelectPresenter: FilesTreeSelectContract.Presenter

	@Inject
	lateinit var extensionsHelper: ExtensionsHelper

	/**
	 * Only non-null between onCreateView and onDestroyView, so view access elsewhere goes through
	 * safe calls.
	 */
	private var binding: FragmentFilesTreeSelectBinding? = null

	private lateinit var filesTreeAdapter: TreeAdapter<BaseFilesInterface, ItemTreeAdapterBinding>

	/**
	 * Read each time the menu is built, so it must be set before invalidateOptionsMenu triggers a
	 * rebuild.
	 */
	private var isDoneButtonEnabled = false

	/**
	 * Gives BaseFragment the injected presenter.
	 */
	override fun getPresenter(): BasePresenterInterface = filesTreeSelectPresenter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would never be
		// called, and the Done item would not appear.
		setHasOptionsMenu(true)
		binding = FragmentFilesTreeSelectBinding.inflate(layoutInflater, container, false)
		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		filesTreeSelectPresenter.onViewCreated()
		binding?.toolbar?.title = ""
		(activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)
		// Pull-to-refresh is turned off, so the layout's refresh indicator is never shown by a
		// swipe here.
		binding?.swipeRefreshLayout?.isEnabled = false
		setupAdapter()
	}

	override fun onResume() {
		super.onResume()
		binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.files_tree_select_menu, menu)
		// Done starts disabled and only becomes enabled after the presenter calls
		// setDoneButtonEnabled.
		menu.findItem(R.id.done)?.isEnabled = isDoneButtonEnabled
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.done -> {
				// The presenter decides what to do with the selection, which ends in sendResult.
				filesTreeSelectPresenter.onClickDone()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun sendResult(selectedFiles: Set<BaseFilesInterface>) {
		// Selected items are split by interface. For example, local box files with ids 3 and 7 and
		// a server file with id 5 give [3, 7] and [5]. An item implementing neither interface is
		// dropped, and an empty selection sends two empty arrays.
		val localBoxFilesIds = selectedFiles.filterIsInstance<LocalSourceInterface>().map { it.localId }
		val serverFilesIds = selectedFiles.filterIsInstance<ServerSourceInterface>().map { it.localId }
		val bundle = Bundle().apply {
			putIntArray(LOCAL_BOX_FILES_LOCAL_IDS_KEY, localBoxFilesIds.toIntArray())
			putIntArray(SERVER_FILES_LOCAL_IDS_KEY, serverFilesIds.toIntArray())
		}
		// The result goes out under PICK_WPX_FILES_REQUEST, so a listener must be registered under
		// that same key to receive it.
		setFragmentResult(PICK_WPX_FILES_REQUEST, bundle)
	}

	/**
	 * Sets card-colored background of the list and removes its margins
	 */
	override fun setLiteBackground() {
		binding?.let {
			it.recyclerView.setBackgroundColor(UIUtils.getCardColor(requireContext()))
			// Assumes the list's layout params are MarginLayoutParams; any other type fails the
			// cast.
			it.recyclerView.layoutParams = (it.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
				setMargins(0, 0, 0, 0)
			}
		}
	}

	/**
	 * Tells adapter to show files of the given tree
	 * @param node - root node of the files tree
	 */
	override fun showFiles(node: TreeNode<BaseFilesInterface>) {
		filesTreeAdapter.setRootNode(node)
	}

	override fun setDoneButtonEnabled() {
		isDoneButtonEnabled = true
		// Forces onCreateOptionsMenu to run again so the new flag reaches the Done item.
		activity?.invalidateOptionsMenu()
	}

	override fun setDoneButtonDisabled() {
		isDoneButtonEnabled = false
		activity?.invalidateOptionsMenu()
	}

	/**
	 * Shows loading view
	 */
	override fun showLoading() {
		binding?.busyFrame?.visibility = View.VISIBLE
	}

	/**
	 * Hides loading view
	 */
	override fun hideLoading() {
		binding?.busyFrame?.visibility = View.GONE
	}

	/**
	 * Supply recycler view with adapter and layoutManager
	 */
	private fun setupAdapter() {
		val accentColor = UIUtils.getAccentColor(requireContext())
		val textPrimaryColor = UIUtils.getTextPrimaryColor(requireContext())
		//Binds an item: sets visibility of icon, format label and checkbox, name color and folder icon.
		//Callback accepts the view holder, the node being bound and the currently expanded nodes
		val onBindListener = TreeAdapter.OnBindListener<BaseFilesInterface, ItemTreeAdapterBinding> { holder, node, expandedNodes ->
			val ctx = holder.itemView.context
			val item = node.value
			// Only FilesFile rows show the format label and checkbox, so only files can be
			// checked. Every other item gets the folder icon.
			val isFile = item is FilesFile
			if (isFile) {
				holder.iconImageView?.visibility = View.GONE
				holder.formatTextView?.visibility = View.VISIBLE
				holder.checkbox?.visibility = View.VISIBLE

			} else {
				holder.iconImageView?.visibility = View.VISIBLE
				holder.formatTextView?.visibility = View.GONE
				holder.checkbox?.visibility = View.GONE
			}

			// The order of checks matters. An item implementing LocalSourceInterface gets the
			// accent color even if it also implements ServerSourceInterface.
			holder.nameTextView?.let {
				it.setTextColor(when (item) {
					is LocalSourceInterface -> accentColor
					is ServerSourceInterface -> item.locationType.getAssociatedColor(ctx)
					else -> textPrimaryColor
				})
			}

			// The gradient format label is built from the file name and the MIME type derived from
			// it. A file with a null or empty name leaves the label as it was.
			if (isFile && !(item as FilesFile).name.isNullOrEmpty()) {
				val fileName = item.name.orEmpty()
				val mimeType = extensionsHelper.getMimeTypeFromName(fileName)
				holder.formatTextView?.makeGradient(holder.itemView.resources, fileName, mimeType)
			} else if (item is FilesFolder) {
				// Only the first matching branch applies, so LocalBoxFolder is tested before
				// SourceFolder and ServerFolder.
				val icon = when (item) {
					is LocalBoxFolder -> {
						var iconResId = when {
							// A parent id of 0 gets the local box icon whether or not the node is
							// expanded. Other local box folders get the open or closed folder icon
							// depending on whether the node is in expandedNodes.
							item.parentLocalId == 0 -> R.drawable.ic_action_localbox
							!expandedNodes.contains(node) -> R.drawable.ic_action_folder
							else -> R.drawable.ic_action_folder_opened
						}
						ContextCompat.getDrawable(ctx, iconResId)
								?.addColorFilter(accentColor)
					}

					is SourceFolder -> {
						// Source folder icons come from the source type alone and do not change on
						// expand or collapse.
						UiHelper.getSourceFolderIcon(ctx, item.type)
					}

					is ServerFolder -> {
						val iconResId = if (!expandedNodes.contains(node)) R.drawable.ic_action_folder else R.drawable.ic_action_folder_opened
						ContextCompat.getDrawable(ctx, iconResId)
								?.addColorFilter(item.locationType.getAssociatedColor(ctx))
					}

					else -> ContextCompat.getDrawable(ctx, if (!expandedNodes.contains(node)) R.drawable.ic_action_folder else R.drawable.ic_action_folder_opened)
				}
				// If the drawable cannot be loaded, the image view keeps whatever icon it already
				// had.
				if (icon != null) holder.iconImageView?.setImageDrawable(icon)
			}
		}

		//Passes the currently checked items to the presenter
		val onCheckItemListener = TreeAdapter.OnCheckItemListener<BaseFilesInterface> { selectedItems ->
			filesTreeSelectPresenter.onCheckItem(selectedItems)
		}

		//Sets the opened folder icon when an item is expanded. Lambda provides image view that holds folder icon and value of expanded node
		val onExpandListener = TreeAdapter.OnExpandListener<BaseFilesInterface> { icon, item ->
			val ctx = icon.context
			// Mirrors the expanded branch of the bind listener, so a row rebound later shows the
			// same icon as after this callback. Server folders here are tinted through
			// getColoredDrawable rather than getAssociatedColor.
			val sourceIcon = when (item) {
				is LocalSourceInterface -> {
					if (item.parentLocalId == 0) {
						// Top-level local box folder
						ContextCompat.getDrawable(ctx, R.drawable.ic_action_localbox)
					} else {
						ContextCompat.getDrawable(ctx, R.drawable.ic_action_folder_opened)
					}
							?.addColorFilter(accentColor)
				}

				is ServerSourceInterface -> {
					when (item) {
						is SourceFolder -> {
							UiHelper.getSourceFolderIcon(ctx, item.type)
						}

						is ServerFolder -> {
							getColoredDrawable(ctx, item.locationType, R.drawable.ic_action_folder_opened)
						}

						else -> ContextCompat.getDrawable(ctx, R.drawable.ic_action_folder_opened)
					}
				}

				else -> ContextCompat.getDrawable(ctx, R.drawable.ic_action_folder_opened)
			}
			if (sourceIcon != null) {
				icon.setImageDrawable(sourceIcon)
			}
		}

		//Sets the closed folder icon when an item is collapsed. Lambda provides image view that holds folder icon and value of collapsed node
		val onCollapseListener = TreeAdapter.OnCollapseListener<BaseFilesInterface> { icon, item, _ ->
			val ctx = icon.context
			// Mirrors the collapsed branch of the bind listener: local folders with parent id 0
			// keep the local box icon, and the others fall back to the closed folder.
			val sourceIcon = when (item) {
				is LocalSourceInterface -> {
					ContextCompat.getDrawable(ctx, if (item.parentLocalId == 0) R.drawable.ic_action_localbox else R.drawable.ic_action_folder)
							?.addColorFilter(accentColor)
				}

				is ServerSourceInterface -> {
					when (item) {
						is SourceFolder -> {
							UiHelper.getSourceFolderIcon(ctx, item.type)
						}

						is ServerFolder -> {
							getColoredDrawable(ctx, item.locationType, R.drawable.ic_action_folder)
						}

						else -> ContextCompat.getDrawable(ctx, R.drawable.ic_action_folder)
					}
				}

				else -> ContextCompat.getDrawable(ctx, R.drawable.ic_action_folder)
			}
			if (sourceIcon != null) icon.setImageDrawable(sourceIcon)
		}

		//Building an adapter with all of the listeners and some additional settings
		filesTreeAdapter = TreeAdapter.Builder<BaseFilesInterface, ItemTreeAdapterBinding>()
				.setExpandIconResId(R.drawable.ic_action_folder_opened)
				.setCollapseIconResId(R.drawable.ic_action_folder)
				.setOnBindListener(onBindListener)
				.setOnExpandListener(onExpandListener)
				.setOnCollapseListener(onCollapseListener)
				.setSelectable(true)
				.setOnCheckItemListener(onCheckItemListener)
				.build()

		// Must follow building the adapter, since the lateinit field is first assigned just above.
		binding?.recyclerView?.adapter = filesTreeAdapter
		binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
	}

	/**
	 * Returns source drawable stained with specified location type color
	 * @param context context
	 * @param locationType location type (device only/server only/server copy)
	 * @param resId drawable resource id
	 */
	private fun getColoredDrawable(context: Context, locationType: FileLocationType, resId: Int): Drawable? {
		// A null drawable is returned untouched, so callers keep their existing icon.
		val sourceIcon = ContextCompat.getDrawable(context, resId)
		if (sourceIcon != null) {
			// As a when-expression over the enum this must cover every FileLocationType. Adding a
			// value will not compile until a color is mapped here.
			val folderColor = when (locationType) {
				FileLocationType.DEVICE_ONLY -> UIUtils.getLocalFolderColor(context)
				FileLocationType.SERVER_ONLY -> UIUtils.getUnloadedFolderColor(context)
				FileLocationType.SERVER_COPY -> UIUtils.getLoadedFolderColor(context)
			}
			// The filter is applied to the drawable returned by ContextCompat, and that same
			// object is returned.
			sourceIcon.addColorFilter(folderColor)
		}
		return sourceIcon
	}

}
