package com.wireguard.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.view.activity.SplashActivity;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.util.ApplicationPreferences;

import javax.inject.Inject;

/**
 * Opens the app at its start screen.
 */
public class LaunchActivity extends AppCompatActivity {
    @Inject
    public ApplicationPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectorProviderKt.getInjector(this).inject(this);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
