package comm.gangsterlook.photoeditor.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import comm.gangsterlook.photoeditor.AppScreens.Gangster_MainActivity;
import comm.gangsterlook.photoeditor.R;

import java.util.Random;

/**
 * Alarm-driven reminder. The splash screen writes today's date under "appopen_str" on every
 * launch. Any value other than "no" means the app was opened since the last alarm, so the value is
 * reset to "no" and nothing is shown. A missing key counts as "no" and triggers a notification.
 */
public class Gangster_AppOpensUtils extends BroadcastReceiver {

    /* This is the onReceive() definition for the class */
    @Override
    public void onReceive(Context context, Intent intent) {
        /* Defining shared preference obj and editor instance for manipulating the shared preference obj */
        SharedPreferences sharedPreferences = context.getSharedPreferences("isthisappopen",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        /* Matching if app is opened or not */
        if (sharedPreferences.getString("appopen_str","no").equalsIgnoreCase("no")) {

            /* Initializing notification manager with the system notification service */
            String CHANNEL_ID = "default";
            // Each notification is posted under a random ID, so earlier reminders stay in the
            // shade instead of being replaced.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            /* Setting up the internal intent for user interaction */
            Intent notificationIntent = new Intent(context, Gangster_MainActivity.class);
            // If the main activity is already in the task, the activities above it are closed
            // instead of stacking another copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /* Initializing a pending intent that opens the app */
            PendingIntent pIntent = null;

            /* Checking if the API level is at least 31 */
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pIntent =PendingIntent.getActivity(context, 0, notificationIntent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            }else{
                pIntent = PendingIntent.getActivity(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            }

            /* Setting up tone */
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            /* Getting a random int form system */
            int random_generate = new Random().nextInt();

            /* Testing for device version API 26 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel whose ID already exists keeps the importance it was first
                // given, so repeating this on each alarm is harmless. On API 26+ sound and
                // heads-up come from this importance, not from setPriority.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Channel name", importance);
                mChannel.setDescription("Channel description");
                notificationManager.createNotificationChannel(mChannel);
            }

            /* Building the notification content */
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Edit your hair style with this app")
                    .setSound(alarmSound)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pIntent);

            /* Defining instance of notification */
            Notification notification = mBuilder.build();

            /* Notifying the android system to show the notification */
            notificationManager.notify(random_generate, notification);
        }else{

            /* putting the basic data in the shared preference variable */
            editor.putString("appopen_str","no");

            /* committing changes in the shared preference variable */
            editor.commit();
        }
    }
}
