package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.utility.DataInfo;

/**
 * My account: the signed-in user's name, e-mail and login, and the way to change the password.
 */
public class Profile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        DataInfo dataInfo = DataInfo.getInstance(this);
        ((TextView) findViewById(R.id.profile_name_tv)).setText(dataInfo.getName());
        ((TextView) findViewById(R.id.profile_email_tv)).setText(dataInfo.getEmail());
        ((TextView) findViewById(R.id.profile_user_tv)).setText(dataInfo.getUsername());
        findViewById(R.id.profile_change_password_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
            finish();
        });
        findViewById(R.id.back_image_profile_iv).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
