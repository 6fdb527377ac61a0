/*
 * Checks the static helpers in Nsdev_stdCommon: a colour lookup, text-to-number conversions that
 * fall back to zero, an inclusive random range, string tests that treat null and "" alike, and a
 * toast helper that holds back a message while the same one is still shown. The toast test depends
 * on the static toast and bToast_Disp fields, so it clears the flag first. It then calls each
 * Toast's hidden callbacks by reflection to act as the system reporting the toast gone.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.List;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDNumeric;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDToast;
import jp.co.ralsafen.nsdev.testapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Nsdev_stdCommonTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void colorIsReadThroughContextCompat() {
		// 0xFF336699 is the ARGB value expected from the test_color resource.
		assertEquals(0xFF336699, Nsdev_stdCommon.NSDResource.getColor(context, R.color.test_color));
	}

	@Test
	public void numericConversionsGiveZeroOnBadInput() {
		assertEquals(42, NSDNumeric.ToInt("42"));
		// Text that does not parse in full, and null, gives 0 rather than an exception.
		assertEquals(0, NSDNumeric.ToInt("4x"));
		assertEquals(0, NSDNumeric.ToInt(null));
		assertEquals(-7L, NSDNumeric.ToLong("-7"));
		assertEquals(0L, NSDNumeric.ToLong(""));
		assertEquals(1.5f, NSDNumeric.ToFloat("1.5"), 0f);
		assertEquals(0f, NSDNumeric.ToFloat("one"), 0f);
		assertEquals(0f, NSDNumeric.ToFloat(null), 0f);
		assertEquals(2.25d, NSDNumeric.ToDouble("2.25"), 0d);
		// A comma is not read as a decimal point, so "2,25" fails and gives 0.
		assertEquals(0d, NSDNumeric.ToDouble("2,25"), 0d);
		assertEquals(0d, NSDNumeric.ToDouble(null), 0d);
		// BigDecimal.equals compares scale too, so this proves "1.10" keeps its two decimal
		// places.
		assertEquals(new BigDecimal("1.10"), NSDNumeric.ToBigDecimal("1.10"));
		assertEquals(BigDecimal.ZERO, NSDNumeric.ToBigDecimal("ten"));
		assertEquals(BigDecimal.ZERO, NSDNumeric.ToBigDecimal(null));
		assertTrue(NSDNumeric.ToBoolean("TRUE"));
		// "TRUE" counts as true and "yes" does not, as Boolean.parseBoolean gives for these
		// inputs.
		assertFalse(NSDNumeric.ToBoolean("yes"));
	}

	@Test
	public void intRandomIncludesBothEnds() {
		boolean[] seen = new boolean[3];
		// 500 draws from 4 to 6 all but surely hit each value, so seen proves both ends are
		// included.
		for (int i = 0; i < 500; i++) {
			int value = NSDNumeric.IntRandom(4, 6);
			assertTrue(value >= 4 && value <= 6);
			seen[value - 4] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}

	@Test
	public void nullAndEmptyStringsAreEqual() {
		assertTrue(NSDStr.isNull(null));
		assertTrue(NSDStr.isNull(""));
		// A single space is neither null nor empty.
		assertFalse(NSDStr.isNull(" "));
		assertTrue(NSDStr.isEqual(null, ""));
		assertTrue(NSDStr.isEqual("", null));
		assertTrue(NSDStr.isEqual("kanji", "kanji"));
		assertFalse(NSDStr.isEqual("kanji", "Kanji"));
		// Comparison is case-sensitive, and null equals only null or "".
		assertFalse(NSDStr.isEqual("kanji", null));
		assertFalse(NSDStr.isEqual(null, "kanji"));
	}

	@Test
	public void toastHoldsBackTheSameMessageWhileShown() {
		NSDToast.bToast_Disp = false;

		NSDToast.dispToastMessage(context, "first", Toast.LENGTH_SHORT);
		Toast first = NSDToast.toast;
		// The same text while "first" is still up is held back, so the count stays 1.
		NSDToast.dispToastMessage(context, "first", Toast.LENGTH_SHORT);
		assertEquals(1, ShadowToast.shownToastCount());

		// Different text shows at once, raising the count to 2.
		NSDToast.dispToastMessage(context, "second", Toast.LENGTH_SHORT);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("second", ShadowToast.getTextOfLatestToast());

		// The system reports the cancelled first toast hidden only after the second is shown.
		List<Toast.Callback> callbacks = ReflectionHelpers.getField(first, "mCallbacks");
		// The old toast reporting hidden must not release the hold on the current "second", so
		// repeating it still shows nothing.
		for (Toast.Callback callback : callbacks) {
			callback.onToastHidden();
		}
		NSDToast.dispToastMessage(context, "second", Toast.LENGTH_SHORT);
		assertEquals(2, ShadowToast.shownToastCount());

		List<Toast.Callback> current = ReflectionHelpers.getField(NSDToast.toast, "mCallbacks");
		// Once the current toast reports hidden, the same text may show again, giving 3.
		current.get(0).onToastHidden();
		NSDToast.dispToastMessage(context, "second", Toast.LENGTH_SHORT);
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
