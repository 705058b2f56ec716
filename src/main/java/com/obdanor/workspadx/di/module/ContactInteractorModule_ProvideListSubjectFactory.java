/*
 * Supplies the PublishSubject of ContactOperation values returned by
 * ContactInteractorModule.provideListSubject.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.dto.ContactOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactInteractorModule_ProvideListSubjectFactory implements Factory<PublishSubject<ContactOperation>> {
  private final ContactInteractorModule module;

  public ContactInteractorModule_ProvideListSubjectFactory(ContactInteractorModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<ContactOperation> get() {
    // Every call goes back to the module. If the module makes a new subject each time, separate
    // consumers would not share one stream, so any sharing depends on the module or on scoping
    // outside this class.
    return provideListSubject(module);
  }

  public static ContactInteractorModule_ProvideListSubjectFactory create(
      ContactInteractorModule module) {
    return new ContactInteractorModule_ProvideListSubjectFactory(module);
  }

  public static PublishSubject<ContactOperation> provideListSubject(
      ContactInteractorModule instance) {
    // A null subject from the module becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideListSubject());
  }
}
