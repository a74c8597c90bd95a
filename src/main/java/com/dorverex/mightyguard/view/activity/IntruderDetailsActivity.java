/*
 * Shows one intruder capture, with its date, time, location and photo, passed in as JSON in the
 * "intruderData" extra, and takes part in the app-wide lock timer. onCreate resets
 * Application.Companion's mLastPause to 0. onUserLeaveHint stamps that value when the user leaves,
 * and onResume asks for the PIN once more than 15 seconds have passed. Both back paths reopen
 * IntruderMainActivity and finish this screen.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.IntruderModelList;
import com.dorverex.mightyguard.utility.SharedData;
import com.squareup.picasso.Picasso;
import com.wireguard.android.Application;

import java.io.File;

public class IntruderDetailsActivity extends AppCompatActivity {

    Context context;
    SharedData sharedData;
    @BindView(R.id.back_iv_intruder_details)
    ImageView back_iv_intruder_details;
    @BindView(R.id.intruder_detail_date_tv)
    TextView intruder_detail_date_tv;
    @BindView(R.id.intruder_detail_time_tv)
    TextView intruder_detail_time_tv;
    @BindView(R.id.intruder_location_captured_tv)
    TextView intruder_location_captured_tv;
    @BindView(R.id.intruder_details_image_iv)
    ImageView intruder_details_image_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_details);
        ButterKnife.bind(this);
        context=IntruderDetailsActivity.this;
        sharedData=new SharedData(context);
        // Resetting mLastPause here means a fresh launch of this screen never triggers the PIN
        // check on its first onResume.
        try {
            Application.Companion.setMLastPause(0);
            String strData= getIntent().getStringExtra("intruderData");
            Gson gson= new Gson();
            IntruderModelList intruderModelList=gson.fromJson(strData,IntruderModelList.class);
            // timeCapture is split on a space, so "A B" gives date text "A" and time text "B".
            // With no space, index 1 throws, the catch below swallows it, and the image and
            // location stay unset.
            String[] convertTime= intruderModelList.getTimeCapture().split(" ");
            intruder_detail_date_tv.setText(convertTime[0]);
            intruder_detail_time_tv.setText(convertTime[1]);
            // IntruderMainActivity fills capturedImageName from the stored image path, so the
            // value is wrapped as a file Uri for Picasso to load into the image view.
            File imgFile = new  File(intruderModelList.getCapturedImageName());
            Uri imgUri=Uri.fromFile(imgFile);
            Picasso.with(context).load(imgUri).into(intruder_details_image_iv);
            intruder_location_captured_tv.setText(intruderModelList.getLocation());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        startIntruderMainActivity();
        super.onBackPressed();
    }

    @OnClick({R.id.back_iv_intruder_details})
    public void onBackClickArrow() {
        startIntruderMainActivity();
    }

    /**
     * No transition animation plays, and finish removes this screen, so the list is rebuilt from
     * the database rather than resumed.
     */
    private void startIntruderMainActivity() {
        Intent intent = new Intent(this, IntruderMainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Example: if the user left at 100000 ms and returns at 120000 ms, 20000 exceeds 15000
            // and the PIN activity opens with fromResume "1". A zero stamp means no leave was
            // recorded, so nothing happens.
            long timeSec=Application.Companion.getMLastPause();
            if(timeSec !=0
                    && (System.currentTimeMillis() - timeSec) > (1000 * 15))
            {
                startActivity(new Intent(this, MightyGuardAppPINActivity.class).putExtra("fromResume","1"));
                Log.d("Main", "IntruderDetailsActivityTimeSec::::" + ((System.currentTimeMillis() - timeSec) > 1000 * 3));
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
            // The stamp is written only when it is unset or under 15 s old, so a stale stamp is
            // kept and the next onResume still demands the PIN.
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
