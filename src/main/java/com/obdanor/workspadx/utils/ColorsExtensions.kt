/*
 * Resolves a theme attribute to its raw data int, both as an extension and as a Java-named
 * function that delegates to it.
 */
@file:JvmName("ColorsExtensionsKt")

package com.obdanor.workspadx.utils

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

fun @receiver:AttrRes Int.attrToColorInt(theme: Resources.Theme): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed to the final value; if the attribute is
    // missing, data keeps TypedValue's default of 0.
    theme.resolveAttribute(this, typedValue, true)
    return typedValue.data
}

@JvmName("attrToColorIntOf")
fun attrToColorInt(@AttrRes attr: Int, theme: Resources.Theme): Int = attr.attrToColorInt(theme)
