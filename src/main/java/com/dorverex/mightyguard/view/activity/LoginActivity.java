package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.model.login.LoginRequest;
import com.dorverex.mightyguard.model.login.LoginResponse;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with the e-mail (or mobile number) and password. A signed-in user goes back through
 * SplashActivity, whose licence check decides whether they may enter. Started with "uninstall",
 * it asks the system to remove the app.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText userEditText;
    private EditText passwordEditText;
    private SharedData sharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedData = new SharedData(this);
        userEditText = findViewById(R.id.login_user_et);
        passwordEditText = findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(v -> onLoginClick());
        findViewById(R.id.login_forgot_password_tv).setOnClickListener(v -> {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
            finish();
        });
        if (getIntent().getBooleanExtra("uninstall", false)) {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
        }
    }

    void onLoginClick() {
        String user = userEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please enter your e-mail or mobile number and your password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Constant.isConnectingToInternet(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginModelClass loginModel = new LoginModelClass(user, password, androidId, getString(R.string.app_code));
        LoginRequest loginRequest = new LoginRequest("1231123",
                new LoginRequest.Params(androidId, password, user, loginModel.getApp()), "login", "2.0");
        Constant.startProgress(this, "Signing in...");
        DataInfo dataInfo = DataInfo.getInstance(this);
        new NetworkClient(dataInfo, false).createService().login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Constant.stopProgress(LoginActivity.this);
                if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                    LoginResponse.Result result = response.body().getResult();
                    dataInfo.setToken(result.getToken());
                    dataInfo.setName(result.getName());
                    dataInfo.setEmail(result.getEmail());
                    dataInfo.setUsername(user);
                    dataInfo.save();
                    loginModel.setToken(result.getToken());
                    sharedData.setStringData("loginModel", new Gson().toJson(loginModel));
                    sharedData.setBooleanData("isLogoutPress", true);
                    sharedData.setStringData("androidId", androidId);
                    sharedData.setStringData("userID", user);
                    // The licence check on the splash screen lets the user in, or not.
                    Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Wrong username or password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Constant.stopProgress(LoginActivity.this);
                Toast.makeText(LoginActivity.this, "Could not reach the server", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
