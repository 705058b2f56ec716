/*
 * Dagger module supplying four app-wide CoroutineScope singletons, told apart by qualifier
 * annotations, each pairing a dispatcher or CommonUtils thread-pool context with its own
 * SupervisorJob.
 */
package com.obdanor.workspadx.di.module

import com.obdanor.workspadx.utils.CommonUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class CoroutineScopeModule {

    @Provides
    @Singleton
    @MainCoroutineScope
    fun provideMainCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps a failing child from cancelling the scope or its siblings, so this
        // shared scope stays usable for later launches.
        return (CoroutineScope(Dispatchers.Main + SupervisorJob()))
    }

    @Provides
    @Singleton
    @IOCoroutineScope
    fun provideIOCoroutineScope(): CoroutineScope {
        return (CoroutineScope(Dispatchers.IO + SupervisorJob()))
    }

    @Provides
    @Singleton
    @EmwMainCoroutineScope
    fun provideEmwMainCoroutineScope(): CoroutineScope {
        return (CoroutineScope(CommonUtils.emwMainCoroutineThreadPoolContext + SupervisorJob()))
    }

    @Provides
    @Singleton
    @EmwUploadCoroutineScope
    fun provideEmwUploadCoroutineScope(): CoroutineScope {
        return (CoroutineScope(CommonUtils.emwUploadCoroutineThreadPoolContext + SupervisorJob()))
    }

}
