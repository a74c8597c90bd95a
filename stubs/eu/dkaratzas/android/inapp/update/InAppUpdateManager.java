// Stand-in for eu.dkaratzas.android.inapp.update.InAppUpdateManager (not served by any registry;
// the real one asks the Play Store app): an app-store stand-in that always reports that no update
// is available.
package eu.dkaratzas.android.inapp.update;

import androidx.appcompat.app.AppCompatActivity;

public class InAppUpdateManager {
    private InAppUpdateHandler handler;

    private InAppUpdateManager() {
    }

    public static InAppUpdateManager Builder(AppCompatActivity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    public InAppUpdateManager snackBarMessage(String message) {
        return this;
    }

    public InAppUpdateManager snackBarAction(String action) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        if (handler != null) {
            handler.onInAppUpdateStatus(new InAppUpdateStatus(false));
        }
    }

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }
}
