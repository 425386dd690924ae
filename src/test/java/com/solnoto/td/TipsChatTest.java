/*
 * Tests that main's _tipbtn opens allgift and a button beside _sbd opens chat, and that each
 * returns to main through its back button.
 */
package com.solnoto.td;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class TipsChatTest {
	@Test
	public void tipCardOpensGiftAndChatButtonOpensChatEachClosedByBack() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._splash.getObject() != null);
		main.mostCurrent._tipbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof allgift && phone.texts().contains("GIFT"));
		allgift.mostCurrent._backbtn.getObject().performClick();
		// Back on main, the chat button is taken as the child at index 3 of _sbd's parent, so
		// changing the order in which views are added to that panel breaks this.
		phone.runUntil(() -> phone.top() instanceof main);
		((android.view.ViewGroup) main.mostCurrent._sbd.getObject().getParent()).getChildAt(3).performClick();
		phone.runUntil(() -> phone.top() instanceof chat && phone.texts().contains("CHAT"));
		chat.mostCurrent._backbtn.getObject().performClick();
		phone.runUntil(() -> phone.top() instanceof main);
		assertTrue(main.mostCurrent != null);
	}
}
