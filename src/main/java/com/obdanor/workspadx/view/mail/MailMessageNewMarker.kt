package com.obdanor.workspadx.view.mail

/**
 * Declares no members; MailMessageNewFragment implements it as a type tag.
 */
interface MailMessageNewMarker
