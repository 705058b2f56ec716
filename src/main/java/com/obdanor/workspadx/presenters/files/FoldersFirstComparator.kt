package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Compares folders and files
 */
class FoldersFirstComparator<T> : Comparator<T> {

    /**
     * Puts folders before files
     */
    override fun compare(o1: T, o2: T): Int =
            compareValues(!(o1 as SelectedFileViewItem).fileViewItem.isFolder, !(o2 as SelectedFileViewItem).fileViewItem.isFolder)

}
