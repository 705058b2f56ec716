/*
 * Completes an existing ContactNewPresenter by setting its inherited task queue and auth
 * interactor from two providers through BasePresenter_MembersInjector. It repeats the field step
 * of ContactNewPresenter_Factory.get(), so it can finish a presenter that came from newInstance.
 */
package com.obdanor.workspadx.presenters.contact;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactNewPresenter_MembersInjector implements MembersInjector<ContactNewPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ContactNewPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<ContactNewPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ContactNewPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(ContactNewPresenter instance) {
    // Each injection fetches new values from the providers; unscoped providers may supply
    // different objects on repeated calls.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}
