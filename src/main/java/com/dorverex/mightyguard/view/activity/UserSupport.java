package com.dorverex.mightyguard.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.model.UserSupportRequest;
import com.dorverex.mightyguard.model.UserSupportResponse;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Need help: the user writes to customer care, with the e-mail to answer to.
 */
public class UserSupport extends AppCompatActivity {
    private EditText emailEditText;
    private EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_support);
        emailEditText = findViewById(R.id.support_email_et);
        messageEditText = findViewById(R.id.support_message_et);
        emailEditText.setText(DataInfo.getInstance(this).getEmail());
        findViewById(R.id.support_send_btn).setOnClickListener(v -> onSend());
        findViewById(R.id.back_image_support_iv).setOnClickListener(v -> finish());
    }

    void onSend() {
        String email = emailEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(message)) {
            Toast.makeText(this, "Please enter your e-mail and your message", Toast.LENGTH_SHORT).show();
            return;
        }
        Constant.startProgress(this, "Sending...");
        UserSupportRequest request = new UserSupportRequest("1231123", new UserSupportRequest.Params(email, message), "support", "2.0");
        new NetworkClient(DataInfo.getInstance(this), false).createService().sendSupport(request).enqueue(new Callback<UserSupportResponse>() {
            @Override
            public void onResponse(Call<UserSupportResponse> call, Response<UserSupportResponse> response) {
                Constant.stopProgress(UserSupport.this);
                if (response.code() == 401 || response.code() == 404) {
                    Constant.show401Alert(UserSupport.this);
                } else if (response.body() != null && response.body().getResult() != null) {
                    Toast.makeText(UserSupport.this, response.body().getResult().getData(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(UserSupport.this, "Your message could not be sent", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserSupportResponse> call, Throwable t) {
                Constant.stopProgress(UserSupport.this);
                Toast.makeText(UserSupport.this, "Could not reach the server", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
