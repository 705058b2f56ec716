/*
 * Pairs an Operation code with the ContactCard that the operation applies to.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.repository.entities.ContactCard

data class ContactOperation(val operationCode: Operation, val changedContact: ContactCard)
