package com.dorverex.mightyguard.parentalcontrol;

import android.view.accessibility.AccessibilityEvent;

/**
 * Processes an {@link AccessibilityEvent}.
 *
 */
public interface AccessibilityEventProcessor {
    /**
     * Called with each accessibility event; implementations decide which ones matter.
     */
    void process(AccessibilityEvent event);
}
