/*
 * Builds, in onCreateView, a Single that fetches the user's name-and-email pair and pushes it into
 * the view. onResume and onAuthSuccess each subscribe to that Single, so onCreateView must run
 * first because single is lateinit. On success the view shows a fixed label and the pair's first
 * value. On error both strings are cleared.
 */
package com.obdanor.workspadx.presenters.settings

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class SettingsPresenter @Inject constructor(
        private val view: SettingsContract.View,
        private val router: Router)
    : BasePresenter(view), SettingsContract.Presenter {

    private lateinit var single: Single<Pair<String, String>>

    override fun onCreateView() {

        single = authInteractor
                .getUserNameWithEmail()
                .doOnError {
                    Timber.e(it, "getUserNameWithEmail: $it")
                    view.setFirstString("")
                    view.setSecondString("")
                }
                .doOnSuccess {
                    view.setFirstString("WorksPad")
                    view.setSecondString(it.first)
                }
                .onErrorResumeNext { Single.never() }
    }

    override fun onResume() {
        single.subscribe()
    }

    override fun onAuthSuccess() {
        single.subscribe()
    }

    override fun onSettingsClick() {
        router.navigateTo(Screens.SettingsScreen())
    }
}
