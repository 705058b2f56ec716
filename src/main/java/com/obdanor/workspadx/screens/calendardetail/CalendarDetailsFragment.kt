/*
 * Shows one calendar appointment and lets the user answer it with accept, tentative or decline
 * buttons. The appointment arrives as a parcelable in the fragment arguments and is handed to the
 * view model in onViewCreated. Every later screen change comes from LiveData observers that read
 * view-model state, while click listeners only call view-model methods. The binding is nullable
 * and is cleared in onDestroyView, so each view access goes through binding?. A decline goes
 * through a confirmation dialog whose answer either confirms and leaves the screen or clears all
 * three buttons.
 */
package com.obdanor.workspadx.screens.calendardetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AppointmentResponseType
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.databinding.FragmentCalendarDetailsBinding
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.utils.DateUtils
import com.obdanor.workspadx.utils.ToastUtils
import com.obdanor.workspadx.utils.attrToColorInt
import com.obdanor.workspadx.utils.extensions.resetAppointmentState
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import javax.inject.Inject

class CalendarDetailsFragment @Inject constructor() : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach; the viewModels delegate below reads it lazily on
     * first access, so viewModel must not be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CalendarDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentCalendarDetailsBinding? = null

    /**
     * Lives as long as the fragment, not the view, and is attached to each new RecyclerView in
     * initRecycler.
     */
    private val userListAdapter = CalendarDetailsAdapter()
    /**
     * True confirms the decline in the view model and pops the screen; false keeps the answer
     * unchanged and clears the DECLINE highlight that the whichButtonIsActive observer applied
     * before opening the dialog.
     */
    private val onCLickDeclineDialogAnswer: (Boolean) -> Unit = { answer ->
        if (answer) {
            viewModel.onCLickDeclineConfirm()
            requireActivity().onBackPressed()
        } else {
            resetAllFab()
        }
    }

    /**
     * Uses nothing from the receiver; the appointment is stored under TAG_APPOINTMENT_BUNDLE,
     * which is the key bindAppointment reads back.
     */
    fun getNewInstance(appointment: AppointmentViewDto): Fragment {
        val fragment = CalendarDetailsFragment()
        val args = Bundle().apply {
            putParcelable(CalendarDetailsViewModel.TAG_APPOINTMENT_BUNDLE, appointment)
        }
        fragment.arguments = args
        return fragment
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory exists before any fragment lifecycle
        // code can reach the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalendarDetailsBinding.inflate(layoutInflater, container, false)
        // binding was assigned on the line above, so the !! cannot throw here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up and observers registered before the appointment is pushed into the view
        // model, and click listeners are attached last.
        bindToolbar()
        initRecycler()
        initObservers()
        bindAppointment()
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers tied to viewLifecycleOwner stop at the same point, and any late binding?. call
        // becomes a no-op.
        binding = null
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.users?.apply {
            adapter = userListAdapter
            this.layoutManager = layoutManager
        }
    }

    private fun bindAppointment() {
        // When the arguments or the parcel are missing, setAppointment is skipped.
        arguments?.getParcelable<AppointmentViewDto>(CalendarDetailsViewModel.TAG_APPOINTMENT_BUNDLE)?.let {
            viewModel.setAppointment(it)
        }
    }

    //region binds

    private fun bindToolbar() {
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_back)
            setNavigationOnClickListener {
                // Back navigation passes the current response to the previous fragment before
                // popping this one.
                viewModel.moveResponseToUpperFragment()
                requireActivity().onBackPressed()
            }
        }
    }

    //endregion

    private fun initObservers() {
        // This observer fills the text fields, the body, the recurrence row and the restored
        // response; the attendee list has its own observer below.
        viewModel.appointment.observe(viewLifecycleOwner, { i ->
            binding?.apply {

                // The comparison is exact, so only a truly empty subject gets the placeholder and
                // a whitespace-only subject is shown as it is.
                subject.text = if (i.subject == "") {
                    getString(R.string.no_subject)
                } else {
                    i.subject
                }

                date.text = DateUtils.toDateString(
                    i.start,
                    date.context.getString(R.string.calendar_date_format_simple)
                )

                // For a 09:00 to 10:30 event, the template receives "09:00" and "10:30"; all-day
                // events skip the times.
                time.text = if (i.isAllDayEvent) {
                    getString(R.string.all_day)
                } else {
                    getString(
                        R.string.calendar_details_time_template,
                        DateUtils.toDateString(i.start, "HH:mm"),
                        DateUtils.toDateString(i.end, "HH:mm")
                    )
                }

                location.apply {
                    if (i.location.isEmpty()) {
                        text = getString(R.string.calendar_appointment_no_location)
                        val color = R.attr.contentTextColorSecondary.attrToColorInt(context.theme)
                        setTextColor(color)
                    } else {
                        text = i.location
                    }
                }

                bodyWebView.apply {
                    settings.setBuiltInZoomControls(true)
                    settings.setDisplayZoomControls(false)
                    settings.setSupportZoom(true)

                    val content = i.body
                    // Whitespace-only bodies count as empty. The theme colour is split into
                    // channels for inline CSS, so a grey of 0xFF808080 becomes "rgba(128, 128,
                    // 128)".
                    if (content.trim().isEmpty()) {
                        val grayColor =
                            R.attr.unloadedFolderColor.attrToColorInt(context.theme)
                        val red = Color.red(grayColor)
                        val green = Color.green(grayColor)
                        val blue = Color.blue(grayColor)
                        val colorString = "rgba($red, $green, $blue)"
                        val noContent =
                            "<p style=\"color:$colorString\">" + context.getString(R.string.calendar_details_no_content_html) + "</p>"
                        loadHtml(noContent, false, false)
                    } else {
                        // Plain text (a body without any tag) is wrapped in <pre> so that its line
                        // breaks are kept. A body with a tag is passed through as html.
                        val regex = Regex(pattern = """<("[^"]*"|'[^']*'|[^'">])*>""")
                        if (!regex.containsMatchIn(i.body)) {
                            loadHtml("<pre>${i.body}</pre>", false, false)
                        } else {
                            loadHtml(i.body, false, false)
                        }
                    }
                }

                // recurrenceType is a string: "1" shows the repeat row, while "0" or a non-numeric
                // value such as "abc" (logged, then read as 0) hides it.
                val period = try {
                    i.recurrenceType.toInt()
                } catch (e: NumberFormatException) {
                    Timber.e(e, "bind: ")
                    0
                }

                periodContainer.visibility = if (period == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Only accept and tentative are restored from the stored answer; any other value
                // leaves the buttons as they are, so a stored decline does not open the
                // confirmation dialog.
                when (i.myResponseType) {
                    AppointmentResponseType.ACCEPT.value -> {
                        viewModel.setStateAccept()
                    }
                    AppointmentResponseType.TENTATIVE.value -> {
                        viewModel.setStateTentative()
                    }
                }

            }
        })

        // Second observer on the same LiveData, used only for attendees, and it is skipped when
        // the list view is gone.
        viewModel.appointment.observe(viewLifecycleOwner, {
            if (binding?.users != null) {
                userListAdapter.setAttendees(viewModel.transformAttendeesToCustom(it))
            }
        })

        viewModel.toastInDevelop.observe(viewLifecycleOwner, { show ->
            if (show) {
                ToastUtils.showAtDevelop(requireContext())
            }
        })

        // Each value first clears all three buttons and then highlights one with the card colour
        // and its own background. DECLINE also opens the confirmation dialog each time that value
        // arrives.
        viewModel.whichButtonIsActive.observe(viewLifecycleOwner, { type ->
            binding?.apply {
                resetAllFab()
                when (type) {
                    ResponseType.ACCEPT -> {
                        accept.also { btn ->
                            btn.setTextColor(
                                R.attr.cardColor.attrToColorInt(
                                    btn.context.theme
                                )
                            )
                            btn.setBackgroundResource(R.drawable.calendar_details_active_fab_accept)
                        }
                    }
                    ResponseType.TENTATIVE -> {
                        tentative.also { btn ->
                            btn.setTextColor(
                                R.attr.cardColor.attrToColorInt(
                                    btn.context.theme
                                )
                            )
                            btn.setBackgroundResource(R.drawable.calendar_details_active_fab_tentative)
                        }
                    }
                    ResponseType.DECLINE -> {
                        showDeclineDialog()
                        decline.also { btn ->
                            btn.setTextColor(
                                R.attr.cardColor.attrToColorInt(
                                    btn.context.theme
                                )
                            )
                            btn.setBackgroundResource(R.drawable.calendar_details_active_fab_decline)
                        }
                    }
                    else -> resetAllFab()
                }
            }
        })

        // A false value leaves the arrow's visibility unchanged.
        viewModel.usersHideMode.observe(
            viewLifecycleOwner,
            { mode ->
                if (mode)
                    binding?.apply {
                        hide.visibility = View.VISIBLE
                    }
            })

        viewModel.hideUsers.observe(
            viewLifecycleOwner,
            { needHide ->
                // needHide starts false, which shows the cropped list under a downward arrow.
                userListAdapter.changeHideMode(!needHide)
                // When needHide is true, the adapter gets false and the arrow points up.
                val src = if (needHide)
                    R.drawable.ic_arrow_top
                else
                    R.drawable.ic_arrow_bottom
                binding?.apply {
                    hide?.setImageResource(src)
                }
            }
        )

        // GONE removes the whole button row from the layout rather than just hiding it.
        viewModel.enableFabButtons.observe(viewLifecycleOwner, { state ->
            val visibility = if (state) View.VISIBLE else View.GONE
            binding?.apply {
                containerFab.visibility = visibility
            }
        })

        // Only true shows the toast; false is ignored.
        viewModel.toastServerError.observe(viewLifecycleOwner, { state ->
            if (state)
                ToastUtils.showServerError(requireContext())
        })
    }

    /**
     * Each listener only forwards the click, so any visual change comes from the observers above.
     */
    private fun bindListeners() {
        binding?.apply {
            location.setOnClickListener {
                viewModel.onClickLocation()
            }

            calendarContainer.setOnClickListener {
                viewModel.onClickCalendarContainer()
            }

            notificationContainer.setOnClickListener {
                viewModel.onClickNotificationContainer()
            }

            removeEventBtn.setOnClickListener {
                viewModel.onClickRemoveEventButton()
            }

            hide.setOnClickListener {
                viewModel.onClickHideUsers()
            }

            accept.setOnClickListener {
                viewModel.onClickAcceptButton()
            }

            tentative.setOnClickListener {
                viewModel.onClickTentativeButton()
            }

            decline.setOnClickListener {
                viewModel.onClickDeclineButton()
            }
        }
    }

    /**
     * Each button is reset with its own response type; this runs before every highlight and on a
     * "no" answer in the decline dialog.
     */
    private fun resetAllFab() {
        binding?.apply {
            accept.also { btn ->
                btn.resetAppointmentState(ResponseType.ACCEPT)
            }
            tentative.also { btn ->
                btn.resetAppointmentState(ResponseType.TENTATIVE)
            }
            decline.also { btn ->
                btn.resetAppointmentState(ResponseType.DECLINE)
            }
        }
    }

    /**
     * Both buttons route through onCLickDeclineDialogAnswer; dismissing the dialog with back or an
     * outside tap calls neither, so the decline highlight stays.
     */
    private fun showDeclineDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(context.getString(R.string.warning))
            setMessage(context.getString(R.string.calendar_details_warning_message))
            setNegativeButton(
                R.string.calendar_details_warning_answer_no
            ) { _, _ -> onCLickDeclineDialogAnswer(false) }
            setPositiveButton(context.getString(R.string.calendar_details_warning_answer_yes)) { _, _ ->
                onCLickDeclineDialogAnswer(
                    true
                )
            }
            show()
        }
    }
}
