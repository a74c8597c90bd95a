// Stand-in for io.sentry.core.protocol.User (Sentry Android 2.x, not served by any registry).
package io.sentry.core.protocol;

public class User {
    private String email;
    private String username;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
