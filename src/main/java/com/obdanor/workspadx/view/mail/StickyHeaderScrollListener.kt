/*
 * On every scroll, the first visible conversation message shows its sticky header and the message
 * just below it hides its own. isLite is passed through to the header. With a layout manager that
 * is not linear, or with no visible item, nothing changes.
 */
package com.obdanor.workspadx.view.mail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter

/** ability to show sticky header in each conversation message in mail details screen */
class StickyHeaderScrollListener(private val isLite: Boolean) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (firstVisibleItemPosition >= 0) {
            (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                    as? MailDetailAdapter.MailDetailViewHolder)?.showStickyHeader(isLite)

            (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition.inc())
                    as? MailDetailAdapter.MailDetailViewHolder)?.hideStickyHeader()
        }
    }

}
