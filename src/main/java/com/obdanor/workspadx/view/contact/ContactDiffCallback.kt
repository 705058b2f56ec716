/*
 * DiffUtil callback that compares an old and a new contact list for RecyclerView updates. Two rows
 * are the same item when their ids match. Their contents match only when the id, starred flag,
 * display name, company, position, email list and phone list are all equal, and checking stops at
 * the first difference. Field lists are compared pairwise in order on content, type and starred.
 */
package com.obdanor.workspadx.view.contact

import androidx.recyclerview.widget.DiffUtil

import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.repository.entities.ContactCard

class ContactDiffCallback(
    private val oldList: List<ContactCard>,
    private val newList: List<ContactCard>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition]
        val newBean = newList[newItemPosition]

        if (newBean.id != oldBean.id) {
            return false
        }

        if (newBean.starred != oldBean.starred) {
            return false
        }

        if (newBean.displayName != oldBean.displayName) {
            return false
        }

        if (newBean.company != oldBean.company) {
            return false
        }
        if (newBean.position != oldBean.position) {
            return false
        }
        if (!arraysAreEqual(newBean.emails, oldBean.emails)) {
            return false
        }
        if (!arraysAreEqual(newBean.phones, oldBean.phones)) {
            return false
        }
        return true
    }

    /**
     * A null old list or a size mismatch counts as changed. Order matters: [a, b] against [b, a]
     * fails at index 0 even though both hold the same fields.
     */
    private fun arraysAreEqual(
        fields: List<ContactField>,
        oldFields: List<ContactField>?
    ): Boolean {
        if (oldFields == null || oldFields.size != fields.size) {
            return false
        }
        fields.forEachIndexed { index, contactField ->
            if (contactField.content != oldFields[index].content
                || contactField.type != oldFields[index].type
                || contactField.starred != oldFields[index].starred
            ) {
                return false
            }
        }
        return true
    }
}
