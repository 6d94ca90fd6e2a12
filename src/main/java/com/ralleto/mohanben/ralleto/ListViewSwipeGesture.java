package com.ralleto.mohanben.ralleto;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Lets the rows of a ListView be dragged sideways. A row released before half its width slides
 * back (a half swipe); one dragged past it is dismissed (a full swipe). Taps and vertical scrolling
 * stay the list's own.
 */
public class ListViewSwipeGesture implements View.OnTouchListener {
    /**
     * Swipe mode that invokes both the half and full swipe callbacks; other modes only the full one.
     */
    public static final int Double = 1;
    /**
     * Defaults to 0, so only the full swipe callbacks fire until this is set to Double.
     */
    public int SwipeType;
    private final ListView mListView;
    private final TouchCallbacks mCallbacks;
    private final int mSlop;
    private float mDownX, mDownY;
    private int mDownPosition;
    private View mDownView;
    private boolean mSwiping, mScrolling;

    public ListViewSwipeGesture(ListView listView, TouchCallbacks callbacks, Activity activity) {
        mListView = listView;
        mCallbacks = callbacks;
        // The system's drag threshold in pixels; smaller moves still count as a tap.
        mSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Worked out before the switch; on ACTION_DOWN it is stale but unused.
        float mDeltaX = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mSwiping = false;
                mScrolling = false;
                // Off any row this is ListView.INVALID_POSITION (-1), and the lookup below then
                // yields null, which turns off both swipe and click for this gesture.
                mDownPosition = mListView.pointToPosition((int) mDownX, (int) mDownY);
                // Children exist only for visible rows, so the child index is the position minus
                // the first visible one.
                mDownView = mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
                // Not consumed, so the list still gets the down for its own scrolling and pressed
                // state.
                return false;
            case MotionEvent.ACTION_MOVE:
                float mDeltaY = Math.abs(event.getY() - mDownY);
                if (!mSwiping && !mScrolling && mDownView != null) {
                    // Horizontal travel must pass the slop and beat vertical travel: with slop 8,
                    // dx 20 and dy 5 swipes, dx 20 and dy 25 does not.
                    if (Math.abs(mDeltaX) > mSlop && Math.abs(mDeltaX) > mDeltaY) {
                        mSwiping = true;
                        // The list must not take the drag for a press or a click.
                        MotionEvent mCancel = MotionEvent.obtain(event);
                        mCancel.setAction(MotionEvent.ACTION_CANCEL);
                        mListView.onTouchEvent(mCancel);
                        mCancel.recycle();
                    } else if (mDeltaY > mSlop) {
                        mScrolling = true;
                    }
                }
                if (mSwiping) {
                    mDownView.setTranslationX(mDeltaX);
                }
                // Consuming moves while swiping keeps the list from scrolling under the row.
                return mSwiping;
            case MotionEvent.ACTION_UP:
                boolean mWasSwiping = mSwiping;
                mSwiping = false;
                // Integer half width: a 400 px row is dismissed past 200 px. mDownView is set
                // whenever swiping began.
                if (mWasSwiping && Math.abs(mDeltaX) > mDownView.getWidth() / 2) {
                    // Reset at once rather than animated, so the row view comes back straight.
                    mDownView.setTranslationX(0);
                    mCallbacks.FullSwipeListView(mDownPosition);
                    // A single position, so the "highest first" order holds trivially.
                    mCallbacks.onDismiss(mListView, new int[]{mDownPosition});
                } else if (mWasSwiping) {
                    if (SwipeType == Double) {
                        mCallbacks.HalfSwipeListView(mDownPosition);
                    }
                    mDownView.animate().translationX(0);
                } else if (!mScrolling && mDownView != null) {
                    mCallbacks.OnClickListView(mDownPosition);
                }
                // Checked on every release, swipes and clicks included, whenever the last row is
                // visible.
                if (mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
                    mCallbacks.LoadDataForScroll(mListView.getCount());
                }
                // Taps and scrolls return false so the list also handles the release.
                return mWasSwiping;
            case MotionEvent.ACTION_CANCEL:
                // Slide back; mScrolling stays set until the next ACTION_DOWN clears it.
                if (mSwiping) {
                    mDownView.animate().translationX(0);
                }
                mSwiping = false;
                return false;
        }
        return false;
    }

    /**
     * What the list's owner is told of each gesture.
     */
    public interface TouchCallbacks {
        void OnClickListView(int position);

        void LoadDataForScroll(int count);

        void HalfSwipeListView(int position);

        void FullSwipeListView(int position);

        /**
         * Called after a full swipe with the dismissed positions, highest first.
         */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }
}
