/*
 * Runs the drawer's navigation strip: a row of image buttons whose taps go to an injected
 * presenter, plus a child container where the presenter has content fragments swapped in. The
 * presenter drives the view back through its callbacks: it can show or hide button groups, fill
 * the header with email and login text, highlight a button, load a fragment or close the drawer.
 * Click handlers, the select methods and handleButtonsViews all share the buttons list, which is
 * filled when the view is built and emptied when it is torn down, so highlighting only has an
 * effect while a view exists.
 */
package com.obdanor.workspadx.view.navigation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.databinding.FragmentNavigationBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.navigation.NavigationContract
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.login.AuthDataSuccessLoadingListener

import javax.inject.Inject

class NavigationFragment : BaseFragment(), NavigationContract.View, AuthDataSuccessLoadingListener,
    NavigationFragmentMarker {

    companion object {

        val TAG: String = NavigationFragment::class.java.simpleName
    }

    /**
     * Exists only between onCreateView and onDestroyView; every view callback reaches it through a
     * null check, so presenter calls arriving without a view do nothing.
     */
    private var binding: FragmentNavigationBinding? = null

    /**
     * Must be injected before onViewCreated, because it is used there and in every click handler.
     */
    @Inject
    lateinit var navigationPresenter: NavigationContract.Presenter

    override fun getPresenter(): BasePresenterInterface = navigationPresenter
    /**
     * List of image buttons
     */
    private val buttons: MutableList<ImageButton> = ArrayList()

    /**
     * Setting retainInstance before super.onCreate keeps this fragment object, with its presenter
     * and buttons list, across activity recreation while its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        retainInstance = true
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNavigationBinding.inflate(layoutInflater, container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            val mailButton: ImageButton = binding.mailButton
            // Relies on buttons being empty here, which onDestroyView ensures by clearing it; all
            // five are held whether visible or not, so handleButtonsViews can deselect any of
            // them.
            buttons.add(0, mailButton)
            val calendarButton: ImageButton = binding.calendarButton
            buttons.add(1, calendarButton)
            val filesButton: ImageButton = binding.filesButton
            buttons.add(2, filesButton)
            val contactsButton: ImageButton = binding.contactsButton
            buttons.add(3, contactsButton)
            val assistantButton: ImageButton = binding.assistantButton
            buttons.add(4, assistantButton)
            // Only the files button gets its listener here; mail, calendar, contacts and assistant
            // get theirs only when the presenter enables them.
            binding.filesButton.setOnClickListener(
                View.OnClickListener {
                    handleButtonsViews(filesButton)
                    navigationPresenter.onClickFilesButton()
                }
            )

            // Settings is not in buttons, so tapping it never changes the highlight.
            binding.settingsButton.setOnClickListener(
                View.OnClickListener { navigationPresenter.onClickSettingsButton() }
            )
        }

        // An application that does not implement SessionManager counts as a new session. Example:
        // isNewSession false with isLoginFragmentLastVisible false passes false; either one true
        // passes true.
        val isNewSession: Boolean =
            requireActivity().application.let { if (it is SessionManager) it.isNewSession() else true }
        navigationPresenter.onViewCreated(isNewSession
                || MainScreenActivity.isLoginFragmentLastVisible)
    }

    override fun onResume() {
        super.onResume()
        navigationPresenter.onResume()
    }

    /**
     * Clearing buttons drops views of the destroyed layout; since the instance is retained, the
     * list would otherwise hold stale views and grow with each rebuilt view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        buttons.clear()
    }

    /**
     * Enabling shows mail, calendar and contacts and wires each to highlight itself, then notify
     * the presenter; disabling only hides them.
     */
    override fun initMessagingViews(enabled: Boolean) {
        binding?.let { binding ->
            if (enabled) {
                binding.mailButton.visibility = View.VISIBLE
                binding.mailButton.setOnClickListener(
                    View.OnClickListener {
                        handleButtonsViews(binding.mailButton)
                        navigationPresenter.onClickMailButton()
                    }
                )
                binding.calendarButton.visibility = View.VISIBLE
                binding.calendarButton.setOnClickListener(
                    View.OnClickListener {
                        handleButtonsViews(binding.calendarButton)
                        navigationPresenter.onClickCalendarButton()
                    }
                )
                binding.contactsButton.visibility = View.VISIBLE
                binding.contactsButton.setOnClickListener(
                    View.OnClickListener {
                        handleButtonsViews(binding.contactsButton)
                        navigationPresenter.onClickContactsButton()
                    }
                )
            } else {
                binding.mailButton.visibility = View.GONE
                binding.calendarButton.visibility = View.GONE
                binding.contactsButton.visibility = View.GONE
            }
        }
    }

    /**
     * Same pattern as initMessagingViews, for the assistant button alone.
     */
    override fun initAssistantViews(enabled: Boolean) {
        binding?.let { binding ->
            if (enabled) {
                binding.assistantButton.visibility = View.VISIBLE
                binding.assistantButton.setOnClickListener(
                    View.OnClickListener {
                        handleButtonsViews(binding.assistantButton)
                        navigationPresenter.onClickAssistantButton()
                    }
                )
            } else {
                binding.assistantButton.visibility = View.GONE
            }
        }
    }

    /**
     * Highlights without notifying the presenter, unlike a tap.
     */
    override fun selectMailsButton() {
        if (binding != null) {
            binding!!.mailButton?.let { handleButtonsViews(it) }
        }
    }

    override fun selectFilesButton() {
        if (binding != null) {
            binding!!.filesButton?.let { handleButtonsViews(it) }
        }
    }

    override fun selectAssistantButton() {
        if (binding != null) {
            binding!!.assistantButton?.let { handleButtonsViews(it) }
        }
    }

    override fun showEmail(email: String) {
        binding?.credentialsHeader?.userTitle?.text = email
    }

    override fun showLogin(login: String) {
        binding?.credentialsHeader?.userSystem?.text = login
    }

    override fun loadDataAfterSuccessAuth() {
        navigationPresenter.onAuthSuccess()
    }

    /**
     * Both overloads end in the same replaceFragment call.
     */
    override fun loadNavigationFragment(fragment: BaseFragment, tag: String) {
        replaceFragment(fragment, tag)
    }
    override fun loadNavigationFragment(fragment: Fragment, tag: String) {
        replaceFragment(fragment, tag)
    }

    /**
     * Does nothing when the host activity is not a DrawerActivity.
     */
    override fun closeDrawer() {
        (activity as? DrawerActivity)?.closeDrawer()
    }

    /**
     * Leaves exactly one listed button selected and tinted white with SRC_IN, which paints the
     * icon white while keeping its alpha; all others are deselected and lose any filter. Example:
     * tapping files selects index 2 and clears mail, calendar, contacts and assistant. A button
     * not in the list deselects all five.
     */
    private fun handleButtonsViews(selectedImageButton: ImageButton) {
        for (button in buttons) {
            button.isSelected = button == selectedImageButton
            if (button.isSelected) {
                button.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            } else {
                button.clearColorFilter()
            }
        }
    }

    /**
     * Replaces the fragment in the navigation container.
     *
     * @param fragment
     * @param tag
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        // Replace removes whatever sits in navigationContainer and adds the new fragment under
        // tag; commitAllowingStateLoss lets the commit run even after state was saved, in which
        // case the change may be missing after a restore.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.navigationContainer, fragment, tag)
            .commitAllowingStateLoss()
    }
}
