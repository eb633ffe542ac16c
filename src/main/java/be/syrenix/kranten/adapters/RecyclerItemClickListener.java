/*
 * Turns taps on a RecyclerView's rows into item-click callbacks. Touches are watched but not
 * consumed, and a gesture detector decides when a touch is a single tap, which is then reported
 * with the row view under the finger and its adapter position.
 */
package be.syrenix.kranten.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Returning true makes the detector's onTouchEvent return true for the ACTION_UP that ends a
     * single tap, and that is when the click fires.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, only events over a row reach the detector; events between
        // rows are never fed to it.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION if the row's adapter data is not yet
            // laid out.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves scrolling and all other touches to the RecyclerView, so the
        // onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
