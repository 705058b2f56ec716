/*
 * Describes a mail folder as identity, display name, type, counters, sync bookkeeping and its
 * child folders, so folders can be compared and shown as tree items.
 */
package com.obdanor.workspadx.data.dto

interface Folder : Comparable<Folder>, TreeItem {

    var id: String
    var displayName: String
    var folderType: Type
    var localId: Int
    var total: Int
    var parent: String?
    var syncState: String?
    var fetchDate: Long
    val children: MutableList<FolderImpl>

    /**
     * `order` ranks the types: SEARCH at -1 comes before INBOX at 0, and UNKNOWN at 6 comes last.
     */
    enum class Type(val value:String, var order: Int) {
        SEARCH("Search",-1),
        INBOX("Inbox", 0),
        DRAFTS("Drafts", 1),
        SENT_ITEMS("SentItems", 2),
        DELETED_ITEMS("DeletedItems", 3),
        OUTBOX("Outbox", 4),
        JUNK_EMAIL("JunkEmail", 5),
        UNKNOWN("unknown", 6);

        companion object {
            fun getType(value: String): Type {
                // Matching ignores case, so "sentitems" gives SENT_ITEMS, and any value not in the
                // table, for example "Calendar", gives UNKNOWN instead of throwing.
                return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }

}
