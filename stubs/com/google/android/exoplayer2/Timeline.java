// Stand-in for ExoPlayer 2's Timeline, a listener parameter type only (the real library cannot be had here).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
