package com.obdanor.workspadx.presenters.login

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

/**
 * Contract for Office 365 login presenter and view. This class based on MVP (Model View Presenter) pattern
 */
interface Office365AuthContract {

    /**
     * Operations with view for this contract
     */
    interface View : BaseView {

        /**
         * Sets the name of the external service in the view
         * @param name The name of the external service
         */
        fun showExtServiceName(name: String)

        /**
         * Changing the visual activation of components.
         * @param enable Enable if true, disable otherwise.
         */
        fun setViewEnable(enable: Boolean)

        /**
         * Show a message about required field
         */
        fun showEmptyEmailMessage()

        /**
         * Show a message about trying to enter an empty password
         */
        fun showEmptyPasswordMessage()

        /**
         * Loads data after saving list from server to database.
         */
        fun loadDataAfterFolderLoading()

        /**
         * Handle failed log in.
         */
        fun logInFail()

        /**
         * Sets email and password fields to view
         */
        fun setEmailPassword(email: String, password: String)

        /**
         * Shows message about failed log in.
         */
        fun showMessageWithError(throwable: Throwable, messageId: Int)
    }

    /**
     * Operations with presenter for this contract
     */
    interface Presenter : BasePresenterInterface {

        /**
         * Loads data to the view
         */
        fun onViewCreated()

        /**
         * Handle click by ok button.
         * @param email User email
         * @param password User password
         */
        fun onClickOkButton(email: String, password: String)
    }
}
