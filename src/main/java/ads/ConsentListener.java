/*
 * Handles consent form events started by AppConfig.showConsentForm. It shows the form once loaded
 * and, on close, stores the chosen status and notifies the stored callback.
 */
package ads;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentListener extends ConsentFormListener {
	
	public ConsentListener() {
		
	}

	@Override
	public final void onConsentFormClosed(ConsentStatus status, Boolean b) {
		// Only a false flag records the status and calls back; a true value leaves
		// AppConfig.consentStatus unchanged and the callback uncalled.
		if (b == false) {
			AppConfig.consentStatus = status;
			AppConfig.consentCallback.onConsentClosed();
			Log.d("lena debug", "Consent from is close with status " + status.toString());
		}
	}
	
	@Override
	public final void onConsentFormError(String errorDescription)
	{
		Log.d("lena debug", errorDescription);
	}
	
	@Override
	public final void onConsentFormLoaded()
	{
		Log.d("lena debug", "Consent form is loaded ");
	    // Relies on showConsentForm having set AppConfig.consentForm; failures from show() are only
	    // logged.
	    ConsentForm form = AppConfig.consentForm;
		try {
			form.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onConsentFormOpened()
	{
		Log.d("lena debug", "Consent form is opened");
	}
	
}
