/*
 * Dagger module for ContactScope: within one scope instance it builds a single ContactsInteractor.
 * It wires the interactor with a PublishSubject of ContactOperation and two single-thread
 * executors, all scoped alike.
 */
package com.obdanor.workspadx.di.module

import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.ContactViewStateRepository
import com.obdanor.workspadx.di.scope.ContactScope
import com.obdanor.workspadx.utils.FileUtils

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Named

@Module
class ContactInteractorModule {

    @ContactScope
    @Provides
    fun provideInteractor (
        fileUtils: FileUtils,
        contactRepository: ContactDeviceRepository,
        viewStateRepo: ContactViewStateRepository,
        listSubject: PublishSubject<ContactOperation>,
        @Named("listloading") listExecutor: Executor,
        @Named("saving") savingExecutor: Executor
    ) : ContactsInteractor {
        // Collaborators come through the constructor, while the subject and executors are set as
        // properties before returning, so no caller receives a half-wired interactor.
        val interactor = ContactsInteractor(fileUtils, contactRepository, viewStateRepo)
        interactor.listChangesSubject = listSubject
        interactor.listExecutor = listExecutor
        interactor.savingExecutor = savingExecutor
        return interactor
    }

    @ContactScope
    @Provides
    fun provideListSubject () : PublishSubject<ContactOperation> =
        PublishSubject.create()

    /**
     * The two named executors are separate threads. List loads run one at a time in order, saves
     * likewise, and a slow save never waits behind a list load.
     */
    @ContactScope
    @Provides
    @Named("listloading")
    fun provideListExecutor () : Executor =
        Executors.newSingleThreadExecutor()

    @ContactScope
    @Provides
    @Named("saving")
    fun provideSavingExecutor () : Executor =
        Executors.newSingleThreadExecutor()
}
