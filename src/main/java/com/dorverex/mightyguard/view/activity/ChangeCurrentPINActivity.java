package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.Gson;

/**
 * First step of changing the app PIN: the current PIN must be entered before a new one.
 */
public class ChangeCurrentPINActivity extends AppCompatActivity {
    private EditText pinEditText;
    private TextView errorTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_current_pin);
        pinEditText = findViewById(R.id.change_current_pin_et);
        errorTextView = findViewById(R.id.change_current_pin_not_match_tv);
        findViewById(R.id.btnNext_change_current_pin).setOnClickListener(v -> onNext());
        findViewById(R.id.btnBack_change_current_pin).setOnClickListener(v -> onBackPressed());
    }

    void onNext() {
        SharedData sharedData = new SharedData(this);
        LoginModelClass loginModel = new Gson().fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        String pin = sharedData.getStringData("appLockPin_" + (loginModel == null ? null : loginModel.getUser()));
        if (pin != null && pin.equals(pinEditText.getText().toString())) {
            startActivity(new Intent(this, ChangeNewPINActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else {
            errorTextView.setText("Wrong PIN");
            pinEditText.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
