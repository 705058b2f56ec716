/*
 * Shows a vertically scrolling list of calendar days with their appointments, driven by
 * CalendarAppointmentsViewModel. onViewCreated wires everything in a fixed order: toolbar,
 * recycler, adapter data, scroll and snackbar observers, response updates, the busy overlay and
 * the API error handler. User actions go to the view model, which answers through the LiveData and
 * flows observed here. These actions are toolbar menu items, appointment clicks and reaching the
 * end of the list. The view binding exists only between onCreateView and onDestroyView, so code
 * that runs after creation reaches it through safe calls.
 */
package com.obdanor.workspadx.screens.calendarlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.databinding.FragmentCalendarAppointmentsListBinding
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.CalendarEventItemDecorator
import com.obdanor.workspadx.screens.entities.CalendarEventState
import com.obdanor.workspadx.utils.DateUtils
import com.obdanor.workspadx.utils.EventObserver
import com.obdanor.workspadx.view.BaseFragmentMvvm
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.mail.adapters.EndlessScrollListener
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CalendarAppointmentsFragment : BaseFragmentMvvm() {
    private companion object {
        /**
         * Milliseconds waited before each posted scroll in initObservers; the smooth path waits it
         * twice, so about 100 ms pass before the animation starts.
         */
        @Deprecated("ez annyira nem jó, de nem találtam a problémára más megoldást")
        private const val DELAY_RECYCLER = 50L
    }

    /**
     * Holds the inflated layout only while the view exists; it is set in onCreateView and cleared
     * in onDestroyView.
     */
    private var binding: FragmentCalendarAppointmentsListBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CalendarAppointmentsViewModel by viewModels { viewModelFactory }

    /**
     * Created once with the fragment and attached in initRecycler. onLoadMore ignores the page and
     * item counts and just asks the view model for more data.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            viewModel.loadMore()
        }
    }

    private val onClickAppointment: (AppointmentViewDto) -> Unit = {
        viewModel.goToDetails(it)
    }

    /**
     * Lives as long as the fragment instance, not the view, so its content survives view
     * recreation. Clicks on appointments are forwarded to goToDetails.
     */
    internal val calendarEventsAdapter: CalendarAppointmentsAdapter = CalendarAppointmentsAdapter(onClickAppointment)

    override fun onAttach(context: Context) {
        // Injection runs before anything else so viewModelFactory is set before the viewModels
        // delegate is first read in onViewCreated.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalendarAppointmentsListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Smooth scroll that snaps the target day to the top of the list
        val daySmoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        initToolbar()
        initRecycler(linearLayoutManager)
        loadDataIntoAdapter()
        initObservers(linearLayoutManager, daySmoothScroller)
        initResponseResultObservers()
        initLoadingObserver()
        initEmwHandler()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calendar_list_menu, menu)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before teardown to drop its link to the
        // RecyclerView. The binding is cleared last so the destroyed views are not retained.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    private fun initToolbar() {

        binding?.toolbar?.apply {

            setNavigationIcon(R.drawable.ic_action_list)
            setNavigationOnClickListener {
                (activity as? DrawerActivity)?.openDrawer()
            }
            inflateMenu(R.menu.calendar_list_menu)

            // Returns true only for the refresh and today items it handles; other ids return false
            // so the click is left unhandled.
            setOnMenuItemClickListener {
                when (it.itemId) {

                    R.id.menu_action_refresh -> {
                        viewModel.syncAppointments()
                        true
                    }

                    R.id.menu_action_today -> {
                        viewModel.scrollToTodaySmooth()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            title = getString(R.string.calendar)
        }


    }


    private fun initRecycler(linearLayoutManager: LinearLayoutManager) {
        binding?.recyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = calendarEventsAdapter

            // The decorator receives the RecyclerView, a fixed false flag and the adapter's
            // isHeader.
            addItemDecoration(CalendarEventItemDecorator(this, false, calendarEventsAdapter.isHeader))
            addOnScrollListener(endlessScrollListener)
        }

        // After a failed load of new weeks, resetting the listener's paging state lets the
        // listener request that page again on the next scroll to the end.
        viewModel.loadNewWeeksFailEvent.observe(viewLifecycleOwner, EventObserver {
            endlessScrollListener.resetLastPaging()
        })
    }

    private fun loadDataIntoAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // adapter only receives day lists while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.daysWithAppointments.collect { days ->
                    calendarEventsAdapter.setAppointments(days)
                }
            }
        }
    }

    private fun initObservers(linearLayoutManager: LinearLayoutManager, daySmoothScroller: RecyclerView.SmoothScroller) {
        viewModel.toTodayFast.observe(viewLifecycleOwner, {
            if (it) {
                // Jumps without animation so today's row sits at the very top (offset 0).
                binding?.recyclerView?.postDelayed({
                    linearLayoutManager.scrollToPositionWithOffset(calendarEventsAdapter.getTodayPosition(DateUtils.now()), 0)
                }, DELAY_RECYCLER)
            }
        })

        viewModel.toTodaySmooth.observe(viewLifecycleOwner, { shouldScroll ->

            if (shouldScroll) {

                // Two-step scroll. It first jumps instantly to a row near today from
                // getNearlyDayPosition, then after another delay animates to today's exact row.
                // The smooth scroller's SNAP_TO_START leaves that row at the top, and the
                // animation only covers the short remaining distance.
                binding?.recyclerView?.postDelayed({
                    val nearlyPosition = calendarEventsAdapter.getNearlyDayPosition(DateUtils.now())
                    linearLayoutManager.scrollToPosition(nearlyPosition)

                    binding?.recyclerView?.postDelayed({
                        daySmoothScroller.targetPosition = calendarEventsAdapter.getTodayPosition(DateUtils.now())
                        linearLayoutManager.startSmoothScroll(daySmoothScroller)

                    }, DELAY_RECYCLER)
                }, DELAY_RECYCLER)
            }
        })

        // Not wrapped in repeatOnLifecycle, so it keeps collecting until the view lifecycle is
        // destroyed. Each emitted calendar sets the toolbar title and asks the view model for a
        // fast scroll to today.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentCalendar.collect {
                binding?.apply {
                    toolbar.title = it.displayName
                    viewModel.scrollToTodayFast()
                }
            }
        }

        // EventObserver hands each event to this code once. Loading and Updating both show the
        // action snackbar with the state's resource id and duration, Error shows the warning
        // snackbar, and End hides it.
        viewModel.calendarEventState.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is CalendarEventState.Loading -> {
                    showActionSnackbar(state.resId, state.durationMsec)
                }
                is CalendarEventState.Updating -> {
                    showActionSnackbar(state.resId, state.durationMsec)
                }
                is CalendarEventState.Error -> {
                    showWarningSnackbar(state.resId, state.durationMsec)
                }
                is CalendarEventState.End -> {
                    hideSnackbar()
                }
            }
        })
    }

    private fun initResponseResultObservers() {
        viewModel.openedAppointment.observe(viewLifecycleOwner, {
            // When an opened appointment comes back with a response, only the row with that id is
            // updated with the new responseType.
            calendarEventsAdapter.updateElement(it.id, it.responseType)
        })
    }

    private fun initLoadingObserver() {
        viewModel.isLoading.observe(viewLifecycleOwner, {
            binding?.busyFrame?.isVisible = it
        })
    }

    private fun initEmwHandler() {
        // The error code reaches EmwApiErrorHandler only if the host activity implements
        // ApiErrorListener; otherwise the event is consumed and nothing happens.
        viewModel.emwErrorEvent.observe(viewLifecycleOwner, EventObserver {
            (activity as? ApiErrorListener)?.let { apiErrorHandler ->
                EmwApiErrorHandler.handleApiError(it.code, apiErrorHandler)
            }
        })
    }


}
