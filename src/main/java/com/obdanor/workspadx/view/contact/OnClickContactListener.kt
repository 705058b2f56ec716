/*
 * Callback that reports a tapped contact card to a listener.
 */
package com.obdanor.workspadx.view.contact

import com.obdanor.workspadx.data.repository.entities.ContactCard

interface OnClickContactListener {
  fun onClickContact(contact: ContactCard)
}
