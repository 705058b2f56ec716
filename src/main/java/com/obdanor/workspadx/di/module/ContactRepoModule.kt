/*
 * Binds ContactDeviceRepository to a ContactDeviceRepositoryImpl built from the graph's Context
 * and FileUtils.
 */
package com.obdanor.workspadx.di.module

import android.content.Context

import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.ContactDeviceRepositoryImpl
import com.obdanor.workspadx.di.scope.ContactScope
import com.obdanor.workspadx.utils.FileUtils

import dagger.Module
import dagger.Provides

/**
 * The device address book repository, once per ContactScope component.
 */
@Module
class ContactRepoModule {

    /**
     * Context and FileUtils must be reachable from the ContactScope component, from itself or a
     * parent, or the graph does not compile.
     */
    @ContactScope
    @Provides
    fun provideContactDeviceRepository(
        context: Context,
        fileUtils: FileUtils
    ): ContactDeviceRepository = ContactDeviceRepositoryImpl(context, fileUtils)
}
