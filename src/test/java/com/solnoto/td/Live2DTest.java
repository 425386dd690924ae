/*
 * Waits for today's record to show 84 in _lb12, then checks every field against the market and
 * twoD data that DataServer holds. For the live number, 1,234.56 with 45,678.90 gives 68, and
 * after the update 1,240.13 with 45,702.35 gives 32. In both cases that is the last digit of the
 * index followed by the last whole digit of the value.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class Live2DTest {
	@Test
	public void mainShowsLiveNumberAndTodaysRecordRoundAfterRound() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb12.getText().equals("84"));
		main m = main.mostCurrent;
		assertEquals("68", m._lb.getText());
		assertEquals("1,234.56", m._setlb.getText());
		assertEquals("45,678.90", m._vllb.getText());
		assertEquals("15", m._lb4.getText());
		assertEquals("Modern\n52", m._md930.getText());
		assertEquals("Internet\n07", m._in930.getText());
		assertEquals("Modern\n61", m._md200.getText());
		assertEquals("Internet\n39", m._in200.getText());
		Live2DErrorsTest.sql("UPDATE market SET idx = ?, val = ? WHERE name = ?", "1,240.13", "45,702.35", "SET");
		phone.runUntil(() -> main.mostCurrent._lb.getText().equals("32"));
		assertEquals("1,240.13", main.mostCurrent._setlb.getText());
	}
}
