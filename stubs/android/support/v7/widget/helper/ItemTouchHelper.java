// Stand-in for support-v7 ItemTouchHelper: horizontal swipe of a row reaches Callback.onSwiped; no drag and drop (the real library cannot be had here).
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public static final int LEFT = 4, RIGHT = 8;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mDownX, mDownY;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Null is ignored and the old view keeps its listener, unlike the library, where null or a
        // new view detaches the old one.
        if (recyclerView == null || recyclerView == mRecyclerView) return;
        mRecyclerView = recyclerView;
        final int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDownX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mSelected = child == null ? null : rv.getChildViewHolder(child);
                    return false;
                }
                float dx = e.getX() - mDownX;
                boolean start = e.getActionMasked() == MotionEvent.ACTION_MOVE && mSelected != null && Math.abs(dx) > slop
                        && Math.abs(dx) > Math.abs(e.getY() - mDownY) && (mCallback.getMovementFlags(rv, mSelected) & (dx > 0 ? RIGHT : LEFT)) != 0;
                if (start && rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
                return start;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                View v = mSelected.itemView;
                float dx = e.getX() - mDownX;
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(dx);
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > v.getWidth() / 2f && swipe(mSelected, dx > 0 ? RIGHT : LEFT)) {
                    v.setTranslationX(dx > 0 ? v.getWidth() : -v.getWidth());
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    v.setTranslationX(0);
                }
            }
        });
    }

    /** Swipes the holder's row in the given direction (LEFT or RIGHT); false when the callback does not allow it. */
    public boolean swipe(RecyclerView.ViewHolder holder, int direction) {
        if ((mCallback.getMovementFlags(mRecyclerView, holder) & direction) == 0) return false;
        mCallback.onSwiped(holder, direction);
        return true;
    }

    public abstract static class Callback {
        /** The swipe directions allowed for the holder (this stand-in has no drag). */
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mSwipeDirs;

        /** Drag directions are accepted for the API's sake; this stand-in has no drag. */
        public SimpleCallback(int dragDirs, int swipeDirs) {
            mSwipeDirs = swipeDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mSwipeDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Gives the raw LEFT/RIGHT bits, where the library packs them with makeMovementFlags,
            // so callers must not shift them.
            return getSwipeDirs(recyclerView, viewHolder);
        }
    }
}
