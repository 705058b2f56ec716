/*
 * Serves as a login screen for a mail account: it inflates the login layout, enables the OK button
 * only when both fields are filled and the email passes MailMessageUtils.isEmailValid, and passes
 * email and password to the injected presenter on click. The presenter then drives the screen
 * through the contract methods: it disables input while showing progress, marks empty fields,
 * prefills credentials, shows errors in a toast, and tells sibling fragments to load data. The
 * binding exists only between onCreateView and onDestroyView, so every callback uses safe calls
 * and does nothing once the view is gone.
 */
package com.obdanor.workspadx.view.login

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import android.os.Bundle
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.FragmentMailLoginBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.login.Office365AuthContract
import com.obdanor.workspadx.utils.MailMessageUtils
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.utils.textString
import com.obdanor.workspadx.view.BaseFragment
import javax.inject.Inject

class Office365AuthFragment : BaseFragment(), Office365AuthContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy alive.
     */
    private var binding: FragmentMailLoginBinding? = null

    @Inject lateinit var loginPresenter: Office365AuthContract.Presenter

    override fun getPresenter(): BasePresenterInterface = loginPresenter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentMailLoginBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textEditListener = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding?.apply {
                    dialogOkButton.isEnabled = mailEditText.text.isNotEmpty() && passwordEditText.text.isNotEmpty() &&
                            MailMessageUtils.isEmailValid(mailEditText.text.toString().trim())
                }
            }
        }

        binding?.mailEditText?.addTextChangedListener(textEditListener)
        binding?.passwordEditText?.addTextChangedListener(textEditListener)

        binding?.let { bind ->
            bind.dialogOkButton.setOnClickListener {
                activity?.hideKeyboard()
                loginPresenter.onClickOkButton(
                        bind.mailEditText.textString(),
                        bind.passwordEditText.textString()
                )
            }
        }

        val mailServiceName = resources.getString(R.string.office365)
        showExtServiceName(mailServiceName)
        // Called last, after the watchers are attached, so credentials prefilled through
        // setEmailPassword also run the watcher and update the button.
        loginPresenter.onViewCreated()
    }

    override fun onPause() {
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Passing true enables OK whatever the field contents are, until the next edit makes the
     * watcher check them again.
     */
    override fun setViewEnable(enable: Boolean) {
        binding?.apply {
            mailEditText.isEnabled = enable
            passwordEditText.isEnabled = enable
            dialogOkButton.isEnabled = enable
        }

        // The progress indicator is the inverse of the inputs, and INVISIBLE keeps its layout
        // space when hidden.
        binding?.progress?.visibility = if (enable) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun logInFail() {
        // The button stays disabled until the user edits a field and the watcher re-evaluates it.
        binding?.dialogOkButton?.isEnabled = false
    }

    override fun showExtServiceName(name: String) {
        binding?.messageTextView?.text = resources.getString(R.string.office_login_message, name)
    }

    override fun showEmptyEmailMessage() {
        binding?.mailEditText?.let {
            showEmptyMessage(it)
        }
    }

    override fun showEmptyPasswordMessage() {
        binding?.passwordEditText?.let {
            showEmptyMessage(it)
        }
    }

    /**
     * Reaches only fragments held by the same parent FragmentManager; this fragment does not
     * implement the listener, so it is skipped.
     */
    override fun loadDataAfterFolderLoading() {
        // Notify sibling fragments that authentication data is ready
        parentFragmentManager.fragments.forEach { fragment ->
            if (fragment is AuthDataSuccessLoadingListener) {
                fragment.loadDataAfterSuccessAuth()
            }
        }
    }

    private fun showEmptyMessage(textEdit: EditText) {
        textEdit.let {
            // Shows the error on the field itself and moves focus there so the user sees which
            // field is empty.
            it.error = getString(R.string.dialog_text_login_error_is_empty)
            it.requestFocus()
        }
    }

    override fun setEmailPassword(email: String, password: String) {
        binding?.mailEditText?.setText(email)
        binding?.passwordEditText?.setText(password)
    }

    override fun showMessageWithError(throwable: Throwable, messageId: Int) {
        // A throwable with a null message produces a text that starts with "null", because
        // Kotlin's nullable string concatenation inserts that literal.
        val error = throwable.message + "\n\n" + this.getString(messageId)
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        val TAG: String = Office365AuthFragment::class.java.simpleName
    }
}
