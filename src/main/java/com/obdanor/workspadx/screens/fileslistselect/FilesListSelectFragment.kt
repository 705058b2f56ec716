/*
 * Shows a list of sources and files supplied by the view model, lets the user open a source or
 * pick a file, and hands the picked file back to the caller as a fragment result. Dagger injects
 * the view-model factory in onAttach, and the view model is built lazily from that factory. All
 * screen state comes from the view model: LiveData events drive the toolbar, busy frame, toasts,
 * adapter clearing and the result, and two flows feed the list contents and per-file download
 * progress. User taps go back through the adapter callbacks into the view model, closing the loop.
 */
package com.obdanor.workspadx.screens.fileslistselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade
import com.obdanor.workspadx.databinding.FragmentFilesListSelectBinding
import com.obdanor.workspadx.utils.EventObserver
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FilesListSelectFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only on first access, so the view model must not be touched before
     * injection in onAttach has set viewModelFactory.
     */
    private val viewModel: FilesListSelectViewModel by viewModels {
        viewModelFactory
    }

    private var binding: FragmentFilesListSelectBinding? = null
    /**
     * The adapter is created with the fragment, but its callbacks only reach viewModel when a row
     * is tapped, which is after injection.
     */
    private var adapter: FilesListSelectAdapter = FilesListSelectAdapter(
        { viewModel.selectSource(it) },
        { viewModel.selectFile(it) })

    companion object {
        // Each read of this property builds a new fragment instance.
        val newInstance get() = FilesListSelectFragment()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is already set when any later
        // lifecycle code reaches viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFilesListSelectBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These set-up calls read binding, so they rely on onCreateView having stored it first.
        initToolbar()
        initAdapter()
        initResultSender()
        initToastEventListener()
        initDownloadFileListener()
        viewModel.showLoadingEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.busyFrame?.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.clearAdapterEvent.observe(viewLifecycleOwner, EventObserver {
            // Clearing is done through the adapter directly, without any filesAndSources emission.
            adapter.setItems(listOf())
        })
    }

    private fun initDownloadFileListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This uses the view's lifecycleScope, so collection runs from CREATED until the
            // view is destroyed. Binding is still read with safe calls.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.downloadFileFlow.collect {
                    // LOADING marks the row busy; LOADED clears the mark and swaps in the updated
                    // file; ERROR only clears the mark, leaving the old row data.
                    when (it.state) {
                        FilesInteractorFacade.DownloadDto.State.LOADING -> {
                            adapter.showLoadingFile(it.file.localId)
                        }
                        FilesInteractorFacade.DownloadDto.State.LOADED -> {
                            adapter.hideLoadingFile(it.file.localId)
                            adapter.updateFile(it.file)
                        }
                        FilesInteractorFacade.DownloadDto.State.ERROR -> {
                            adapter.hideLoadingFile(it.file.localId)
                        }
                    }
                }
            }
        }
    }

    private fun initToastEventListener() {
        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }

    private fun initResultSender() {
        viewModel.sendResultEvent.observe(viewLifecycleOwner, EventObserver {
            sendResult(it.first, it.second)
        })
    }

    /**
     * Only one of the two id keys is set; for example, id 5 with isLocal true gives
     * LOCAL_BOX_FILES_LOCAL_IDS_KEY = [5] and no server key.
     */
    private fun sendResult(id: Int, isLocal: Boolean) {
        val result = Bundle()
        if (isLocal) {
            result.putIntArray(FilesTreeSelectFragment.LOCAL_BOX_FILES_LOCAL_IDS_KEY, intArrayOf(id))
        } else {
            result.putIntArray(FilesTreeSelectFragment.SERVER_FILES_LOCAL_IDS_KEY, intArrayOf(id))
        }
        setFragmentResult(FilesTreeSelectFragment.PICK_WPX_FILES_REQUEST, result)
    }

    private fun initToolbar() {
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_close)
            setNavigationOnClickListener { viewModel.close() }
            viewModel.toolbarTitle.observe(viewLifecycleOwner) {
                // An empty title from the view model falls back to the select_folder string.
                title = if (it.isNotEmpty()) it else
                    getString(R.string.select_folder)
            }
            // While sources are shown, the navigation button closes the screen; inside a source it
            // steps back one level and shows a back arrow instead.
            viewModel.isSourcesShown.observe(viewLifecycleOwner) {
                if (it) {
                    setNavigationIcon(R.drawable.ic_action_close)
                    setNavigationOnClickListener { viewModel.close() }
                } else {
                    setNavigationOnClickListener { viewModel.navigateBack() }
                    setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px)
                }
            }
        }
    }

    private fun initAdapter() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FilesListSelectFragment.adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.filesAndSources.collect {
                    // Every emission replaces the whole list, hides the busy frame and shows the
                    // empty-state text only when the list has no items.
                    binding?.busyFrame?.visibility = View.GONE
                    adapter.setItems(it)
                    binding?.emptyTextView?.visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
