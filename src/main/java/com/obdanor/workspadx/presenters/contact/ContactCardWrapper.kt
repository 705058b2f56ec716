/*
 * Value class that holds a ContactCard which may be null.
 */
package com.obdanor.workspadx.presenters.contact

import com.obdanor.workspadx.data.repository.entities.ContactCard
import kotlin.jvm.JvmInline

@JvmInline
value class ContactCardWrapper(val card: ContactCard?)
