@file:JvmName("StringHelperKt")

package com.obdanor.workspadx.utils

import android.text.Html
import java.util.Locale

/**
 * File and folder names: letter case is ignored and digit runs compare by value, so "file2" comes
 * before "file10". Names equal apart from case fall back to plain order, so the result is stable.
 */
fun compareStringsWithFilesOrder(first: String, second: String): Int {
    var i = 0
    var j = 0
    while (i < first.length && j < second.length) {
        if (first[i].isDigit() && second[j].isDigit()) {
            val startI = i
            val startJ = j
            while (i < first.length && first[i].isDigit()) i++
            while (j < second.length && second[j].isDigit()) j++
            val numberI = first.substring(startI, i).trimStart('0')
            val numberJ = second.substring(startJ, j).trimStart('0')
            // Longer digit runs without leading zeros are bigger numbers.
            val diff = if (numberI.length != numberJ.length) numberI.length - numberJ.length else numberI.compareTo(numberJ)
            if (diff != 0) return diff
        } else {
            val diff = first[i].lowercaseChar().compareTo(second[j].lowercaseChar())
            if (diff != 0) return diff
            i++
            j++
        }
    }
    val diff = (first.length - i) - (second.length - j)
    return if (diff != 0) diff else first.compareTo(second)
}

/**
 * Mail folder names: alphabetical with letter case ignored; names equal apart from case fall back
 * to plain order.
 */
fun compareStringsWithMailFoldersOrder(first: String, second: String): Int {
    val diff = first.compareTo(second, ignoreCase = true)
    return if (diff != 0) diff else first.compareTo(second)
}

fun filesOrderComparator(): Comparator<String> = Comparator { o1, o2 -> compareStringsWithFilesOrder(o1, o2) }

fun mailFoldersOrderComparator(): Comparator<String> = Comparator { o1, o2 -> compareStringsWithMailFoldersOrder(o1, o2) }

/**
 * "C/B/A" (leaf first, as FoldersRepository builds it) becomes "A/B/C".
 */
fun String.reversePath(): String = split("/").reversed().joinToString("/")

/**
 * Escapes the text for HTML and keeps its line breaks as <br>.
 */
fun String.convertPlainTextToHtml(): String = lines().joinToString("<br>") { Html.escapeHtml(it) }

/**
 * Count with the word form that fits it: one for 1, 21, 31..., few for 2-4, 22-24..., many for
 * the rest (11-14 included). getFormattedString(8, "character", "characters", "characters")
 * gives "8 characters".
 */
fun getFormattedString(count: Int, one: String, few: String, many: String): String {
    val form = when {
        count % 10 == 1 && count % 100 != 11 -> one
        count % 10 in 2..4 && count % 100 !in 12..14 -> few
        else -> many
    }
    return "$count $form"
}

/**
 * Byte count as text: "512 B", "1.5 KB", "2.0 MB", "1.2 GB".
 */
fun Number.getSizeAsString(): String {
    val bytes = toLong()
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

@JvmName("getSizeAsStringOf")
fun getSizeAsString(size: Number): String = size.getSizeAsString()
