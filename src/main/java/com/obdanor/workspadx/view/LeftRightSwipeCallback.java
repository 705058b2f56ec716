package com.obdanor.workspadx.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe of a list row to either side. A swipe to the right uncovers the left colour and icon, a
 * swipe to the left the right ones; each side can be switched off per row while drawing.
 * Kept in Java: its users both call the setters and assign the properties.
 */
public abstract class LeftRightSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Told true when a row starts being swiped and false when it is let go.
     */
    public interface OnSelectedListener {
        void onSelected(boolean swiping);
    }

    /* Colours, not resource ids: the callers pass resolved colours */
    private final int leftColor;
    private final int rightColor;
    private final int iconSize;
    @Nullable
    private final OnSelectedListener onSelectedListener;

    private final Paint paint = new Paint();

    @Nullable
    private Drawable leftIcon;
    @Nullable
    private Drawable rightIcon;
    private boolean leftRightSwipeEnabled = true;
    private boolean rightLeftSwipeEnabled = true;

    public LeftRightSwipeCallback(int leftColorRes, int rightColorRes, int iconSize) {
        this(leftColorRes, rightColorRes, iconSize, null);
    }

    public LeftRightSwipeCallback(int leftColorRes, int rightColorRes, int iconSize,
                                  @Nullable OnSelectedListener onSelectedListener) {
        this.leftColor = leftColorRes;
        this.rightColor = rightColorRes;
        this.iconSize = iconSize;
        this.onSelectedListener = onSelectedListener;
    }

    @Nullable
    public Drawable getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(@Nullable Drawable leftIcon) {
        this.leftIcon = leftIcon;
    }

    @Nullable
    public Drawable getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(@Nullable Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }

    public boolean isLeftRightSwipeEnabled() {
        return leftRightSwipeEnabled;
    }

    public void setLeftRightSwipeEnabled(boolean leftRightSwipeEnabled) {
        this.leftRightSwipeEnabled = leftRightSwipeEnabled;
    }

    public boolean isRightLeftSwipeEnabled() {
        return rightLeftSwipeEnabled;
    }

    public void setRightLeftSwipeEnabled(boolean rightLeftSwipeEnabled) {
        this.rightLeftSwipeEnabled = rightLeftSwipeEnabled;
    }

    /**
     * Asked again when the row is let go, so a side switched off while drawing never completes.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = (leftRightSwipeEnabled ? ItemTouchHelper.RIGHT : 0)
                | (rightLeftSwipeEnabled ? ItemTouchHelper.LEFT : 0);
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(actionState == ItemTouchHelper.ACTION_STATE_SWIPE);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // A side that is switched off does not move
        if ((dX > 0 && !leftRightSwipeEnabled) || (dX < 0 && !rightLeftSwipeEnabled)) {
            dX = 0;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View itemView = viewHolder.itemView;
            int top = itemView.getTop();
            int bottom = itemView.getBottom();
            // The icon sits in the middle of the row height, one icon size in from the edge
            int iconTop = top + (bottom - top - iconSize) / 2;
            // The icon shows only over the uncovered part of the row
            c.save();
            if (dX > 0) {
                paint.setColor(leftColor);
                c.clipRect(itemView.getLeft(), top, itemView.getLeft() + dX, bottom);
                c.drawRect(itemView.getLeft(), top, itemView.getLeft() + dX, bottom, paint);
                if (leftIcon != null) {
                    int iconLeft = itemView.getLeft() + iconSize;
                    leftIcon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
                    leftIcon.draw(c);
                }
            } else {
                paint.setColor(rightColor);
                c.clipRect(itemView.getRight() + dX, top, itemView.getRight(), bottom);
                c.drawRect(itemView.getRight() + dX, top, itemView.getRight(), bottom, paint);
                if (rightIcon != null) {
                    int iconRight = itemView.getRight() - iconSize;
                    rightIcon.setBounds(iconRight - iconSize, iconTop, iconRight, iconTop + iconSize);
                    rightIcon.draw(c);
                }
            }
            c.restore();
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
