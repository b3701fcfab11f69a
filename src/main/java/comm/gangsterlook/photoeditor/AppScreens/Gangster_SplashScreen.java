package comm.gangsterlook.photoeditor.AppScreens;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import comm.gangsterlook.photoeditor.AppUtils.Gangster_AppOpensUtils;
import comm.gangsterlook.photoeditor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Gangster_SplashScreen extends Activity {

    /* This is the OnCreate() definition for the splash screen */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /* Calling the superclass implementation of onCreate() */
        super.onCreate(savedInstanceState);

        /* Setting the content view of the activity */
        setContentView(R.layout.gangster_activity_splashscreen);

        /* Defining shared preference obj and editor instance for manipulating the shared preference obj */
        SharedPreferences sharedPreferences = getSharedPreferences("isthisappopen",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        /* Getting the current date and time */
        Calendar calendar = Calendar.getInstance();

        /* Storing today's date in the shared preference variable */
        editor.putString("appopen_str",new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));

        /* committing changes in the shared preference variable */
        editor.commit();

        /* Setting the alarm time to 10:00 today */
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        // Only the time of day changes here, and the date string was already stored from the same
        // calendar. If 10:00 has already passed today, the alarm manager fires the first alarm
        // right away.
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);

        /* Intent to pass to broadcast receiver */
        Intent mIntent = new Intent(this, Gangster_AppOpensUtils.class);

        /* Pending intent that will execute intent after receiving time-out */
        PendingIntent pendingIntent = null;

        /* Checking device version */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // From API 31 a PendingIntent must state its mutability. Request code 0 with the same
            // intent yields the same PendingIntent on every launch, so setRepeating replaces the
            // earlier alarm instead of adding another.
            pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent,PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /* Defining alarm manager to set the alarm in the system */
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        /* Setting alarm data, repeating every 48 hours */
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  48 * 60 * 60 * 1000, pendingIntent);

        /* Using a handler to run a runnable method to jump to the main activity */
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(Gangster_SplashScreen.this, Gangster_MainActivity.class);
                startActivity(intent);
                // Finishing takes the splash off the back stack, so Back from the main screen does
                // not return here.
                finish();
            }
        }, 1500);
    }
}
