/*
 * Shows the app's log file as HTML in a web view under a toolbar with the up button enabled.
 * Dagger injects the view-model factory on attach. The layout is then inflated and its toolbar
 * made the action bar. onViewCreated wires the observer before asking the view model to load the
 * log from the external cache directory, and each HTML string the view model publishes is loaded
 * into the view.
 */
package com.obdanor.workspadx.screens.settingslogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.obdanor.workspadx.databinding.FragmentLogDetailsBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LogDetailsFragment : Fragment() {

    private var binding: FragmentLogDetailsBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: LogDetailsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is already set when the lazy
        // viewModels delegate is first read.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogDetailsBinding.inflate(inflater, container, false).apply {
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initObservers()
        initLogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding the view hierarchy after the
        // view is destroyed, which is why the other methods reach it with binding?.
        binding = null
    }

    private fun initToolbar() {
        binding?.apply {
            toolbar.apply {
            }
        }
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; the first value
        // delivered is the view model's initial empty string.
        viewModel.logsHtml.observe(viewLifecycleOwner) { html ->
            binding?.apply {
                logs?.let {
                    it.settings.builtInZoomControls = true
                    it.settings.displayZoomControls = false
                    it.loadData(html, "text/html; charset=utf-8", "utf-8")
                }
            }
        }
    }

    private fun initLogs() {
        // externalCacheDir is null when external storage isn't available, and then no log is
        // requested and the view keeps its empty content.
        requireContext().externalCacheDir?.also { file ->
            viewModel.updateLogs(file)
        }
    }

    companion object {
        val newInstance: LogDetailsFragment
            get() = LogDetailsFragment()
    }
}
