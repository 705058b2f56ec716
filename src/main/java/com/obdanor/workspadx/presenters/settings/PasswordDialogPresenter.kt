/*
 * Drives the local password dialog for one of four Type flows. onCreate loads the often-used
 * password list, and an onParseArgs overload stores the flow and its limits. Each text change then
 * updates the stored field values, the warnings and the OK button, and comparisons with the stored
 * password are delayed through a Timer. onParseArgs must run before any text or OK event, because
 * type is lateinit.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract.Type

import java.io.InputStream
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class PasswordDialogPresenter @Inject constructor(private val view: PasswordDialogContract.View) :
    BasePresenter(view),
    PasswordDialogContract.Presenter {

    companion object {
        /**
         * Delay in milliseconds, passed to Timer.schedule, before a mismatch error is computed.
         */
        private const val DELAY: Long = 500
    }

    private lateinit var type: Type
    private var localPassword: String = ""
    /**
     * Used when the onParseArgs overload carries no value of its own; for example, the
     * two-argument overload keeps 6 and false.
     */
    private var localPasswordMinLength: Int = 6
    private var isSimpleLocalPasswordEnabled: Boolean = false
    private var currentOldPassword: String = ""
    private var currentPassword: String = ""
    private var currentRepeatPassword: String = ""
    private val oftenUsedPasswords: MutableList<String> = mutableListOf()
    /**
     * Replaced with a new Timer for each scheduled check, because a cancelled Timer cannot
     * schedule again.
     */
    private var timer = Timer()


    override fun onCreate(passwordsInputString: InputStream) {
        oftenUsedPasswords.addAll(passwordsInputString.bufferedReader().readLines())
    }

    override fun onParseArgs(type: Type, localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean) {
        handleType(type)
        this.localPasswordMinLength = localPasswordMinLength
        this.isSimpleLocalPasswordEnabled = isSimpleLocalPasswordEnabled
    }

    override fun onParseArgs(type: Type, localPassword: String) {
        handleType(type)
        this.localPassword = localPassword
    }

    override fun onParseArgs(type: Type, localPassword: String, localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean) {
        handleType(type)
        this.localPassword = localPassword
        this.localPasswordMinLength = localPasswordMinLength
        this.isSimpleLocalPasswordEnabled = isSimpleLocalPasswordEnabled

    }

    private fun handleType(type: Type) {
        this.type = type
        when (type) {
            Type.SET_PASSWORD -> view.prepareSetPasswordView()
            Type.CHANGE_PASSWORD -> view.prepareChangePasswordView()
            Type.REMOVE_PASSWORD -> view.prepareRemovePasswordView()
            Type.REMOVE_WITH_CONFIRM -> view.prepareRemoveWithConfirmView()
        }
    }

    override fun onClickOkButton(newPassword: String, repeatPassword: String, oldPassword: String, strength: Int) {
        // Cancels any pending mismatch check, so no error is posted after the result has been
        // requested.
        timer.cancel()
        when (type) {
            // Strength is judged on currentPassword, the last text seen in the password field. For
            // example, strength 1 with simple passwords off shows the warning instead of the
            // callback.
            Type.SET_PASSWORD -> if (getStrengthCondition(strength)) view.requestSetPasswordCallback(newPassword) else view.showNotStrongEnoughWarning()
            Type.CHANGE_PASSWORD -> if (getStrengthCondition(strength)) view.requestChangePasswordCallback(newPassword) else view.showNotStrongEnoughWarning()
            Type.REMOVE_PASSWORD -> view.requestRemovePasswordCallback()
            Type.REMOVE_WITH_CONFIRM -> view.requestRemovePasswordWithConfirmCallback()
        }


    }


    override fun onClickCancelButton() {
        timer.cancel()
        view.dismissDialogFragment()
    }


    override fun onTextChangedInPasswordEditText(text: String, showTextWarnings: Boolean) {
        currentPassword = text
        if (showTextWarnings) {
            // Both warnings stay hidden for empty text. With a minimum length of 6, "abc" shows
            // the length warning, and any password found in the list shows the often-used warning.
            val isOftenUsedVisible = text.isNotEmpty() && oftenUsedPasswords.contains(text)
            val isLengthVisible = text.isNotEmpty() && text.length < localPasswordMinLength
            view.showWarnings(isOftenUsedVisible, isLengthVisible)
        }
        // Only the removal flows compare this field with the stored password, and only DELAY after
        // typing pauses.
        if (type in arrayOf(Type.REMOVE_PASSWORD, Type.REMOVE_WITH_CONFIRM)) {
            scheduleTimerTask {
                view.setPasswordIncorrectError(text.isNotEmpty() && text != localPassword)
            }
        }
        // The other parts of the condition read currentRepeatPassword and currentOldPassword from
        // earlier events, so the button reflects every field.
        view.okButtonEnabled(text.isNotEmpty() && getOkButtonCondition())
    }

    override fun onTextChangedInOldPasswordEditText(text: String) {
        currentOldPassword = text
        scheduleTimerTask {
            view.setOldPasswordIncorrectError(text.isNotEmpty() && text != localPassword)
        }
        view.okButtonEnabled(text.isNotEmpty() && getOkButtonCondition())
    }

    override fun onTextChangedInRepeatPasswordEditText(text: String) {
        currentRepeatPassword = text
        // Checked at once, without delay.
        view.setPasswordsNotMatchError(text.isNotEmpty() && currentRepeatPassword != currentPassword)
        view.okButtonEnabled(text.isNotEmpty() && getOkButtonCondition())
    }

    private fun getPasswordIncorrectCondition(text: String) = text.length >= localPassword.length && text != localPassword

    /**
     * True whenever simple passwords are allowed. Otherwise strength must be at least 2 and the
     * password must not be in the often-used list.
     */
    private fun getStrengthCondition(strength: Int) = isSimpleLocalPasswordEnabled || ((strength > 1) && !oftenUsedPasswords.contains(currentPassword))

    private fun getOkButtonCondition(): Boolean {
        return when (type) {
            // With a minimum of 6, "secret" typed in both fields enables OK. "secret" against
            // "secreT", or a 5-character match, does not.
            Type.SET_PASSWORD -> currentPassword == currentRepeatPassword && currentPassword.length >= localPasswordMinLength
            // Changing also needs the old password field to equal the stored password exactly.
            Type.CHANGE_PASSWORD -> currentOldPassword == localPassword
                    && currentPassword == currentRepeatPassword && currentPassword.isNotEmpty()
                    && currentRepeatPassword.isNotEmpty() && (currentPassword.length >= localPasswordMinLength)
            Type.REMOVE_PASSWORD -> currentPassword == localPassword
            Type.REMOVE_WITH_CONFIRM -> currentPassword == localPassword
        }
    }

    private fun scheduleTimerTask(runnable: Runnable) {
        // Cancelling drops the pending task, so only the check for the latest text runs, DELAY
        // after the last keystroke.
        timer.cancel()
        timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    runnable.run()
                }
            },
            DELAY
        )
    }
}
