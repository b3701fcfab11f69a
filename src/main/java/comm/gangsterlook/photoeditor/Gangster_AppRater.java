package comm.gangsterlook.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

/**
 * The rating prompt. Its counts and times are kept in the prefs "app_rater", which the image
 * sharer reads to decide when to ask again.
 */
public class Gangster_AppRater {

    public static void app_launched(final Context context, int layoutId, int neverId, int remindId, int rateId) {
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        if (prefs.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        editor.putLong("launch_date_time", now);
        editor.putInt("total_launch_count", prefs.getInt("total_launch_count", 0) + 1);
        editor.commit();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);

        dialog.findViewById(neverId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("never_count", prefs.getInt("never_count", 0) + 1);
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.findViewById(remindId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("rate_count", prefs.getInt("rate_count", 0) + 1);
                editor.commit();
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });
        dialog.show();
    }
}
