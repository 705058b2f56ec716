/*
 * Builds a right-edge side calendar: a vertical RecyclerView list of days that slides in and out
 * from a thin touch panel, moving an optional floating button along with it. Subclasses supply the
 * adapter, an optional dispatcher that approves or refuses each scrolling phase, and an optional
 * listener that is told when the end of the list is reached. Scroll callbacks keep the adapter's
 * selected position and visible-item count in step with the list. When a scroll settles, the list
 * snaps to a whole row, then either jumps to a pending offset target or reports the picked day.
 * Touch events on the panel drive the open and close animations once the view is attached.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.LayoutMailCalendarScrollerBinding

const val ANIMATION_DURATION = 200L

/**
 * Abstract class which prepares a side calendar View backed by a RecyclerView with a LayoutManager.
 * Needs to be extended in order to provide the concrete adapter, dispatcher and scroll listener.
 */
abstract class SideCalendar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Created anew on each attach, so it is null until then; the safe calls in
     * setTouchListenerEnabled and onRestoreInstanceState do nothing before the first attach.
     */
    var calendarPanelTouchListener: CalendarPanelTouchListener? = null
    /**
     * Shared by the scroll callbacks and the scroll helpers to read visible positions and to jump;
     * it is attached to the list in setAdapter.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(context)

    /**
     * When null, dispatchScrollingAction returns false and scrollToPositionOffset does nothing, so
     * every dispatcher-gated branch takes its refused path.
     */
    abstract val sideCalendarDispatcher: SideCalendarDispatcher?

    abstract val sideCalendarAdapter: SideCalendarAdapter<*>

    /**
     * Only notified through onLastElementReached, when an idle snap lands exactly on dayCount.
     */
    abstract val sideCalendarScrollListener: SideCalendarScrollListener?

    /* Position in adapter with offset */
    private var newPosition: Pair<Boolean, Int> = Pair(false, 0)

    /* Width of the Calendar itself which is loaded to the layout */
    private val moveWidth = resources.getDimensionPixelSize(R.dimen.calendar_side_scroller)
    /* Width of the touch panel which triggers Calendar opening/closing */
    private val touchPanelWidth = resources.getDimensionPixelSize(R.dimen.touch_panel_width)
    /**
     * The touch panel's translationX while the calendar is closed; it moves back to 0 when opened.
     */
    private val touchPanelTranslationDistance =
            resources.getDimensionPixelSize(R.dimen.touch_panel_translation_distance)

    /**
     * Inflated with this view as parent, so the calendar layout becomes this view's own content.
     */
    private val binding: LayoutMailCalendarScrollerBinding

    private val touchPanel: View
    private val calendarFrameLayout: FrameLayout
    private val headerTextView: TextView


    /* RecyclerView itself which is inflated from the calendar scroller layout */
    val recyclerView: RecyclerView

    /* ImageView used for highlighting current day in the list item */
    val highlightCircleImageView: ImageView
    /**
     * Given the parent container in onAttachedToWindow, but only when that container is a
     * SwipeRefreshLayout.
     */
    private val sideCalendarSwipeRefreshLayout: SideCalendarSwipeRefreshLayout

    /**
     * Read from styleable index 0, with -1 when the attribute is absent; if no matching view is
     * found, animateFab receives null and skips the button.
     */
    private val fabId: Int
    /* Container which receives touch events; a SwipeRefreshLayout is additionally handed to the refresh layout */
    private val parentId: Int
    /**
     * Read from styleable index 1, default false; when true, enabling touch or restoring state
     * forces the panel open through onSwipeLeft.
     */
    private val isAlwaysVisible: Boolean

    /**
     * The binding must be inflated before any view field is read from it, and the styled
     * attributes are recycled once all three values have been copied out.
     */
    init {

        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutMailCalendarScrollerBinding.inflate(inflater, this)

        touchPanel = binding.touchPanel
        calendarFrameLayout = binding.calendarScrollerView
        headerTextView = binding.monthTextView

        recyclerView = binding.calendarListView
        highlightCircleImageView = binding.highlightCircleImageView
        sideCalendarSwipeRefreshLayout = binding.sideCalendarSwipeRefreshLayout

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SideCalendar, 0, 0)

        /** fabId is used in order to find the fab so it can be slided with Calendar
         * on opening/closing
         */
        fabId = typedArray.getResourceId(0, -1)

        parentId = typedArray.getResourceId(2, -1)

        /** isAlwaysVisible is used in order to indicate that Calendar should never be in invisible
         * state
         */
        isAlwaysVisible = typedArray.getBoolean(1, false)

        typedArray.recycle()

        // Sets a high elevation so the calendar draws above siblings with lower elevation.
        elevation = 127f

    }

    /**
     * Returns false when there is no dispatcher, which the scroll listener treats the same as a
     * refusal.
     */
    fun dispatchScrollingAction(action: SideCalendarDispatcherScrollingAction): Boolean =
            sideCalendarDispatcher?.dispatchScrollingAction(action) ?: false


    /**
     * Set to true when a feed-driven jump or smooth scroll starts in
     * scrollLayoutAndSideCalendarToPosition; callers reset it through setScrollFromFeed.
     */
    private var isScrollFromFeed = false

    fun setScrollFromFeed(isScrollFromFeed: Boolean) {
        this.isScrollFromFeed = isScrollFromFeed
    }

    /**
     * Main configuration method in order for calendar to work properly
     */
    open fun setAdapter() {
        // Must be called before scrolling is used, because it wires the shared layout manager and
        // the adapter into the list.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = sideCalendarAdapter

        // Removes earlier listeners so repeated calls do not stack duplicate scroll handlers.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView,
                                    dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scroll direction is recorded only while the finger drags; a negative dy means
                // the content moves toward earlier items.
                if (recyclerView.scrollState == SCROLL_STATE_DRAGGING) {
                    sideCalendarAdapter.isScrollUp = dy < 0
                }

                when {
                    // An approved drag selects the first visible row and refreshes the count, then
                    // returns early so the shared count update below is skipped. A refused drag
                    // falls through to the else branch and is stopped.
                    recyclerView.scrollState == SCROLL_STATE_DRAGGING && dispatchScrollingAction(ActionSideCalendarScrolledByUser) -> {
                        sideCalendarAdapter.selectedPosition = layoutManager.findFirstVisibleItemPosition()
                        //determine how many items are visible in current height
                        sideCalendarAdapter.setVisibleItemCountValue(recyclerView.height / resources.getDimension(
                                R.dimen.calendar_side_scroller).toInt())
                        return
                    }
                    // While settling, the selection follows the first visible row either way; the
                    // fling is stopped only when the dispatcher refuses programmatic scrolling.
                    recyclerView.scrollState == SCROLL_STATE_SETTLING ->
                        if (dispatchScrollingAction(ActionSideCalendarScrolledProgrammatically) == true) {
                            sideCalendarAdapter.selectedPosition = layoutManager.findFirstVisibleItemPosition()
                        } else {
                            sideCalendarAdapter.selectedPosition = layoutManager.findFirstVisibleItemPosition()
                            recyclerView.stopScroll()
                        }
                    else -> {
                        // Also reached for idle-state scrolls such as scrollBy or jumps;
                        // stopScroll then has nothing to halt.
                        sideCalendarAdapter.selectedPosition = layoutManager.findFirstVisibleItemPosition()
                        recyclerView.stopScroll()
                    }
                }
                //determine how many items are visible in current height
                sideCalendarAdapter.setVisibleItemCountValue(recyclerView.height / resources.getDimension(
                        R.dimen.calendar_side_scroller).toInt())
            }

            // The dispatcher is notified with ScrolledByUser on every state change, whatever the
            // new state, and its result is ignored here.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                sideCalendarAdapter.isDragging = newState == SCROLL_STATE_DRAGGING
                dispatchScrollingAction(ActionSideCalendarScrolledByUser)
                if (newState == SCROLL_STATE_IDLE) {
                    val firstComVisPos: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val firstVisPos: Int = layoutManager.findFirstVisibleItemPosition()

                    // If the first fully visible row lies past dayCount while the partly visible
                    // row is exactly dayCount, the list pins that row to the top and reports the
                    // end of the list.
                    if (firstComVisPos > sideCalendarAdapter.dayCount && firstVisPos == sideCalendarAdapter.dayCount) {
                        layoutManager.scrollToPositionWithOffset(firstVisPos, 0)
                        sideCalendarScrollListener?.onLastElementReached()
                    } else if (firstComVisPos != firstVisPos)
                        //compare top of current visible position with height of view. If it's higher than half of newly selected view
                        //then scroll to top, otherwise to bottom
                        if (recyclerView.getChildAt(1).top <= recyclerView.getChildAt(1).height / 2 && (recyclerView.getChildAt(1).top >= 0
                                        || Math.abs(recyclerView.getChildAt(1).top) >= recyclerView.getChildAt(1).height / 2)) {
                            layoutManager.scrollToPositionWithOffset(firstComVisPos, 0)
                        } else {
                            layoutManager.scrollToPositionWithOffset(firstVisPos, 0)
                        }

                    // A finished scroll is reported only when the dispatcher accepts
                    // ScrollStopped; onScrollFinished then applies any pending jump or reports the
                    // selection.
                    if (dispatchScrollingAction(ActionSideCalendarScrollStopped) == true) {
                        onScrollFinished()
                    }
                }
                if (newState == SCROLL_STATE_DRAGGING) {
                    // Clears selection colouring as soon as a new drag begins;
                    // colorizeSelectedItem restores it after the list settles.
                    sideCalendarAdapter.changeItemColorToDefault(recyclerView)
                }
            }
        })
    }

    /**
     * Enabling touch also forces the panel open in always-visible mode; disabling it closes the
     * panel and removes the view from layout.
     */
    fun setTouchListenerEnabled(isTouchable: Boolean) {
        if (isTouchable) {
            if (isAlwaysVisible) {
                calendarPanelTouchListener?.onSwipeLeft()
                calendarPanelTouchListener?.isAlwaysVisible = true
            }
            visibility = View.VISIBLE
        } else {
            calendarPanelTouchListener?.onSwipeRight()
            visibility = View.GONE
        }
    }

    /**
     * This method is called externally and sets new position as soon as scrolling is completed.
     */
    fun scrollToPositionOffset(positionInAdapter: Int, offset: Int) {
        // The dispatcher's isScrollingNeeded result gates everything; with a null dispatcher the
        // condition is false and the pending target is left unchanged.
        val offsetAction: SideCalendarDispatcherAction = ActionOffsetFound(positionInAdapter, offset)
        if (sideCalendarDispatcher?.dispatchOffsetAction(offsetAction)?.isScrollingNeeded == true) {
            if (offset != 0) {
                // The target is rebased from the current selection. For example, selection 10,
                // extraDays 3 and offset 2 give 9.
                newPosition = Pair(true, sideCalendarAdapter.selectedPosition - sideCalendarAdapter.extraDays + offset)
                // No idle transition will follow if the list is already still, so the finish step
                // is posted here instead of waiting for onScrollStateChanged.
                if (recyclerView.scrollState == SCROLL_STATE_IDLE) {
                    post {
                        onScrollFinished()
                    }
                }
            } else {
                newPosition = Pair(false, 0)
            }
        }
    }

    /**
     * This method is called once scrolling is finished
     */
    fun onScrollFinished() {
        // Posting lets the current layout pass finish first. A pending target takes priority and
        // is consumed once; otherwise the selection is reported only when the list is idle.
        post {
            if (newPosition.first) {
                scrollToPositionWithOffset(newPosition.second)
                newPosition = Pair(false, 0)
            } else if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                sideCalendarAdapter.sideCalendarInterface?.onItemPicked(sideCalendarAdapter.selectedPosition)
                sideCalendarAdapter.colorizeSelectedItem(recyclerView)
            }
        }
    }

    /**
     * Each of the two posts waits one message-loop turn: the first defers the jump, and the second
     * lets the jump's layout complete before the row is recoloured.
     */
    fun scrollToPositionWithOffset(position: Int) {
        post {
            layoutManager.scrollToPositionWithOffset(position, 0)
            post {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    sideCalendarAdapter.colorizeSelectedItem(recyclerView)
                }
            }
        }
    }

    /**
     * Enables us to scroll directly to location which is out of view port.
     * If the difference to the current position is bigger than scrollingMinDifference, we first jump
     * to a position scrollingMinDifference away from the target and then scroll smoothly, so
     * the user can get a feeling of scrolling. Afterwards the side calendar is moved to
     * positionInAdapter with offset.
     */
    fun scrollLayoutAndSideCalendarToPosition(position: Int, positionInAdapter: Int, offset: Int, currentPosition: Int,
                                              scrollingMinDifference: Int, scrollToPositionCallback: ScrollToPositionCallback) {
        // With position 50, current 10 and minimum 5, the difference is 40, so the list jumps to
        // 45 and then smooth-scrolls to 50. With position 10 and current 50, it jumps to 15 and
        // then scrolls to 10.
        val difference: Int = position - currentPosition

        when {
            Math.abs(difference) > scrollingMinDifference -> {
                isScrollFromFeed = true
                when {
                    difference > 0 -> scrollToPositionCallback.onScrollToPosition(currentPosition + difference - scrollingMinDifference)
                    else -> scrollToPositionCallback.onScrollToPosition(currentPosition + difference + scrollingMinDifference)
                }
                scrollToPositionCallback.onSmoothScrollToPosition(position)
                // The offset step is posted so it runs after the smooth scroll has been started on
                // this thread's looper.
                Handler().post {
                    scrollToPositionOffset(positionInAdapter, offset)
                }
            }
            difference == 0 -> {
                // With no position change, a positionInAdapter of -1 means there is no offset to
                // apply.
                if (positionInAdapter != -1) {
                    scrollToPositionOffset(positionInAdapter, offset)
                }
            }
            else -> {
                isScrollFromFeed = true
                scrollToPositionCallback.onSmoothScrollToPosition(position)
                Handler().post {
                    scrollToPositionOffset(positionInAdapter, offset)
                }
            }
        }
    }

    /**
     * This occurs on activity recreation
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A null state means nothing is being restored, so always-visible mode only re-opens the
        // panel on real recreation.
        if (state != null) {
            if (isAlwaysVisible) {
                calendarPanelTouchListener?.onSwipeLeft()
                calendarPanelTouchListener?.isAlwaysVisible = true
            }
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Readjusts the visible item count of the adapter to the current RecyclerView height
     * after the screen configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recyclerView.invalidate()
        // Posted so the height is read after the new layout. The count is zeroed before being
        // recomputed, and the one-pixel scrollBy triggers onScrolled so the list refreshes.
        recyclerView.post {
            sideCalendarAdapter.visibleItemCount = 0
            sideCalendarAdapter.setVisibleItemCountValue(recyclerView.height / resources.getDimension(
                    R.dimen.calendar_side_scroller).toInt())
            recyclerView.scrollBy(0, 1)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both lookups run from the root view, so the button and the parent container can sit
        // outside this view's hierarchy.
        val fab = rootView.findViewById<View>(fabId)
        val parentContainer = rootView.findViewById<View>(parentId)

        /* Set the touch listener for touchPanel */
        calendarPanelTouchListener = CalendarPanelTouchListener(context)
        // Replaces any listener from an earlier attach; the open/close callbacks below are bound
        // to this new instance.
        touchPanel.setOnTouchListener(calendarPanelTouchListener)

        /* Provide the delivery of touch event to parent when performing open/close Calendar action */
        if (parentContainer is SwipeRefreshLayout) {
            sideCalendarSwipeRefreshLayout.view = parentContainer
        }

        calendarPanelTouchListener?.onOpenCloseListener = object : OnOpenCloseListener {

            override fun onTouchEventToParentContainer(event: MotionEvent) {
                // Panel touches are forwarded to the parent container so it can still react to the
                // gesture; nothing happens when no parent was found.
                parentContainer?.dispatchTouchEvent(event)
            }

            override fun onOpened() {
                animateCalendar(true)
                animateFab(fab, true)
                animateTouchPanel(true)
            }

            override fun onClosed() {
                animateCalendar(false)
                animateFab(fab, false)
                animateTouchPanel(false)
            }
        }
    }

    private fun animateCalendar(isOpened: Boolean) {
        val animator: ObjectAnimator

        if (isOpened) {
            // With a touch panel width of 20 and a move width of 100, the frame slides to -80 when
            // opened and to 20 when closed, leaving only the panel strip in view.
            animator = ObjectAnimator.ofFloat(calendarFrameLayout, RelativeLayout.TRANSLATION_X,
                    (touchPanelWidth - moveWidth).toFloat())
        } else {
            animator = ObjectAnimator.ofFloat(calendarFrameLayout, RelativeLayout.TRANSLATION_X,
                    touchPanelWidth.toFloat())
        }
        animator.duration = 200

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                if (isOpened) {
                    binding.calendarListView.visibility = View.VISIBLE
                }

                // Panel touches are ignored while the slide runs; onAnimationEnd re-enables them
                // and records the new open state.
                calendarPanelTouchListener?.isTouchable = false
            }

            override fun onAnimationEnd(animator: Animator) {
                calendarPanelTouchListener?.isTouchable = true
                calendarPanelTouchListener?.isOpened = isOpened
                if (!isOpened) {
                    // The list is hidden only after the closing slide ends, so it stays visible
                    // while moving out.
                    binding.calendarListView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animator.start()
    }

    private fun animateFab(fab: View?, isOpened: Boolean) {
        if (fab != null) {
            val animator: ObjectAnimator

            when {
                // Shifts the button left by the calendar width so it stays beside the opened
                // calendar, and returns it to 0 on close.
                isOpened -> animator = ObjectAnimator.ofFloat(fab, RelativeLayout.TRANSLATION_X,
                        -moveWidth.toFloat())
                else -> animator = ObjectAnimator.ofFloat(fab, RelativeLayout.TRANSLATION_X,
                        0f)
            }
            animator.duration = 200
            animator.start()
        }
    }

    private fun animateTouchPanel(isOpened: Boolean) {
        val animator: ObjectAnimator = when {
            // Opening brings the panel back to its layout position; closing offsets it by
            // touchPanelTranslationDistance.
            isOpened -> ObjectAnimator.ofFloat(touchPanel, RelativeLayout.TRANSLATION_X,
                    0f)
            else -> ObjectAnimator.ofFloat(touchPanel, RelativeLayout.TRANSLATION_X,
                    touchPanelTranslationDistance.toFloat())
        }
        animator.duration = 200
        animator.start()
    }
}
