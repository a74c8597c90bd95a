// Stand-in for eu.dkaratzas.android.inapp.update.InAppUpdateStatus (not served by any registry):
// the status an update check reports.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    private final boolean updateAvailable;

    public InAppUpdateStatus(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
