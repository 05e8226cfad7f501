// Stand-in for Firebase (Google's servers cannot be had): the auth token is made on the device.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstallations {
    public static FirebaseInstallations getInstance() {
        return new FirebaseInstallations();
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forResult(new InstallationTokenResult());
    }
}
