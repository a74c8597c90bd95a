/*
 * Shows one breach record passed as JSON in the "breachedData" extra: its name, and its HTML
 * description with clickable links. The back icon, the back button and system back all finish the
 * screen without a transition. It shares an app-wide last-pause timestamp with other screens:
 * onCreate clears it, leaving the screen stamps it, and onResume opens MightyGuardAppPINActivity
 * with "fromResume" when more than 15 seconds have passed.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.breached.BreachedModelClass;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

public class BreachReportDetailsActivity extends AppCompatActivity {
    @BindView(R.id.breached_details_track_count)
    TextView breached_details_track_count;

    @BindView(R.id.breached_details_back_btn)
    Button breached_details_back_btn;

    @BindView(R.id.back_iv_breachedDetails)
    ImageView back_iv_breachedDetails;

    @BindView(R.id.breached_details_description)
    TextView breached_details_description;


    Context context;
    SharedData sharedData;
    Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breach_report_details);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        Gson gson = new Gson();
        typeface = ResourcesCompat.getFont(this, R.font.titillium_regular);
        try {
            // Resetting the timestamp to 0 stops the onResume check, which requires a non-zero
            // value, from asking for the PIN right after this screen opens.
            Application.Companion.setMLastPause(0);
            // If the extra is missing or its JSON is malformed, the exception is caught and the
            // views keep their layout defaults.
            BreachedModelClass.BreachedData breachedList =gson.fromJson(getIntent().getStringExtra("breachedData"),BreachedModelClass.BreachedData.class);
            breached_details_track_count.setText(breachedList.getName());
            // Html.fromHtml turns the description markup into styled text, and LinkMovementMethod
            // lets its links be tapped.
            breached_details_description.setText(Html.fromHtml(breachedList.getDescription()));
            breached_details_description.setTypeface(typeface);
            breached_details_description.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    @OnClick(R.id.back_iv_breachedDetails)
    public void onBreachedDetailBack()
    {
        goToBackScreen();
    }

    @OnClick(R.id.breached_details_back_btn)
    public void onBreachedButtonBack()
    {
        goToBackScreen();
    }

    public void goToBackScreen()
    {
        overridePendingTransition(0,0);
        finish();
    }


    @Override
    public void onBackPressed() {
        // goToBackScreen already finishes the activity, and the default back handling then runs on
        // a screen that is finishing.
        goToBackScreen();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            long mLastPause = Application.Companion.getMLastPause();
            // Example: left at time t and resumed at t+20000 gives a gap of 20000, which is over
            // 15000, so the PIN screen opens; a shorter gap clears the timestamp.
            if (mLastPause != 0 && System.currentTimeMillis() - mLastPause > 15000) {
                Intent intent = new Intent(BreachReportDetailsActivity.this, MightyGuardAppPINActivity.class);
                intent.putExtra("fromResume", "1");
                startActivity(intent);
                Log.d("Main", "BreachReportDetailsActivityTimeSec::::" + (System.currentTimeMillis() - mLastPause > 3000));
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
            // Stamps only when no time is stored or the stored stamp is under 15 seconds old. An
            // older stamp is kept, so a return after an expired gap still asks for the PIN.
            if (mLastPause == 0 || System.currentTimeMillis() - mLastPause < 15000) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

}
