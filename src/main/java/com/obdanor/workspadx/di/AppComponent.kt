/*
 * Declares the app-wide singleton Dagger graph built from the listed modules. It is created once
 * from the Application instance, then injects the Workspad application and opens contact
 * subcomponents.
 */
package com.obdanor.workspadx.di

import android.app.Application

import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.di.contact.ContactComponent
import com.obdanor.workspadx.di.module.AppModule
import com.obdanor.workspadx.di.module.CoroutineScopeModule
import com.obdanor.workspadx.di.module.DbModule
import com.obdanor.workspadx.di.module.NavigationModule
import com.obdanor.workspadx.di.module.NetModule
import com.obdanor.workspadx.di.module.ViewModelFactoryModule
import com.obdanor.workspadx.di.module.ViewModelModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules =
        [
            AndroidInjectionModule::class,
            AppModule::class,
            MainScreenActivityModule::class,
            ViewModelModule::class,
            ViewModelFactoryModule::class,
            NetModule::class,
            DbModule::class,
            NavigationModule::class,
            CoroutineScopeModule::class
        ]
)
interface AppComponent {

    /**
     * Fills the injectable members of the given application, so those members must not be read
     * before this call.
     */
    fun injectApplication(application: Workspad)

    /**
     * Each call returns a new ContactComponent child graph that shares this component's
     * singletons.
     */
    fun plusContactComponent(): ContactComponent

    @Component.Builder
    interface Builder {

        /**
         * Binds the passed Application so modules can inject it, and build() fails if it was not
         * set.
         */
        @BindsInstance fun application(app: Application): Builder

        fun build(): AppComponent
    }
}
