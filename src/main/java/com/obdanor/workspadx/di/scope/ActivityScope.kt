package com.obdanor.workspadx.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * A scoping annotation to permit objects whose lifetime should conform to the activity to be
 * memorized in the correct component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
