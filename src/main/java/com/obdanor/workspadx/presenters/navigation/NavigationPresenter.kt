/*
 * Runs the navigation drawer: it fills the user name and email header, picks the section to open
 * first, and on each section button swaps the drawer fragment and the router's root screen.
 * onViewCreated must be called before onResume or onAuthSuccess, because it builds the header
 * Single that both of them subscribe to. For a new session, section data waits for onAuthSuccess;
 * otherwise onViewCreated loads it at once. Each section loader tears down the DI components,
 * hands a drawer fragment to the view, replaces the root screen with newRootScreen and closes the
 * drawer.
 */
package com.obdanor.workspadx.presenters.navigation

import android.os.Handler
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.AttachmentsFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.FileFolderInteractor
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.assistant.BotListFragment
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment
import com.obdanor.workspadx.view.files.FilesNavigationFragment
import com.obdanor.workspadx.view.mail.MailFoldersListFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import javax.inject.Inject
import timber.log.Timber

class NavigationPresenter @Inject constructor(
    private val view: NavigationContract.View,
    private val fileFolderInteractor: FileFolderInteractor,
    private val serverFilesInteractor: ServerFilesInteractor,
    private val router: Router
) : BasePresenter(view), NavigationContract.Presenter {

    /**
     * Header pipeline built once in onViewCreated. Each subscribe in onResume or onAuthSuccess
     * subscribes to it again to refresh the labels. The lateinit throws if read before
     * onViewCreated.
     */
    private lateinit var single: Single<Pair<String, String>>

    override fun onViewCreated(isNewSession: Boolean) {
        single = authInteractor.getUserNameWithEmail()
            .doOnError {
                Timber.e(it, "getUserNameWithEmail: $it")
                view.showLogin("")
                view.showEmail("")
            }
            .doOnSuccess { (login, email) ->
                view.showLogin(login)
                view.showEmail(email)
            }
            .onErrorResumeNext {
                // After logging and blanking both labels, the error becomes a Single that never
                // emits, so the bare subscribe calls never receive an error.
                Single.never()
            }

        // A session that is not new loads section data now; a new one leaves it to onAuthSuccess.
        if (!isNewSession) {
            loadData()
        }
    }

    override fun onResume() {
        single.subscribe()
    }

    override fun onAuthSuccess() {
        single.subscribe()
        loadData()
    }

    override fun onClickSettingsButton() {
        view.closeDrawer()
        router.navigateTo(Screens.SettingsScreen())
        // Sort is reset after settings, mail, assistant and contacts clicks, but not after
        // calendar or files clicks.
        serverFilesInteractor.resetCurrentSort()
    }

    override fun onClickMailButton() {
        loadMailsFragment()
        serverFilesInteractor.resetCurrentSort()
    }

    override fun onClickCalendarButton() {
        loadCalendarFragment()
    }

    override fun onClickAssistantButton() {
        loadAssistantFragment()
        serverFilesInteractor.resetCurrentSort()
    }

    override fun onClickContactsButton() {
        Workspad.diHelper.destroyAllComponent()
        // The contacts component is built after the teardown and before the contacts drawer
        // fragment is created.
        Workspad.diHelper.initContactComponent()
        view.loadNavigationFragment(ContactFoldersListFragment(), ContactFoldersListFragment.TAG)
        router.newRootScreen(Screens.ContactsListScreen())
        serverFilesInteractor.resetCurrentSort()
    }

    override fun onClickFilesButton() {
        loadFilesFragment()
    }

    private fun loadData() {
        // Policies are checked first. Only when that completes are the messaging flag and then the
        // assistant flag read, each enabling its views before the next step.
        authInteractor.checkPolicies()
            .andThen(authInteractor.isMessagingEnabled())
            .doOnError { Timber.e(it, "onViewCreated: isMessagingEnabled") }
            .compose(emptyExceptionHandler())
            .doOnSuccess(view::initMessagingViews)
            .flatMap { messagingEnabled ->
                authInteractor.isAssistantEnabled()
                    .doOnError { Timber.e(it, "onViewCreated: isAssistantEnabled") }
                    .compose(emptyExceptionHandler())
                    .doOnSuccess(view::initAssistantViews)
                    .doOnSuccess { assistantEnabled ->
                        when {
                            // Priority is messaging, then assistant, then files. For example,
                            // messaging false and assistant true selects the assistant button and
                            // opens AssistantScreen; both false fall back to files.
                            messagingEnabled -> {
                                view.selectMailsButton()
                                loadMailsFragment(delayed = true)
                            }
                            assistantEnabled -> {
                                view.selectAssistantButton()
                                loadAssistantFragment(delayed = true)
                            }
                            else -> {
                                view.selectFilesButton()
                                loadFilesFragment(delayed = true)
                            }
                        }
                    }
            }.subscribe()
    }

    private fun loadMailsFragment(delayed: Boolean = false) {
        Workspad.diHelper.destroyAllComponent()
        view.loadNavigationFragment(MailFoldersListFragment(), MailFoldersListFragment.TAG)

        if (delayed) {
            // Startup path only: the root-screen switch is posted 10 ms later on this thread's
            // looper, so it runs after this method, including closeDrawer, has returned. Button
            // clicks switch at once.
            Handler().postDelayed({
                router.newRootScreen(Screens.MailsListScreen())
            }, 10)
        } else {
            router.newRootScreen(Screens.MailsListScreen())
        }

        view.closeDrawer()
    }

    private fun loadCalendarFragment() {
        Workspad.diHelper.destroyAllComponent()
        view.loadNavigationFragment(CalendarNavigationFragment(), CalendarNavigationFragment.TAG)
        router.newRootScreen(Screens.CalendarEventsListScreen())
        view.closeDrawer()
    }

    private fun loadFilesFragment(delayed: Boolean = false) {
        Workspad.diHelper.destroyAllComponent()
        fileFolderInteractor.getCurrentFilesFolder()
            .doOnError { Timber.e(it, "onClickFilesButton: $it") }
            .onErrorResumeNext { Single.never() }
            .doOnSuccess { folder ->
                val screen = when (folder) {
                    is ServerFolder,
                    is SourceFolder -> Screens.ServerFilesScreen()
                    is AttachmentsFolder -> Screens.FileAttachmentsListScreen()
                    is LocalBoxFolder -> Screens.LocalBoxListScreen()
                }

                view.loadNavigationFragment(
                    FilesNavigationFragment(),
                    FilesNavigationFragment.TAG
                )

                if (delayed) {
                    Handler().postDelayed({ router.newRootScreen(screen) }, 10)
                } else {
                    router.newRootScreen(screen)
                }

                view.closeDrawer()
            }.subscribe()
    }

    private fun loadAssistantFragment(delayed: Boolean = false) {
        Workspad.diHelper.destroyAllComponent()
        view.loadNavigationFragment(BotListFragment(), BotListFragment.TAG)

        if (delayed) {
            Handler().postDelayed({ router.newRootScreen(Screens.AssistantScreen()) }, 10)
        } else {
            router.newRootScreen(Screens.AssistantScreen())
        }

        view.closeDrawer()
    }

    private fun emptyExceptionHandler(): SingleTransformer<Boolean, Boolean> {
        return SingleTransformer { single ->
            single.onErrorResumeNext {
                // EmptyException passes on as an error, so loadData stops before selecting any
                // section. Any other error becomes false, treating that feature as disabled.
                if (it is EmptyException) Single.error(it)
                else Single.just(false)
            }
        }
    }

}
