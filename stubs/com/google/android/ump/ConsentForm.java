// Stand-in for Google's UMP consent SDK (not served by the registry): showing the form records the user's consent.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Log.d("ConsentForm", "shown: consent given");
        consentInformation.preferences.edit().putBoolean("consent_given", true).commit();
        UserMessagingPlatform.post(() -> listener.onConsentFormDismissed(null));
    }
}
