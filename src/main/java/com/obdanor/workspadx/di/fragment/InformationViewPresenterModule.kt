/*
 * Binds the information contract to InformationFragment and InformationPresenter, and leaves both
 * bindings unscoped, so caching depends only on any scope declared by those implementation
 * classes.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.presenters.settings.InformationContract
import com.obdanor.workspadx.presenters.settings.InformationPresenter
import com.obdanor.workspadx.view.settings.InformationFragment
import dagger.Binds
import dagger.Module

@Module
interface InformationViewPresenterModule {
    @Binds fun bindView(view: InformationFragment): InformationContract.View
    @Binds fun bindPresenter(presenter: InformationPresenter): InformationContract.Presenter
}
