/*
 * Binds the bottom sheet file viewer contract to BottomSheetFileViewerFragment and
 * BottomSheetFileViewerPresenter within FragmentScope, so each injected fragment has one
 * presenter, shared by every request for the contract presenter type.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerContract
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerPresenter
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment
import dagger.Binds
import dagger.Module

@Module
interface BottomSheetFileViewerPresenterModule {
    @FragmentScope @Binds fun bindView(view: BottomSheetFileViewerFragment): BottomSheetFileViewerContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: BottomSheetFileViewerPresenter): BottomSheetFileViewerContract.Presenter
}
