/*
 * Exercises the ad base screen under Robolectric, mostly through a caller screen whose setters run
 * before super.onCreate. It covers banner set-up and lifecycle, the interstitial shown on the back
 * key once every so many presses, the finish dialog, the counters kept per ad style, the
 * interstitial reload and the low-memory toast. Settings in nsdev_AdView and the toast helper are
 * static, so they are reset before each test. The back-press counters outlive a screen, so
 * successive starts in one test build up a count. The two finish hooks append to calls, whose
 * order shows which hook ran and when.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_AD_STYLE;
import jp.co.ralsafen.nsdev.testapp.R;
import jp.co.ralsafen.nsdev.testapp.TestAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NSDEV_adViewStdActivityTest
{
	/**
	 * Records finish-hook calls in order; a new list per test instance, so runs don't mix.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void resetSharedState() {
		// nsdev_AdView and NSDToast keep their settings in static fields for the whole process.
		nsdev_AdView.beforeFinish = null;
		// Puts the static interstitial interval back to 5, because other tests set it to 3 through
		// InterstitialAdCount or _setAdMaxValue.
		nsdev_AdView.setAdOpenSetCount(NSDEV_AD_STYLE.InterstitialAd, 5);
		// Clears the flag the toast helper uses to hold back a message still on screen, so a toast
		// from an earlier test cannot suppress one here.
		Nsdev_stdCommon.NSDToast.bToast_Disp = false;
	}

	private static void pressBack(NSDEV_adViewStdActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling the main looper runs whatever the key handling posted before the test checks the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The caller app's screen, not yet created: its setters run before super.onCreate. */
	private static ActivityController<TestAppActivity> appScreen() {
		return Robolectric.buildActivity(TestAppActivity.class);
	}

	/**
	 * Installs both hooks: the per-screen beforeAllfinish and the static
	 * nsdev_AdView.beforeFinish, which resetSharedState clears again.
	 */
	private void recordFinishHooks(NSDEV_adViewStdActivity activity) {
		activity.beforeAllfinish = new NSDEV_adViewStdActivity.BeforeAllfinish() {
			public void beforeFinishCall() { calls.add("beforeAllfinish"); }
		};
		nsdev_AdView.beforeFinish = new nsdev_AdView.Beforefinish() {
			public void beforeFinishCall() { calls.add("beforeFinish"); }
		};
	}

	@Test
	public void bareScreenStartsAndBackKeyFinishesWithoutDialog() {
		// With no ids handed over, the base screen still starts, and a back press finishes it at
		// once without a confirmation dialog.
		NSDEV_adViewStdActivity activity = Robolectric.buildActivity(NSDEV_adViewStdActivity.class).setup().get();
		assertFalse(activity.isFinishing());

		pressBack(activity);

		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bannerIsBuiltInTheLinearLayoutAndFollowsTheScreen() {
		ActivityController<TestAppActivity> controller = appScreen();
		TestAppActivity activity = controller.get();
		// These run on the screen before setup(), so the base screen's onCreate sees them and
		// builds the banner inside ll_banner.
		activity.setAdBannerAdLinearLayoutID(R.id.ll_banner);
		activity.setAdBannerAdID(R.string.test_banner_id);
		activity.InitAd(true);
		activity.setAdadmobID(R.string.test_admob_app_id);
		controller.setup();

		// MobileAds keeps the id of its last initialize call, so this shows the string named by
		// setAdadmobID reached it.
		assertEquals("test-admob-app", MobileAds.getApplicationId());
		LinearLayout container = activity.findViewById(R.id.ll_banner);
		assertEquals(1, container.getChildCount());
		AdView banner = (AdView) container.getChildAt(0);
		assertSame(banner, activity._nsdev_std_info._adView1);
		assertEquals("test-banner-unit", banner.getAdUnitId());
		// assertSame works because SMART_BANNER is a single shared instance.
		assertSame(AdSize.SMART_BANNER, banner.getAdSize());
		assertNotNull(banner.getAdRequest());

		// The banner follows the activity's pause, resume and destroy; pause().stop().destroy()
		// walks the lifecycle in its required order so destroy reaches the banner.
		controller.pause();
		assertTrue(banner.isPaused());
		controller.resume();
		assertFalse(banner.isPaused());
		controller.pause().stop().destroy();
		assertTrue(banner.isDestroyed());
	}

	@Test
	public void bannerFromTheLayoutIsLoaded() {
		ActivityController<TestAppActivity> controller = appScreen();
		// With an AdView already in the layout, the base screen loads that one and adds no second
		// banner, so ll_banner keeps zero children.
		controller.get().setAdViewID(R.id.adView);
		TestAppActivity activity = controller.setup().get();

		AdView banner = activity.findViewById(R.id.adView);
		assertSame(banner, activity._nsdev_std_info._adView1);
		assertNotNull(banner.getAdRequest());
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_banner)).getChildCount());
	}

	/**
	 * Enables the interstitial with the given mute and closeActivity flags and an interval of 3
	 * presses, all before setup.
	 */
	private ActivityController<TestAppActivity> interstitialScreen(boolean mute, boolean closeActivity) {
		ActivityController<TestAppActivity> controller = appScreen();
		controller.get().bInterstitialAd(true);
		controller.get().setAdInterstitialAdID(R.string.test_interstitial_id, mute, closeActivity);
		controller.get().InterstitialAdCount(3);
		return controller;
	}

	@Test
	public void backKeyCountsAcrossStartsAndShowsTheAdAtTheInterval() {
		// Each start is a fresh screen, yet the count carries over: starts 1 and 2 leave it at 1
		// and 2 with no interstitial created, since their press cannot reach 3.
		for (int start = 1; start <= 2; start++) {
			TestAppActivity activity = interstitialScreen(true, true).setup().get();
			assertNull(activity._nsdev_std_info._interstitialad.mInterstitialAd);
			pressBack(activity);
			assertTrue(activity.isFinishing());
			assertEquals(start, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));
		}
		// On this third start the stored count is 2, so the next press reaches 3; the interstitial
		// is therefore created and loaded while the screen starts.
		TestAppActivity activity = interstitialScreen(true, true).setup().get();
		recordFinishHooks(activity);
		InterstitialAd ad = activity._nsdev_std_info._interstitialad.mInterstitialAd;
		assertEquals("test-interstitial-unit", ad.getAdUnitId());
		assertTrue(ad.isLoaded());
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// A known volume of 7 lets the test see the music volume is back to it after the muted ad.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);

		pressBack(activity);

		// show() cleared the loaded flag, closeActivity finished the screen afterwards, the
		// counter went back to 0, and beforeAllfinish ran before beforeFinish.
		assertFalse(ad.isLoaded());
		assertTrue(activity.isFinishing());
		assertTrue(activity._isfinish());
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));
		assertEquals("[beforeAllfinish, beforeFinish]", calls.toString());
	}

	@Test
	public void interstitialIsCreatedAsTheFlagsSay() {
		// EveryTimeOpen: made whatever the counter, and the screen stays after the ad.
		ActivityController<TestAppActivity> controller = interstitialScreen(false, true);
		// Set directly on the info object before setup, so the ad is made whatever the counter
		// says.
		controller.get()._nsdev_std_info._interstitialad._bInterstitialAd_EveryTimeOpen = true;
		TestAppActivity everyTime = controller.setup().get();
		InterstitialAd ad = everyTime._nsdev_std_info._interstitialad.mInterstitialAd;
		assertTrue(ad.isLoaded());
		ad.show();
		assertFalse(everyTime.isFinishing());

		// Neither, then CloseActivity on a later screen of the same app: made only when the next
		// back key reaches the interval, and only CloseActivity closes the screen after the ad.
		for (boolean closeActivity : new boolean[] {false, true}) {
			controller = interstitialScreen(false, closeActivity);
			// Starting the counter at 2 makes this screen's first back press the third, reaching
			// the interval.
			controller.get()._setAdvCount(NSDEV_AD_STYLE.InterstitialAd, 2);
			TestAppActivity activity = controller.setup().get();
			ad = activity._nsdev_std_info._interstitialad.mInterstitialAd;
			pressBack(activity);
			assertFalse(ad.isLoaded());
			// With closeActivity false the screen stays after the ad; with true it finishes.
			assertEquals(closeActivity, activity.isFinishing());
		}
	}

	@Test
	public void backKeyWithoutInterstitialFinishesSilentlyOrAsksByTheSettings() {
		TestAppActivity noMessage = appScreen().setup().get();
		// _finishNoMessage makes the back key finish without the confirmation dialog.
		noMessage._nsdev_std_info._finishNoMessage = true;
		pressBack(noMessage);
		assertTrue(noMessage.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		TestAppActivity activity = appScreen().setup().get();
		recordFinishHooks(activity);
		pressBack(activity);
		// Without an interstitial the back key asks to confirm, titled with the app name;
		// _isfinish is already true while the dialog is up.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Test App", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.msg_stdad_finish), shadowOf(dialog).getMessage().toString());
		assertTrue(activity._isfinish());
		// Declining leaves the screen running; beforeAllfinish has already run once and
		// beforeFinish not at all.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertEquals("[beforeAllfinish]", calls.toString());

		// Setting _menu_ret_ID switches the message to msg_stdad_ret2; confirming then finishes,
		// running beforeAllfinish again and beforeFinish once.
		activity._nsdev_std_info._menu_ret_ID = R.id.menu_ret;
		pressBack(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msg_stdad_ret2), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals("[beforeAllfinish, beforeAllfinish, beforeFinish]", calls.toString());
	}

	@Test
	public void adCountersAreKeptInPreferences() {
		TestAppActivity activity = appScreen().setup().get();
		// _setAdMaxValue sets both the screen's interval field and the static nsdev_AdView value.
		activity._setAdMaxValue(NSDEV_AD_STYLE.InterstitialAd, 3);
		assertEquals(3, activity._nsdev_std_info._interstitialad._InterstitialAdCount);
		assertEquals(3, nsdev_AdView.getAdOpenSetCount(NSDEV_AD_STYLE.InterstitialAd));

		// Trace with a max of 3: each _isAdOpen adds one, giving false at 1 and 2;
		// _isNowPlayAdvOpen only reads 2 and gives false; the third _isAdOpen reaches 3, gives
		// true and resets the count to 0.
		assertFalse(activity._isAdOpen(NSDEV_AD_STYLE.InterstitialAd));
		assertFalse(activity._isAdOpen(NSDEV_AD_STYLE.InterstitialAd));
		assertFalse(activity._isNowPlayAdvOpen(NSDEV_AD_STYLE.InterstitialAd));
		assertTrue(activity._isAdOpen(NSDEV_AD_STYLE.InterstitialAd));
		assertEquals(0, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));

		// With false as the second argument, the call counts 2 up to 3 and gives true but does not
		// reset; two reads both return 3, so reading changes nothing.
		activity._setAdvCount(NSDEV_AD_STYLE.InterstitialAd, 2);
		assertTrue(activity._isAdOpen(NSDEV_AD_STYLE.InterstitialAd, false));
		assertTrue(activity._isNowPlayAdvOpen(NSDEV_AD_STYLE.InterstitialAd));
		assertEquals(3, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));
		assertEquals(3, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));

		// Each style keeps its own counter: Rewarded set to -1 reads back as its max of 4, while
		// InterstitialAd stays at 3.
		activity._setAdMaxValue(NSDEV_AD_STYLE.Rewarded, 4);
		activity._setAdvCount(NSDEV_AD_STYLE.Rewarded, -1);
		assertEquals(4, activity._getAdvCount(NSDEV_AD_STYLE.Rewarded));
		assertEquals(3, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));

		// Unknown keeps no count: a set of 9 reads back 0 and _isAdOpen gives false.
		activity._setAdvCount(NSDEV_AD_STYLE.Unknown, 9);
		assertFalse(activity._isAdOpen(NSDEV_AD_STYLE.Unknown));
		assertEquals(0, activity._getAdvCount(NSDEV_AD_STYLE.Unknown));
	}

	@Test
	public void resetInterstitialReloadsOnceWhenAsked() {
		ActivityController<TestAppActivity> controller = interstitialScreen(false, true);
		controller.get().setAdViewID(R.id.adView);
		controller.get()._nsdev_std_info._interstitialad._bInterstitialAd_EveryTimeOpen = true;
		TestAppActivity activity = controller.setup().get();
		AdRequest firstRequest = activity._nsdev_std_info._adView1.getAdRequest();
		InterstitialAd firstAd = activity._nsdev_std_info._interstitialad.mInterstitialAd;

		// Without _bInterstitialAd_reSetting the call keeps the same interstitial.
		activity._resetInterstitialAd();
		assertSame(firstAd, activity._nsdev_std_info._interstitialad.mInterstitialAd);

		activity._nsdev_std_info._interstitialad._bInterstitialAd_reSetting = true;
		// With the flag set, the call builds and loads a new interstitial and reloads the banner
		// with a new request; a third call changes neither, so the flag acts once.
		activity._resetInterstitialAd();
		AdRequest secondRequest = activity._nsdev_std_info._adView1.getAdRequest();
		InterstitialAd secondAd = activity._nsdev_std_info._interstitialad.mInterstitialAd;
		assertNotSame(firstRequest, secondRequest);
		assertNotSame(firstAd, secondAd);
		assertTrue(secondAd.isLoaded());

		activity._resetInterstitialAd();
		assertSame(secondRequest, activity._nsdev_std_info._adView1.getAdRequest());
		assertSame(secondAd, activity._nsdev_std_info._interstitialad.mInterstitialAd);
	}

	@Test
	public void lowMemoryShowsItsMessage() {
		TestAppActivity activity = appScreen().setup().get();

		// The base screen's onLowMemory shows the "Low Memory" toast.
		activity.onLowMemory();

		assertEquals("Low Memory", ShadowToast.getTextOfLatestToast());
	}
}
