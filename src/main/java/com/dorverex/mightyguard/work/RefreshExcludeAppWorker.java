/*
 * Fetches the allowed-app list from the server as a WorkManager job, stores the reply in DataInfo
 * and merges its packages into the included_apps preference set. doWork runs on the worker's own
 * thread, starts the Retrofit call asynchronously, and then blocks on a latch that the response or
 * failure callback releases. That way the result is known before doWork returns. A flag that is
 * set only after the merge decides between success and retry.
 */
package com.dorverex.mightyguard.work;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.model.GetExcludeAppResponse;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.JsonUtil;
import com.dorverex.mightyguard.utility.SharedData;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RefreshExcludeAppWorker extends Worker {

    public RefreshExcludeAppWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        final Context context=getApplicationContext();
        // The work ends when the reply is merged, and is retried when the fetch fails.
        final CountDownLatch finished = new CountDownLatch(1);
        // One-element array so the anonymous callback, which can only capture effectively final
        // locals, can record success.
        final boolean[] fetched = {false};

        try {
            System.out.println("Safehouseexcludeapp");

            try {
                // Queued with enqueue, so the callbacks run off this thread (on Android, Retrofit
                // delivers them on the main thread by default) while this thread waits below.
                Call<GetExcludeAppResponse> call = new NetworkClient(DataInfo.getInstance(getApplicationContext()),false).createService().getAllowedApps();
                call.enqueue(new Callback<GetExcludeAppResponse>() {
                    @Override
                    public void onResponse(Call<GetExcludeAppResponse> call, Response<GetExcludeAppResponse> response) {
                        // Only HTTP 200 is handled; other codes and network failures leave stored
                        // data unchanged, and the work is retried.
                        if (200 == response.code()) {

                                    // The result object is turned back into JSON and stored with
                                    // the updated flag set, and save() then persists both.
                                    DataInfo dataInfo= DataInfo.getInstance(context);
                                    dataInfo.setAppList(JsonUtil.toJson(response.body().getResult()));
                                    dataInfo.setIncludeAppsListUpdated(true);
                                    dataInfo.save();

                                // The included set is read, extended and written back, while
                                // excluded_apps is only read. Example: the server allows a and b,
                                // excluded holds b, and included holds c, so included becomes {a,
                                // c}.
                                SharedData sharedData=new SharedData(context);
                                Set<String> selectedAppList = sharedData.getSetData("included_apps");
                                Set<String> excludedAppList = sharedData.getSetData("excluded_apps");
                                List<GetExcludeAppResponse.Detail> detailList=response.body().getResult().getData();
                                Iterator<GetExcludeAppResponse.Detail> iterator=detailList.iterator();

                                // every allowed app not explicitly excluded becomes included
                                while (iterator.hasNext()){

                                    GetExcludeAppResponse.Detail detail=iterator.next();
                                    if(!excludedAppList.contains(detail.getPackageName())){
                                        selectedAppList.add(detail.getPackageName());
                                    }
                                }

                                sharedData.setSetData("included_apps",selectedAppList);
                                fetched[0] = true;

                        }
                        // Reached for every response code, so a non-200 reply releases the wait
                        // with fetched still false.
                        finished.countDown();
                    }
                    @Override
                    public void onFailure(Call<GetExcludeAppResponse> call, Throwable t) {
                        // A network failure releases the wait without touching stored data.
                        finished.countDown();
                    }
                });
                // Waits with no timeout until one of the two callbacks counts down.
                finished.await();
            }
            catch (Exception ex){
                // Errors from building the call or an interrupted wait are logged, and the flag
                // then decides the result below.
                Timber.e(ex);
            }
        } catch (Exception ex){
            Timber.e("failed to refresh excludeapp");
        }

        Data outputData = new Data.Builder()
                .putString("Safehouseexcludeapp", "Jobs Finished")
                .build();

        // Output data is attached only on success; retry hands the job back to WorkManager to run
        // again under its backoff policy.
        return fetched[0] ? Result.success(outputData) : Result.retry();
    }

    /**
     * Posts a fixed notification with id 1 on task_channel, creating the channel first on Android
     * 8.0 and later, where a notification needs a channel to be shown.
     */
    private void showNotification(){
        NotificationManager manager=(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel=new NotificationChannel("task_channel","task_name", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Notification notification=new NotificationCompat.Builder(getApplicationContext(),"task_channel")
                .setContentTitle("task")
                .setContentText("done")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();

        manager.notify(1,notification);
    }

}
