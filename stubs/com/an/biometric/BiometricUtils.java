// Stand-in for com.an.biometric.BiometricUtils (biometric-auth is not served by any registry):
// hands on to androidx.biometric.
package com.an.biometric;

import android.content.Context;
import android.os.Build;

public final class BiometricUtils {
    private BiometricUtils() {
    }

    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** True when the device has biometric hardware with an enrolled fingerprint. */
    @SuppressWarnings("deprecation")
    public static boolean isFingerprintAvailable(Context context) {
        return isSdkVersionSupported()
                && androidx.biometric.BiometricManager.from(context).canAuthenticate()
                == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
    }
}
