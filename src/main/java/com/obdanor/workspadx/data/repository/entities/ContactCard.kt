/*
 * Holds one contact's editable fields, derives a display name from them and sorts contacts by that
 * name with a locale-aware collator. equals and hashCode compare the same fields: id, the three
 * name parts, company, position, notes and the phone and email lists entry by entry. They ignore
 * name, image and starred. copy builds a separate card whose phone and email entries are copied
 * too.
 */
package com.obdanor.workspadx.data.repository.entities

import com.obdanor.workspadx.data.dto.ContactField
import java.text.Collator
import java.util.Locale

class ContactCard() : Comparable<ContactCard> {
	var starred = false
	var id = -1
	var name = ""
	var familyName = ""
	var givenName = ""
	var middleName = ""
	var phones: MutableList<ContactField> = mutableListOf()
	var emails: MutableList<ContactField> = mutableListOf()
	var image: String = ""
	var company = ""
	var position = ""
	var notes = ""

	constructor(
		familyName: String,
		givenName: String,
		middleName: String,
		company: String,
		position: String,
		emails: List<ContactField>,
		phones: List<ContactField>,
		notes: String
	) : this() {
		this.familyName = familyName
		this.givenName = givenName
		this.middleName = middleName
		this.company = company
		this.position = position
		// toMutableList makes new lists, so adding to or removing from the card's lists leaves the
		// caller's lists unchanged.
		this.emails = emails.toMutableList()
		this.phones = phones.toMutableList()
		this.notes = notes
	}

	/**
	 * Takes name without commas if set; else, when all three name parts are empty, company, then
	 * the first phone, then the first email, else "". Otherwise the parts are joined.
	 */
	val displayName: String
		get() = when {
			name.isNotEmpty() -> {
				name.replace(",", "")
			}
			familyName.isEmpty() && givenName.isEmpty() && middleName.isEmpty() -> {
				when {
					company.isNotEmpty() -> company
					hasPhone() -> phones[0].content.capitalize()
					hasEmail() -> emails[0].content.capitalize()
					else -> ""
				}
			}
			else -> {
				// Collapses the gaps left by empty parts, e.g. family "Doe", given "", middle
				// "Ann" gives "Doe  Ann", which becomes "Doe Ann".
				val n = "$familyName $givenName $middleName".replace(Regex("\\s+"), " ")
				n.trim()
			}
		}

	fun hasEmail(): Boolean = emails.size > 0

	fun hasPhone(): Boolean = phones.size > 0

	override operator fun compareTo(other: ContactCard): Int {
		// PRIMARY strength ignores case and accent differences, so "anna" and "Änna" sort as
		// equal. A new collator is built on every comparison.
		val collator = Collator.getInstance(Locale.getDefault())
		collator.strength = Collator.PRIMARY
		return collator.compare(displayName, other.displayName)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing javaClass means a subclass instance is never equal to a plain ContactCard.
		if (javaClass != other?.javaClass) return false

		other as ContactCard

		if (id != other.id) return false
		if (familyName != other.familyName) return false
		if (givenName != other.givenName) return false
		if (middleName != other.middleName) return false
		// Lists are compared in order, so the same entries in a different order make the cards
		// unequal.
		if (!arraysAreEqual(emails, other.emails)) return false
		if (!arraysAreEqual(phones, other.phones)) return false
		if (company != other.company) return false
		if (position != other.position) return false
		if (notes != other.notes) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + familyName.hashCode()
		result = 31 * result + givenName.hashCode()
		result = 31 * result + middleName.hashCode()
		result = 31 * result + fieldsHash(phones)
		result = 31 * result + fieldsHash(emails)
		result = 31 * result + company.hashCode()
		result = 31 * result + position.hashCode()
		result = 31 * result + notes.hashCode()
		return result
	}

	/**
	 * Uses the same three properties and order as arraysAreEqual, so lists equal there hash
	 * equally. An empty list yields 1.
	 */
	private fun fieldsHash(fields: List<ContactField>): Int {
		var result = 1
		for (f in fields) {
			result = 31 * result + f.content.hashCode()
			result = 31 * result + f.type.hashCode()
			result = 31 * result + f.starred.hashCode()
		}
		return result
	}

	override fun toString(): String {
		return "ContactCard(id=$id, name='$displayName', phones='$phones', emails='$emails') \n"
	}

	private fun arraysAreEqual(
		fields: MutableList<ContactField>,
		oldFields: MutableList<ContactField>?
	): Boolean {

		// A null or different-length list counts as unequal before any entries are checked.
		if (oldFields == null || oldFields.size != fields.size) return false

		for (i in fields.indices) {
			if (fields[i].content != oldFields[i].content ||
				fields[i].type != oldFields[i].type ||
				fields[i].starred != oldFields[i].starred
			) return false
		}
		return true
	}

	/**
	 * isNotBlank treats whitespace-only text as empty. id, image and starred never count as
	 * information.
	 */
	fun hasInfo() = name.isNotBlank() || familyName.isNotBlank() || middleName.isNotBlank() ||
		givenName.isNotBlank() || hasEmail() || hasPhone() || company.isNotBlank() ||
		position.isNotBlank() || notes.isNotBlank()


	fun copy(): ContactCard {
		val contactCard = ContactCard(
			familyName,
			givenName,
			middleName,
			company,
			position,
			emails.map { it.copy() },
			phones.map { it.copy() },
			notes
		)
		// Set after construction because the secondary constructor does not take these four
		// fields.
		contactCard.image = image
		contactCard.name = name
		contactCard.id = id
		contactCard.starred = starred

		return contactCard
	}
}
