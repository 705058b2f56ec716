/*
 * Builds AssistantPresenter objects for Dagger in two steps. get() first takes a view, three
 * interactors and a FileUtils from their providers and passes them to the presenter's constructor
 * through newInstance. It then sets the task queue and auth interactor through
 * BasePresenter_MembersInjector. The providers are stored once and asked again on every get(), so
 * each call makes a new presenter; whether its dependencies are shared depends on how the supplied
 * providers are scoped.
 */
package com.obdanor.workspadx.presenters.assistant;

import com.obdanor.workspadx.data.interactor.AssistantInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantPresenter_Factory implements Factory<AssistantPresenter> {
  /**
   * Of the seven providers, the first five feed the constructor and the last two feed field
   * injection after the presenter exists.
   */
  private final Provider<AssistantContract.View> viewProvider;

  private final Provider<AssistantInteractor> assistantInteractorProvider;

  private final Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public AssistantPresenter_Factory(
      Provider<AssistantContract.View> viewProvider,
      Provider<AssistantInteractor> assistantInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.assistantInteractorProvider = assistantInteractorProvider;
    this.localBoxInteractorProvider = localBoxInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public AssistantPresenter get() {
    // Java evaluates these provider calls left to right. The task queue and auth interactor are
    // not yet set while the AssistantPresenter constructor runs, so that constructor cannot rely
    // on them.
    AssistantPresenter instance = newInstance(viewProvider.get(), assistantInteractorProvider.get(), localBoxInteractorProvider.get(), themeInteractorProvider.get(), fileUtilsProvider.get());
    // Field injection has to follow construction because it needs the finished instance; dropping
    // either of these lines leaves that base field unset.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers and resolves none of them; no dependency is fetched until get() runs.
   */
  public static AssistantPresenter_Factory create(
      Provider<AssistantContract.View> viewProvider,
      Provider<AssistantInteractor> assistantInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new AssistantPresenter_Factory(viewProvider, assistantInteractorProvider, localBoxInteractorProvider, themeInteractorProvider, fileUtilsProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Runs the constructor alone, so the result lacks a task queue and auth interactor until
   * something such as AssistantPresenter_MembersInjector sets them.
   */
  public static AssistantPresenter newInstance(AssistantContract.View view,
      AssistantInteractor assistantInteractor, LocalBoxInteractor localBoxInteractor,
      ThemeInteractor themeInteractor, FileUtils fileUtils) {
    return new AssistantPresenter(view, assistantInteractor, localBoxInteractor, themeInteractor, fileUtils);
  }
}
