/*
 * Backs the main screen with access to the parental URL block table and a built-in list of blocked
 * sites. initContext must run before the database methods, since it stores the context and
 * activity, builds the shared-preference wrapper and fetches the database through the application
 * instance. Inserts run on an IO thread and report through one LiveData field, while lookups make
 * the caller wait until the query returns.
 */
package com.dorverex.mightyguard.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.utility.BlockedUrls;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivityViewModel extends BaseViewModel{

    private SharedData sharedData;
    private Activity mainActivity;
    private AppDatabase appDatabase;
    private MutableLiveData<Integer> parentalBlockedUrlLiveData = new MutableLiveData<>();
    private Context context;


    public MainActivityViewModel() {
    }

    /**
     * Sets appDatabase, so calling insertParentalBlockedUrl or getBlockedUrlList before this
     * leaves that field null.
     */
    public void initContext(Context context, Activity mainActivity) {

        this.context = context;
        sharedData = new SharedData(this.context);
        this.mainActivity = mainActivity;
        appDatabase = AppDatabase.getInstance((Application.Companion.getINSTANCE()));
    }

    /**
     * Returns the same LiveData on every call; it receives 1 when the insert reports a row id
     * above zero, and 0 when the insert fails.
     */
    public LiveData<Integer> insertParentalBlockedUrl(ParentalUrlBlockDBModel parentalUrlBlockDBModel) {
        appDatabase.parentalUrlBlockDao().insertParentalUrl(parentalUrlBlockDBModel).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(aLong -> {
                    // A row id of zero or less posts nothing, so observers keep whatever value
                    // they last received.
                    if (aLong > 0) {
                        Log.v("SSSInsert","ParentalBlockedUrlInsertedSuccessfully");
                        // postValue is used because this callback runs on a computation thread,
                        // not the main thread.
                        parentalBlockedUrlLiveData.postValue(1);
                    }
                }, throwable -> {
                        Log.v("SSS Insert", "ParentalBlockedUrl");
                        parentalBlockedUrlLiveData.postValue(0);
                });

        return parentalBlockedUrlLiveData;
    }

    public List<ParentalUrlBlockDBModel> getBlockedUrlList(String androidId,String userEmail) {

        List<ParentalUrlBlockDBModel> list = new ArrayList<>();
        try {
            // execute().get() waits on the calling thread for the background query; if the task
            // throws or is interrupted, the empty list created above is returned instead.
            list = new AsyncTask<Void, Void, List<ParentalUrlBlockDBModel>>() {
                @Override
                protected List<ParentalUrlBlockDBModel> doInBackground(Void... voids) {
                    return appDatabase.parentalUrlBlockDao().getBlockedUrlList(androidId,userEmail);
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Joins the adult, poker and crime lists in that order into a new list; any entry found in
     * more than one list appears more than once.
     */
    public List<String>getLocalUrlList(){
        List<String>urllist=new ArrayList<>();
        BlockedUrls blockedUrls=new BlockedUrls();
        urllist.addAll(blockedUrls.getAdultWebsites());
        urllist.addAll(blockedUrls.getPokerWebsites());
        urllist.addAll(blockedUrls.getCrimeWebsites());

        return urllist;

    }
}
