/*
 * Changes a row's body preview text around its expand or collapse animation, and uses the
 * adapter's expanded positions to pick the final state.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.animation.Animator

class MailDetailViewHolderAnimatorListener(
  private val adapter: MailDetailAdapter,
  private val holder: MailDetailAdapter.MailDetailViewHolder
) :
  Animator.AnimatorListener {
  override fun onAnimationStart(animator: Animator) {
    // A six-line limit marks a collapsed body, so the full text is set before the body animates
    // open.
    if (holder.bodyAbstract.maxLines == 6) {
      holder.bodyAbstract.text = holder.plainText
    }
  }

  override fun onAnimationEnd(animator: Animator) {
    // Expanded rows lose their line limit, and collapsed rows get their text cut to six lines by
    // the adapter.
    if (adapter.expandedPositions.contains(holder.adapterPosition)) {
      holder.bodyAbstract.maxLines = Int.MAX_VALUE
    }
    else {
      holder.bodyAbstract.text =
        adapter.getTextLimitedByNumberOfLines(
          holder.plainText,
          6,
          holder.bodyAbstract
        )
    }
  }

  override fun onAnimationCancel(animator: Animator) {}
  override fun onAnimationRepeat(animator: Animator) {}
}
