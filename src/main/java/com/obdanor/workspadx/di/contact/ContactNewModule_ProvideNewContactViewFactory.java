package com.obdanor.workspadx.di.contact;

import com.obdanor.workspadx.view.contact.ContactNewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link ContactNewModule#provideNewContactView() View} in {@link ContactNewModule}.
 *
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ContactNewModule_ProvideNewContactViewFactory implements Factory<ContactNewFragment> {
	// The same module serves all get calls for this factory's lifetime.
	private final ContactNewModule module;

	public ContactNewModule_ProvideNewContactViewFactory(ContactNewModule module) {
		this.module = module;
	}

	@Override
	public ContactNewFragment get() {
		// Nothing is cached here; each get calls into the module again.
		return provideNewContactView(module);
	}

	/**
	 * Creates a new instance of this factory given the instance of {@link ContactNewModule} to use
	 * when calling {@link ContactNewModule#provideNewContactView()}.
	 */
	public static ContactNewModule_ProvideNewContactViewFactory create(ContactNewModule module) {
		return new ContactNewModule_ProvideNewContactViewFactory(module);
	}

	/**
	 * Proxies {@link ContactNewModule#provideNewContactView()}.
	 */
	public static ContactNewFragment provideNewContactView(ContactNewModule instance) {
		// If provideNewContactView returns null, this throws NullPointerException rather than
		// injecting null.
		return Preconditions.checkNotNullFromProvides(instance.provideNewContactView());
	}
}
