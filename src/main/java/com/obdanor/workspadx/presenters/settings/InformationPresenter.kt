/*
 * Fills the information screen once its view is created, and leaves the screen through the router
 * on back.
 */
package com.obdanor.workspadx.presenters.settings

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.settings.InformationDto
import com.obdanor.workspadx.presenters.BasePresenter

import javax.inject.Inject

import timber.log.Timber

class InformationPresenter @Inject constructor(private val view: InformationContract.View, private val router: Router) :
    BasePresenter(view), InformationContract.Presenter {

    override fun onViewCreated() {
        // Account details come asynchronously from authInteractor, while the app version and build
        // date below are shown at once, so they can appear before the Single finishes.
        addToComposite(
            authInteractor.getInformationDto()
                .doOnError {
                    // On failure every account field is set to an empty string, so the screen
                    // shows blanks. onErrorReturnItem then replaces the error with an empty
                    // InformationDto, so subscribe never receives it.
                    Timber.e("getInformation ${it.message}")
                    view.showUserName("")
                    view.showEmail("")
                    view.showServerVersion("")
                    view.showServer("")
                    view.showDeviceId("")
                }
                .doOnSuccess {
                    view.showUserName(it.userName)
                    view.showEmail(it.email)
                    view.showServerVersion(it.serverVersion)
                    view.showServer(it.serverName)
                    view.showDeviceId(it.deviceId)
                }
                .onErrorReturnItem(InformationDto())
                .subscribe()
        )
        view.showVersion(Workspad.version ?: "")
        view.showBuildDate(Workspad.buildDate ?: "")
    }


    override fun onBackPressed() {
        router.exit()
    }

}
