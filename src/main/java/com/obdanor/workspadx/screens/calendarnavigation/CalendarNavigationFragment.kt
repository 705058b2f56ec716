/*
 * Shows calendar folders in a vertical list, loads them from the view model's calendar flow, and
 * lets a tap select a calendar and close the host drawer. Lists reach the adapter each time the
 * view reaches STARTED and on each pull-to-refresh. The active calendar id arrives separately
 * through a LiveData observer and is cached, so each reload re-applies the selection. The binding
 * exists only between onCreateView and onDestroyView; binding-safe calls outside that window do
 * nothing.
 */
package com.obdanor.workspadx.screens.calendarnavigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.databinding.FragmentCalendarNavigationBinding
import com.obdanor.workspadx.utils.ToastUtils
import com.obdanor.workspadx.view.BaseFragmentMvvm
import com.obdanor.workspadx.view.activity.DrawerActivity
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

class CalendarNavigationFragment : BaseFragmentMvvm() {

    private var binding: FragmentCalendarNavigationBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CalendarNavigationViewModel by viewModels { viewModelFactory }


    override fun onAttach(context: Context) {
        // Injection sets viewModelFactory, which the viewModels delegate reads on first access to
        // viewModel, so it must run before any such access.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }


    companion object {
        val TAG: String = CalendarNavigationFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCalendarNavigationBinding.inflate(
            layoutInflater, container, false
        )

        // Non-null here because binding was assigned just above.
        return binding!!.root
    }

    /**
     * Runs at click time, so viewModel is resolved only after injection has happened.
     */
    private val onClickCalendar: (CalendarFolderChildEntity) -> Unit = {

        viewModel.setCalendar(it)
        closeCalendarDrawer()
    }
    /**
     * Created with the fragment, not the view, so the same adapter instance is reattached to each
     * new RecyclerView.
     */
    internal val adapter = CalendarNavigationAdapter(onClickCalendar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareRecycler()
        // The recycler must already have its adapter, because collected lists go straight into it.
        getDataAndBindRecycler(adapter)
        initObservers()


        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // Each pull starts a separate one-off collection; hideSwipeRefresh clears the spinner
            // when a list is emitted.
            lifecycleScope.launch {
                setCalendarsInAdapters(adapter)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun prepareRecycler() {


        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding?.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }


    }

    private fun getDataAndBindRecycler(adapter: CalendarNavigationAdapter) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                setCalendarsInAdapters(adapter)

            }
        }
    }

    /**
     * Last id delivered by activeCalendar, kept so a freshly loaded list can be marked again.
     */
    internal var activeCalendarId = ""
    internal suspend fun setCalendarsInAdapters(
        adapter: CalendarNavigationAdapter,
    ) {

        // catch handles only upstream failures, passing them to emwApiErrorHandler and showing the
        // message as a short toast.
        viewModel.getCalendars().catch { e ->
            emwApiErrorHandler(e)
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }.collect {

            adapter.setCalendars(it)
            // Applied after setCalendars so the highlight targets the new list.
            adapter.setActiveCalendar(activeCalendarId)
            hideSwipeRefresh()

        }
    }


    private fun initObservers() {


        viewModel.showToastNoRights.observe(viewLifecycleOwner) {
            if (it) ToastUtils.showNoRights(requireContext())
        }

        viewModel.activeCalendar.observe(viewLifecycleOwner) { calendar ->
            adapter.setActiveCalendar(calendar.calendarId)
            // Cached for later reloads.
            activeCalendarId = calendar.calendarId
        }


    }

    private fun hideSwipeRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Throws ClassCastException unless the host activity is a DrawerActivity.
     */
    private fun closeCalendarDrawer() {
        (activity as DrawerActivity).closeDrawer()
    }


}
