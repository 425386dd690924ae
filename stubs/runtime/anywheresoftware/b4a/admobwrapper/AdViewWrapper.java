// Stands in for the ad service's banner and interstitial: no network and no ads, a plain "Ad" strip and
// an interstitial that is ready once loaded until it is shown. It raises no event.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	private TextView view;

	public void Initialize(BA ba, String eventName, String unitId) {
		view = new TextView(ba.context);
		view.setText("Ad");
		view.setGravity(android.view.Gravity.CENTER);
		view.setTextColor(0xFF000000);
		view.setBackgroundColor(0xFFFFEB3B);
	}

	public void LoadAd() {
	}

	public View getObject() {
		return view;
	}

	public static class InterstitialAdWrapper {
		private boolean ready;

		public void Initialize(BA ba, String eventName, String unitId) {
		}

		public void LoadAd() {
			ready = true;
		}

		public boolean getReady() {
			return ready;
		}

		public void Show() {
			BA.LogInfo("Interstitial ad shown");
			ready = false;
		}
	}
}
