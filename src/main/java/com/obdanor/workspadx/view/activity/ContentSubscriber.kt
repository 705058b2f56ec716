package com.obdanor.workspadx.view.activity

import android.database.ContentObserver

/**
 * A host activity that keeps content observers for its fragments and registers them itself.
 */
interface ContentSubscriber {
    fun setObserver(contactProviderObserver: ContentObserver)
    fun removeObserver(contactProviderObserver: ContentObserver)
}
