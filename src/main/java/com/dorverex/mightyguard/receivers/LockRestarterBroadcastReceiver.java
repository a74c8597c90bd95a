/*
 * Restarts LockService from a broadcast when appLockActivateStatus is true, with the "type" extra
 * choosing between an unconditional start and an alarm-driven check.
 */
package com.dorverex.mightyguard.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.service.LockService;
import com.dorverex.mightyguard.utility.ServiceManager;
import com.dorverex.mightyguard.utility.SharedData;

public class LockRestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //Restarting the service if it is removed.
        SharedData sharedData = new SharedData(context);
        boolean lockStatus = sharedData.getBooleanData("appLockActivateStatus");

        if(intent!=null && lockStatus){
            String type = intent.getStringExtra("type");
            // A missing extra, or any value other than the two below, does nothing; contentEquals
            // is exact and case-sensitive, so "LockService" is ignored.
            if(type!=null) {
                if (type.contentEquals("lockservice")) {
                    ServiceManager.getInstance().init(context).startService(LockService.class);
                } else if (type.contentEquals("startlockserviceFromAM")) {
                    if(!ServiceManager.getInstance().init(context).isServiceRunning(LockService.class)){
                        ServiceManager.getInstance().init(context).startService(LockService.class);
                    }
                    // Re-arms the alarm whether or not the service had to be started, so the
                    // periodic check keeps repeating.
                    ServiceManager.getInstance().init(context).startAlarmManager();
                }
            }
        }
    }

}
