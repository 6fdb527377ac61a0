/*
 * A base Activity for ad screens that collects ad settings through its setters into
 * _nsdev_std_info, then in onCreate hands those settings and _activity_info to the nsdev_AdCommon
 * steps in a fixed order: initialize, build the request, create the interstitial and set the app
 * name. Because onCreate passes the settings to those calls at once, a subclass has to make its
 * setter calls before super.onCreate runs. Per-style display counters live in SharedPreferences,
 * under key and file names taken from nsdev_AdView, and are read and advanced by the _isAdOpen
 * family. Lifecycle events go to _adView1, while the back key and the menus go to nsdev_AdCommon,
 * with finishActivity as the shared exit path.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * ＡＤ関連クラス。
 */
public class NSDEV_adViewStdActivity  extends Activity
{

	/**
	 * Settings shared by every setter here and passed to each nsdev_AdCommon call, so a value
	 * changed after onCreate only affects the later calls that read it.
	 */
	public nsdev_AdCommon.NSDEV_STD_INFO  _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();
	/**
	 * Filled in onCreate with this activity as both activity and context before any nsdev_AdCommon
	 * call receives it.
	 */
	public nsdev_AdCommon.NSDEV_ACTIVITY_INFO _activity_info = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO();

	/**
	 * setAdDebug ：テスト時に呼び出し
	 * @param _bDebug
	 */
	public void setAdDebug(boolean _bDebug){_nsdev_std_info._bDebug = _bDebug ;}
	/**
	 * setAdActivityID()：ＡＣＴＩＶＩＴＹＩＤの設定。
	 * @param _iID  ;
	 */
	public void setAdActivityID(int _iID){_nsdev_std_info._ActivityID = _iID;};

	/**
	 * getAdActivityID()：登録したＩＤを返す。
	 * @return     ActivityＩＤ
	 */
	public int   getAdActivityID(){return _nsdev_std_info._ActivityID;};

	/**
	 * InitAd(): Init利用するか？
	 * @param _bInit   true　の場合は利用
	 *                 false     利用しない
	 */
	public void InitAd(boolean _bInit){_nsdev_std_info._bInitAd =_bInit ;}
	/**
	 * setAdadmobID()：admobＩＤの設定
	 * @param _iID   admobＩＤの設定
	 */
	public void  setAdadmobID(int   _iID){_nsdev_std_info._admob_ID = _iID;};

	/**
	 * setAdViewID()：adViewＩＤの設定　AdViewはＡｄｍｏｂのライブラリーの１つ。
	 * @param _iID   AdViewＩＤの設定
	 */
	public void  setAdViewID(int   _iID){_nsdev_std_info._adView_ID = _iID;};
	/**
	 * bInterstitialAd(): InterstitialAdの利用　インタースティシャル広告を利用するか？
	 * @param _bInterstitialAd  true   使用する
	 *                          false  使用させない
	 */
	public void bInterstitialAd(boolean _bInterstitialAd){_nsdev_std_info._interstitialad._bInterstitialAd = _bInterstitialAd;};

	/**
	 * setAdBannerAdLinearLayoutID()：ＡＤ用　バナー広告用のＬｉｎｅｒＬａｙｏｕｔを設定
	 * @param _iID
	 */
	public void setAdBannerAdLinearLayoutID(int   _iID){_nsdev_std_info._lladView_ID = _iID;};
	/**
	 * setAdBannerAdID()：ＡＤ用　バナー広告の設定（サイズは SMART_BANNER）
	 * @param _iID
	 */
	public void setAdBannerAdID(int  _iID ){_nsdev_std_info._bennerad._BannerAd_ID = _iID;_nsdev_std_info._bennerad._BannerAd_AdSize = AdSize.SMART_BANNER;};

	/**
	 * setAdBannerAdID()：ＡＤ用　バナー広告の設定
	 * @param _iID
	 * @param _adSize    　Adサイズの設定
	 */
	public void setAdBannerAdID(int  _iID ,AdSize _adSize){_nsdev_std_info._bennerad._BannerAd_ID = _iID;_nsdev_std_info._bennerad._BannerAd_AdSize = _adSize;};

	/**
	 * setAdInterstitialAdID()： Interstitial 用　インタースティシャル広告の設定
	 * @param _iID
	 */
	public void setAdInterstitialAdID(int _iID){  _nsdev_std_info._interstitialad._InterstitialAd_ID = _iID  ;};

