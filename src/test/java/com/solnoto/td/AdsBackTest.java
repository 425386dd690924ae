/*
 * Starts the app, waits until main is current and its splash view exists, and checks that the
 * interstitial reports ready. A back key on the top activity should then show the interstitial,
 * log its line and close main, leaving no top activity and main.mostCurrent null.
 */
package com.solnoto.td;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class AdsBackTest {
	@Test
	public void backOnMainShowsLoadedInterstitialAndCloses() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._splash.getObject() != null);
		assertTrue(main.mostCurrent._inter.getReady());
		phone.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		phone.runUntil(() -> phone.top() == null);
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Interstitial ad shown")));
		assertNull(main.mostCurrent);
	}
}
