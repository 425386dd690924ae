// Replaces the B4A runtime's CSBuilder: rich text built with colour and size spans that stay open until Pop.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public class CSBuilder {
	private final SpannableStringBuilder text = new SpannableStringBuilder();
	private final ArrayList<Object> open = new ArrayList<Object>();

	public CSBuilder Initialize() {
		return this;
	}

	/** Opens a span here; it grows with what is appended until it is popped. */
	private CSBuilder open(Object span) {
		text.setSpan(span, text.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		open.add(span);
		return this;
	}

	public CSBuilder Color(int color) {
		return open(new ForegroundColorSpan(color));
	}

	/** Text size in dip. */
	public CSBuilder Size(int size) {
		return open(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Append(CharSequence s) {
		text.append(s);
		return this;
	}

	public CSBuilder Pop() {
		Object span = open.remove(open.size() - 1);
		text.setSpan(span, text.getSpanStart(span), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}

	public CharSequence getObject() {
		return text;
	}
}
