/*
 * Contract shared by contact models: a local integer id, nullable server fields, phones keyed by
 * string and emails as a list. Only localId, id, firstName, lastName, phone and errorcode are
 * writable.
 */
package com.obdanor.workspadx.data.dto

interface Contact {
    var localId: Int
    var id: String?
    val changeType: String?

    val company: String?
    val department: String?
    val title: String?
    val displayname: String?
    var firstName: String?
    val middleName: String?
    var lastName: String?
    val notes: String?
    val spouse: String?
    val assistant: String?
    val manager: String?
    var phone: Map<String, String>?
    val email: List<EmwContactEmail>?
    val birthday: String?
    val nickname: String?
    val location: String?
    val web: String?
    var errorcode: String?
}
