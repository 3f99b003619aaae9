// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (the real library cannot be had here).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
