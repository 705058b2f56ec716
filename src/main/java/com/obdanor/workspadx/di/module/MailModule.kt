package com.obdanor.workspadx.di.module

import android.content.Context

import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.ContactDeviceRepositoryImpl
import com.obdanor.workspadx.utils.FileUtils

import dagger.Module
import dagger.Provides

/**
 * Installed in the new-mail fragment's subcomponent. Unscoped, so every injection gets its own
 * device address book repository.
 */
@Module
class MailModule {

    @Provides
    fun provideContactDeviceRepository(
        context: Context,
        fileUtils: FileUtils
    ): ContactDeviceRepository = ContactDeviceRepositoryImpl(context, fileUtils)
}
