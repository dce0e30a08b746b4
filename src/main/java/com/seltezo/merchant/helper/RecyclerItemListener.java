/*
 * Turns touches on a RecyclerView into item click and long-click callbacks, each carrying the
 * touched child view and its adapter position. A GestureDetector decides the gesture: a single
 * tap-up makes onInterceptTouchEvent report a click, and a long press is reported from inside the
 * detector. The listener never intercepts, so the rows still receive their own touches.
 */
package com.seltezo.merchant.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemListener implements RecyclerView.OnItemTouchListener {
    private RecyclerTouchListener listener;
    private GestureDetector gestureDetector;

    public interface RecyclerTouchListener {
        void onClickItem(View v, int position);

        void onLongClickItem(View v, int position);
    }

    public RecyclerItemListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (v != null) {
                    listener.onLongClickItem(v, recyclerView.getChildAdapterPosition(v));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View v = rv.findChildViewUnder(e.getX(), e.getY());
        // The null check comes first, so the detector only sees events that land on a child. Among
        // those, only the tap-up returns true. getChildAdapterPosition can give
        // RecyclerView.NO_POSITION for a row that is being removed.
        if (v != null && gestureDetector.onTouchEvent(e)) {
            listener.onClickItem(v, rv.getChildAdapterPosition(v));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
