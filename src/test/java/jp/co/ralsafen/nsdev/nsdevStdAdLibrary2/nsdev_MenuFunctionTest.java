/*
 * Drives the base screen's menu handling through MenuScreen, a caller screen that counts
 * options-menu opens. It covers how the menu button opens a list dialog or the options menu by
 * style, the switches that block it, menus built from the caller's resource ids with skip flags,
 * and what each item does: help screen, tell-a-friend by mail or share, store review, version
 * info, end and return. Before each test the static nsdev_AdView and toast state is reset and a
 * fresh screen is built. Share actions start as a chooser, so chosen() unwraps the intent inside
 * it.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import jp.co.ralsafen.nsdev.kanjigradeappslibrary.NSDEV_APPS_Activity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_AD_STYLE;
import jp.co.ralsafen.nsdev.testapp.R;
import jp.co.ralsafen.nsdev.testapp.TestAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class nsdev_MenuFunctionTest
{
	private static final String PACKAGE = "jp.co.ralsafen.nsdev.kanjigradeappslibrary";
	/**
	 * The web store link for PACKAGE; tell-a-friend texts begin with it and the browser app-info
	 * opens it.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=" + PACKAGE;

	/** The caller app's screen, noting when its options menu is opened. */
	public static class MenuScreen extends TestAppActivity {
		int optionsMenuOpened = 0;

		@Override
		public void openOptionsMenu() {
			// Counts the call, then calls super so the options menu still opens.
			optionsMenuOpened++;
			super.openOptionsMenu();
		}
	}

	private MenuScreen activity;

	@Before
	public void startAppScreen() {
		nsdev_AdView.beforeFinish = null;
		nsdev_AdView.setAdOpenSetCount(NSDEV_AD_STYLE.InterstitialAd, 5);
		Nsdev_stdCommon.NSDToast.bToast_Disp = false;
		activity = Robolectric.buildActivity(MenuScreen.class).setup().get();
	}

	private void clickMenuButton() {
		activity.findViewById(R.id.btn_app_menu).performClick();
		// Idles the main looper so work posted by the click has run before asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int dialogItems(Dialog dialog) {
		return ((AlertDialog) dialog).getListView().getAdapter().getCount();
	}

	private int optionsItems() {
		// A PopupMenu supplies an empty Menu, so the test can count what onCreateOptionsMenu adds.
		Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
		activity.onCreateOptionsMenu(menu);
		return menu.size();
	}

	private Intent chosen() {
		// Asserts the started activity is a chooser and returns the intent wrapped inside it.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void menuButtonOpensTheMenuByItsStyle() {
		clickMenuButton();
		// Default style: the button opens a list dialog with the 6 items of test_menu.
		assertEquals(6, dialogItems(ShadowDialog.getLatestDialog()));

		// OPEN_STYLE_OPTIONS opens the options menu instead, counted once, with the same 6 items.
		activity._nsdev_std_info._MenuButtonOpenStyle = NSDEV_adViewStdActivity.NSDEV_MENU_BUTTON_OPEN_STYLE.OPEN_STYLE_OPTIONS;
		clickMenuButton();
		assertEquals(1, activity.optionsMenuOpened);
		assertEquals(6, shadowOf(activity).getOptionsMenu().size());

		// menuAdNotOpen(true) blocks the menu and shows the set message as a toast.
		activity.menuAdNotOpen(true);
		activity.setAdMenuNotOpenMsg("The menu is closed");
		clickMenuButton();
		assertEquals("The menu is closed", ShadowToast.getTextOfLatestToast());

		Dialog before = ShadowDialog.getLatestDialog();
		// With menuAdClickEnd(true), MenuOnClick on another view opens no dialog and does not
		// start finishing; the next button click asks to finish, and confirming finishes the
		// screen.
		activity.menuAdClickEnd(true);
		activity.MenuOnClick(activity.findViewById(R.id.tv_appname));
		assertSame(before, ShadowDialog.getLatestDialog());
		assertFalse(activity._isfinish());

		clickMenuButton();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msg_stdad_finish), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menusComeFromTheCallerIdsInOrder() {
		View appName = activity.findViewById(R.id.tv_appname);
		// test_menu gives 6 items, test_short_menu gives 1, and _bSkipOptionsMenu adds none.
		assertEquals(6, optionsItems());
		activity._nsdev_std_info._iOptionsMenuID = R.menu.test_short_menu;
		assertEquals(1, optionsItems());
		activity._nsdev_std_info._bSkipOptionsMenu = true;
		assertEquals(0, optionsItems());

		activity._nsdev_std_info._iContextMenuID = R.menu.test_short_menu;
		// The context menu opens as a dialog with 1 item; with _bSkipContextMenu set, no new
		// dialog appears.
		activity.openContextMenu(appName);
		Dialog shortMenu = ShadowDialog.getLatestDialog();
		assertEquals(1, dialogItems(shortMenu));
		activity._nsdev_std_info._bSkipContextMenu = true;
		activity.openContextMenu(appName);
		assertSame(shortMenu, ShadowDialog.getLatestDialog());

		// While the skip flag is set a selected context item does nothing; once cleared, review
		// starts the market link.
		activity.onContextItemSelected(new RoboMenuItem(R.id.menu_review));
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity._nsdev_std_info._bSkipContextMenu = false;
		activity.onContextItemSelected(new RoboMenuItem(R.id.menu_review));
		assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuItemsDoTheirJobs() {
		final List<String> calls = new ArrayList<String>();
		activity.beforeAllfinish = new NSDEV_adViewStdActivity.BeforeAllfinish() {
			public void beforeFinishCall() { calls.add("beforeAllfinish"); }
		};

		// Help starts the screen given as _helpActivity.
		shadowOf(activity).clickMenuItem(R.id.menu_help);
		assertEquals(NSDEV_APPS_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clickMenuItem(R.id.menu_friends);
		AlertDialog friends = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tell a friend", shadowOf(friends).getTitle().toString());
		// Item 0 is mail: SENDTO "mailto:" with the app name as subject and the store link
		// followed by the body as text.
		shadowOf(friends).clickOnItem(0);
		Intent email = chosen();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:", email.getDataString());
		assertEquals("Test App", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = activity.getString(R.string.menu_stdad_friends_body);
		assertEquals(STORE_LINK + body, email.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.menu_friends);
		// Item 1 shares plain text with the app name on its own first line before the link and
		// body.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent sns = chosen();
		assertEquals(Intent.ACTION_SEND, sns.getAction());
		assertEquals("text/plain", sns.getType());
		assertEquals("Test App\n" + STORE_LINK + body, sns.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.menu_review);
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("market://details?id=" + PACKAGE, review.getDataString());

		shadowOf(activity).clickMenuItem(R.id.menu_verinfo);
		AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Test App", shadowOf(version).getTitle().toString());
		assertEquals("1.0\n\n(c) Test Maker", shadowOf(version).getMessage().toString());

		// End only asks to confirm, so the screen is not finishing yet.
		shadowOf(activity).clickMenuItem(R.id.menu_end);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msg_stdad_finish), shadowOf(end).getMessage().toString());
		assertFalse(activity.isFinishing());

		activity._nsdev_std_info._menu_ret_ID = R.id.menu_ret;
		// With _menu_ret_ID set, the return item finishes at once with no dialog and counts one
		// toward the interstitial; the end dialog and this item each ran beforeAllfinish.
		shadowOf(activity).clickMenuItem(R.id.menu_ret);
		assertTrue(activity.isFinishing());
		assertEquals(1, activity._getAdvCount(NSDEV_AD_STYLE.InterstitialAd));
		assertEquals("[beforeAllfinish, beforeAllfinish]", calls.toString());
	}

	@Test
	public void appInfoOpensTheStorePageInABrowser() {
		// Style_WebBrowser opens the https store link through ACTION_VIEW rather than the market
		// link.
		nsdev_MenuFunction.dispMyAppInfo(activity, nsdev_MenuFunction.AppInfoStyle.Style_WebBrowser);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE_LINK, intent.getDataString());
	}
}
