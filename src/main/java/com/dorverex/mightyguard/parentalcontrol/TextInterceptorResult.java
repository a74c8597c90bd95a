package com.dorverex.mightyguard.parentalcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.parentalcontrol.utils.AccesibilitySettingUtils;

/**
 * Debug screen that appends each URL broadcast from OutputService and offers a shortcut to
 * accessibility settings.
 */
public class TextInterceptorResult extends AppCompatActivity {

    private TextView textView;
    private Button button;
    private UrlDataReceiver urlDataReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_interceptor_result);

        // hide the actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
            actionBar.setTitle("");
        }

        textView = (TextView) findViewById(R.id.link);
        button = (Button) findViewById(R.id.button);
        // Registered in onCreate and unregistered in onDestroy, so lines arrive only while this
        // activity exists.
        urlDataReceiver = new UrlDataReceiver();

        registerReceiver(urlDataReceiver, UrlOutputIntentJava.getFilter());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccesibilitySettingUtils.goAccess(TextInterceptorResult.this);
            }
        });
    }

    /**
     * Appends rather than replaces, so the view keeps every URL seen since the screen opened.
     */
    private void setText(String text) {
        textView.append("\n");
        textView.append(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(urlDataReceiver);
    }

    private class UrlDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras may be missing; a null URL or package prints as "null" in the line.
            if (intent == null) {
                return;
            }

            String url = intent.getStringExtra(UrlOutputIntentJava.URL_KEY);
            String packageName = intent.getStringExtra(UrlOutputIntentJava.PACKAGE_NAME);

            String result = "Package:- " + packageName + " and URL - " + url;
            setText(result);
        }
    }
}
