/*
 * Asks a subclass for another page when a RecyclerView scrolls within visibleThreshold items of
 * its end. onScrolled takes the last visible position from the attached layout manager, treats
 * item-count growth past the recorded count as a finished load, then calls onLoadMore with the
 * next page. After each call, loading stays set until the count grows again, so requests never
 * overlap; resetState and resetLastPaging rewind the paging state.
 */
package com.obdanor.workspadx.view.mail.adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    // Item count before the last load, restored by resetLastPaging()
    private int lastPreviousTotalItemCount = 0;
    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled to rows: with 3 spans it becomes 5 × 3 = 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // Same row scaling as the staggered grid case.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Returns the largest of the per-span last visible positions, e.g. {7, 9, 8} gives 9; an empty
     * array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Stays 0 for any other layout manager, so a load is then requested only while fewer than
        // visibleThreshold items exist.
        int lastVisibleItemPosition = 0;
        int totalItemCount = view.getLayoutManager().getItemCount();

        if (view.getLayoutManager() instanceof  StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) view
                    .getLayoutManager()).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (view.getLayoutManager() instanceof  GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) view.getLayoutManager())
                    .findLastVisibleItemPosition();
        } else if (view.getLayoutManager() instanceof  LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) view.getLayoutManager())
                    .findLastVisibleItemPosition();
        }

            // A shrinking count is taken as a cleared or replaced list, so paging restarts and the
            // old count is kept for resetLastPaging.
            if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.lastPreviousTotalItemCount = this.previousTotalItemCount;
            this.previousTotalItemCount = totalItemCount;

            // An empty list waits for items instead of requesting a load at once, since 0 +
            // threshold > 0 would otherwise trigger one.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A pending load counts as done once the count exceeds the recorded one: recorded 20 and
        // now 40 gives loading false, recorded 40 and saved 20.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            this.lastPreviousTotalItemCount = this.previousTotalItemCount;
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Threshold 5 with 40 items: last visible 36 gives 41 > 40 and requests a page, while 35
        // gives 40 and does not. The page is bumped before the call, so the callback gets the new
        // number.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * Steps back one page, never below 0, and restores the count from before the last load;
     * loading is untouched, so the next growth past the restored count clears it and the same page
     * can be requested again.
     */
    public void resetLastPaging() {
        this.currentPage = currentPage>0 ? currentPage-1 : 0;
        this.previousTotalItemCount = this.lastPreviousTotalItemCount;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
