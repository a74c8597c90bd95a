// Stand-in for eu.dkaratzas.android.inapp.update.Constants (android-inapp-update is not served by
// any registry).
package eu.dkaratzas.android.inapp.update;

public final class Constants {
    private Constants() {
    }

    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
