/*
 * Drives main's date search through its failure paths in one launch: a NO answer opens nothing, a
 * date with no row and a row holding only a two-line value show ?? in record_'s fields, and an
 * unreachable main._site gives the "connection error" toast.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class SearchByDateErrorsTest {
	@Test
	public void noOpensNothingAndMissingOrShortRecordOrServerShowsMarks() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb12.getText().equals("84"));
		SearchByDateTest.search(2025, 12, 1, DialogInterface.BUTTON_NEGATIVE);
		// search returns only once the modal dialog is answered, so an activity started by the NO
		// answer would already be recorded here.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		SearchByDateTest.search(2025, 6, 3, DialogInterface.BUTTON_POSITIVE);
		phone.runUntil(() -> phone.top() instanceof record_ && record_.mostCurrent._lb12.getText().equals("??"));
		assertEquals("??", record_.mostCurrent._lb4.getText());
		assertEquals("Modern\n??", record_.mostCurrent._md200.getText());
		record_.mostCurrent._backbtn.getObject().performClick();
		// main must be on top again before the next search, because search clicks the _sbd of
		// main.mostCurrent.
		phone.runUntil(() -> phone.top() instanceof main);

		Live2DErrorsTest.sql("INSERT INTO twoD VALUES (?, ?)", "11-30-2025", "52\n07");
		SearchByDateTest.search(2025, 11, 30, DialogInterface.BUTTON_POSITIVE);
		phone.runUntil(() -> phone.top() instanceof record_ && record_.mostCurrent._lb12.getText().equals("??"));
		assertEquals("Internet\n??", record_.mostCurrent._in200.getText());
		record_.mostCurrent._backbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof main);

		// The address is changed only now so that the earlier searches still reach the site. The
		// field is static, so it stays changed for the rest of the test.
		main._site = "http://127.0.0.1:1/";
		SearchByDateTest.search(2025, 12, 1, DialogInterface.BUTTON_POSITIVE);
		phone.runUntil(() -> phone.top() instanceof record_ && ShadowToast.showedToast("connection error"));
		assertEquals("??", record_.mostCurrent._lb12.getText());
		assertTrue(record_.mostCurrent._in930.getText().endsWith("??"));
	}
}
