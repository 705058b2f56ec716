/*
 * Callbacks for clicks on a normal or a draft message, each identified by localId.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

interface OnClickMessageListener {
  fun onClickMessage(messageLocalId: Int)
  fun onClickDraftMessage(messageLocalId: Int)
}
