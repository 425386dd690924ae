/*
 * Checks that main marks fields it cannot read with ? while rounds go on. An unreadable SET index
 * turns only the first live digit into ?, and a missing or short record for today turns the record
 * fields into ??. None of these cases shows the server-error toast.
 */
package com.solnoto.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DataServer;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class Live2DErrorsTest {
	/** Changes the stand-ins' data while TD runs. */
	static void sql(String sql, Object... values) throws Exception {
		// Each value binds to the next placeholder in order, counting from 1.
		java.sql.PreparedStatement st = DataServer.db().prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			st.setObject(i + 1, values[i]);
		st.executeUpdate();
	}

	@Test
	public void markAndToastWhatCannotBeRead() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb.getText().equals("68"));
		sql("UPDATE market SET idx = ? WHERE name = ?", "-", "SET");
		// The live number's first digit follows the SET index, so "-" there gives ?8 while the
		// second digit stays 8.
		phone.runUntil(() -> main.mostCurrent._lb.getText().equals("?8"));
		sql("DELETE FROM twoD WHERE date = FORMATDATETIME(CURRENT_DATE, 'MM-dd-yyyy')");
		phone.runUntil(() -> main.mostCurrent._lb12.getText().equals("??"));
		assertEquals("??", main.mostCurrent._lb4.getText());
		assertEquals("Modern\n??", main.mostCurrent._md930.getText());
		// a record with no lines, or fewer than six, shows marks and keeps the round's live number
		sql("INSERT INTO twoD VALUES (FORMATDATETIME(CURRENT_DATE, 'MM-dd-yyyy'), ?)", "");
		sql("UPDATE market SET idx = ? WHERE name = ?", "1,234.57", "SET");
		// Waiting for the new live number proves a new round was read, so the _lb12 check below
		// sees that round rather than an old value; 1,234.57 gives 78.
		phone.runUntil(() -> main.mostCurrent._lb.getText().equals("78"));
		assertEquals("??", main.mostCurrent._lb12.getText());
		sql("UPDATE twoD SET data = ? WHERE date = FORMATDATETIME(CURRENT_DATE, 'MM-dd-yyyy')", "52\n07");
		sql("UPDATE market SET idx = ? WHERE name = ?", "1,234.53", "SET");
		phone.runUntil(() -> main.mostCurrent._lb.getText().equals("38"));
		assertEquals("??", main.mostCurrent._lb4.getText());
		assertFalse(ShadowToast.showedToast("Server errror"));
	}
}
