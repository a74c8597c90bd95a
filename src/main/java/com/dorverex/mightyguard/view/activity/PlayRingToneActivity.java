package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorverex.mightyguard.R;

/**
 * The anti-theft siren (push "BlowSiren"): with playStatus "True" the alarm sound plays in a loop,
 * over the lock screen, until the user stops it here or playStatus "False" reaches this screen.
 */
public class PlayRingToneActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_play_ring_tone);
        findViewById(R.id.stop_ring_tone_btn).setOnClickListener(v -> {
            stopTone();
            finish();
        });
        if ("True".equalsIgnoreCase(getIntent().getStringExtra("playStatus"))) {
            playTone();
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!"True".equalsIgnoreCase(intent.getStringExtra("playStatus"))) {
            stopTone();
            finish();
        }
    }

    private void playTone() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopTone();
        }
    }

    private void stopTone() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopTone();
        super.onDestroy();
    }
}
