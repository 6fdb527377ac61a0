/*
 * Checks, under Robolectric, the screen that lists apps: the rows its list adapter gives, the
 * store page a tapped row opens, and the button that closes it. The activity is built through the
 * full setup() lifecycle as a field initialiser, so each test gets a fresh screen and its list
 * view. assertRow renders one row through the adapter's getView and compares the series header,
 * the icon resource, the name and the price text.
 */
package jp.co.ralsafen.nsdev.kanjigradeappslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NSDEV_APPS_ActivityTest
{
	private final NSDEV_APPS_Activity activity = Robolectric.buildActivity(NSDEV_APPS_Activity.class).setup().get();
	private final ListView list = activity.findViewById(R.id.listview_nsdev_apps);

	/**
	 * A null series means the header must be GONE; row 1 has none while row 0 shows "JLPT Kanji
	 * Quiz", so a series header appears only at its first row.
	 */
	private void assertRow(int position, String series, int icon, String name, String info) {
		View row = list.getAdapter().getView(position, null, list);
		TextView seriesView = row.findViewById(R.id.tv_nsdev_apps_series);
		if (series == null) {
			assertEquals(View.GONE, seriesView.getVisibility());
		} else {
			assertEquals(View.VISIBLE, seriesView.getVisibility());
			assertEquals(series, seriesView.getText().toString());
		}
		ImageView iconView = row.findViewById(R.id.iv_nsdev_apps_icon);
		// Robolectric's drawable shadow keeps the resource id the drawable was created from, which
		// is how the icon is compared.
		assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
		assertEquals(name, ((TextView) row.findViewById(R.id.tv_nsdev_apps_name)).getText().toString());
		assertEquals(info, ((TextView) row.findViewById(R.id.tv_nsdev_apps_free)).getText().toString());
	}

	@Test
	public void listShowsEachAppWithItsSeriesOnce() {
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		assertRow(0, "JLPT Kanji Quiz", R.drawable.kanjiquizn1afree, "Kanji Quiz N1 A", "Free");
		assertRow(1, null, R.drawable.kanjiquizn2afree, "Kanji Quiz N2 A", "Free");
		assertRow(2, "Kanji Test", R.drawable.kanjitest01free, "Kanji Test Grade 1", "Free");
	}

	@Test
	public void tappingARowOpensItsStorePage() {
		// Position 2 is "Kanji Test Grade 1", so the started VIEW intent must carry that app's
		// market link.
		shadowOf(list).performItemClick(2);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.kanjitest.grade1", intent.getDataString());
	}

	@Test
	public void buttonClosesTheScreen() {
		activity.findViewById(R.id.btn_menu).performClick();

		assertTrue(activity.isFinishing());
	}
}
