package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.model.ResetPasswordRequest;
import com.dorverex.mightyguard.model.ResetPasswordResponse;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change of the account password: the new password is entered twice, and the server sends a link
 * to the account's e-mail or mobile number to confirm it.
 */
public class ModifyPasswordActivity extends AppCompatActivity {
    @BindView(R.id.modify_pass_new_et)
    EditText modify_pass_new_et;
    @BindView(R.id.modify_pass_confirm_et)
    EditText modify_pass_confirm_et;
    @BindView(R.id.modify_email_mobile_et)
    EditText modify_email_mobile_et;
    @BindView(R.id.btn_change_password_submit)
    Button btn_change_password_submit;
    @BindView(R.id.back_image_iv_modify_pass)
    ImageView back_image_iv_modify_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        modify_email_mobile_et.setText(DataInfo.getInstance(this).getUsername());
    }

    public void backChangePass() {
        String user = modify_email_mobile_et.getText().toString().trim();
        String password = modify_pass_new_et.getText().toString();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please fill in every field", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(modify_pass_confirm_et.getText().toString())) {
            Toast.makeText(this, "The passwords do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        Constant.startProgress(this, "Please wait...");
        ResetPasswordRequest request = new ResetPasswordRequest("1231123", new ResetPasswordRequest.Params(user), "resetPassword", "2.0");
        new NetworkClient(DataInfo.getInstance(this), false).createService().resetPassword(request).enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                Constant.stopProgress(ModifyPasswordActivity.this);
                boolean sent = response.body() != null && response.body().getResult() != null
                        && !TextUtils.isEmpty(response.body().getResult().getLink());
                Toast.makeText(ModifyPasswordActivity.this, sent ? "A link to confirm the change was sent to you"
                        : "This account is not registered", Toast.LENGTH_LONG).show();
                if (sent) {
                    backModifyArrow();
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                Constant.stopProgress(ModifyPasswordActivity.this);
                Toast.makeText(ModifyPasswordActivity.this, "Could not reach the server", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void backModifyArrow() {
        startActivity(new Intent(this, Profile.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
