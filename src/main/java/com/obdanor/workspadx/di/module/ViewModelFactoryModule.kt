package com.obdanor.workspadx.di.module

import androidx.lifecycle.ViewModelProvider
import com.obdanor.workspadx.screens.WorkspadViewModelFactory
import dagger.Binds
import dagger.Module

/**
 * Dependency injection module binding the application's ViewModel factory.
 */
@Module
abstract class ViewModelFactoryModule {
    /**
     * Anyone injecting ViewModelProvider.Factory receives WorkspadViewModelFactory; no provider
     * code is needed.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: WorkspadViewModelFactory): ViewModelProvider.Factory
}
