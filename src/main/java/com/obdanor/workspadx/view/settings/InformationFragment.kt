/*
 * Screen that shows read-only info lines (version, build date, device id, user, server, server
 * version, email) pushed in by its injected presenter. The view binding exists only between
 * onCreateView and onDestroyView. The presenter is started in onViewCreated, after the toolbar is
 * installed as the activity's action bar. Back presses are routed to the presenter and always
 * reported as handled.
 */
package com.obdanor.workspadx.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obdanor.workspadx.databinding.FragmentInformationBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.settings.InformationContract
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import javax.inject.Inject

class InformationFragment : BaseFragment(), InformationContract.View, BackButtonListener {
    /**
     * Null outside the view's lifetime, so every show* call made then is a no-op through the safe
     * calls.
     */
    private var binding: FragmentInformationBinding? = null

    @Inject
    lateinit var informationPresenter: InformationContract.Presenter

    override fun getPresenter(): BasePresenterInterface = informationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Enable options menu
        setHasOptionsMenu(true)

        binding = FragmentInformationBinding.inflate(layoutInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbarInformation)

        // Called last, so the presenter's show* calls find the binding and toolbar already in
        // place.
        informationPresenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onBackPressed(): Boolean {
        informationPresenter.onBackPressed()

        // Returning true tells the caller the press is consumed; any navigation is left to the
        // presenter.
        return true
    }

    override fun showVersion(version: String) {
        binding?.versionInfo?.text = version
    }

    override fun showBuildDate(date: String) {
        binding?.buildDateInfo?.text = date
    }

    override fun showDeviceId(deviceId: String) {
        binding?.deviceIdInfo?.text = deviceId
    }

    override fun showUserName(userName: String) {
        binding?.userInfo?.text = userName
    }

    override fun showServer(serverName: String) {
        binding?.serverInfo?.text = serverName
    }

    override fun showServerVersion(serverVersion: String) {
        binding?.serverVersionInfo?.text = serverVersion
    }

    override fun showEmail(email: String) {
        binding?.emailInfo?.text = email
    }
}
