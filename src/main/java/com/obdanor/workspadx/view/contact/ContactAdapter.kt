/*
 * Keeps contact cards in a list and interleaves one header row per index letter. Every adapter row
 * is either a header, whose adapter position is a key of charactersMap, or a card found by
 * subtracting the headers above it. updateCharactersMap rebuilds the headers from the list after
 * each change to it. getPreviousIndexCount turns a list index into the adapter position the notify
 * calls need. Subclasses create and bind the rows, read avatar URIs from imageMap, and can rebind
 * only the avatar through the UPDATE_CONTACT_AVATAR payload that showImage sends.
 */
package com.obdanor.workspadx.view.contact

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.data.repository.entities.ContactCard

import java.text.Normalizer

abstract class ContactAdapter<VH : RecyclerView.ViewHolder>() : RecyclerView.Adapter<VH>() {

    /**
     * Cards in display order, indexed by list position, which differs from adapter position by the
     * number of headers above the card.
     */
    val list = mutableListOf<ContactCard>()
    /**
     * Header text keyed by the adapter position of its header row; entries are added in list
     * order, so getLetters returns letters in that order.
     */
    val charactersMap = mutableMapOf<Int, String>()
    /**
     * Avatar image URI keyed by contact id, filled by showImage and insert and read when a card is
     * bound or clicked.
     */
    val imageMap: HashMap<Int, String> = HashMap()

    var onClickContactListener: OnClickContactListener? = null
    var onClickContactActionListener: ContactDetailAdapter.OnClickContactActionListener? = null
    var sim = true

    fun getItem(position: Int): ContactCard {
        return list[position]
    }

