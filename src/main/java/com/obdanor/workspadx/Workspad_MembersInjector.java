/*
 * Sets three fields of a Workspad from Dagger providers. injectMembers takes one value from each
 * provider per call and writes it through the static inject methods, which other injection code
 * can also call directly with values it already holds.
 */
package com.obdanor.workspadx;

import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.repository.MailsRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for the application class: the android injector, then the two fields
 * onCreate uses to prepare the folder cache.
 */
public final class Workspad_MembersInjector implements MembersInjector<Workspad> {
  /**
   * Providers are only read in injectMembers, never in the constructor, so each field gets what
   * its provider returns at injection time.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<MailsRepository> mailsRepositoryProvider;

  public Workspad_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<MailsRepository> mailsRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.mailsRepositoryProvider = mailsRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<Workspad> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<MailsRepository> mailsRepositoryProvider) {
    return new Workspad_MembersInjector(dispatchingAndroidInjectorProvider, foldersInteractorProvider, mailsRepositoryProvider);
  }

  @Override
  public void injectMembers(Workspad instance) {
    // Order is fixed: the android injector first, then the folders interactor, then the mails
    // repository; each provider's get() runs once per injection.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectFoldersInteractor(instance, foldersInteractorProvider.get());
    injectMailsRepository(instance, mailsRepositoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(Workspad instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // Assigns the field directly, so this field and the two below must not be private in Workspad.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectFoldersInteractor(Workspad instance,
      FoldersInteractor foldersInteractor) {
    instance.foldersInteractor = foldersInteractor;
  }

  public static void injectMailsRepository(Workspad instance, MailsRepository mailsRepository) {
    instance.mailsRepository = mailsRepository;
  }
}
