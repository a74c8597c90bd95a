package com.dorverex.mightyguard.helper;

import android.content.Context;

import com.dorverex.mightyguard.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's analytics over Mixpanel: events, user properties and counters, the push token, and
 * the user's identity.
 */
public class MixPanelHelper {
    private final MixpanelAPI mixpanel;

    public MixPanelHelper(Context context) {
        mixpanel = MixpanelAPI.getInstance(context.getApplicationContext(), context.getString(R.string.mixpanel_token));
    }

    public void setPushToken(String token) {
        mixpanel.getPeople().setPushRegistrationId(token);
    }

    public void sendAnalytics(String event, JSONObject properties) {
        mixpanel.track(event, properties);
    }

    public void sendIncrement(String property) {
        mixpanel.getPeople().increment(property, 1);
    }

    public void setUserProperty(String property, Object value) {
        mixpanel.getPeople().set(property, value);
    }

    /** Today, as the "first open" and "last open" properties hold it. */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void identifyUser(String userId) {
        mixpanel.identify(userId);
        mixpanel.getPeople().identify(userId);
    }

    public void logout() {
        mixpanel.reset();
    }
}
