/*
 * Declares how appearance settings are stored: a light or dark theme, a list item style, and a
 * first-launch flag.
 */
package com.obdanor.workspadx.data.repository

interface ThemeRepository {

    enum class ThemeType(val value: Int) {
        LIGHT(0),
        DARK(1)
    }

    /**
     * The four styles combine two traits, compact versus detail and lite versus card, which
     * isCompact and isLite read separately.
     */
    enum class ListItemStyle(val value: Int) {
        DETAIL_LITE(0),
        DETAIL_CARD(1),
        COMPACT_LITE(2),
        COMPACT_CARD(3)
    }

    suspend fun setListItemStyle(itemStyle: ListItemStyle)

    suspend fun setTheme(themeValue: ThemeType)

    suspend fun setIsFirstLaunch(isFirstLaunch: Boolean)

    suspend fun isFirstLaunch(): Boolean

    suspend fun isCompact(): Boolean

    suspend fun isLite(): Boolean

    fun getTheme(): Int
}
