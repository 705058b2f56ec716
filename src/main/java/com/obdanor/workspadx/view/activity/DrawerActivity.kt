package com.obdanor.workspadx.view.activity

/**
 * A host activity with the navigation drawer; fragments open, close and lock it through this.
 */
interface DrawerActivity {
    fun openDrawer()
    fun closeDrawer()
    fun setDrawerEnabled(enabled: Boolean)
    fun setScreenshotsEnabled(enabled: Boolean)
}
