package com.obdanor.workspadx.di.contact;

import com.obdanor.workspadx.view.contact.ContactFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link ContactScreenModule#provideScreenView() View} in {@link ContactScreenModule}.
 *
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ContactScreenModule_ProvideScreenViewFactory implements Factory<ContactFragment> {
	// The module is fixed at construction and used by every get call.
	private final ContactScreenModule module;

	public ContactScreenModule_ProvideScreenViewFactory(ContactScreenModule module) {
		this.module = module;
	}

	@Override
	public ContactFragment get() {
		// Each get calls the module again; this class keeps no previous result.
		return provideScreenView(module);
	}

	/**
	 * Creates a new instance of this factory given the instance of {@link ContactScreenModule} to use
	 * when calling {@link ContactScreenModule#provideScreenView()}.
	 */
	public static ContactScreenModule_ProvideScreenViewFactory create(ContactScreenModule module) {
		return new ContactScreenModule_ProvideScreenViewFactory(module);
	}

	/**
	 * Proxies {@link ContactScreenModule#provideScreenView()}.
	 */
	public static ContactFragment provideScreenView(ContactScreenModule instance) {
		// A null from provideScreenView throws NullPointerException here instead of being
		// injected.
		return Preconditions.checkNotNullFromProvides(instance.provideScreenView());
	}
}
