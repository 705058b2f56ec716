/*
 * Builds a plain-text copy of a contact card, one fact per line, with labels from string
 * resources. The display name always comes first, then company, position, each email and each
 * phone. Empty company or position lines are left out.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.repository.entities.ContactCard

class ContactUtils {
    companion object {
        fun getClipboardString(context: Context, contact: ContactCard): String {
            var result = contact.displayName + "\n"

            if (contact.company.isNotEmpty()) {
                result += context.getString(R.string.company_) + " " + contact.company + "\n"
            }

            if (contact.position.isNotEmpty()) {
                result += context.getString(R.string.position_) + " " + contact.position + "\n"
            }

            if (contact.emails.isNotEmpty()) {
                for (emailItem: ContactField in contact.emails) {
                    result += emailItem.type + " " + context.getString(R.string.email_) + " " + emailItem.content + "\n"
                }
            }

            if (contact.phones.isNotEmpty()) {
                for (phoneItem: ContactField in contact.phones) {
                    result += phoneItem.type + " " + context.getString(R.string.phone_) + " " + phoneItem.content + "\n"
                }
            }

            return result
        }
    }
}
