/*
 * Has dagger.android generate a FragmentScope subcomponent for LoginFragment that installs
 * LoginViewPresenterModule and binds the fragment being injected.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.login.LoginFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface LoginFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        LoginViewPresenterModule::class
    ])
    fun provideLoginFragment() : LoginFragment
}
