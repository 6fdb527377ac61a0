package jp.co.ralsafen.nsdev.testapp;

import android.os.Bundle;

import jp.co.ralsafen.nsdev.kanjigradeappslibrary.NSDEV_APPS_Activity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * A caller app's screen: its layout, ids and strings are handed to the ad base screen before
 * super.onCreate, as an app does.
 */
public class TestAppActivity extends NSDEV_adViewStdActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.test_screen);
		setAppNameID(R.string.test_app_name);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._btn_menu_ID = R.id.btn_app_menu;
		_nsdev_std_info._copyright_string_ID = R.string.test_copyright;
		_nsdev_std_info._helpActivity = NSDEV_APPS_Activity.class;
		_nsdev_std_info._menu_help_ID = R.id.menu_help;
		_nsdev_std_info._menu_friends_ID = R.id.menu_friends;
		_nsdev_std_info._menu_review_ID = R.id.menu_review;
		_nsdev_std_info._menu_verinfo_ID = R.id.menu_verinfo;
		_nsdev_std_info._menu_end_ID = R.id.menu_end;
		setAdMenuID(R.menu.test_menu);
		super.onCreate(savedInstanceState);
	}
}
