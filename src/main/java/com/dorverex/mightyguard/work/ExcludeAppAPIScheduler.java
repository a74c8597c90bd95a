/*
 * Starts and stops the periodic background refresh of the allowed-app list done by
 * RefreshExcludeAppWorker. The work runs only while a network connection is available and receives
 * a workType input marker.
 */
package com.dorverex.mightyguard.work;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class ExcludeAppAPIScheduler {

    public static void refreshExcludeAppPeriodicWork(Context context) {

        Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

				Data inputData = new Data.Builder()
				.putString("workType", "PeriodicTime")
				.build();

				// WorkManager enforces a minimum periodic interval of 15 minutes, so the 1-minute
				// request runs at that minimum.
				PeriodicWorkRequest periodicRequest =
				new PeriodicWorkRequest.Builder(RefreshExcludeAppWorker.class, 1, TimeUnit.MINUTES)
				.setConstraints(constraints)
				.setInputData(inputData)
				.build();

				// enqueue is not unique work, so each call adds another periodic request next to
				// any already queued.
				WorkManager.getInstance(context).enqueue(periodicRequest);
				System.out.println("refreshExcludeAppPeriodicWork called");
    }

    public static void cancelExcludeAppPeriodicWork(Context context) {
        System.out.println("refreshExcludeAppPeriodicWork cancell");
        // cancelAllWork cancels every job this app has queued in WorkManager, not only the request
        // made above.
        WorkManager.getInstance(context).cancelAllWork();
    }

}
