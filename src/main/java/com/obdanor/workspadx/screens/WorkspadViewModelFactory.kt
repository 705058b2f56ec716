/*
 * Creates view models by looking up an injected provider keyed by view model class, so this single
 * factory can build any view model bound into that map.
 */
package com.obdanor.workspadx.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class WorkspadViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins; otherwise the first entry whose key is a subclass is used, in
        // map iteration order. A missing provider fails with IllegalArgumentException.
        var creator = creators[modelClass]
        if (creator == null) {
            // fall back to the first registered subclass of the requested class
            creator = creators.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value
        }
        requireNotNull(creator) { "unknown model class $modelClass" }
        return creator.get() as T
    }
}
