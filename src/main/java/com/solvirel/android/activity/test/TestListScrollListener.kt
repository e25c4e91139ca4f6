/*
 * Drives paging for the test list. On each downward scroll it checks whether the last loaded row
 * is on screen. If no load is running and the activity has not set isDone, it flags a load,
 * advances the page offset by the limit and requests the next batch for the current tag.
 */
package com.solvirel.android.activity.test

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TestListScrollListener(private val llm: LinearLayoutManager, private val activity: TestListActivity) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            Log.e("test", "reached the last element of recyclerview")
            val visibleItemCount = llm.childCount
            val totalItemCount = llm.itemCount
            val pastVisibleItems = llm.findFirstVisibleItemPosition()
            // childCount counts the rows laid out, so 5 rows shown from first position 15 reach 20
            // of 20 items and trigger a load; isLoadMore blocks repeat requests while it is set.
            if (!activity.isLoadMore && !activity.isDone && visibleItemCount + pastVisibleItems >= totalItemCount) {
                    activity.isLoadMore = true
                    activity.mPage += activity.mLimit
                    activity.getTestList(activity.mTagId)
            }
        }
    }
}
