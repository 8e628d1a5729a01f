/*
 * Scroll listener that asks a subclass to load the next page when a downward scroll brings the end
 * of the list near. It reads counts from the given LinearLayoutManager on each scroll and fires
 * onLoadMore with a rising page number. After firing it stays blocked until the caller clears the
 * flag with setLoading(false).
 */
package com.belnebex.ground.utility;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
{
	public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

	/**
	 * Starts at 1, so the first onLoadMore receives page 2.
	 */
	private int current_page = 1;

	int firstVisibleItem, visibleItemCount, totalItemCount;

	private boolean loading = false;
	private int previousTotal = 0;

	private int visibleThreshold = 2;

	private LinearLayoutManager mLinearLayoutManager;

	public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager)
	{
		this.mLinearLayoutManager = linearLayoutManager;

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
		if (dy < 0) // ignore upward scrolling
		{

		} else {
			visibleItemCount = recyclerView.getChildCount();
			totalItemCount = mLinearLayoutManager.getItemCount();
			firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

			synchronized (this)
			{

				// With 20 items, 5 visible and the first visible at 13, 20 - 5 = 15 <= 13 + 2 =
				// 15, so a load fires.
				if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
				{
					onLoadMore(++current_page);

					// Set after calling onLoadMore; unless the caller calls setLoading(false) when
					// the page arrives, no further load fires.
					loading = true;
				}
			}

		}
	}

	public void setLoading(boolean isLoading)
	{
		this.loading = isLoading;
	}

	public abstract void onLoadMore(int current_page);
}
