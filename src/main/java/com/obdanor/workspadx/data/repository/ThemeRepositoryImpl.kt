/*
 * Keeps the appearance settings in SharedPreferences, storing each enum's integer value as a
 * string and the first-launch flag as a boolean. Setters write through apply(). Readers parse the
 * stored string back to an Int and compare it with enum values, so isCompact, isLite and getTheme
 * all rely on the key format the setters write.
 */
package com.obdanor.workspadx.data.repository

import android.content.SharedPreferences

import com.obdanor.workspadx.R

import javax.inject.Inject

class ThemeRepositoryImpl @Inject constructor(private val sharedPrefs: SharedPreferences): ThemeRepository {

    companion object {
        private const val LIST_ITEM_STYLE_KEY = "list_style_key"
        private const val THEME_KEY = "theme_key"
        private const val IS_FIRST_LAUNCH_KEY = "is_first_launch_key"
    }

    override suspend fun setListItemStyle(itemStyle: ThemeRepository.ListItemStyle) {
        // The value is stored as text, e.g. COMPACT_CARD becomes "3"; getListKey returns that text
        // and the readers turn it back with toInt().
        sharedPrefs.edit().putString(LIST_ITEM_STYLE_KEY, itemStyle.value.toString()).apply()
    }

    override suspend fun setTheme(themeValue: ThemeRepository.ThemeType) {
        sharedPrefs.edit().putString(THEME_KEY, themeValue.value.toString()).apply()
    }

    override suspend fun setIsFirstLaunch(isFirstLaunch: Boolean) {
        sharedPrefs.edit().putBoolean(IS_FIRST_LAUNCH_KEY, isFirstLaunch).apply()
    }

    override suspend fun isFirstLaunch(): Boolean {
        // An absent key means nothing has been written yet, so this reports true.
        return sharedPrefs.getBoolean(IS_FIRST_LAUNCH_KEY, true)
    }

    override suspend fun isCompact(): Boolean {
        val key = getListKey().toInt()
        return key == ThemeRepository.ListItemStyle.COMPACT_LITE.value || key == ThemeRepository.ListItemStyle.COMPACT_CARD.value
    }

    override suspend fun isLite(): Boolean {
        val key = getListKey().toInt()
        return key == ThemeRepository.ListItemStyle.DETAIL_LITE.value || key == ThemeRepository.ListItemStyle.COMPACT_LITE.value
    }

    override fun getTheme(): Int {
        // Any stored int other than 0 or 1 falls back to the light style, the same as LIGHT.
        return when (getThemeKey().toInt()) {
            ThemeRepository.ThemeType.LIGHT.value -> R.style.BaseAppTheme
            ThemeRepository.ThemeType.DARK.value -> R.style.DarkAppTheme
            else -> R.style.BaseAppTheme
        }
    }

    /**
     * With nothing stored, DETAIL_CARD ("1") is returned, so isCompact and isLite both give false.
     */
    private fun getListKey(): String
            = sharedPrefs.getString(LIST_ITEM_STYLE_KEY, ThemeRepository.ListItemStyle.DETAIL_CARD.value.toString())
        ?: throw Exception("Can't find key")

    private fun getThemeKey(): String
            = sharedPrefs.getString(THEME_KEY, ThemeRepository.ThemeType.LIGHT.value.toString())
        ?: throw Exception("Can't find key")
}
