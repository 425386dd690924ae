/*
 * Tests launch: main builds its views only after the starter service exists, the splash stays
 * until the first tick hides it, and then the times, the "Ad" strip and the _sbd and _thdbtn
 * buttons show. It also tests that the starter's receiver starts the starter service.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchWaitsForStarterThenFirstTickHidesSplash() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._splash.getObject() != null);
		// This is checked as soon as the splash exists, so a starter created after main's views
		// would fail here.
		assertNotNull("main waits for the starter service", starter.mostCurrent);
		assertEquals(View.VISIBLE, main.mostCurrent._splash.getObject().getVisibility());
		phone.runUntil(() -> main.mostCurrent._splash.getObject().getVisibility() == View.GONE);
		// "Ad" is the text of the stubbed banner, so this also checks that the banner was added to
		// the screen.
		assertTrue(phone.texts().containsAll(java.util.List.of("12:00 AM", "4:30 PM", "9:30 AM", "2:00 PM", "Ad")));
		assertTrue(main.mostCurrent._sbd.getObject().isShown());
		assertTrue(main.mostCurrent._thdbtn.getObject().isShown());
	}

	@Test
	public void receiverStartsStarterService() {
		new starter.starter_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(starter.class.getName(), started.getComponent().getClassName());
	}
}
