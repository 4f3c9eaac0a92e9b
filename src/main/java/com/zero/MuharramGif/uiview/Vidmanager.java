/*
 * A vertical LinearLayoutManager paired with a PagerSnapHelper, so scrolling settles on one child
 * at a time. Attaching to a RecyclerView registers this manager for child attach and detach events
 * and binds the snap helper. Each vertical scroll records its delta, and the detach callback
 * branches on that delta's sign. The attach, detach and idle-scroll handlers look up child
 * positions only while a listener is set.
 */
package com.zero.MuharramGif.uiview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class Vidmanager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {


    private PageListener pageListener;
    private PagerSnapHelper snapHelper;
    private int scrollDelta;


    /**
     * Protected, so only subclasses or this package can create one; the single-argument super
     * constructor defaults to vertical, non-reversed layout.
     */
    protected Vidmanager() {
        super(null);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // Binding the snap helper to the same RecyclerView makes flings settle on a single child,
        // which findSnapView later reports.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Pairs with the registration in onAttachedToWindow, so a re-attached RecyclerView does
        // not call this listener twice per child.
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (getPosition(view) == 0 && pageListener != null)
            getPosition(view);

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // Holds the dy of the latest scrollVerticallyBy call: zero or more means toward later
        // items, negative means toward earlier ones.
        if (scrollDelta >= 0) {
            if (pageListener != null)
                getPosition(view);
        } else {
            if (pageListener != null)
                getPosition(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no children the snap helper finds no view.
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) getPosition(snapView);
            if (pageListener != null) getItemCount();
        }
        super.onScrollStateChanged(state);


    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating, because children recycled inside super's call detach while
        // this scroll runs; for example, dy = 30 leaves 30.
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
    /**
     * Replaces any earlier listener; null disables the listener branches.
     */
    public void setOnViewPgListener(PageListener listener) {
        pageListener = listener;
    }

}
