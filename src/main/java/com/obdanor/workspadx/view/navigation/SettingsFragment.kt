/*
 * Shows a settings screen with a two-line header filled by an injected presenter, and a settings
 * button whose taps go to that presenter. Lifecycle events flow one way: onCreateView notifies the
 * presenter after inflating, onViewCreated wires the click, onResume and successful authentication
 * trigger presenter calls, and onDestroyView drops the binding.
 */
package com.obdanor.workspadx.view.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obdanor.workspadx.databinding.FragmentSettingsBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.settings.SettingsContract
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.login.AuthDataSuccessLoadingListener

import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsContract.View, AuthDataSuccessLoadingListener {

    /**
     * Present only between onCreateView and onDestroyView; the setters below do nothing outside
     * that window.
     */
    private var binding: FragmentSettingsBinding? = null

    companion object {

        val TAG = SettingsFragment::class.java.simpleName
    }

    @Inject
    lateinit var settingsPresenter: SettingsContract.Presenter

    override fun getPresenter(): BasePresenterInterface = settingsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
            .also {
                // Runs inside also, after inflation but before the result is stored in binding.
                settingsPresenter.onCreateView()
            }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.settingsButton?.setOnClickListener {
            settingsPresenter.onSettingsClick()
        }
    }

    override fun onResume() {
        super.onResume()
        settingsPresenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setFirstString(text: String) {
        binding?.credentialsHeader?.userSystem?.apply {
            this.text = text
            // The first line also takes the secondary content color from UIUtils; the second
            // line's color is left unchanged.
            setTextColor(UIUtils.getContentTextColorSecondary(requireContext()))
        }
    }

    override fun setSecondString(text: String) {
        binding?.credentialsHeader?.userTitle?.text = text
    }

    override fun loadDataAfterSuccessAuth() {
        settingsPresenter.onAuthSuccess()
    }
}
