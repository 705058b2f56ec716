/*
 * Binds the login contract to LoginFragment and LoginPresenter in FragmentScope, so each generated
 * subcomponent builds one login presenter and reuses it for every request.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.login.LoginContract
import com.obdanor.workspadx.presenters.login.LoginPresenter
import com.obdanor.workspadx.view.login.LoginFragment
import dagger.Binds
import dagger.Module

@Module
interface LoginViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: LoginFragment): LoginContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: LoginPresenter): LoginContract.Presenter
}
