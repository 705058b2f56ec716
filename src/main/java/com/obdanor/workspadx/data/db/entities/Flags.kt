/*
 * Holds eight message state flags as mutable booleans. The no-argument constructor leaves every
 * flag false and the full constructor sets each one. Equality, hashing and the string form all
 * cover the same eight fields.
 */
package com.obdanor.workspadx.data.db.entities

class Flags() {
    var draft: Boolean = false
    var new_: Boolean = false
    var read: Boolean = false
    var answered: Boolean = false
    var forwarded: Boolean = false
    var receiptRequested: Boolean = false
    var deliveryReceiptRequested: Boolean = false
    var submitted: Boolean = false

    /**
     * Delegates to the empty constructor first, so the property defaults run before each one is
     * overwritten with its argument.
     */
    constructor(
        draft: Boolean,
        new_: Boolean,
        read: Boolean,
        answered: Boolean,
        forwarded: Boolean,
        receiptRequested: Boolean,
        deliveryReceiptRequested: Boolean,
        submitted: Boolean
    ) : this() {
        this.draft = draft
        this.new_ = new_
        this.read = read
        this.answered = answered
        this.forwarded = forwarded
        this.receiptRequested = receiptRequested
        this.deliveryReceiptRequested = deliveryReceiptRequested
        this.submitted = submitted
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass never equals a plain Flags, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as Flags

        if (draft != other.draft) return false
        if (new_ != other.new_) return false
        if (read != other.read) return false
        if (answered != other.answered) return false
        if (forwarded != other.forwarded) return false
        if (receiptRequested != other.receiptRequested) return false
        if (deliveryReceiptRequested != other.deliveryReceiptRequested) return false
        return submitted == other.submitted
    }

    /**
     * Folds the fields in declaration order with the usual 31 multiplier, so two objects that are
     * equal under equals give the same hash.
     */
    override fun hashCode(): Int {
        var result = draft.hashCode()
        result = 31 * result + new_.hashCode()
        result = 31 * result + read.hashCode()
        result = 31 * result + answered.hashCode()
        result = 31 * result + forwarded.hashCode()
        result = 31 * result + receiptRequested.hashCode()
        result = 31 * result + deliveryReceiptRequested.hashCode()
        result = 31 * result + submitted.hashCode()
        return result
    }

    /**
     * Lists the fields in declaration order for logging.
     */
    override fun toString(): String {
        return "Flags(draft=$draft, new_=$new_, read=$read, answered=$answered, forwarded=$forwarded, " +
                "receiptRequested=$receiptRequested, deliveryReceiptRequested=$deliveryReceiptRequested, " +
                "submitted=$submitted)"
    }
}
