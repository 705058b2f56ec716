/*
 * Declares the contract for a list of file attachments paired with subjects: the presenter is
 * called when the view is created and when an attachment is clicked, and it drives adapter setup,
 * empty text, title, items and per-attachment download state.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface FileAttachmentsListContract {

    interface View : BaseView {
        fun prepareAdapter(isLite: Boolean)
        fun setShowEmptyText(show: Boolean)
        fun setTitle(title: String)
        fun setAdapterItems(items: List<AttachmentWithSubject>)
        fun addDivider()
        fun notifyLoaded(attachmentLocalId: Int, attachmentPath: String)
        /**
         * Loading can be flagged for one attachment by its local int id, or for several at once by
         * string ids.
         */
        fun notifyLoading(attachmentLocalId: Int)
        fun notifyLoading(attachmentIds: List<String>)
        fun notifyStopLoading(attachmentLocalId: Int)
        fun notifyLoadingError(attachmentLocalId: Int)
    }

    interface Presenter : BasePresenterInterface {
        fun onViewCreated()
        fun onClickFileAttachment(fileAttachment: AttachmentWithSubject)
    }
}
