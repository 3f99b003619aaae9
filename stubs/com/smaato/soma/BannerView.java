// Stand-in for Smaato SOMA's BannerView, the banner placeholder of BaseView (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {

    public BannerView(Context context) {
        super(context);
    }
}
