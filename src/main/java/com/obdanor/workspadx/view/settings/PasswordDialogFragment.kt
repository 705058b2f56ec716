/*
 * A dialog fragment that takes local-password input in one of four modes (set, change, remove,
 * remove with confirmation) and leaves every decision to an injected presenter. The factory
 * methods store the mode, an optional stored password, a minimum length and a simple-password flag
 * as arguments. Once the view exists, onViewCreated wires the buttons and passes those arguments
 * to presenter.onParseArgs. The View-region methods implement PasswordDialogContract.View: they
 * reshape the layout for a mode, show errors and warnings, enable OK, or report an outcome to the
 * listener and dismiss. Views are reached only through the nullable binding, which lives from
 * onCreateView to onDestroyView.
 */
package com.obdanor.workspadx.view.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.databinding.FragmentPasswordBinding
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract.OnPasswordChangeListener
import com.obdanor.workspadx.utils.PasswordStrengthTextWatcher
import com.obdanor.workspadx.utils.getFormattedString
import com.obdanor.workspadx.view.BaseDialogFragment
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.activity.ConnectionListener
import com.nulabinc.zxcvbn.Zxcvbn

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PasswordDialogFragment : BaseDialogFragment(), PasswordDialogContract.View {

    companion object {

        val TAG = PasswordDialogFragment::class.java.simpleName

        /**
         * Keys of the arguments bundle. The mode is stored as the enum's name and turned back into
         * the enum with valueOf in parseArguments.
         */
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_LOCAL_PASSWORD = "localPassword"
        private const val EXTRA_LOCAL_PASSWORD_MIN_LENGTH = "localPasswordMinLength"
        private const val EXTRA_IS_SIMPLE_LOCAL_PASSWORD_ENABLED = "isSimpleLocalPasswordEnabled"

        /**
         * Stores no local password, which fits SET_PASSWORD, the only branch in parseArguments
         * that reads no password.
         */
        fun getInstance(type: PasswordDialogContract.Type,
                        localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean): PasswordDialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type.name)
            bundle.putInt(EXTRA_LOCAL_PASSWORD_MIN_LENGTH, localPasswordMinLength)
            bundle.putBoolean(EXTRA_IS_SIMPLE_LOCAL_PASSWORD_ENABLED, isSimpleLocalPasswordEnabled)
            val fragment = PasswordDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores all three values that the CHANGE_PASSWORD branch of parseArguments reads.
         */
        fun getInstance(type: PasswordDialogContract.Type, localPassword: String,
                        localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean): PasswordDialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type.name)
            bundle.putString(EXTRA_LOCAL_PASSWORD, localPassword)
            bundle.putInt(EXTRA_LOCAL_PASSWORD_MIN_LENGTH, localPasswordMinLength)
            bundle.putBoolean(EXTRA_IS_SIMPLE_LOCAL_PASSWORD_ENABLED, isSimpleLocalPasswordEnabled)
            val fragment = PasswordDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores no length or flag, which fits the two removal branches, since they read only the
         * password.
         */
        fun getInstance(type: PasswordDialogContract.Type, localPassword: String): PasswordDialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type.name)
            bundle.putString(EXTRA_LOCAL_PASSWORD, localPassword)
            val fragment = PasswordDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: PasswordDialogContract.Presenter

    /**
     * Resolved in onAttach; it is lateinit, so a callback that arrives before attach would throw.
     */
    private lateinit var passwordChangeListener: OnPasswordChangeListener
    private var binding: FragmentPasswordBinding? = null
    /**
     * One instance serves both the click-time score in prepareButtons and the live strength meter
     * set up in setStrengthTextWatcher.
     */
    private val zxcvbn = Zxcvbn()

    init {
        zxcvbn.measure("")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent fragment takes precedence over the activity, so a host fragment receives
            // the callbacks even inside an activity that also implements the listener.
            val fragment = parentFragment ?: activity
            passwordChangeListener = fragment as OnPasswordChangeListener
        } catch (e: ClassCastException) {
            // Rethrown with the host's description so the crash names the class that lacks
            // OnPasswordChangeListener.
            throw ClassCastException("${parentFragment ?: activity} must implement OnPasswordChangeListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter becomes usable only from this point, so onAttach must not touch it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Opens the bundled CommonPasswords.txt asset and passes the open stream to the presenter
        // before any view exists.
        requireContext().assets.open("CommonPasswords.txt").apply {
            presenter.onCreate(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog framework adds the returned root itself.
        binding = FragmentPasswordBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are wired before the presenter receives the arguments, and both steps run after
        // binding is set, because the presenter's answers write into the binding.
        prepareButtons()
        parseArguments()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only from onStart on. Widening it to MATCH_PARENT on each start
        // makes the dialog fill the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Any later View call finds a null binding and becomes a no-op.
        binding = null
    }

    //region View

    override fun dismissDialogFragment() {
        dismiss()
    }

    /**
     * Set mode: there is no old password to check, and the strength meter and warning-enabled
     * watchers are attached.
     */
    override fun prepareSetPasswordView() {
        binding?.oldPasswordEditText?.visibility = View.GONE
        setStrengthTextWatcher()
        setEditTextWatchers(true)
    }

    /**
     * Change mode keeps all three fields visible and adds the strength meter, like set mode.
     */
    override fun prepareChangePasswordView() {
        binding?.titleTextView?.setText(R.string.change_local_password)
        setStrengthTextWatcher()
        setEditTextWatchers(true)
    }

    /**
     * Remove mode reduces the form to one password field. Watchers are added with warnings off,
     * and the strength meter is hidden.
     */
    override fun prepareRemovePasswordView() {
        binding?.let {
            it.passwordEditText.hint = getString(R.string.enter_password)
            it.oldPasswordEditText.visibility = View.GONE
            it.repeatPasswordEditText.visibility = View.GONE
            it.strengthGroup.visibility = View.GONE
            it.titleTextView.setText(R.string.remove_local_password)
        }
        setEditTextWatchers(false)
    }

    /**
     * Same as remove mode, but with an attention title and a visible body message explaining the
     * removal.
     */
    override fun prepareRemoveWithConfirmView() {
        binding?.let {
            it.passwordEditText.hint = getString(R.string.enter_password)
            it.oldPasswordEditText.visibility = View.GONE
            it.repeatPasswordEditText.visibility = View.GONE
            it.strengthGroup.visibility = View.GONE
            it.titleTextView.setText(R.string.attention)
            it.bodyTextView.visibility = View.VISIBLE
            it.bodyTextView.setText(R.string.remove_local_password_message)
        }
        setEditTextWatchers(false)
    }

    /**
     * Set and change both report through onPasswordSet, so the listener receives the new password
     * without learning which mode produced it.
     */
    override fun requestSetPasswordCallback(newPassword: String) {
        passwordChangeListener.onPasswordSet(newPassword)
        dismiss()
    }

    override fun requestChangePasswordCallback(newPassword: String) {
        passwordChangeListener.onPasswordSet(newPassword)
        dismiss()
    }

    /**
     * Both removal callbacks notify the listener before dismissing, so the listener runs while the
     * fragment is still attached.
     */
    override fun requestRemovePasswordCallback() {
        passwordChangeListener.onPasswordRemoved()
        dismiss()
    }

    override fun requestRemovePasswordWithConfirmCallback() {
        passwordChangeListener.onPasswordRemovedWithConfirm()
        dismiss()
    }

    /**
     * Connection handling is delegated to the activity. If the activity is not a
     * ConnectionListener, nothing happens.
     */
    override fun registerConnectionReceiver() {
        (activity as? ConnectionListener)?.registerConnectionReceiver()
    }

    override fun unregisterConnectionReceiver() {
        (activity as? ConnectionListener)?.unregisterConnectionReceiver()
    }

    /**
     * The error reaches EmwApiErrorHandler only when the hosting activity is an ApiErrorListener;
     * otherwise it is dropped.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        activity?.let {
            if (it is ApiErrorListener) {
                EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
            }
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        activity?.let {
            if (it is ApiErrorListener) {
                EmwApiErrorHandler.handleEmwItemNotFound(emwItemNotFoundThrowable.code, it, emwItemNotFoundThrowable.messageId)
            }
        }
    }

    /**
     * The no-internet view is delegated to the activity, and only when the activity is a BaseView.
     */
    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    override fun okButtonEnabled(enabled: Boolean) {
        binding?.okButton?.isEnabled = enabled
    }

    /**
     * Shares the repeat field's single error slot with setPasswordsNotMatchError, so whichever
     * call runs last is the one shown.
     */
    override fun showNotStrongEnoughWarning() {
        binding?.repeatPasswordEditText?.error = getString(R.string.not_strong_enough_password)
    }

    override fun setPasswordsNotMatchError(visible: Boolean) {
        binding?.repeatPasswordEditText?.error = if (visible) getString(R.string.passwords_do_not_match) else null
    }

    override fun setPasswordIncorrectError(visible: Boolean) {
        // Posted to the UI thread so the presenter can report this from a background thread.
        // Once the dialog is closed there is no activity, and the call is ignored.
        activity?.runOnUiThread {
            binding?.passwordEditText?.error = getIncorrectError(visible)
        }
    }

    /**
     * Posted to the UI thread for the same reason as setPasswordIncorrectError, and dropped when
     * there is no activity.
     */
    override fun setOldPasswordIncorrectError(visible: Boolean) {
        activity?.runOnUiThread {
            binding?.oldPasswordEditText?.error = getIncorrectError(visible)
        }
    }

    /**
     * Two labels carry the warnings. When only the length warning applies, the top label is reused
     * in red with the length text, and the lower label is hidden. For example, (false, true) puts
     * the red length message on top. (true, true) shows the orange often-used message on top and
     * the length message below. (false, false) hides both.
     */
    override fun showWarnings(isOftenUsedPasswordVisible: Boolean, isInsufficientLengthPasswordVisible: Boolean) {
        if (isInsufficientLengthPasswordVisible && !isOftenUsedPasswordVisible) {
            binding?.oftenUsedPasswordTextView?.apply {
                visibility = toVisibility(isInsufficientLengthPasswordVisible)
                setTextColor(resources.getColor(R.color.bright_red))
                text = getText(R.string.insufficient_length_password)
            }
            binding?.insufficientLengthPassword?.visibility = View.INVISIBLE
        } else {
            binding?.oftenUsedPasswordTextView?.apply {
                visibility = toVisibility(isOftenUsedPasswordVisible)
                setTextColor(resources.getColor(R.color.blaze_orange))
                text = getText(R.string.password_is_often_used)
            }
            binding?.insufficientLengthPassword?.visibility = toVisibility(isInsufficientLengthPasswordVisible)
        }
    }
    //endregion


    /**
     * Prepare buttons listeners
     */
    private fun prepareButtons() {
        // The click listener holds this binding instance, not the field, so it keeps reading the
        // views it was created with.
        binding?.let { binding ->
            binding.okButton.setOnClickListener {
                val password = binding.passwordEditText.text.toString()
                val repeatPassword = binding.repeatPasswordEditText.text.toString()
                val oldPassword = binding.oldPasswordEditText.text.toString()
                // The score comes from the text at click time, not from the last keystroke, and is
                // on zxcvbn's 0–4 scale. The presenter decides whether it is enough.
                val score = zxcvbn.measure(password).score
                presenter.onClickOkButton(password, repeatPassword, oldPassword, score)
            }
            binding.cancelButton.setOnClickListener {
                presenter.onClickCancelButton()
            }
        }
    }

    /**
     * Attached only in set and change modes. The watcher updates the progress bar and label from
     * the same zxcvbn instance.
     */
    private fun setStrengthTextWatcher() {
        binding?.let {
            it.passwordEditText.addTextChangedListener(PasswordStrengthTextWatcher(
                    zxcvbn, it.passwordStrengthProgressBar, it.passwordStrengthTextView)
            )
        }
    }

    /**
     * Each watcher forwards only afterTextChanged. showTextWarnings reaches only the password
     * field's handler, where removal modes pass false.
     */
    private fun setEditTextWatchers(showTextWarnings: Boolean) {
        binding?.let {
            it.passwordEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTextChangedInPasswordEditText(s.toString(), showTextWarnings)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        binding?.let {
            it.repeatPasswordEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTextChangedInRepeatPasswordEditText(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        binding?.let {
            it.oldPasswordEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTextChangedInOldPasswordEditText(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    private fun parseArguments() {
        // A missing type falls back to SET_PASSWORD. A stored name that matches no enum constant
        // makes valueOf throw IllegalArgumentException.
        when (PasswordDialogContract.Type.valueOf(arguments?.getString(EXTRA_TYPE) ?: PasswordDialogContract.Type.SET_PASSWORD.name)) {
            PasswordDialogContract.Type.SET_PASSWORD -> {
                // Bundle.getInt returns 0 and getBoolean returns false for a missing key, so the
                // fallbacks of 6 and false apply only when arguments itself is null.
                presenter.onParseArgs(PasswordDialogContract.Type.SET_PASSWORD,
                        arguments?.getInt(EXTRA_LOCAL_PASSWORD_MIN_LENGTH) ?: 6 /*minimal password length by default*/,
                        arguments?.getBoolean(EXTRA_IS_SIMPLE_LOCAL_PASSWORD_ENABLED) ?: false)
            }
            PasswordDialogContract.Type.CHANGE_PASSWORD -> {
                // Change mode also passes the stored password, which the old-password entry can be
                // compared against.
                presenter.onParseArgs(PasswordDialogContract.Type.CHANGE_PASSWORD,
                        arguments?.getString(EXTRA_LOCAL_PASSWORD, "") ?: "",
                        arguments?.getInt(EXTRA_LOCAL_PASSWORD_MIN_LENGTH) ?: 6, /*minimal password length by default*/
                        arguments?.getBoolean(EXTRA_IS_SIMPLE_LOCAL_PASSWORD_ENABLED) ?: false)
            }
            PasswordDialogContract.Type.REMOVE_PASSWORD -> {
                // Both removal modes need only the stored password, which the entered password can
                // be compared against.
                presenter.onParseArgs(PasswordDialogContract.Type.REMOVE_PASSWORD,
                        arguments?.getString(EXTRA_LOCAL_PASSWORD, "") ?: "")
            }
            PasswordDialogContract.Type.REMOVE_WITH_CONFIRM -> {
                presenter.onParseArgs(PasswordDialogContract.Type.REMOVE_WITH_CONFIRM,
                        arguments?.getString(EXTRA_LOCAL_PASSWORD, "") ?: "")
            }
        }
    }

    /**
     * Builds a message by formatting the resource str with the three symbol strings and prefixing
     * the "minimum" string with a space between them.
     */
    private fun getSymbolsErrorText(context: Context, str: Int): String {
        val symbolString1 = context.getString(R.string.symbol_1)
        val symbolString2 = context.getString(R.string.symbol_2)
        val symbolString5 = context.getString(R.string.symbol_5)
        val symbolString = getFormattedString(str, symbolString1, symbolString2, symbolString5)
        return "${context.getString(R.string.minimum)} $symbolString"
    }

    /**
     * A null result clears the field's error, so the same call shows or hides the message.
     */
    private fun getIncorrectError(visible: Boolean): String? {
        return when {
            visible -> getString(R.string.password_is_incorrect)
            else -> null
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden warning keeps its space and the layout does not
     * shift as warnings toggle.
     */
    private fun toVisibility(visible: Boolean): Int {
        return when {
            visible -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

}