    override fun getItemViewType(position: Int): Int {
        return if (charactersMap.containsKey(position)) {
            VIEW_TYPE_INDEX
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        // Each card and each header takes one row.
        return list.size + charactersMap.size
    }

    fun remove(id: Int) {
        val pos = list.indexOfFirst { it.id == id }
        // The adapter position is taken before the list changes, while charactersMap still
        // describes the old layout; the header check below uses those old keys too.
        val previousCount = getPreviousIndexCount(pos)
        val globalAdapterPosition = previousCount + pos

        list.removeAt(pos)

        val headerAdapterPosition = globalAdapterPosition - 1
        val nextAdapterPosition = globalAdapterPosition + 1

        notifyItemRemoved(globalAdapterPosition)
        // When the row above is a header and the next row is a header or the removed item was the
        // last, that header is dropped as well, after the item so that its position is unchanged.
        if (charactersMap.containsKey(headerAdapterPosition) &&
            (charactersMap.containsKey(nextAdapterPosition) || list.size == pos)) {
            charactersMap.remove(headerAdapterPosition)
            notifyItemRemoved(headerAdapterPosition)
        }

        // The rebuild moves the remaining header keys up to match the shortened list.
        updateCharactersMap()

        imageMap.remove(id)
    }

    // counts the index headers placed before the element, repeating until the count stops changing
    fun getPreviousIndexCount(elementPosition: Int): Int {
        // With headers at 0 and 2 and list index 1: keys up to 1 give 1, keys up to 2 give 2, keys
        // up to 3 still give 2, so the card is at adapter position 3.
        var count = 0
        do {
            val temp = charactersMap.filterKeys { it <= (count + elementPosition) }
            val previousCount = count
            count = temp.size
        } while (previousCount != count)
        return count
    }

    /**
     * NFD splits accents off, so 'É' gives 'E'. ASCII digits share "0-9" and CJK ideographs share
     * "...". Other letters or digits, including non-ASCII digits, stand for themselves, and an
     * empty name or a symbol gives "&".
     */
    private fun getIndexCharacter(itemPosition: Int): String {
        val reg = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val temp = Normalizer.normalize(
            (getItem(itemPosition).displayName.firstOrNull() ?: '&').uppercaseChar().toString(),
            Normalizer.Form.NFD
        )
        val character = reg.replace(temp, "")

        return when {
            character.matches("[0-9]".toRegex()) -> {
                "0-9"
            }

            Character.UnicodeBlock.of(character.firstOrNull() ?: ' ') == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS -> {
                "..."
            }

            character.firstOrNull()?.isLetterOrDigit() == true -> {
                character
            }

            else -> {
                "&"
            }
        }
    }

    fun setItems(newList: List<ContactCard>) {
        // The diff is computed before the list is cleared, because the callback receives this same
        // list instance as its old list.
        val diffCallback = ContactDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        list.clear()
        list.addAll(newList)
        updateCharactersMap()
        diffResult.dispatchUpdatesTo(this)
        notifyDataSetChanged()
    }

    /**
     * @return List of all the unique Letters
     */
    fun getLetters(): List<String> {
        return charactersMap.values.toList()
    }

    private fun updateCharactersMap() {
        charactersMap.clear()
        for (i in list.indices) {
            val indexCharacter = getIndexCharacter(i)
            if (!charactersMap.containsValue(indexCharacter)) {
                // The card has i cards and every header added so far above it, so i + size is its
                // adapter position. A letter already present gets no second header: Ann, Bob, Ben
                // give A at 0 and B at 2.
                charactersMap[i + charactersMap.size] = indexCharacter
            }
        }
    }

    fun getItemByAdapterPos(adapterPosition: Int): ContactCard {
        // Counts the headers at or above the row; with headers at 0 and 2, row 3 maps to list
        // index 1.
        val previous = if (charactersMap.isEmpty()) 0 else charactersMap.count { it.key <= adapterPosition }
        return getItem(adapterPosition - previous)
    }

    fun insert(position: Int, newCard: ContactCard) {
        val headerCount = charactersMap.size
        list.add(position, newCard)
        if (list.size == 1) {
            charactersMap[0] = getIndexCharacter(position)
        } else {
            val before = if (position > 0) getIndexCharacter(position - 1) else getIndexCharacter(position)
            val after =
                if (position < list.size - 1) getIndexCharacter(position + 1) else getIndexCharacter(position)

            if ((getIndexCharacter(position) != before) && (getIndexCharacter(position) != after)) {
                charactersMap[position - 1 + getPreviousIndexCount(position)] =
                    getIndexCharacter(position)
            }
            imageMap[list[position].id] = newCard.image
        }
        updateCharactersMap()

        // Notified at adapter positions: a card of a new letter comes in with its header above it.
        // The row before them is redrawn, as a lite card's background depends on the row after it.
        val addedHeaders = charactersMap.size - headerCount
        // Inserting Carl after Ann and Bob (A at 0, B at 2) adds C at 4. Carl's adapter position
        // 5, less one added header, gives 4, so Bob at 3 is redrawn and rows 4 and 5 are inserted.
        val adapterPosition = position + getPreviousIndexCount(position) - addedHeaders
        if (adapterPosition > 0) notifyItemChanged(adapterPosition - 1)
        notifyItemRangeInserted(adapterPosition, 1 + addedHeaders)
    }

    fun update(contactList: List<ContactCard>) {
        list.clear()
        list.addAll(contactList)
        updateCharactersMap()
        notifyDataSetChanged()
    }

    fun notifyContactItemChanged(position: Int) {
        // Converts the list position into its adapter position before notifying.
        notifyItemChanged(position + getPreviousIndexCount(position))
    }

    fun showImage(position: Int, imageUri: String) {
        imageMap[list[position].id] = imageUri
        // The payload lets a subclass reload only the avatar instead of rebinding the whole row.
        notifyItemChanged(position + getPreviousIndexCount(position), UPDATE_CONTACT_AVATAR)
    }

    fun getSymbolByPosition(adapterPosition: Int) : String {
        var position = adapterPosition
        var cont = 200
        // Walks up at most 200 rows to the nearest header at or above the row. From row 3 with
        // headers at 0 and 2 it stops at 2; if no header is reached, the result is an empty
        // string.
        while (!charactersMap.containsKey(position) && cont > 0) {
            position--
            cont--
        }
        return charactersMap[position] ?: ""
    }

    fun getPositionOfSymbol(symbol: String): Int {
        // Gives the adapter position of the header holding the symbol, or -1 when no header has
        // it.
        return charactersMap.keys.firstOrNull { charactersMap[it] == symbol } ?: -1
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_INDEX = 1

        /**
         * Bit flag 256, passed as a change payload to ask for an avatar-only rebind.
         */
        const val UPDATE_CONTACT_AVATAR = 1 shl 8
    }
}
