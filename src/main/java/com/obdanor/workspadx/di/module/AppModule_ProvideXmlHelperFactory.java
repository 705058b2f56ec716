/*
 * Supplies XmlHelper to the Dagger graph straight from AppModule.provideXmlHelper, which needs no
 * other dependency.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideXmlHelperFactory implements Factory<XmlHelper> {
  private final AppModule module;

  public AppModule_ProvideXmlHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public XmlHelper get() {
    // Calls the module on every request, and provideXmlHelper below throws NullPointerException on
    // a null result.
    return provideXmlHelper(module);
  }

  public static AppModule_ProvideXmlHelperFactory create(AppModule module) {
    return new AppModule_ProvideXmlHelperFactory(module);
  }

  public static XmlHelper provideXmlHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmlHelper());
  }
}
