/*
 * Tests the search by date: search answers the date dialog that main's _sbd button opens, and the
 * test expects YES on 1 December 2025 to open record_ with that date's values.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class SearchByDateTest {
	/** Presses the calendar button and answers the date dialog it shows. */
	static void search(int year, int month, int day, int button) {
		// The task is posted before the click because the dialog is modal and the click returns
		// only once it is answered. The posted task runs inside the dialog's message loop and
		// answers it there.
		new Handler(Looper.getMainLooper()).post(() -> {
			DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
			assertEquals("YES", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			assertEquals("NO", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			assertEquals(android.view.View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
			// DatePicker months start at 0, so search(2025, 12, 1, ...) sets month 11, and the
			// dialog's answer adds 1 to give 12 again.
			d.updateDate(year, month - 1, day);
			d.getButton(button).performClick();
		});
		main.mostCurrent._sbd.getObject().performClick();
	}

	@Test
	public void pickedDateOpensRecordWithItsValuesAndBackClosesIt() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb12.getText().equals("84"));
		search(2025, 12, 1, DialogInterface.BUTTON_POSITIVE);
		// This can be checked right after search because the modal answer has already set _ssdate
		// by the time the click returns. The date reads month-day-year.
		assertEquals("12-01-2025", record_._ssdate);
		phone.runUntil(() -> phone.top() instanceof record_ && record_.mostCurrent._lb12.getText().equals("55"));
		record_ r = record_.mostCurrent;
		assertEquals("66", r._lb4.getText());
		assertEquals("Modern\n11", r._md930.getText());
		assertEquals("Internet\n22", r._in930.getText());
		assertEquals("Modern\n33", r._md200.getText());
		assertEquals("Internet\n44", r._in200.getText());
		assertTrue(phone.texts().contains("HISTORY"));
		r._backbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof main);
	}
}
