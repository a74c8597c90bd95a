package com.dorverex.mightyguard.parentalcontrol;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dorverex.mightyguard.parentalcontrol.output.OutputService;
import com.dorverex.mightyguard.parentalcontrol.output.TextInterceptorLogger;

import java.util.Arrays;
import java.util.List;

/**
 * Parental control's accessibility service (res/xml/accessibility_service_config.xml): reads the
 * address shown in a browser's address bar and hands it to OutputService, which blocks listed
 * sites.
 */
public class TextInterceptorService extends AccessibilityService implements AccessibilityEventProcessor {
    /** The address bars of the common browsers. */
    private static final List<String> URL_BAR_IDS = Arrays.asList(
            "com.android.chrome:id/url_bar",
            "org.mozilla.firefox:id/mozac_browser_toolbar_url_view",
            "com.sec.android.app.sbrowser:id/location_bar_edit_text",
            "com.opera.browser:id/url_field",
            "com.brave.browser:id/url_bar",
            "com.microsoft.emmx:id/url_bar",
            "com.android.browser:id/url");
    private OutputService outputService;
    private String lastUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        outputService = new OutputService(getApplicationContext(), new TextInterceptorLogger());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        process(event);
    }

    @Override
    public void process(AccessibilityEvent event) {
        AccessibilityNodeInfo window = getRootInActiveWindow();
        String url = window == null ? null : findUrl(window);
        if (url != null && !url.isEmpty() && !url.equals(lastUrl)) {
            lastUrl = url;
            outputService.execute(url, event.getPackageName());
        }
    }

    private static String findUrl(AccessibilityNodeInfo node) {
        if (node.getViewIdResourceName() != null && URL_BAR_IDS.contains(node.getViewIdResourceName())) {
            return node.getText() == null ? null : node.getText().toString().trim();
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            String url = child == null ? null : findUrl(child);
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
