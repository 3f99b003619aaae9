// Shared by the Smaato, Mobfox and Smart AdServer interstitial stand-ins: the plain placeholder of an interstitial ad, a full-screen grey "Ad" dialog (the real ad SDKs cannot be had here).
package adstandin;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class InterstitialPlaceholder {

    /** Shows the ad view as a grey "Ad" over the screen; onClose runs once it is dismissed (back key). */
    public static void show(TextView ad, Runnable onClose) {
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        Dialog dialog = new Dialog(ad.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
