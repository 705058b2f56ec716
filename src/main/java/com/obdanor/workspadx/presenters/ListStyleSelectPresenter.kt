/*
 * Persists the list item style the user picks in a dialog. The navigation drawer stays disabled
 * while the presenter is started. On confirmation, the choice is saved and the first-launch flag
 * is cleared before the dialog closes.
 */
package com.obdanor.workspadx.presenters

import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.ThemeRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ListStyleSelectPresenter @Inject constructor(
    private val view: ListStyleSelectContract.View,
    private val themeInteractor: ThemeInteractor
) :
    BasePresenter(view), ListStyleSelectContract.Presenter {

    override fun onStart() {
        super.onStart()
        view.disableDrawer()
    }

    override fun onStop() {
        // Re-enabling happens before the base stop, the mirror of onStart, which disables the
        // drawer after the base start.
        view.enableDrawer()
        super.onStop()
    }

    override fun onDoneClicked(compact: Boolean) {
        // true maps to COMPACT_LITE and false to DETAIL_CARD; only the enum's value is stored.
        val style =
            if (compact) ThemeRepository.ListItemStyle.COMPACT_LITE else ThemeRepository.ListItemStyle.DETAIL_CARD
        launch {
            themeInteractor.setListItemStyle(style.value)
            themeInteractor.setIsFirstLaunch(false)
            // Only the compact choice notifies the listener; both choices close the dialog after
            // saving.
            if (compact) {
                view.callOnCompactStyleSelectedListener()
            }
            view.closeDialog()
        }
    }
}
