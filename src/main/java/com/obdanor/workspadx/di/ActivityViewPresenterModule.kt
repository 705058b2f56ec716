/*
 * Tells Dagger to supply the main screen activity wherever MainScreenContract.View is needed and
 * MainScreenPresenter wherever MainScreenContract.Presenter is needed, with one instance of each
 * per activity scope.
 */
package com.obdanor.workspadx.di

import com.obdanor.workspadx.di.scope.ActivityScope
import com.obdanor.workspadx.presenters.MainScreenContract
import com.obdanor.workspadx.presenters.MainScreenPresenter
import com.obdanor.workspadx.view.activity.MainScreenActivity

import dagger.Binds
import dagger.Module

@Module
interface ActivityViewPresenterModule {

    // View binding.
    @Binds
    @ActivityScope
    fun bindMainScreenContractView(mainScreenActivity: MainScreenActivity) : MainScreenContract.View

    // Presenter binding.
    @Binds
    @ActivityScope
    fun bindMainScreenPresenter(mainScreenPresenter: MainScreenPresenter) : MainScreenContract.Presenter

}
