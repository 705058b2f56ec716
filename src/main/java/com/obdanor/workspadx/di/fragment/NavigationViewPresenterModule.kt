/*
 * Binds the navigation contract within NavigationFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.navigation.NavigationContract
import com.obdanor.workspadx.presenters.navigation.NavigationPresenter
import com.obdanor.workspadx.view.navigation.NavigationFragment

import dagger.Binds
import dagger.Module

@Module
internal interface NavigationViewPresenterModule {
    /**
     * Requesting NavigationContract.View yields the NavigationFragment being injected; requesting
     * Presenter yields one NavigationPresenter per subcomponent, kept by FragmentScope.
     */
    @FragmentScope
    @Binds
    fun bindView(view: NavigationFragment): NavigationContract.View

    @FragmentScope
    @Binds
    fun bindPresenter(presenter: NavigationPresenter): NavigationContract.Presenter
}
