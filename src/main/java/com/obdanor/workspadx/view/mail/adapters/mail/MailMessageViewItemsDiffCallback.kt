/*
 * Tells DiffUtil how items in the old and new mail lists match, so the adapter can update only the
 * rows that changed.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import androidx.recyclerview.widget.DiffUtil
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class MailMessageViewItemsDiffCallback(
  private val oldList: List<MailMessageViewItem>,
  private val newList: List<MailMessageViewItem>
) :
  DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size
  override fun getNewListSize() = newList.size

  /**
   * Items match if either the id or the localId is equal, so a row keeps its identity when only
   * one of them changes.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldList[oldItemPosition].id == newList[newItemPosition].id
            || oldList[oldItemPosition].localId == newList[newItemPosition].localId

  /**
   * Copies the old item with the new ids before comparing, so a change in id or localId alone
   * never counts as changed content.
   */
  override fun areContentsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int
  ): Boolean = oldList[oldItemPosition].copy(
    id = newList[newItemPosition].id,
    localId = newList[newItemPosition].localId
  ) ==
    newList[newItemPosition]
}
