/*
 * Forwards theme, list item style and first-launch calls to ThemeRepository, running each suspend
 * call on a chosen dispatcher, Dispatchers.Default by default. The setters take raw Ints and map
 * them to the repository's enums by each constant's value.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.repository.ThemeRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeInteractor @Inject constructor(private val themeRepository: ThemeRepository) {
    suspend fun isLite(dispatcher: CoroutineDispatcher = Dispatchers.Default): Boolean =
        withContext(dispatcher) { themeRepository.isLite() }

    suspend fun isCompact(dispatcher: CoroutineDispatcher = Dispatchers.Default): Boolean =
        withContext(dispatcher) { themeRepository.isCompact() }

    suspend fun setListItemStyle(
        styleTypeValue: Int,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        withContext(dispatcher) {
            // Unknown style values are ignored
            val style =
                ThemeRepository.ListItemStyle.values().firstOrNull { it.value == styleTypeValue }
                    ?: return@withContext
            // Reached only on a match, so the repository receives an enum, never the raw Int.
            themeRepository.setListItemStyle(style)
        }
    }

    suspend fun setTheme(
        themeValue: Int,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        withContext(dispatcher) {
            // Unknown theme values are ignored
            val themeType =
                ThemeRepository.ThemeType.values().firstOrNull { it.value == themeValue }
                    ?: return@withContext
            themeRepository.setTheme(themeType)
        }
    }

    /**
     * Not suspending, so the repository read runs on the caller's thread and returns the raw Int
     * that setTheme takes.
     */
    fun getTheme(): Int {
        return themeRepository.getTheme()
    }

    suspend fun isFirstLaunch(dispatcher: CoroutineDispatcher = Dispatchers.Default): Boolean =
        withContext(dispatcher) { themeRepository.isFirstLaunch() }

    suspend fun setIsFirstLaunch(
        isFirstLaunch: Boolean,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) {
        withContext(dispatcher) {
            themeRepository.setIsFirstLaunch(isFirstLaunch)
        }
    }

}