	/**
	 * setAdInterstitialAdID()： Interstitial 用　インタースティシャル広告の設定
	 * @param _iID  インタースティシャルＩＤの設定。
	 * @param _bInterstitialAd_Mute
	 * @param _bInterstitialAd_CloseActivity
	 */
	public void setAdInterstitialAdID(int _iID, boolean _bInterstitialAd_Mute ,boolean _bInterstitialAd_CloseActivity){

		// The ID, mute and close-activity values are written together, unlike the one-argument
		// overload, which leaves the two flags as they were.
		_nsdev_std_info._interstitialad._InterstitialAd_ID = _iID  ;

		_nsdev_std_info._interstitialad._bInterstitialAd_Mute = _bInterstitialAd_Mute ;
		_nsdev_std_info._interstitialad._bInterstitialAd_CloseActivity = _bInterstitialAd_CloseActivity ;
	};

	/**
	 * InterstitialAdCount ： インタースティシャル広告の表示回数の設定
	 * @param _iCount
	 */
	public void InterstitialAdCount(int _iCount){_nsdev_std_info._interstitialad._InterstitialAdCount = _iCount ;};

	/**
	 * setAdMenuID メニュー広告のＩＤ設定
	 * @param _iID  メニュー広告のＩＤ
	 */
	public void setAdMenuID(int _iID){_nsdev_std_info._iMenuID = _iID ;};

	/**
	 * 　メニュー広告クリック時の終了設定
	 */
	public void menuAdClickEnd(boolean _bMenuClickEnd){_nsdev_std_info._bMenuClickEnd = _bMenuClickEnd;};
	/**
	 * 　メニュー広告を開かない設定
	 */
	public void menuAdNotOpen(boolean _bMenuNotOpen){_nsdev_std_info._bMenuNotOpen = _bMenuNotOpen;};
	/**
	 * 　メニュー広告を開かない時のメッセージを設定
	 */
	public void setAdMenuNotOpenMsg(String _sMenuNotOpenMsg){_nsdev_std_info._sMenuNotOpenMsg = _sMenuNotOpenMsg;};

	/**
	 * setAppNameID()：アプリ名の文字列ＩＤを設定
	 * @param _iID
	 */
	public void setAppNameID(int _iID)
	{
		_nsdev_std_info._app_name_string_ID = _iID ;
	}

	/**
	 * _addTestDeviceAd()：ＡＤ用　テストデバイスを追加する。
	 * @param sTestDevice　  デバイスＩＤ
	 */
	public void  _addTestDeviceAd(String sTestDevice){ _nsdev_std_info._arrayListTestDevic.add(sTestDevice);};
	/**
	 * Adds the IDs in array order without removing duplicates; a null array throws
	 * NullPointerException.
	 */
	public void  _addTestDeviceAd(String[] sTestDeviceArr){ for(int i=0; i< sTestDeviceArr.length; i++) {_nsdev_std_info._arrayListTestDevic.add(sTestDeviceArr[i]);};};

	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These fields must be set before the calls below, since each call receives
		// _activity_info; bfinish starts false, so _isfinish reports false until it is changed
		// elsewhere.
		_activity_info.activity = this ;
		_activity_info.context  = this ;
		_activity_info.bfinish  = false ;
		// The order matters: setup runs first, and the AdRequest returned by the load step is then
		// reused to create the interstitial.
		nsdev_AdCommon.onCreate_Ad_Initialize( _activity_info ,_nsdev_std_info);
		// 各種広告の作成

		AdRequest adRequest = nsdev_AdCommon.onCreate_Ad_loadAd(_activity_info,_nsdev_std_info);

		// インタースティシャル広告の作成
		nsdev_AdCommon.onCreate_Ad_CreateInterstitialAd(_activity_info , adRequest, _nsdev_std_info);

