// Stand-in for support-v7 GridLayout: the framework GridLayout it backports, same API (the real library cannot be had here).
package android.support.v7.widget;

import android.content.Context;

public class GridLayout extends android.widget.GridLayout {
    public GridLayout(Context context) {
        super(context);
    }
}
