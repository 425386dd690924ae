/*
 * Tests that main's _thdbtn opens thdhistory, which lists the stored 3D records newest date first,
 * and that its back button returns to main.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class ThreeDTest {
	@Test
	public void threeDButtonListsRecordsAndBackClosesIt() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb12.getText().equals("84"));
		main.mostCurrent._thdbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof thdhistory && phone.texts().contains("11-01-2025      135"));
		java.util.List<String> t = phone.texts();
		// Slicing from the title drops any texts listed before it, but everything after it must
		// match exactly, so an extra row or a changed order fails.
		assertEquals(java.util.List.of("3D HISTORY", "12-01-2025      482", "11-16-2025      907", "11-01-2025      135", "TD"),
				t.subList(t.indexOf("3D HISTORY"), t.size()));
		thdhistory.mostCurrent._backbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof main);
	}
}
