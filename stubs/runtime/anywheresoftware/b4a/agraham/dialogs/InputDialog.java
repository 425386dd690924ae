// Replaces the dialogs library's InputDialog.DateDialog: a modal DatePickerDialog, answered by one of its
// buttons (-1 positive, -2 negative, -3 cancel) or closed by Msgbox.dismiss.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.util.GregorianCalendar;

public class InputDialog {
	public static class DateDialog {
		private int year, month, day;
		private int response = DialogInterface.BUTTON_NEUTRAL;

		public void setYear(int year) {
			this.year = year;
		}

		/** 1 to 12. */
		public void setMonth(int month) {
			this.month = month;
		}

		public void setDayOfMonth(int day) {
			this.day = day;
		}

		public int getResponse() {
			return response;
		}

		/** The chosen date at 00:00 local time. */
		public long getDateTicks() {
			return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
		}

		/** Shows the dialog and returns its response once it is answered or closed; an empty name gives no button. */
		public int Show(String title, String message, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final DatePickerDialog d = new DatePickerDialog(ba.context, null, year, month - 1, day);
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					DatePicker p = d.getDatePicker();
					setYear(p.getYear());
					setMonth(p.getMonth() + 1);
					setDayOfMonth(p.getDayOfMonth());
					response = which;
				}
			};
			d.setTitle(title);
			d.setMessage(message);
			d.setButton(DialogInterface.BUTTON_POSITIVE, positive, answer);
			d.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, answer);
			d.setButton(DialogInterface.BUTTON_NEGATIVE, negative, answer);
			response = DialogInterface.BUTTON_NEUTRAL;
			Msgbox.showModal(d);
			return response;
		}
	}
}
