/*
 * Brings app locking back after a broadcast: if the stored appLockActivateStatus flag is true, it
 * starts LockService and then the alarm schedule through ServiceManager.
 */
package com.dorverex.mightyguard.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.service.LockService;
import com.dorverex.mightyguard.utility.ServiceManager;
import com.dorverex.mightyguard.utility.SharedData;

public class BootShutdownReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        SharedData sharedData = new SharedData(context);
        boolean lockStatus = sharedData.getBooleanData("appLockActivateStatus");
        // The intent's action is never checked, so every broadcast delivered here takes this path.
        if(lockStatus) {
            ServiceManager.getInstance().init(context).startService(LockService.class);
            ServiceManager.getInstance().init(context).startAlarmManager();
        }
    }
}
