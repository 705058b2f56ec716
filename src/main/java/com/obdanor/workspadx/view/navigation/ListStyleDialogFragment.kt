/*
 * A dialog for choosing between a compact and a detailed list style. Tapping either option swaps
 * the option images and title colours, records the choice in isCompact and enables the Done
 * button. Done hands the choice to the injected presenter, and the contract methods below let it
 * notify the listener, close the dialog, toggle the drawer and show connection or API error
 * states. The presenter is started and stopped with the fragment, and the choice is kept across
 * recreation through the saved state bundle.
 */
package com.obdanor.workspadx.view.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.databinding.FragmentThemeSelectBinding
import com.obdanor.workspadx.presenters.ListStyleSelectContract
import com.obdanor.workspadx.view.BaseDialogFragment
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.activity.ConnectionListener
import com.obdanor.workspadx.view.activity.MainScreenActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ListStyleDialogFragment : BaseDialogFragment(), ListStyleSelectContract.View {

    companion object {
        val TAG: String = ListStyleDialogFragment::class.java.simpleName
    }

    @Inject
    lateinit var themeSelectPresenter: ListStyleSelectContract.Presenter

    private var binding: FragmentThemeSelectBinding? = null

    private var isCompact: Boolean = false

    private var onCompactStyleSelectedListener: OnCompactStyleSelectedListener? = null

    private val IS_COMPACT_STATE = "isCompact"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment takes precedence over the activity. A failed cast is rethrown
            // with the host's name, so attaching to a host that lacks the interface crashes with a
            // readable message.
            onCompactStyleSelectedListener = if (parentFragment != null)
                parentFragment as OnCompactStyleSelectedListener
            else
                activity as OnCompactStyleSelectedListener
        } catch (e: ClassCastException) {
            throw ClassCastException(((if (parentFragment != null) parentFragment else activity).toString() + " must implement OnCompactStyleSelectedListener"))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so themeSelectPresenter is set before onStart
        // calls it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is cleared in onDestroyView, so every later ?. access on it quietly does
        // nothing once the view is gone.
        binding = FragmentThemeSelectBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.compact?.setOnClickListener {
            // Arguments are the compact image, the detail image, the compact title colour and the
            // detail title colour. The selected option gets its selected image and the light blue
            // title.
            switchView(
                    R.drawable.compact_selected, R.drawable.detail,
                    R.color.blue_color_light, android.R.color.black
            )

            setCompactSelected(true)
        }

        binding?.detail?.setOnClickListener {
            switchView(
                    R.drawable.compact, R.drawable.detail_selected,
                    android.R.color.black, R.color.blue_color_light
            )

            setCompactSelected(false)
        }

        binding?.doneButton?.setOnClickListener {
            // isCompact stays false until a tap or a restore sets it.
            themeSelectPresenter.onDoneClicked(isCompact)
        }
    }

    /**
     * Both option taps share this method. Done is enabled and recoloured on the first pick and
     * stays that way afterwards.
     */
    private fun setCompactSelected(compactSelected: Boolean) {
        isCompact = compactSelected

        binding?.doneButton?.isEnabled = true
        binding?.doneButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_color_light))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written on every save, even when no option was picked.
        outState.putBoolean(IS_COMPACT_STATE, isCompact)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            if (it.containsKey(IS_COMPACT_STATE)) {
                isCompact = it.getBoolean(IS_COMPACT_STATE)

                // Replaying the click reuses the tap path, so images, colours and the Done button
                // are all restored. For example, a saved true runs the compact click, which calls
                // switchView with compact selected and then setCompactSelected(true). A save made
                // with no earlier pick restores false and replays a detail click, which enables
                // Done.
                if (isCompact) {
                    binding?.compact?.performClick()
                } else {
                    binding?.detail?.performClick()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to fill the screen each time the dialog starts.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        themeSelectPresenter.onStart()
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop, mirroring onStart, where it starts after
        // super.
        themeSelectPresenter.onStop()

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * These host calls use safe casts, so on a host of another type they do nothing.
     */
    override fun disableDrawer() {
        (activity as? MainScreenActivity)?.setDrawerEnabled(false)
    }

    override fun enableDrawer() {
        (activity as? MainScreenActivity)?.setDrawerEnabled(true)
    }

    override fun callOnCompactStyleSelectedListener() {
        onCompactStyleSelectedListener?.onCompactStyleSelected()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun registerConnectionReceiver() {
        (activity as? ConnectionListener)?.registerConnectionReceiver()
    }

    override fun unregisterConnectionReceiver() {
        (activity as? ConnectionListener)?.unregisterConnectionReceiver()
    }

    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (activity as? ApiErrorListener)?.let {
            // Runs only when the activity is an ApiErrorListener, and it forwards just the error
            // code.
            EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        (activity as? ApiErrorListener)?.let {
            // Forwards the code and the message id.
            EmwApiErrorHandler.handleEmwItemNotFound(emwItemNotFoundThrowable.code, it, emwItemNotFoundThrowable.messageId)
        }
    }

    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    // If this dialog has a parent-fragment, that fragment
    // must implement this listener, otherwise the parent-activity.
    interface OnCompactStyleSelectedListener {
        fun onCompactStyleSelected()
    }

    /**
     * Colours are resolved through requireContext, so this must run only while the fragment is
     * attached, as it does from the click handlers.
     */
    private fun switchView(
            @DrawableRes compactRes: Int,
            @DrawableRes detailRes: Int,
            @ColorRes compactText: Int,
            @ColorRes detailText: Int) {
        binding?.let {
            with(it) {
                compact.setImageResource(compactRes)
                detail.setImageResource(detailRes)

                compactTitle.setTextColor(ContextCompat.getColor(requireContext(), compactText))

                detailTitle.setTextColor(ContextCompat.getColor(requireContext(), detailText))
            }
        }
    }
}
