package com.drariza.fantasy.general;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A Listener class for a RecyclerView to detect when users have reached the end of the list.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String tag = "c";
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int previousTotal = 0; // The total number of items in the
    // dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 20; // The minimum amount of items to have below your current scroll position before loading more.
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Call this when the list is cleared, so counting restarts from page 1 with no previous total.
     */
    public void reset() {
        this.previousTotal = 0;
        this.loading = true;
        this.currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A load counts as finished only when the total grows past the last recorded size. A load
        // that adds nothing leaves loading true and blocks further pages.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 40 total, 10 visible, first visible 10. Then 30 <= 30, so page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;

            onLoadMore(currentPage);

            // Set after the callback so the following scroll events don't request the same page
            // again.
            loading = true;
        }
    }
}
