/*
 * Builds a ContactsInteractor for the injector by pulling six dependencies from their providers
 * and handing them, with the ContactInteractorModule instance, to that module's provideInteractor
 * method. The constructor and create only store the module and providers, so nothing is resolved
 * until get runs. Each get resolves every provider again and routes through the static
 * provideInteractor, which rejects a null result. The class keeps no built interactor, so each get
 * returns whatever the module produces for that call.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.dto.ContactOperation;
import com.obdanor.workspadx.data.interactor.ContactsInteractor;
import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.data.repository.ContactViewStateRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactInteractorModule_ProvideInteractorFactory implements Factory<ContactsInteractor> {
  private final ContactInteractorModule module;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ContactDeviceRepository> contactRepositoryProvider;

  private final Provider<ContactViewStateRepository> viewStateRepoProvider;

  private final Provider<PublishSubject<ContactOperation>> listSubjectProvider;

  // Both executor providers have the same type and are told apart only by argument position, so
  // swapping them in the constructor, create or get would hand the list executor to the saving
  // slot without any compile error.
  private final Provider<Executor> listExecutorProvider;

  private final Provider<Executor> savingExecutorProvider;

  public ContactInteractorModule_ProvideInteractorFactory(ContactInteractorModule module,
      Provider<FileUtils> fileUtilsProvider,
      Provider<ContactDeviceRepository> contactRepositoryProvider,
      Provider<ContactViewStateRepository> viewStateRepoProvider,
      Provider<PublishSubject<ContactOperation>> listSubjectProvider,
      Provider<Executor> listExecutorProvider, Provider<Executor> savingExecutorProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.viewStateRepoProvider = viewStateRepoProvider;
    this.listSubjectProvider = listSubjectProvider;
    this.listExecutorProvider = listExecutorProvider;
    this.savingExecutorProvider = savingExecutorProvider;
  }

  @Override
  public ContactsInteractor get() {
    // Java evaluates arguments left to right, so file utils is resolved first and the saving
    // executor last; if one provider throws, the providers after it are never asked.
    return provideInteractor(module, fileUtilsProvider.get(), contactRepositoryProvider.get(), viewStateRepoProvider.get(), listSubjectProvider.get(), listExecutorProvider.get(), savingExecutorProvider.get());
  }

  // Does the same as the constructor and resolves nothing yet.
  public static ContactInteractorModule_ProvideInteractorFactory create(
      ContactInteractorModule module, Provider<FileUtils> fileUtilsProvider,
      Provider<ContactDeviceRepository> contactRepositoryProvider,
      Provider<ContactViewStateRepository> viewStateRepoProvider,
      Provider<PublishSubject<ContactOperation>> listSubjectProvider,
      Provider<Executor> listExecutorProvider, Provider<Executor> savingExecutorProvider) {
    return new ContactInteractorModule_ProvideInteractorFactory(module, fileUtilsProvider, contactRepositoryProvider, viewStateRepoProvider, listSubjectProvider, listExecutorProvider, savingExecutorProvider);
  }

  public static ContactsInteractor provideInteractor(ContactInteractorModule instance,
      FileUtils fileUtils, ContactDeviceRepository contactRepository,
      ContactViewStateRepository viewStateRepo,
      PublishSubject<ContactOperation> listSubject, Executor listExecutor,
      Executor savingExecutor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(fileUtils, contactRepository, viewStateRepo, listSubject, listExecutor, savingExecutor));
  }
}
