/*
 * Dagger qualifier tag for an upload coroutine scope binding.
 */
package com.obdanor.workspadx.di.module

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class EmwUploadCoroutineScope
