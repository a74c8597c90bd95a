/*
 * Runs a four-digit app-lock PIN screen with its own on-screen digit pad, and on a correct PIN
 * either opens MainActivity or just closes so the screen underneath comes back. onCreate first
 * opens any "url" extra in a viewing activity. It then wires the keypad, loads the login model
 * from SharedData and attaches a TextWatcher that does all checking after every change. Keypad
 * taps in onClick only edit the field, and each edit re-enters the watcher. Wrong PINs clear the
 * field and, when intruder detection is on and hasAllIntruderPermissions passes, count toward an
 * attempt limit that starts a camera activity.
 */
package com.dorverex.mightyguard.view.activity;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Connectivity;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

import org.json.JSONObject;

public class MightyGuardAppPINActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back_iv_mighty_guard_app_pin)
    ImageView back_iv_mighty_guard_app_pin;

    /**
     * The only input source the watcher reads, through getInputText; the system keyboard is
     * suppressed in onCreate, so text arrives only from onClick.
     */
    @BindView(R.id.mighty_guard_app_pin_number_et)
    EditText mighty_guard_app_pin_number_et;

    @BindView(R.id.mighty_guard_app_forgot_pin_tv)
    TextView mighty_guard_app_forgot_pin_tv;

    /**
     * Shows "PIN is Empty", "Please enter 4 digits" or "Incorrect PIN" as the watcher decides.
     */
    @BindView(R.id.mighty_guard_app_pin_not_match_tv)
    TextView mighty_guard_app_pin_not_match_tv;

    @BindView(R.id.t9_key_0)
    TextView t9_key_0;

    @BindView(R.id.t9_key_1)
    TextView t9_key_1;

    @BindView(R.id.t9_key_2)
    TextView t9_key_2;

    @BindView(R.id.t9_key_3)
    TextView t9_key_3;

    @BindView(R.id.t9_key_4)
    TextView t9_key_4;

    @BindView(R.id.t9_key_5)
    TextView t9_key_5;

    @BindView(R.id.t9_key_6)
    TextView t9_key_6;

    @BindView(R.id.t9_key_7)
    TextView t9_key_7;

    @BindView(R.id.t9_key_8)
    TextView t9_key_8;

    @BindView(R.id.t9_key_9)
    TextView t9_key_9;

    @BindView(R.id.t9_key_clear)
    TextView t9_key_clear;

    Context context;
    SharedData sharedData;
    /**
     * On success: null or empty opens MainActivity, "1" (any case) only finishes, and any other
     * value leaves the screen open.
     */
    String fromResume = "";
    /**
     * The watcher compares input with a stored PIN only when this is non-null; a failed parse in
     * onCreate leaves it null.
     */
    LoginModelClass loginModel;
    /**
     * Counts wrong PINs only while intruder mode is on and all permissions pass. It is an instance
     * field, so a recreated activity starts again at 0.
     */
    int wrongCount = 0;
    /**
     * Cleared just before the watcher empties the field itself, so that one re-entry keeps
     * "Incorrect PIN" instead of showing "PIN is Empty"; the empty branch then sets it back to
     * true.
     */
    boolean showEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mighty_guard_app_pin);
        Log.d("PIN_VERIFY","onCreate");
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; every later field use depends on it.
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        // Null extras throw here and the outer catch skips the whole link step. The analytics call
        // has its own catch, so a failed event still lets the link open.
        try {
            Bundle b = getIntent().getExtras();
            String url = b.getString("url");
            if (url != null) {
                try {
                    MixPanelHelper mixPanelHelper = new MixPanelHelper(this);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Link", url);
                    jsonObject.put("Title", b.getString("title"));
                    jsonObject.put("Message", b.getString("message"));
                    mixPanelHelper.sendAnalytics("Push Notification Tapped", jsonObject);
                }catch (Exception e){

                }
                // The link opens on top while onCreate carries on, so the PIN screen is still set
                // up underneath.
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(url));
                startActivity(in);
            }
        }catch (Exception e){

        }
        try {
            fromResume = getIntent().getStringExtra("fromResume");
            initViews();

            // On API 21+ setShowSoftInputOnFocus(false) keeps the system keyboard from appearing.
            // Older versions only get setTextIsSelectable(false).
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                mighty_guard_app_pin_number_et.setShowSoftInputOnFocus(false);
            } else {
                mighty_guard_app_pin_number_et.setTextIsSelectable(false);
            }
            Gson gson = new Gson();
            // Any exception in this block also skips initViews if it came earlier, leaving the
            // keypad without listeners.
            loginModel = gson.fromJson(sharedData.getStringData("loginModel"),LoginModelClass.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mighty_guard_app_pin_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the watcher's own setText(""), which
                // re-enters it at once with empty text.
                if (TextUtils.isEmpty(getInputText())) {
                    if(showEmpty)
                        mighty_guard_app_pin_not_match_tv.setText("PIN is Empty");
                    else
                        showEmpty = true;
                } else if(getInputText().length()<4){
                    // One to three characters only show a hint; nothing is compared until the
                    // fourth digit.
                    mighty_guard_app_pin_not_match_tv.setText("Please enter 4 digits");
                }else {
                    if(loginModel !=null) {
                        // The stored PIN is read under "appLockPin_" plus the user value; for user
                        // "u1" the key is "appLockPin_u1". The comparison ignores case.
                        if (!getInputText().equalsIgnoreCase(sharedData.getStringData("appLockPin_" + loginModel.getUser()))) {
                            mighty_guard_app_pin_not_match_tv.setVisibility(View.VISIBLE);
                            mighty_guard_app_pin_not_match_tv.setText("Incorrect PIN");
                            showEmpty = false;
                            // Clearing here means a wrong four-character entry never grows to a
                            // fifth digit.
                            mighty_guard_app_pin_number_et.setText("");
                            // && short-circuits, so the permission check and any dialogs or
                            // requests it raises run only while intruder mode is on.
                            if(sharedData.getBooleanData("intruderActivateStatus") && hasAllIntruderPermissions()){
                                wrongCount++;
                                // The limit defaults to 3: the third wrong PIN starts the capture
                                // and resets the count, so the sixth starts it again.
                                if(wrongCount==sharedData.getIntDataWithDefault("unlock_attempts",3)){
                                    wrongCount = 0;
                                    setupDeviceAdmin();
                                    captureImageAntiTheft();
                                }
                            }
                            // Skips the unlock navigation below.
                            return;
                        }
                    }
                    try {
                        // With no mode given, the PIN screen is the entry point, so it starts
                        // MainActivity and removes itself.
                        if (TextUtils.isEmpty(fromResume)){
                            Application.Companion.setMLastPause(0);
                            Intent intentNew = new Intent(MightyGuardAppPINActivity.this, MainActivity.class);
                            try {
                                Bundle b = getIntent().getExtras();
                                // Passes "uri" on only when present; a failure here is ignored so
                                // MainActivity still starts.
                                if (getIntent().hasExtra("uri")) {
                                    intentNew.putExtra("uri", b.getString("uri"));
                                }
                            }catch (Exception e){

                            }
                            startActivity(intentNew);
                            // Passing zero for both animations makes the swap to MainActivity
                            // instant.
                            overridePendingTransition(0, 0);
                            finish();
                        }else if(fromResume.equalsIgnoreCase("1")){
                            Application.Companion.setMLastPause(0);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Only warns when Connectivity.isConnectedFast reports false; PIN checking above does not
        // depend on it.
        if (!Connectivity.isConnectedFast(this)) {
            CustomizedAlertDialog customizedAlertDialog = new CustomizedAlertDialog(this, 8, "", null);
            customizedAlertDialog.setCancelable(true);
            customizedAlertDialog.show();
        }

    }

    /**
     * Read fresh at each call, so each watcher branch sees the current field text.
     */
    public String getInputText() {
        return mighty_guard_app_pin_number_et.getText().toString();
    }

    @OnClick(R.id.back_iv_mighty_guard_app_pin)
    public void onBackImagePress() {
       backToPreviousActivity();
    }

    @OnClick(R.id.mighty_guard_app_forgot_pin_tv)
    public void onForgotPINPressed() {
        Intent intentForgotPin = new Intent(this, ForgotPINCodeActivity.class);
        // "fromActCome" tells ForgotPINCodeActivity which screen started it. finish() removes the
        // PIN screen from the back stack.
        startActivity(intentForgotPin.putExtra("fromActCome", "MightyGuardAppPINActivity"));
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Runs the same cleanup as the back image before the default back handling.
        backToPreviousActivity();
        super.onBackPressed();
    }

    public void backToPreviousActivity(){
        finish();
        // Leaving this screen without unlocking always resets "initiated_uninstall" to false.
        if(sharedData.getBooleanData("initiated_uninstall"))
            sharedData.setBooleanData("initiated_uninstall", false);
    }

    /**
     * Registers only the digit and clear keys; the back and forgot views get their listeners from
     * the binding.
     */
    private void initViews() {
        t9_key_0.setOnClickListener(this);
        t9_key_1.setOnClickListener(this);
        t9_key_2.setOnClickListener(this);
        t9_key_3.setOnClickListener(this);
        t9_key_4.setOnClickListener(this);
        t9_key_5.setOnClickListener(this);
        t9_key_6.setOnClickListener(this);
        t9_key_7.setOnClickListener(this);
        t9_key_8.setOnClickListener(this);
        t9_key_9.setOnClickListener(this);
        t9_key_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t9_key_0:
                // append changes the text, which fires the watcher; the same holds for each digit
                // case below.
                mighty_guard_app_pin_number_et.append("0");
                break;
            case R.id.t9_key_1:
                mighty_guard_app_pin_number_et.append("1");
                break;
            case R.id.t9_key_2:
                mighty_guard_app_pin_number_et.append("2");
                break;
            case R.id.t9_key_3:
                mighty_guard_app_pin_number_et.append("3");
                break;
            case R.id.t9_key_4:
                mighty_guard_app_pin_number_et.append("4");
                break;
            case R.id.t9_key_5:
                mighty_guard_app_pin_number_et.append("5");
                break;
            case R.id.t9_key_6:
                mighty_guard_app_pin_number_et.append("6");
                break;
            case R.id.t9_key_7:
                mighty_guard_app_pin_number_et.append("7");
                break;
            case R.id.t9_key_8:
                mighty_guard_app_pin_number_et.append("8");
                break;
            case R.id.t9_key_9:
                mighty_guard_app_pin_number_et.append("9");
                break;
            // Deletes the last character, and the watcher shows the new state: "12" becomes "1"
            // and shows "Please enter 4 digits"; "1" becomes "" and shows "PIN is Empty".
            case R.id.t9_key_clear:
                String currentStr = mighty_guard_app_pin_number_et.getText().toString();
                // An empty field is left untouched, so the watcher does not run.
                if (currentStr.length() > 0) {
                    String newStr = new StringBuilder(currentStr).deleteCharAt(currentStr.length() - 1).toString();
                    mighty_guard_app_pin_number_et.setText(newStr);
                    // setText puts the caret at the start, so it is moved back to the end of the
                    // shortened text.
                    mighty_guard_app_pin_number_et.setSelection(mighty_guard_app_pin_number_et.getText().length());
                }
                break;
        }

    }

    private void setupDeviceAdmin(){
    }

    /**
     * Opens ShowCameraOnLockedScreenActivity with comesFrom "pin". FLAG_ACTIVITY_NEW_TASK is set
     * because the start goes through the stored context. Failures are only logged.
     */
    private void captureImageAntiTheft(){
        try {
            String MightyGuardPINActivity = "MightyGuardPINActivity";
            Log.d(MightyGuardPINActivity,"onAntiTheftCaptureImage");
            Intent intent = new Intent(context, ShowCameraOnLockedScreenActivity.class);
            intent.putExtra("comesFrom","pin");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks in order camera, WRITE_EXTERNAL_STORAGE, coarse location, background location on Q+,
     * then active device admin and overlay permission on M+. It returns false at the first gap.
     * Both location gaps also request permission (codes 10 and 11), so each call can raise UI.
     * Only Resources.NotFoundException from getString is caught.
     */
    private boolean hasAllIntruderPermissions() {
        try {
            PolicyManager policyManager = new PolicyManager(getApplicationContext());
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

            int cameraPermCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            int readExternalPermCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int loginCoarseLocationPermissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            // Always false below Q, but the branch that reads it runs only on Q+.
            boolean doesFLHaveBackgroundGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (cameraPermCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (readExternalPermCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (loginCoarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                final String[] loginLocationPermission;
                // Only API 29 gets a three-entry array, adding background location to the coarse
                // and fine request.
                if (Build.VERSION.SDK_INT > 29) {
                    loginLocationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else if (Build.VERSION.SDK_INT == 29) {
                    loginLocationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else {
                    loginLocationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                }

                // A length of three means API 29: a rationale dialog comes first and the request
                // is made only on confirm. Other versions request at once.
                if (loginLocationPermission.length == 3) {
                    AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context,
                            "Allow to Access All The Time",
                            getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(MightyGuardAppPINActivity.this, loginLocationPermission, 10);
                        }

                        @Override
                        public void onConfirmCancel() {
                        }
                    });
                    alertBoxDialog.setCancelable(true);
                    alertBoxDialog.show();
                } else {
                    ActivityCompat.requestPermissions(this, loginLocationPermission, 10);
                }
                return false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !doesFLHaveBackgroundGranted) {
                final String[] loginLocationPermission;
                loginLocationPermission = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};

                AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context,
                        "Allow to Access All The Time",
                        getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                    @Override
                    public void onConfirmOK() {
                        ActivityCompat.requestPermissions(MightyGuardAppPINActivity.this,
                                loginLocationPermission, 11);
                    }

                    @Override
                    public void onConfirmCancel() {

                    }
                });
                alertBoxDialog.setCancelable(true);
                alertBoxDialog.show();
                return false;
            } else if (!devicePolicyManager.isAdminActive(policyManager.getAdminComponent())
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.canDrawOverlays(context))) {
                // A missing device admin or overlay permission fails the check without asking for
                // anything.
                return false;
            } else {
                return true;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
