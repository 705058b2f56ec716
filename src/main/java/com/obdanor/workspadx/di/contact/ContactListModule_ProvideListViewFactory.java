package com.obdanor.workspadx.di.contact;

import com.obdanor.workspadx.view.contact.ContactListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link ContactListModule#provideListView() View} in {@link
 * ContactListModule}.
 *
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ContactListModule_ProvideListViewFactory implements Factory<ContactListFragment> {
	// The module is fixed at construction and shared by every get call.
	private final ContactListModule module;

	public ContactListModule_ProvideListViewFactory(ContactListModule module) {
		this.module = module;
	}

	@Override
	public ContactListFragment get() {
		// Calls the module on every get; this class holds no cached instance.
		return provideListView(module);
	}

	/**
	 * Creates a new instance of this factory given the instance of {@link ContactListModule} to use
	 * when calling {@link ContactListModule#provideListView()}.
	 */
	public static ContactListModule_ProvideListViewFactory create(ContactListModule module) {
		return new ContactListModule_ProvideListViewFactory(module);
	}

	/**
	 * Proxies {@link ContactListModule#provideListView()}.
	 */
	public static ContactListFragment provideListView(ContactListModule instance) {
		// A null from provideListView throws NullPointerException here instead of being injected.
		return Preconditions.checkNotNullFromProvides(instance.provideListView());
	}
}
