package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.utility.SharedData;

/**
 * The call blocker: switched on and off here, under the same flag as in onboarding
 * ("callBlockActivateStatus").
 */
public class CallBlockerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_blocker);
        SharedData sharedData = new SharedData(this);
        SwitchCompat callBlockerSwitch = findViewById(R.id.call_blocker_switch);
        callBlockerSwitch.setChecked(sharedData.getBooleanData("callBlockActivateStatus"));
        callBlockerSwitch.setOnCheckedChangeListener((button, checked) -> sharedData.setBooleanData("callBlockActivateStatus", checked));
        findViewById(R.id.back_image_call_blocker_iv).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
