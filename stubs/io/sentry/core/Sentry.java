// Stand-in for io.sentry.core.Sentry (Sentry Android 2.x, not served by any registry): holds the
// current user for crash reports; no reports are sent from here.
package io.sentry.core;

import io.sentry.core.protocol.User;

public final class Sentry {
    private static volatile User user;

    private Sentry() {
    }

    public static void setUser(User user) {
        Sentry.user = user;
    }

    public static User getUser() {
        return user;
    }
}
