package com.obdanor.workspadx.presenters

import com.obdanor.workspadx.view.BaseView

interface MainScreenContract {

    interface View : BaseView {
        fun enableDrawer()
        fun disableDrawer()
        fun setScreenshotsEnabled(enabled: Boolean)
        fun onThemeChanged(newValue: Int)
        fun onItemStyleChanged(newValue: Int)
        fun setSelectedDrawerButton()
        fun sendOnAuthSuccess()
        fun restartNavigationFragment()
    }

    /**
     * Besides lifecycle callbacks, the presenter takes failure callbacks for sync data, item
     * lookup, wiping and authentication; both authentication callbacks carry a flag for navigating
     * to a login view.
     */
    interface Presenter : BasePresenterInterface {
        /**
         * isRestored lets creation tell a fresh start from a restored one.
         */
        fun onCreate(isRestored: Boolean)
        fun onStart(isNewSession: Boolean)
        fun onResume()
        fun clearScrollState()
        fun saveDraftMessage()

        /**
         * The latest received synchronization data are corrupted or are in unparsable state.
         */
        fun onSynchronizationStateDataIsCorrupted()

        /**
         * The requested item wasn't found
         */
        fun onItemWasNotFound(messageId: String)

        /**
         * Wiping data has failed.
         */
        fun onWipeDataException()

        /**
         * Unauthenticated error is received from Workspad service
         */
        fun onUnauthorizedInWorkspadService(
            navigateToLoginView: Boolean
        )

        /**
         * Unauthenticated error is received from an external service.
         */
        fun onUnauthorizedInExternalService(navigateToOfficeLoginView: Boolean)

        fun onThemeChanged(themeValue: Int)
        fun onListItemStyleChanged(styleValue: Int)
    }

}
