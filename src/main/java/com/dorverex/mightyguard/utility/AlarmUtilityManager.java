/*
 * Schedules and cancels the system alarm that starts LocationFetchingIntentService with a
 * "deviceLoc" extra. The alarm runs either once at a clock time some minutes ahead or repeatedly
 * at one of five preset intervals. All three alarm methods build the service PendingIntent with
 * the same request code and target class, so the system treats them as one alarm: setting replaces
 * it, cancelling removes it, and the check finds whichever was set last. Failures in every method
 * are caught and printed, so callers never receive an exception.
 */
package com.dorverex.mightyguard.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.dorverex.mightyguard.service.LocationFetchingIntentService;

import java.util.Calendar;
import java.util.Date;

public class AlarmUtilityManager {
    private static final String TAG = AlarmUtilityManager.class.getSimpleName();
    /**
     * Every PendingIntent here uses this request code, so cancelling or checking with any other
     * code will not match an alarm these methods set.
     */
    public static int LOCATION_ALARM_CODE = 555;
    private static long INTERVAL_FIVE_MINUTES = 5 * 60 * 1000;
    private static long INTERVAL_ONE_MINUTES = 60 * 1000;
    private static long INTERVAL_TWO_MINUTES = 2 * 60 * 1000;
    private static long INTERVAL_ONE_HOUR_ONCE = 3600000;
    private static long INTERVAL_THREE_HOUR_ONCE = 10800000;
    public static SharedData sharedData;

    /**
     * Sets a one-shot wakeup alarm by adding the minutes to the current hour and minute with
     * manual carry; seconds and milliseconds stay those of the current time. Example: at 23:50
     * with 15 minutes, the minute becomes 65 and wraps to 5, which carries the hour to 24, which
     * wraps to 0 and moves the date forward a day, giving 00:05 tomorrow.
     */
    public static void setAlarmManager(Context context, long minutes) {
        try {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int CurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int CurrentMinute = calendar.get(Calendar.MINUTE);

            int ReminderMinute = (int) minutes;

            // Larger values split into hours and a remainder, so 130 minutes adds 2 hours and 10
            // minutes.
            int ResetMinute  = (CurrentMinute + ReminderMinute % 60);
            int ResetHour    = (CurrentHour + ReminderMinute / 60);

            if(ResetMinute >= 60){
                ResetMinute = ResetMinute - 60;
                ResetHour++;
            }

            if(ResetHour >=24){
                ResetHour = ResetHour  - 24;
                calendar.add(Calendar.DATE, 1);
            }

            calendar.set(Calendar.HOUR_OF_DAY, ResetHour);
            calendar.set(Calendar.MINUTE, ResetMinute);


            Intent intent = new Intent(context, LocationFetchingIntentService.class);
            intent.putExtra("deviceLoc", "getLocation");
            // An alarm set with an equal PendingIntent replaces the earlier one, so a repeat call
            // reschedules rather than adds an alarm.
            PendingIntent pendingIntent = PendingIntent.getService(context, LOCATION_ALARM_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // From Marshmallow the exact alarm also fires during Doze idle, from KitKat setExact
            // stops it being batched, and earlier releases treat plain set as exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }else {
                alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), pendingIntent);
            }


            Log.d(TAG, "setAlarmManager " +
                    ResetHour + ":" + ResetMinute + ":" + calendar.get(Calendar.SECOND) + "  " +
                    calendar.getTimeInMillis());

            Log.v("MG - AntiTheft", "Location AlarmManager " + ResetHour + ":" + ResetMinute + ":" + calendar.get(Calendar.SECOND) + "  " +
                    calendar.getTimeInMillis());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a repeating wakeup alarm whose first run is the current time. The code maps 1 to one
     * minute, 2 to five minutes, 3 to fifteen, 4 to one hour and 5 to three hours; any other value
     * leaves the interval at 0 when passed to setRepeating.
     */
    public static void setAlarmCallingForLocation(Context mContext, int minutes) {
        try {
            // The static field is replaced on each call; here it only feeds the fetch-count log
            // line.
            sharedData = new SharedData(mContext);
            // Cancel Location Alarm if Exists..
            cancelLocationAlarm(mContext, LOCATION_ALARM_CODE);

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            Intent intent = new Intent(mContext, LocationFetchingIntentService.class);
            intent.putExtra("deviceLoc", "getLocation");
            PendingIntent pendingIntent = PendingIntent.getService(mContext, LOCATION_ALARM_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            long tempIntervalTimeMillis = 0;
            if (minutes == 1) {
                tempIntervalTimeMillis = INTERVAL_ONE_MINUTES;
            } else if (minutes == 2) {
                tempIntervalTimeMillis = INTERVAL_FIVE_MINUTES;
            } else if (minutes == 3) {
                tempIntervalTimeMillis = INTERVAL_FIVE_MINUTES*3;
            } else if (minutes == 4) {
                tempIntervalTimeMillis = INTERVAL_ONE_HOUR_ONCE;
            } else if (minutes == 5) {
                tempIntervalTimeMillis = INTERVAL_THREE_HOUR_ONCE;
            }

            Log.d("MSG", "SB1 " + tempIntervalTimeMillis);
            Log.d("MSG", "SB2 " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    tempIntervalTimeMillis, pendingIntent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras are not part of PendingIntent matching, so leaving out the "deviceLoc" extra still
     * matches the scheduled alarm.
     */
    public static void cancelLocationAlarm(Context context, int requestCode) {
        try {
            Intent intent = new Intent(context, LocationFetchingIntentService.class);

            AlarmManager am = (AlarmManager) context.getSystemService(Context
                    .ALARM_SERVICE);

            // Must match the service PendingIntent used when the alarm was set
            PendingIntent pi = PendingIntent.getService(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for an existing service PendingIntent, the kind the alarms above use.
     */
    public static boolean checkLocationAlarmRunning(Context context) {
        boolean isRunning = false;
        try {
            Intent intent = new Intent(context, LocationFetchingIntentService.class);
            // FLAG_NO_CREATE returns null instead of creating one, so this is true only when a
            // matching PendingIntent already exists.
            isRunning = (PendingIntent.getService(context, LOCATION_ALARM_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

}
