// Shared by the ad stand-ins (AppLovin, StartApp, LeadBolt): an ad load answers later on the
// main thread, as a network load would, and a shown ad is a plain placeholder dialog.
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdPlaceholder {
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void show(Activity activity, final Runnable clicked, final Runnable hidden) {
        show(activity, "Ad", clicked, hidden);
    }

    /** Shows the placeholder with the word over the activity: a tap on it runs clicked, closing it runs hidden. */
    public static void show(Activity activity, String word, final Runnable clicked, final Runnable hidden) {
        TextView ad = new TextView(activity);
        ad.setText(word);
        ad.setTextSize(32);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> clicked.run());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        dialog.setOnDismissListener(d -> hidden.run());
        dialog.show();
    }
}
