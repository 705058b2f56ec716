/*
 * Shows local files in a RecyclerView, sends every user action to an injected presenter, and
 * provides the view operations the presenter calls back. The adapter is built at construction with
 * a listener that relays item events to the presenter. The view binding lives from onCreateView to
 * onDestroyView, and most view updates use safe calls, so they do nothing while no view exists.
 * onViewCreated clears the toolbar title, notifies the presenter, then wires the toolbar, the
 * floating buttons and the sort buttons.
 */
package com.obdanor.workspadx.view.files

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.FragmentLocalboxListBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.LocalBoxListContract
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

import javax.inject.Inject

class LocalBoxListFragment : BaseFilesListFragment(), LocalBoxListContract.View, BackButtonListener {

    /**
     * Must be assigned before getPresenter, onViewCreated or any adapter event runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var localBoxListPresenter: LocalBoxListContract.Presenter

    override fun getPresenter(): BasePresenterInterface {
        return localBoxListPresenter
    }

    init {
        // Built once per fragment instance rather than per view, so it outlives view recreation.
        // The listener reads localBoxListPresenter only when an event fires, so injection only has
        // to happen before the first item interaction.
        filesAdapter = FilesAdapter(object : FilesAdapter.FilesAdapterActionsListener {
            override fun onSelectFile(file: FileViewItem) {
                localBoxListPresenter.onSelectFile(file)
            }

            override fun onDeselectFile(file: FileViewItem) {
                localBoxListPresenter.onDeselectFile(file)
            }

            override fun onClickFile(file: FileViewItem) {
                localBoxListPresenter.onClickFile(file)
            }

            override fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean) {
                localBoxListPresenter.onLongClickFile(file, multichoiceEnabled)
            }
        })
    }

    /**
     * Nullable because the view lifecycle is shorter than the fragment's; it holds a value only
     * between onCreateView and onDestroyView.
     */
    private var binding: FragmentLocalboxListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        val binding = FragmentLocalboxListBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early without wiring anything if no binding is present.
        val binding = this.binding ?: return

        // The title is blanked before the presenter runs, so any title the presenter sets through
        // setTitle replaces it.
        binding.sortAppBarLayout.toolbar.title = ""

        // The presenter is notified before the toolbar becomes the action bar and before any click
        // listeners exist.
        localBoxListPresenter.onViewCreated()

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.sortAppBarLayout.toolbar)

        binding.fabLayout.shadowView.apply {
            setOnClickListener {
                localBoxListPresenter.onClickShadowView()
            }
            // setOnClickListener makes a view clickable, so this line must come after it to leave
            // the shadow view non-clickable at first.
            isClickable = false
        }
        binding.fabLayout.floatingButton.setOnClickListener {
            localBoxListPresenter.onClickFloatingActionButton()
        }
        binding.fabLayout.newFloatingButton.setOnClickListener {
            localBoxListPresenter.onClickNewFloatingButton()
        }
        binding.fabLayout.takePhotoFloatingButton.setOnClickListener {
            localBoxListPresenter.onClickTakePhotoFloatingButton()
        }
        binding.fabLayout.importPhotoFloatingButton.setOnClickListener {
            localBoxListPresenter.onClickImportPhotoFloatingButton()
        }
        // Each sort button notifies the presenter first, then calls prepareButtons with the tapped
        // view first and the other two sort views after it.
        binding.sortAppBarLayout.nameSortTextView.setOnClickListener {
            localBoxListPresenter.onClickNameSortButton()
            prepareButtons(it as TextView, *arrayOf(
                binding.sortAppBarLayout.typeSortTextView,
                binding.sortAppBarLayout.dateSortTextView
            ))
        }
        binding.sortAppBarLayout.typeSortTextView.setOnClickListener {
            localBoxListPresenter.onClickTypeSortButton()
            prepareButtons(it as TextView, *arrayOf(
                binding.sortAppBarLayout.nameSortTextView,
                binding.sortAppBarLayout.dateSortTextView
            ))
        }
        binding.sortAppBarLayout.dateSortTextView.setOnClickListener {
            localBoxListPresenter.onClickDateSortButton()
            prepareButtons(it as TextView, *arrayOf(
                binding.sortAppBarLayout.nameSortTextView,
                binding.sortAppBarLayout.typeSortTextView
            ))
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the toolbar's menu when the fragment stops; the safe calls skip this if the view
        // is gone.
        binding?.sortAppBarLayout?.toolbar?.menu?.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, so later view calls become no-ops
        // instead of touching detached views.
        binding = null
    }

    override fun openNavigationDrawer() {
        (activity as? DrawerActivity)?.openDrawer()
    }

    override fun showLimitIsExceedDialog(stringResource: Int) {
        DialogsHelper.showLimitIsExceedDialog(requireContext(), stringResource)
    }

    override fun onBackPressed(): Boolean {
        localBoxListPresenter.onHardwareBackPressed()
        // Always reports the back press as consumed, leaving any navigation to the presenter.
        return true
    }

    /**
     * Mode and selection are set on the adapter before it is attached. A new LinearLayoutManager
     * is created on every call.
     */
    override fun prepareAdapter(isLite: Boolean, selectedFiles: Set<SelectedFileViewItem>) {
        filesAdapter.isLite = isLite
        filesAdapter.selectedFiles = selectedFiles
        binding?.recyclerView?.apply {
            adapter = filesAdapter
            layoutManager = LinearLayoutManager(this@LocalBoxListFragment.context)
            setHasFixedSize(true)
        }
    }

    /**
     * Each call adds a further decoration to the list.
     */
    override fun addDivider() {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_mail_items)
        dividerItemDecoration.setDrawable(drawable!!)
        binding?.recyclerView?.addItemDecoration(dividerItemDecoration)
    }

    override fun setTitle(title: String) {
        binding?.sortAppBarLayout?.toolbar?.title = title
    }

    /**
     * The message joins the remove text with the quoted item name, so a file named a.txt gives the
     * remove text, a space, then "a.txt"?. Cancel has no listener and only dismisses the dialog.
     */
    override fun showDeleteDialog(item: FileViewItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.confirm_removing))
            .setMessage(getString(R.string.remove) + " \"" + item.name + "\"?")
            .setPositiveButton(R.string.text_ok) { _, _ ->
                localBoxListPresenter.onClickDeleteOk(item)
            }
            .setNegativeButton(R.string.text_cancel, null)
            .show()
    }

    /**
     * Only the OK action reaches the presenter; any other dismissal changes nothing.
     */
    override fun showDeleteSelectedItemsDialog() {
        DialogsHelper.showDeleteSelectedItemsDialog(requireContext(), object : DialogsHelper.OnClickOkListener {
            override fun onClickOk() {
                localBoxListPresenter.onClickDeleteSelectedOk()
            }
        })
    }

    override fun changeItem(item: FileViewItem) {
        filesAdapter.changeItem(item)
    }

    override fun setShowEmptyText(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        binding?.emptyTextView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setAdapterItems(items: List<FileViewItem>) {
        filesAdapter.setItems(items)
    }

    /**
     * Wraps the intent in a chooser. If no activity can handle it, the exception is passed to the
     * presenter instead of crashing the fragment.
     */
    override fun openIn(openInIntent: Intent) {
        with(openInIntent) {
            try {
                startActivity(Intent.createChooser(this, getString(R.string.open_in)))
            } catch (e: ActivityNotFoundException) {
                localBoxListPresenter.onActivityNotFoundException()
            }
        }
    }
}
