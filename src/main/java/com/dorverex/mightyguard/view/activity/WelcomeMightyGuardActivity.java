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
 * First run: the user sets the app PIN (4 digits or more, entered twice), then the onboarding
 * wizard starts at anti-theft.
 */
public class WelcomeMightyGuardActivity extends AppCompatActivity {
    private EditText pinEditText;
    private EditText confirmEditText;
    private TextView errorTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_mighty_guard);
        pinEditText = findViewById(R.id.welcome_pin_et);
        confirmEditText = findViewById(R.id.welcome_confirm_pin_et);
        errorTextView = findViewById(R.id.welcome_pin_error_tv);
        findViewById(R.id.welcome_set_pin_btn).setOnClickListener(v -> onSetPin());
    }

    void onSetPin() {
        String pin = pinEditText.getText().toString();
        if (pin.length() < 4) {
            errorTextView.setText("Please enter a PIN of at least 4 digits");
            return;
        }
        if (!pin.equals(confirmEditText.getText().toString())) {
            errorTextView.setText("The PINs do not match");
            return;
        }
        SharedData sharedData = new SharedData(this);
        LoginModelClass loginModel = new Gson().fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        sharedData.setStringData("appLockPin_" + (loginModel == null ? null : loginModel.getUser()), pin);
        startActivity(new Intent(this, OnBoardAntiTheftActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
