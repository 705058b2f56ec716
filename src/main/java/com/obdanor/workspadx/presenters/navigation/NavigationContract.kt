/*
 * Declares the pair of interfaces for the navigation drawer. The presenter receives lifecycle,
 * auth and section-click events. It answers by calling View methods that load drawer fragments,
 * fill the user header, enable section views, select a section button and close the drawer.
 */
package com.obdanor.workspadx.presenters.navigation

import androidx.fragment.app.Fragment
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.BaseView

interface NavigationContract {

    interface View : BaseView {

        fun loadNavigationFragment(fragment: BaseFragment, tag: String)

        fun loadNavigationFragment(fragment: Fragment, tag: String)

        fun showLogin(login: String)

        fun showEmail(email: String)

        /**
         * The presenter passes false here when the messaging check fails with any error other than
         * EmptyException.
         */
        fun initMessagingViews(enabled: Boolean)

        fun initAssistantViews(enabled: Boolean)

        fun closeDrawer()

        fun selectMailsButton()

        fun selectAssistantButton()

        fun selectFilesButton()
    }

    interface Presenter : BasePresenterInterface {

        /**
         * Call after view created
         */
        fun onViewCreated(isNewSession: Boolean)

        fun onResume()

        /**
         * Call after successful auth
         */
        fun onAuthSuccess()

        fun onClickSettingsButton()

        fun onClickMailButton()

        fun onClickCalendarButton()

        fun onClickAssistantButton()

        fun onClickContactsButton()

        fun onClickFilesButton()

    }

}