		// ＡＰＰ名を設定する。
		nsdev_AdCommon.onCreate_Ad_setAppNameTextView(_activity_info,_nsdev_std_info);

	}

	/**
	 * 終了ＡＣＴＩＶＩＴＹかどうか
	 * @return   true　の場合は　Activityが終了。　false は終了していない
	 */
	 public boolean  _isfinish(){return _activity_info.bfinish ;};

	/**
	 * 広告がオープンする設定値を変更する。
	 * @param _eStyle　   広告スタイル
	 * @param _iMaxCount　表示する回数（切り替え回数）
	 */
	 public void     _setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE  _eStyle ,int _iMaxCount)
	 {
		 // Only InterstitialAd also keeps the maximum in the local settings; any other style is
		 // passed only to nsdev_AdView.
		 switch( _eStyle ) {
		 case     InterstitialAd:
             _nsdev_std_info._interstitialad._InterstitialAdCount = _iMaxCount ;
			 break;

			default: break;
		}
		 // The maximum stored here is the threshold that _isAdOpen and _isNowPlayAdvOpen compare
		 // against.
		 nsdev_AdView.setAdOpenSetCount(_eStyle,_iMaxCount);
	 }

	/**
	 * 広告カウントを保存する。負の値の場合は設定値を保存する。
	 * @param _eStyle
	 * @param _iActualCount
	 */
	public void   _setAdvCount(nsdev_AdCommon.NSDEV_AD_STYLE _eStyle , int _iActualCount){
		switch( _eStyle ){
		// Unknown has no key, so nothing is written.
		case Unknown : return;
		default: break;
		}
		String KeyName = nsdev_AdView.getAdKeyName(_eStyle);
		final SharedPreferences pref = this.getSharedPreferences( nsdev_AdView.getAdSharedPreferencesName(this) , Context.MODE_PRIVATE );
		final SharedPreferences.Editor editor = pref.edit();
		// A negative count stores the configured maximum instead; with a maximum of 5, passing -1
		// stores 5, so _isNowPlayAdvOpen then returns true (5 >= 5).
		if(_iActualCount < 0) {
			editor.putInt( KeyName ,nsdev_AdView.getAdOpenSetCount(_eStyle));
		}else{
			editor.putInt( KeyName ,_iActualCount);
		}
		// commit writes synchronously, so a read made right after sees the new value.
		editor.commit();
	}

	/**
	 * Returns the saved count, 0 when nothing has been saved yet, and always 0 for Unknown.
	 */
	public int  _getAdvCount( nsdev_AdCommon.NSDEV_AD_STYLE _eStyle ){
		switch( _eStyle ){
		case Unknown:return  0;
		default: break;
		}
		String KeyName = nsdev_AdView.getAdKeyName( _eStyle );
		final SharedPreferences pref = this.getSharedPreferences( nsdev_AdView.getAdSharedPreferencesName(this) , Context.MODE_PRIVATE );
		return pref.getInt(KeyName,0);
	}

	/**
	 * 広告の表示をすべきか。カウントを進め、設定値に達したら true。
	 * デフォルトは設定値に達したらカウントを0に戻す。
	 * @param _eStyle
	 * @return
	 */
	public boolean _isAdOpen( nsdev_AdCommon.NSDEV_AD_STYLE _eStyle ){return _isAdOpen(_eStyle,true);}

	/**
	 * Traced example with a stored count of 2 and a maximum of 3: the count becomes 3, 3 >= 3
	 * gives true, and the stored value is 0 when _bInit is true or 3 otherwise. Without the reset,
	 * every later call returns true, because the count keeps rising past the maximum. A maximum of
	 * 0 or 1 makes every call return true.
	 */
	public boolean _isAdOpen( nsdev_AdCommon.NSDEV_AD_STYLE _eStyle ,boolean _bInit ){
		boolean  _bAdOpen = false ;

		switch( _eStyle ){
		case Unknown:return   _bAdOpen;
		default: break;
		}

		String KeyName = nsdev_AdView.getAdKeyName( _eStyle );
		final SharedPreferences pref = this.getSharedPreferences( nsdev_AdView.getAdSharedPreferencesName(this) , Context.MODE_PRIVATE );
		// A missing key reads as 0, so the first call counts as 1.
		int iCount = pref.getInt(KeyName,0);
		++iCount;
		// 設定した回数になったか
		if( iCount >= nsdev_AdView.getAdOpenSetCount( _eStyle) )
		{
			if(_bInit) {
				iCount = 0;
			}
			_bAdOpen = true ;
		}

		// The count is written back on every call, whether or not the ad is shown.
		final SharedPreferences.Editor editor = pref.edit();
		editor.putInt(KeyName,iCount);
		editor.commit();

		return   _bAdOpen ;
	}

	/**
	 * 現在のカウントで広告を表示すべきか。カウントは変更しない。
	 * @param _eStyle   広告種類
	 * @return
	 */
	public boolean _isNowPlayAdvOpen( nsdev_AdCommon.NSDEV_AD_STYLE _eStyle ){
		boolean  _bAdOpen = false ;

		switch( _eStyle ){
		case Unknown:return   _bAdOpen;
		default: break;
		}

		String KeyName = nsdev_AdView.getAdKeyName( _eStyle );
		final SharedPreferences pref = this.getSharedPreferences( nsdev_AdView.getAdSharedPreferencesName(this) , Context.MODE_PRIVATE );
		// Reads without incrementing, so repeated calls give the same answer until another method
		// changes the count.
		int iCount = pref.getInt( KeyName, 0 );
		// 設定回数に達していれば表示
		if( iCount >= nsdev_AdView.getAdOpenSetCount( _eStyle ) ){
			_bAdOpen = true ;
		}
		return   _bAdOpen ;
	}


	/* (非 Javadoc)
	 * @see android.app.Activity#onLowMemory()
	 */
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
        Nsdev_stdCommon.NSDToast.dispToastMessage( this, "Low Memory",Toast.LENGTH_LONG);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// _adView1 is null until an ad view has been created, so the view is resumed here and
		// paused, destroyed below only when it exists.
		if (_nsdev_std_info._adView1 != null) {
			_nsdev_std_info._adView1.resume();
		}
		super.onResume();
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		if (_nsdev_std_info._adView1 != null) {
			_nsdev_std_info._adView1.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (_nsdev_std_info._adView1 != null) {
			_nsdev_std_info._adView1.destroy();
		}
		// Cancels any toast and clears the static toast reference before the activity goes away.
		Nsdev_stdCommon.NSDToast.EndToastMessage();

		super.onDestroy();
		// Runs after super.onDestroy; when the flag is set, it ends this app's whole process, not
		// just this activity.
		if(_nsdev_std_info._finishAndkillProcess) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

	/**
	 * Rebuilds the interstitial only while the reset flag is true, then clears it, so repeated
	 * calls do nothing until the flag is set again.
	 */
	public void  _resetInterstitialAd(){
		if(_nsdev_std_info._interstitialad._bInterstitialAd_reSetting) {

			AdRequest adRequest = nsdev_AdCommon.onCreate_Ad_loadAd(_activity_info, _nsdev_std_info);
			// インタースティシャル広告の再作成
			nsdev_AdCommon.onCreate_Ad_resetCreateInterstitialAd(_activity_info, adRequest, _nsdev_std_info);

			_nsdev_std_info._interstitialad._bInterstitialAd_reSetting = false ;
		}
	}

	/**
	 * Optional hook that lets a subclass run cleanup before the shared finish handling.
	 */
	public interface BeforeAllfinish {
		public void beforeFinishCall();
	}

	 public BeforeAllfinish beforeAllfinish = null;
	/**
	 * The hook, when set, runs before finishActivity_Ad, so its work happens before the ad finish
	 * logic.
	 */
	public void finishActivity() {
		if( beforeAllfinish != null ){
			beforeAllfinish.beforeFinishCall();
		}
		nsdev_AdCommon.finishActivity_Ad(_activity_info,_nsdev_std_info);
	}

	// 戻るキー押下時は終了処理を行う
	 public boolean	dispatchKeyEvent(KeyEvent evt) {

		// A back-key press calls finishActivity on ACTION_DOWN and returns false without reaching
		// super; the matching ACTION_UP and every other key go to super.dispatchKeyEvent.
		if (evt.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
            int action = evt.getAction() ;
			if (action == KeyEvent.ACTION_DOWN )
			{
				finishActivity();
                return false ;
			}
		}
	return super.dispatchKeyEvent(evt);
	}

	/**
	 * Forwards the clicked view, together with both info objects, to the shared menu handler.
	 */
	public void	MenuOnClick( View view ) {
		nsdev_AdCommon.MenuOnClick_Ad( view,_activity_info,_nsdev_std_info);
	}

    @Override
	public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo) {

	    // Ad entries are added before the superclass handling.
	    nsdev_AdCommon.onCreateContextMenu_Ad(  menu,v,menuInfo,_activity_info,_nsdev_std_info);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    // Always returns true, so every context item selection is reported as consumed.
	    nsdev_AdCommon.onContextItemSelected_Ad( item,_activity_info,_nsdev_std_info);
		return true;
	}
	/**
	 * オプションメニュー作成
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		// メニュー広告の登録
	    nsdev_AdCommon.onCreateOptionsMenu_Ad(  menu,_activity_info,_nsdev_std_info);


		return super.onCreateOptionsMenu(menu);
	}


	public static class NSDEV_MENU_BUTTON_OPEN_STYLE
	{
		/**
		 * Open-style codes, with 0 for the context menu and 1 for the options menu.
		 */
		public static final   int	OPEN_STYLE_CONTEXT = 0;
		public static final  int	OPEN_STYLE_OPTIONS  = 1;
	}



	/**
	 * onMenuOpened
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		return super.onMenuOpened(featureId, menu);
	}

	/**
	 * 　onPrepareOptionsMenu
	 * */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}


	/**
	 * Returns without using its arguments.
	 */
	public void setMenu(Context context, Menu menu)
	{
		return    ;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The return and end menu IDs both run the hook first; any other item skips it.
		if( _nsdev_std_info != null ) {
			// 戻るメニュー
			int _menuID = item.getItemId();
			if (_menuID == _nsdev_std_info._menu_ret_ID) {
				if (beforeAllfinish != null) {
					beforeAllfinish.beforeFinishCall();
				}
			}
			else if (_menuID == _nsdev_std_info._menu_end_ID) {
				if (beforeAllfinish != null) {
					beforeAllfinish.beforeFinishCall();
				}
			}
		}

		// Runs for every selected item, after the hook for return or end.
		nsdev_AdCommon.onOptionsItemSelected_Ad(item,_activity_info,_nsdev_std_info);
		return super.onOptionsItemSelected(item);
		
	}
		


}
