// Stand-in for ExoPlayer 2's ExtractorsFactory; the MediaPlayer under the stand-in player parses the media itself (the real library cannot be had here).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
