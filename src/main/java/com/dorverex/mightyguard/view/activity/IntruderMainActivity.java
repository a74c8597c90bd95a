/*
 * Lists the stored intruder captures for this device and the signed-in user in a two-column grid,
 * and opens the details screen for a tapped entry. onCreate reads the saved login from SharedData,
 * shows a progress dialog and calls getCurrentList. getCurrentList loads rows from AppDatabase,
 * maps them to IntruderModelList items and hands them to setToAdapter. The adapter reports taps
 * through onSelectedIntruder, which indexes the intruderArrayList field set in setToAdapter. The
 * same 15-second PIN lock as the details screen runs through onResume and onUserLeaveHint.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;
import com.dorverex.mightyguard.model.IntruderModelList;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.IntruderAdapter;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.List;

public class IntruderMainActivity extends AppCompatActivity implements IntruderAdapter.IntruderSelectedListener {
    Context context;
    SharedData sharedData;
    AppDatabase appDatabase;
    LoginModelClass loginModelClass;
    IntruderAdapter intruderAdapter;
    List<IntruderModelList> intruderArrayList;
    @BindView(R.id.intruder_list_recyclerView)
    RecyclerView intruder_list_recyclerView;
    @BindView(R.id.intruder_not_found)
    TextView intruder_not_found;
    @BindView(R.id.intruder_count_number_tv)
    TextView intruder_count_number_tv;
    @BindView(R.id.back_select_intruder_iv)
    ImageView back_select_intruder_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_main);
        ButterKnife.bind(this);
        context=IntruderMainActivity.this;
        sharedData= new SharedData(context);
        appDatabase=AppDatabase.getInstance(context);
        Gson gson= new Gson();
        loginModelClass=gson.fromJson(sharedData.getStringData("loginModel"),LoginModelClass.class);
        try {
            Application.Companion.setMLastPause(0);
            // The dialog started here is stopped in setToAdapter, which getCurrentList reaches
            // with the rows found, none included.
            Constant.startProgress(context,"Please Wait!");
            // A span count of 2 lays the captures out two per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            intruder_list_recyclerView.setLayoutManager(mLayoutManager);
            getCurrentList();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getCurrentList() {
        try{
            // This local list shadows the intruderArrayList field; the field is set only when
            // setToAdapter stores the list.
            List<IntruderModelList> intruderArrayList= new ArrayList<>();
            // The query is given the stored "androidId" and the user from the saved login.
            // Exceptions other than JsonSyntaxException, such as a missing login, escape to the
            // catch in onCreate.
            List<IntruderListDBModel> offlineList=getIntruderList(sharedData.getStringData("androidId"),loginModelClass.getUser());
            if(offlineList.size()>0){
                for (IntruderListDBModel offlineInTruderList:offlineList) {
                    IntruderModelList intruderModelList= new IntruderModelList();
                    // The database image path is stored in capturedImageName, which
                    // IntruderDetailsActivity later opens as a file path.
                    intruderModelList.setCapturedImageName(offlineInTruderList.getCapturedImagePath());
                    intruderModelList.setTimeCapture(offlineInTruderList.getTimeCapture());
                    intruderModelList.setLocation(offlineInTruderList.getLocation());
                    intruderArrayList.add(intruderModelList);

                }

            }
            setToAdapter(intruderArrayList);

        }
        catch (JsonSyntaxException e){
            e.printStackTrace();
        }
    }

    private List<IntruderListDBModel> getIntruderList(final String androidId,final String userEmail) {
        List<IntruderListDBModel> userList= new ArrayList<>();
        try {
            // execute().get() runs the query on the AsyncTask worker but blocks the calling thread
            // until it returns, so the result comes back synchronously. Any failure or
            // interruption is caught, and the empty list is returned.
            userList =  new AsyncTask<Void, Void, List<IntruderListDBModel>>() {
                @Override
                protected List<IntruderListDBModel> doInBackground(Void... voids) {
                    List<IntruderListDBModel> listDBModels=appDatabase.intruderListDao().getIntruderList(androidId,userEmail);
                    return listDBModels;
                }
            }.execute().get();
            return userList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userList;
    }

    @Override
    public void onBackPressed() {
        startMainActivity();
        super.onBackPressed();
    }

    @OnClick({R.id.back_select_intruder_iv})
    public void onBackClickArrow() {
        startMainActivity();
    }

    /**
     * This returns to IntruderActivateActivity with no animation and finishes the list screen.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, IntruderActivateActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void setToAdapter(List<IntruderModelList> intruderModelsList) {
        try {
            Constant.stopProgress(context);
        if (intruderModelsList.size() > 0) {
            // Example: three rows produce the text "3 Attempts To Intrude Your Phone Till Now".
            intruder_count_number_tv.setText(intruderModelsList.size()+" Attempts To Intrude Your Phone Till Now");
            Constant.stopProgress(context);
            intruderArrayList=intruderModelsList;
            intruder_not_found.setVisibility(View.GONE);
            intruder_list_recyclerView.setVisibility(View.VISIBLE);
            // The activity is passed as both the context and the IntruderSelectedListener that
            // receives tap positions.
            intruderAdapter = new IntruderAdapter(intruderModelsList, this,this);
            intruder_list_recyclerView.setAdapter(intruderAdapter);
        } else {
            intruder_count_number_tv.setText(getString(R.string.intruder_count_tv));
            intruder_not_found.setVisibility(View.VISIBLE);
            intruder_list_recyclerView.setVisibility(View.GONE);
        }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSelectedIntruder(int intruderPos) {
        try {
            Gson gson= new Gson();
            // The position indexes the intruderArrayList field, which holds the same list the
            // adapter shows. The record is sent as JSON, and IntruderDetailsActivity parses it
            // back from "intruderData". If the field was never set, the exception is caught and
            // nothing opens.
            String jsonString=gson.toJson(intruderArrayList.get(intruderPos));
            Intent intent = new Intent(this, IntruderDetailsActivity.class);
            intent.putExtra("intruderData",jsonString);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // finish removes the list, since the details screen's back paths start a new
            // IntruderMainActivity.
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private String getOutputMediaFile(String imageName) {
        String mediaImagePath="";
        try {
             mediaImagePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/MightyGuard/"+imageName;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return mediaImagePath;

    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            long timeSec=Application.Companion.getMLastPause();
            // Same lock rule as the details screen: a stamp more than 15 s old at resume opens the
            // PIN activity with fromResume "1".
            if(timeSec !=0
                    && (System.currentTimeMillis() - timeSec) > (1000 * 15))
            {
                startActivity(new Intent(this, MightyGuardAppPINActivity.class).putExtra("fromResume","1"));
                Log.d("Main", "IntruderMainActivityTimeSec::::" + ((System.currentTimeMillis() - timeSec) > 1000 * 3));
            } else {
                // a short absence ends here, so the next leave is timed afresh
                Application.Companion.setMLastPause(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onUserLeaveHint()    // when our app going background
    {
        try {
            long timeSec=Application.Companion.getMLastPause();
            // Only an unset or fresh stamp is overwritten, so the oldest stale leave time survives
            // until a later onCreate, or a return within 15 s, resets it to 0.
            if(timeSec == 0 || (System.currentTimeMillis()-timeSec) < (1000*15))
            {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
