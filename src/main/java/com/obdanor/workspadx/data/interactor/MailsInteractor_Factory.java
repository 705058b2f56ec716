/*
 * Builds MailsInteractor objects for Dagger from eight providers: six repositories for mails,
 * temporary messages, folders, auth, address hints and attachments, plus a TaskQueue and a
 * TazkQueue. Construction and create only store the providers. get resolves all eight and forwards
 * them to newInstance, which calls the MailsInteractor constructor. Every get call therefore
 * returns a new interactor built from whatever the providers hand out at that moment.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.queue.TaskQueue;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.AddressHintsRepository;
import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.FoldersRepository;
import com.obdanor.workspadx.data.repository.MailsRepository;
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailsInteractor_Factory implements Factory<MailsInteractor> {
  private final Provider<MailsRepository> mailsRepositoryProvider;

  private final Provider<TemporaryMailMessageRepository> temporaryMailMessageRepositoryProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AddressHintsRepository> addressHintsRepositoryProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  /**
   * TaskQueue and TazkQueue are distinct types with separate providers. Each one goes to its own
   * constructor parameter, the seventh and the eighth.
   */
  private final Provider<TaskQueue> taskQueueProvider;

  private final Provider<TazkQueue> tazkQueueProvider;

  public MailsInteractor_Factory(Provider<MailsRepository> mailsRepositoryProvider,
      Provider<TemporaryMailMessageRepository> temporaryMailMessageRepositoryProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AddressHintsRepository> addressHintsRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<TaskQueue> taskQueueProvider, Provider<TazkQueue> tazkQueueProvider) {
    this.mailsRepositoryProvider = mailsRepositoryProvider;
    this.temporaryMailMessageRepositoryProvider = temporaryMailMessageRepositoryProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.addressHintsRepositoryProvider = addressHintsRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.tazkQueueProvider = tazkQueueProvider;
  }

  @Override
  public MailsInteractor get() {
    // The eight providers are asked once each, left to right in constructor order, ending with
    // taskQueueProvider and then tazkQueueProvider. A provider that throws stops the rest, and no
    // interactor is built.
    return newInstance(mailsRepositoryProvider.get(), temporaryMailMessageRepositoryProvider.get(), foldersRepositoryProvider.get(), authRepositoryProvider.get(), addressHintsRepositoryProvider.get(), attachmentsRepositoryProvider.get(), taskQueueProvider.get(), tazkQueueProvider.get());
  }

  /**
   * Returns a new factory holding the same eight providers in the same order as the constructor;
   * none of them is resolved here.
   */
  public static MailsInteractor_Factory create(Provider<MailsRepository> mailsRepositoryProvider,
      Provider<TemporaryMailMessageRepository> temporaryMailMessageRepositoryProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AddressHintsRepository> addressHintsRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<TaskQueue> taskQueueProvider, Provider<TazkQueue> tazkQueueProvider) {
    return new MailsInteractor_Factory(mailsRepositoryProvider, temporaryMailMessageRepositoryProvider, foldersRepositoryProvider, authRepositoryProvider, addressHintsRepositoryProvider, attachmentsRepositoryProvider, taskQueueProvider, tazkQueueProvider);
  }

  /**
   * Parameter order matches the MailsInteractor constructor and get. Any change to that
   * constructor must be made here, in get, in create and in the provider fields alike, or the
   * factory no longer builds the interactor.
   */
  public static MailsInteractor newInstance(MailsRepository mailsRepository,
      TemporaryMailMessageRepository temporaryMailMessageRepository,
      FoldersRepository foldersRepository, AuthRepository authRepository,
      AddressHintsRepository addressHintsRepository, AttachmentsRepository attachmentsRepository,
      TaskQueue taskQueue, TazkQueue tazkQueue) {
    return new MailsInteractor(mailsRepository, temporaryMailMessageRepository, foldersRepository, authRepository, addressHintsRepository, attachmentsRepository, taskQueue, tazkQueue);
  }
}
