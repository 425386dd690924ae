/*
 * Points main's _market address at a local port where no server listens and expects the app to
 * report the failure with the "Connection error!" toast.
 */
package com.solnoto.td;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class MarketUnreachableTest {
	@Test
	public void unreachableMarketPageToastsConnectionError() throws Exception {
		Phone phone = Phone.start();
		main._market = "http://127.0.0.1:1/C13_MarketSummary.jsp";
		phone.runUntil(() -> ShadowToast.showedToast("Connection error!"));
	}
}
