package com.obdanor.workspadx.di.module

import javax.inject.Qualifier

/**
 * Qualifier for the custom IO coroutine scope.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IOCoroutineScope
