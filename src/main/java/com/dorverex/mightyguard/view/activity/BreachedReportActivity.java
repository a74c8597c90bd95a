/*
 * Looks up breaches for the address in the "email" extra and shows either a sorted list or a
 * no-breach message. onCreate clears the shared pause timestamp and checks connectivity. checkMail
 * then shows a progress dialog, and callBreached enqueues a Retrofit call whose callback stops the
 * progress, sends a "Data Breach" analytics event with the count, and switches between the list
 * and empty layouts. Selecting a row passes that entry as JSON to BreachReportDetailsActivity,
 * while back restarts BreachedActivity. onResume and onUserLeaveHint apply the same 15-second PIN
 * timeout as BreachedActivity.
 */
package com.dorverex.mightyguard.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.breached.BreachedModelClass;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.BreachReportAdapter;
import com.wireguard.android.Application;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BreachReportAdapter.BreachDetailsReportClick is implemented so the adapter can report a tapped
 * row through onSelectedBreach.
 */
public class BreachedReportActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface, BreachReportAdapter.BreachDetailsReportClick {
    @BindView(R.id.back_iv_breachedReport)
    ImageView back_iv_breachedReport;

    @BindView(R.id.breached_report_list_recyclerView)
    RecyclerView breached_report_list_recyclerView;

    @BindView(R.id.breached_report_msg_tv)
    TextView breached_report_msg_tv;

    @BindView(R.id.no_breach_report_rl)
    RelativeLayout no_breach_report_rl;

    @BindView(R.id.breach_report_list_content_rl)
    RelativeLayout breach_report_list_content_rl;
    String emailStr;
    private BreachReportAdapter breachReportAdapter;
    private MixPanelHelper mixPanelHelper;

    SharedData sharedData;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breached_report);
        ButterKnife.bind(this);

        context = this;
        sharedData = new SharedData(context);
        mixPanelHelper = new MixPanelHelper(context);

        // This is null when the extra is absent. checkMail then does nothing, so no request is
        // made and the layouts keep the state the layout file gives them.
        emailStr = getIntent().getStringExtra("email");

        try {
            com.wireguard.android.Application.Companion.setMLastPause(0);
            // When offline, only the error dialog appears, and neither the list nor the empty
            // layout is changed.
            if (Constant.isConnectingToInternet(context))
                checkMail(emailStr);
            else
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkMail(String emailStr) {
        if (!TextUtils.isEmpty(emailStr)) {
            // The progress dialog started here is stopped in both onResponse and onFailure.
            Constant.startProgress(context, "Please Wait!");
            callBreached(emailStr);
        }
    }

    private void callBreached(String email) {
        // enqueue runs the request in the background. Retrofit on Android delivers the callback on
        // the main thread, which is why it can touch views directly.
        Call<BreachedModelClass> breachedModelClassCall = new MasterApp().restAdaptorBreached().getBreachedInfo(email);
        breachedModelClassCall.enqueue(new Callback<BreachedModelClass>() {
            @Override
            public void onResponse(Call<BreachedModelClass> call, Response<BreachedModelClass> response) {
                try {
                    // Retrofit gives a null body for a non-2xx response, so a server error takes
                    // the else branch and shows the same never-pawned message as an empty list.
                    BreachedModelClass breachedModelClass = response.body();
                    // Progress is stopped before any branch, so the dialog closes even when a
                    // later step throws into the catch.
                    Constant.stopProgress(context);
                    if (breachedModelClass != null) {
                        JSONObject breachJsonObject = new JSONObject();
                        breachJsonObject.put("Searched Email", email);
                        // The same count is used for the analytics event, the branch choice and
                        // the message, so all three agree.
                        breachJsonObject.put("# Breaches", breachedModelClass.getData().size());
                        mixPanelHelper.sendAnalytics("Data Breach", breachJsonObject);
                        if (breachedModelClass.getData().size() > 0) {
                            callAdapter(breachedModelClass.getData());
                            no_breach_report_rl.setVisibility(View.GONE);
                            breach_report_list_content_rl.setVisibility(View.VISIBLE);
                            // Example: three entries give "Hackers got yours sensitive details on
                            // 3 sites in the past".
                            breached_report_msg_tv.setText("Hackers got yours sensitive details on " + breachedModelClass.getData().size() + " sites in the past");
                        } else {
                            no_breach_report_rl.setVisibility(View.VISIBLE);
                            breach_report_list_content_rl.setVisibility(View.GONE);
                            breached_report_msg_tv.setText(getApplicationContext().getString(R.string.your_sensitive_never_pawned));
                        }
                    } else {
                        no_breach_report_rl.setVisibility(View.VISIBLE);
                        breach_report_list_content_rl.setVisibility(View.GONE);
                        breached_report_msg_tv.setText(getApplicationContext().getString(R.string.your_sensitive_never_pawned));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BreachedModelClass> call, Throwable t) {
                // Any transport or conversion failure shows the
                // R.string.experiencing_high_requests message and leaves the layouts as they were.
                Constant.stopProgress(context);
                callAlertBox(getApplicationContext().getString(R.string.experiencing_high_requests));
            }
        });
    }

    private void callAdapter(List<BreachedModelClass.BreachedData> breachedDataList) {
        // The list is sorted in place in descending order of getBreachDate, since o2 is compared
        // to o1, so the latest breach is listed first.
        Collections.sort(breachedDataList, (o1, o2) -> o2.getBreachDate().compareTo(o1.getBreachDate()));
        // Passing this as the click callback routes row taps back to onSelectedBreach.
        breachReportAdapter = new BreachReportAdapter(breachedDataList, context, this);
        breached_report_list_recyclerView.setAdapter(breachReportAdapter);
    }

    private void callAlertBox(String msg) {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", msg);
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    @OnClick(R.id.back_iv_breachedReport)
    public void onBreachedReportBackClick() {
        callBackScreen();
    }

    @Override
    public void onBackPressed() {
        callBackScreen();
        super.onBackPressed();
    }

    /**
     * A fresh BreachedActivity is started because that screen finished itself before opening this
     * one. It pre-fills from DataInfo, not from the searched address.
     */
    public void callBackScreen() {
        Intent intent = new Intent(this, BreachedActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onConfirmOK() {

    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public void onSelectedBreach(BreachedModelClass.BreachedData breachedData) {
        try {
            Gson gson = new Gson();
            String breachedStr = gson.toJson(breachedData);
            Intent intent = new Intent(this, BreachReportDetailsActivity.class);
            intent.putExtra("breachedData", breachedStr);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LogNotTimber")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            long mLastPause = Application.Companion.getMLastPause();
            // Same rule as BreachedActivity: a recorded absence longer than 15000 ms opens the PIN
            // screen, and anything shorter clears the stamp.
            if (mLastPause != 0 && (long) ((System.currentTimeMillis()) - mLastPause) > 15000L) {
                Intent intent = new Intent(BreachedReportActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1");
                startActivity(intent);
                Log.d("Main", "BreachedReportActivityTimeSec::::" + ((System.currentTimeMillis() - mLastPause) > 3000L));
            } else {
                // a short absence ends here, so the next leave is timed afresh
                Application.Companion.setMLastPause(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            long mLastPause = Application.Companion.getMLastPause();
            // A stamp older than 15 s is kept, so leaving again does not reset a PIN demand that
            // is already due.
            if (mLastPause == 0 || (long) ((System.currentTimeMillis()) - mLastPause) < 15000L) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
