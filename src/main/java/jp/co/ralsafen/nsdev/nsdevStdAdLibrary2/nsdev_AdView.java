/*
 * Manages AdMob interstitial ads shown when an Activity closes, using a counter stored in
 * SharedPreferences to decide which closes show an ad. CreateInterstitialAd peeks at the counter
 * through IsNowPlayAdvOpen and builds and loads an ad only when the next IsAdvOpen call would
 * fire. The *_CheckAndShowAdv methods later advance that counter, show the loaded ad or finish the
 * Activity directly. Static fields carry the mute flag, the saved music volume, the
 * close-and-finish flag and the firing threshold between the create call and the listener
 * callbacks. The optional beforeFinish callback is run just before each finish these methods
 * perform.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

//*****************************************************************************
// インタースティシャル広告表示クラス
//*****************************************************************************
public class nsdev_AdView{
    //*************************************************************************
    //
    // 定数定義
    //
	//*************************************************************************
    /** アドビューデータフォルダホルダー名 */
    private static final String ADVIEW_FOLDER = "adview";
    /** 広告カウンター {カウンターがこの値になったら広告を再生する。} */
    private static final int ADVIEW_OPEN_COUNT = 5;
    /** 広告カウンターの再生タイミング設置 */
    private static int ADVIEW_OPEN_SETCOUNT = ADVIEW_OPEN_COUNT;
    /** 広告カウンター(Rewarded) {カウンターがこの値になったら広告を再生する。} */
    private static int ADVIEW_REWARDED_OPEN_COUNT = 1;
    /** 広告カウンター(Rewarded)の再生タイミング設置 */
    private static int ADVIEW_REWARDED_OPEN_SETCOUNT = ADVIEW_REWARDED_OPEN_COUNT;
    /** アドビュー用データキー名 {広告再生カウンター値} */
    private static final String KEY_COUNT = "AdvCount";
    /** アドビュー用データキー名(Rewarded) {広告再生カウンター値} */
    private static final String KEY_COUNT_REWARDED = "AdvRewardedCount";
    /** アドビュー用データキー名 {広告データKey} */
    private static final String KEY_ADVIEWINFO = "_AdviewInfo";

    //-------------------------------------------------------------------------
    // インタフェース関連
    //-------------------------------------------------------------------------
    /**
     * 広告を再生してからActivityを終了する前のコールバックメソッド(画面終了時)
     */
    public static Beforefinish beforeFinish = null;
    /**
     * 広告を再生してからActivityを終了する前のコールバックメソッドインターフェイス
     */
    public interface Beforefinish{
        /**
         * 広告終了後のコールバック終了メソッド
         * 広告終了後、アプリ終了前に呼び出されます。
         * @see nsdev_AdView#beforeFinish
         */
        void beforeFinishCall();
    }

    //----------------------------------------------
    // アプリ終了メソッドを指定
    //----------------------------------------------
    /**
     *  アプリ終了時に、「finishAndRemoveTask()」を使用する？
     *  　⇒true:  　「finishAndRemoveTask()」を使用する。
     *  　⇒false:  　「finish()」を使用する。
     */
    public static boolean _finishAndRemoveTask = true;

	//*************************************************************************
    //
	// メンバ変数定義
    //
	//*************************************************************************
    /** インタースティシャル広告を作成したかどうかを保存しておく */
    private static boolean bLoadOk_InterstitialAd = true;
	/**
     * アドビューが終わるまで音を消す？
     * 　　⇒true：アドビューが終わるまで音を消す
     * 　　⇒false：アドビュー中も音を鳴らし続ける
     */
    private static boolean bMuteOk = false;
    /** 広告表示前の音楽ストリーム音量 */
    private static int iVolume_STREAM_MUSIC = 0;
    /**
     * 広告が閉じられたときに、画面を閉じるかどうかを決定する
     * 　⇒ true：広告が終了しだい、アプリケーション終了をする。
     * 　⇒ false：アプリケーションを終了しない。
     */
    private static boolean bInterstitialAd_AdClosedFinish = true;

    /**
     * Releaseモード用のAdRequestを作成します。
     */
    public static AdRequest getReleaseadRequest() {
        // Builds a request with no test devices added, unlike both getadRequest overloads.
        return new AdRequest.Builder().build();
    }
    /**
     * DebugモードTestBuildIDを設定し、AdRequestを作成します。
     */
    public static AdRequest getadRequest(){
        // Adds one fixed test device ID here and the rest through addFixTestDevice, so every debug
        // request carries the same fixed set.
        AdRequest.Builder builder = new AdRequest.Builder();
        /** DebugモードTestBuildId */
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // TestDevices Fix
        addFixTestDevice(builder);
        return builder.build();
    }
    /**
     * DebugモードTestBuildIDを設定し、AdRequestを作成します。
     * 指定されたデバイスIDもデバッグ機器として追加します。
     * <pre>
     * {@code ArrayList<String> lstDeviceID = new ArrayList<String>();
     * lstDeviceID.add(AdRequest.DEVICE_ID_EMULATOR);
     * lstDeviceID.add(str);}
     * </pre>
     * @param al_Devices TestBuild用デバイスID値(ArrayList<String>)またはnull
     */
    public static AdRequest getadRequest(ArrayList<String> al_Devices){
        // Same result as the no-argument overload when the list is null or empty; otherwise its
        // entries are added on top of the fixed IDs.
        AdRequest.Builder builder = new AdRequest.Builder();
        /** DebugモードTestBuildId */
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        if( al_Devices!=null && al_Devices.size()>0 ){
            for( int ii=0; ii<al_Devices.size(); ii++ ){
                String str = al_Devices.get(ii);
                // Entries that Nsdev_stdCommon.NSDStr.isNull flags are skipped, so such list
                // entries never reach the builder.
                if( !Nsdev_stdCommon.NSDStr.isNull(str) ) {
                    builder.addTestDevice(str);
                }
            }
        }
        // TestDevices Fix
        addFixTestDevice(builder);
        return builder.build();
    }
    /**
     * テストデバイス固定処理
     */
    private static void addFixTestDevice(AdRequest.Builder builder){
        // TestDevices
        /* admob Test機器一覧 */
        builder.addTestDevice("C8391AFBE5590DBAB289BD849CB9411B");
        // Shared by both getadRequest overloads, so a device ID added to this list reaches every
        // debug request.
        builder.addTestDevice("DC558A30A29C724F2B7F47C50C585087");
        builder.addTestDevice("099E99C8BC629EF3FF4DA6BC50E11C29");
        builder.addTestDevice("913640B6593795E59596C188A83A0E64");
        builder.addTestDevice("F3FB2789379DF448342F00961D013721");
        builder.addTestDevice("B02B1C860F174C2637C60414A0063724");
        builder.addTestDevice("687DA3A3A47441E26ACBF91F517E2C16");
        builder.addTestDevice("225D6A40D86F2B536C77B42F43DCEE82");
        builder.addTestDevice("5CD10101DC6165C1E61B675C8A437CBD");
        builder.addTestDevice("7452C05F9C43EC9F6BD5D04F5B4A4BF3");
    }

	/**
     * インタースティシャル広告が済んだら、再度次広告を準備するようにする。
     * <pre>
     * {@code AdRequest adRequest = nsdev_AdView.getadRequest();
     *  m_InterstitialAd = nsdev_AdView.CreateInterstitialAd_reload(this,adRequest,"ca-app-pub-0000000000000000/0000000000");}
     * </pre>
     * @param activity 	作成するActivity(通常の「this」だが、メニューメソッド中からの場合、
     *                  引数で指定されたActivityを渡す。)
     * @param adRequest InterstitialAd作成Class
     * @param adUnitId  ユニット名
     * @return 	InterstitialAd InterstitialAdインスタンス
     */
	public static InterstitialAd CreateInterstitialAd_reload(@NonNull final Activity activity,
            @NonNull final AdRequest  adRequest,
            @NonNull final String     adUnitId) {
        // Ignores the counter, the mute flag and the finish flag: the ad is always created and
        // never closes the Activity on its own.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        // Loading starts before the listener is attached, and the same adRequest object is kept by
        // the listener for every later reload.
        interstitialAd.loadAd(adRequest);
        // Reloading on close with the captured request keeps one instance ready for repeated
        // show() calls, so the caller can hold it for the Activity's lifetime.
        interstitialAd.setAdListener(new AdListener() {
            /**
             * インタースティシャル広告再生終了時に呼ばれるメソッド
             */
            @Override
            public void onAdClosed() {
                // 次の読み込みを開始
                interstitialAd.loadAd(adRequest);
            }
            /**
             * インタースティシャル広告表示開始
             */
            @Override
            public void onAdOpened() {
            }
        });
		return interstitialAd;
	}
    /**
     * インタースティシャル広告をリフレッシュする。(広告出力回数は設定値+1カウント)
     * <pre>
     * {@code m_InterstitialAd = nsdev_AdView.CreateInterstitialAd(this,getadRequest(),"ca-app-pub-0000000000000000/0000000000");}
     * </pre>
     * @param activity 	        作成するActivity(通常の「this」だが、メニューメソッド中からの場合、
     *                          引数で指定されたActivityを渡す。)
     * @param adRequest         InterstitialAd作成Class
     * @param adUnitId          ユニット名
     * @param bMuteOk           アドビューが終わるまで音を消す？ {true：消す、false：鳴らし続ける}
     * @param iAdOpenSetCount   広告カウンターの再生タイミング設置
     * @param bIANC_Finish      広告終了時、アプリを終了する？ {true：する、false：しない}
     * @return InterstitialAd  InterstitialAdインスタンス(確保できなかった場合、null)
     */
    public static InterstitialAd CreateInterstitialAd(Activity activity, AdRequest adRequest, String adUnitId, boolean bMuteOk, int iAdOpenSetCount, boolean bIANC_Finish){
        // These three static fields persist after the call and apply to every later ad built by
        // the three-argument overload.
        nsdev_AdView.bMuteOk=bMuteOk;
        ADVIEW_OPEN_SETCOUNT = iAdOpenSetCount;
        bInterstitialAd_AdClosedFinish = bIANC_Finish;
        return CreateInterstitialAd(activity,adRequest,adUnitId);
    }
    /**
     * インタースティシャル広告をリフレッシュする。(広告出力回数は設定値+1カウント)
     * <pre>
     * {@code m_InterstitialAd = nsdev_AdView.CreateInterstitialAd(this,getadRequest(),"ca-app-pub-0000000000000000/0000000000",false,5);}
     * </pre>
     * @param activity 	        作成するActivity(通常の「this」だが、メニューメソッド中からの場合、
     *                          引数で指定されたActivityを渡す。)
     * @param adRequest         InterstitialAd作成Class
     * @param adUnitId          ユニット名
     * @param bMuteOk           アドビューが終わるまで音を消す？ {true：消す、false：鳴らし続ける}
     * @param iAdOpenSetCount   広告カウンターの再生タイミング設置
     * @return InterstitialAd  InterstitialAdインスタンス(確保できなかった場合、null)
     */
    public static InterstitialAd CreateInterstitialAd(Activity activity, AdRequest adRequest, String adUnitId, boolean bMuteOk, int iAdOpenSetCount){
        // Leaves bInterstitialAd_AdClosedFinish at whatever an earlier call set, which starts as
        // true.
        nsdev_AdView.bMuteOk=bMuteOk;
        ADVIEW_OPEN_SETCOUNT = iAdOpenSetCount;
        return CreateInterstitialAd(activity,adRequest,adUnitId);
    }
    /**
     * インタースティシャル広告をリフレッシュする。(広告出力回数は設定値+1カウント)
     * <pre>
     * {@code m_InterstitialAd = nsdev_AdView.CreateInterstitialAd(this,getadRequest(),"ca-app-pub-0000000000000000/0000000000",false);}
     * </pre>
     * @param activity 	Activity
     * @param adRequest  InterstitialAd作成Class
     * @param adUnitId   ユニット名
     * @param bMuteOk    アドビューが終わるまで音を消す？ {true：消す、false：鳴らし続ける}
     * @return InterstitialAd  InterstitialAdインスタンス(確保できなかった場合、null)
     */
    public static InterstitialAd CreateInterstitialAd(Activity activity, AdRequest adRequest, String adUnitId, boolean bMuteOk){
        // Only the mute flag changes; the threshold and the close-and-finish flag keep their
        // current values.
        nsdev_AdView.bMuteOk=bMuteOk;
        return CreateInterstitialAd(activity,adRequest,adUnitId);
    }
	/**
     * インタースティシャル広告をリフレッシュする。(広告出力回数は設定値+1カウント)
     * <pre>
     * {@code m_InterstitialAd = nsdev_AdView.CreateInterstitialAd(this,getadRequest(),"ca-app-pub-0000000000000000/0000000000");}
     * </pre>
     * @param activity 	Activity
     * @param adRequest  InterstitialAd作成Class
     * @param adUnitId   ユニット名
     * @return InterstitialAd  InterstitialAdインスタンス(確保できなかった場合、null)
     */
	public static InterstitialAd CreateInterstitialAd(final Activity activity, AdRequest adRequest, String adUnitId) {
		// nsdev_AdViewの基本動作
        InterstitialAd interstitialAd = null;
        // インスタンスの生成
        if( IsNowPlayAdvOpen(activity) ){
            // Records that an ad was built for this round. The *_CheckAndShowAdv methods read it
            // to decide whether an unloaded ad should hold the counter at its maximum.
            bLoadOk_InterstitialAd = true;
            // 再生タイミング
            interstitialAd = new InterstitialAd(activity);
            // InterstitialAd設定します。
            //  ユニット名を設定します。adMobサイトから取得したユニット名を渡します。
            interstitialAd.setAdUnitId(adUnitId);
            // AdRequestを渡して、読み込み開始
            interstitialAd.loadAd(adRequest);
            // 広告イベントのリスナーセット
            interstitialAd.setAdListener(new AdListener() {
                // bMuteOk here is the static field, read when the ad opens, so a later overload
                // call that changes it affects this listener too.
                @Override
                public void onAdOpened() {
                    // 広告が始まったら、音を消す。
                    if( bMuteOk ) {
                        // Saves the current music volume into the shared static field before
                        // muting. The close handler reads it back from there.
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        // 現在の音量を保存
                        iVolume_STREAM_MUSIC = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // 音量を０にする。
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    }
                }
                // The close handler restores the sound first and then, if the finish flag is set,
                // runs beforeFinish and ends the Activity. A show() from the finish methods
                // therefore ends the screen here instead of at the call site.
                @Override
                public void onAdClosed() {
                    // 広告が終わったら、音を元に戻す。
                    if( bMuteOk ) {
                        // 音量を戻す。
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        // Restores the level saved by onAdOpened. The field is static, so another
                        // ad opening in between would overwrite the level restored here.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);
                    }
                    // The flag is read at close time, so a later overload call that changes it
                    // affects ads that were already created.
                    if( bInterstitialAd_AdClosedFinish ) {
                        if( beforeFinish != null ) {
                            beforeFinish.beforeFinishCall();
                        }
                        thisfinish(activity);
                    }
                }
            });
        }
        else{
            // No ad is built when the next count would not reach ADVIEW_OPEN_SETCOUNT. Example:
            // with threshold 5 and stored count 2, 2+1 is less than 5, so null is returned.
            bLoadOk_InterstitialAd = false;
        }
		// Null when the counter check failed. Callers pass this straight to the finish methods,
		// which treat null as "no ad".
		return interstitialAd;
	}
    /**
     * インタースティシャル広告設置処理(広告カウンターに関係なく作成する)
     * <pre>
     * {@code m_InterstitialAd = nsdev_AdView.setCreateInterstitialAd(this, getadRequest(), "ca-app-pub-0000000000000000/0000000000", true);}
     * </pre>
     * @param activity 	Activity
     * @param adRequest  InterstitialAd作成Class
     * @param adUnitId   ユニット名
     * @param bMuteOk    アドビューが終わるまで音を消す？ {true：消す、false：鳴らし続ける}
     * @return InterstitialAd  InterstitialAdインスタンス
     */
	public static InterstitialAd setCreateInterstitialAd(final Activity activity, AdRequest adRequest, String adUnitId, boolean bMuteOk){
		// 音を消すか。解除するか
		nsdev_AdView.bMuteOk=bMuteOk;
		// インタースティシャル広告を作成します。
		InterstitialAd interstitialAd = new InterstitialAd(activity);
		// ユニット名を設定します。adMobサイトから取得したユニット名を渡します。
		interstitialAd.setAdUnitId(adUnitId);
		// AdRequestを渡して、読み込み開始
		interstitialAd.loadAd(adRequest);
		// 広告イベントのリスナーセット
		interstitialAd.setAdListener(new AdListener() {
			// Muting works as in CreateInterstitialAd, but closing only restores the volume and
			// never finishes the Activity.
			@Override
			public void onAdOpened() {
				// もし、フラグがtrueだったら音を消す。
				if( nsdev_AdView.bMuteOk ) {
					AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
					// 現在の音量を保存
					iVolume_STREAM_MUSIC = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					// 音量を０にする。
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				}
				// Calls the base AdListener implementation after muting.
				super.onAdOpened();
			}
			@Override
			public void onAdClosed() {
				if( nsdev_AdView.bMuteOk ) {
					// 音量を戻す。
					AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);
				}
				// Closing has no beforeFinish or finish step here, so a screen ended through this
				// ad must be closed by the caller.
				super.onAdClosed();
			}
		});
		// Returned whatever the counter says, because this method never consults IsAdvOpen or
		// IsNowPlayAdvOpen.
		return interstitialAd;
	}
    /**
     * 終了メッセージを表示する。
     * (p_interstitialAd がnullの場合は、通常の終了メッセージを表示します。)
     * @param activity 	        Activity(画面終了の場合は"this"指定、メニュー等での表示なら引数で指定されたActivity)
     * @param p_interstitialAd  InterstitialAd作成Class(このClassがnullの場合、単にfinish())
     * @param p_iTitle          ダイアログ表示名({@link R.string}値)
     */
    public static void finishmessage(final Activity activity, final InterstitialAd p_interstitialAd,int p_iTitle) {
        // Asks for confirmation before closing. No counter is read or changed, so an ad that is
        // passed in and loaded is shown every time.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(p_iTitle);
        String str = activity.getString(R.string.msg_stdad_finish);
        alertDialog.setMessage(str);
        str = activity.getString(R.string.msg_stdad_ok);
        alertDialog.setPositiveButton(str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                // Null, or a non-null ad that has not loaded yet, both lead to beforeFinish and
                // then a direct finish. A loaded ad is shown and leaves finishing to its own close
                // listener.
                if( p_interstitialAd!=null ) {
                    // Ads表示可能か？
                    if (p_interstitialAd.isLoaded()) {
                        // Adsを表示して、その後終了。
                        p_interstitialAd.show();
                    }
                    else{
                        // Adsを表示しない場合は、ここで終了
                        if( beforeFinish!=null ){
                            beforeFinish.beforeFinishCall();
                        }
                        thisfinish(activity);
                    }
                }
                else{
                    // Adsを表示しない場合は、ここで終了
                    if( beforeFinish!=null ){
                        beforeFinish.beforeFinishCall();
                    }
                    thisfinish(activity);
                }
            }
        });
        str = activity.getString(R.string.msg_stdad_cancel);
        // Cancel has an empty handler; together with setCancelable(true) it lets the user stay on
        // the screen with nothing changed.
        alertDialog.setNegativeButton(str,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
    /**
     * アプリ終了を即座に行う。
     * @param activity      Activity(一応Activityを渡しておきます)
     * @param p_interstitialAd  InterstitialAd作成Class
     */
    public static void finishNoMessage(Activity activity, InterstitialAd p_interstitialAd){
        // Ads表示可能か？
        if( p_interstitialAd!=null ) {
            // Same decision as the OK handler of finishmessage, without a dialog. The Activity
            // ends here only when no ad is loaded.
            if (p_interstitialAd.isLoaded()) {
                // Adsを表示して、その後終了。
                p_interstitialAd.show();
            }
            else{
                // Adsを表示しない場合は、ここで終了
                if( beforeFinish!=null ){
                    beforeFinish.beforeFinishCall();
                }
                thisfinish(activity);
            }
        }
        else{
            // Adsを表示しない場合は、ここで終了
            if( beforeFinish!=null ){
                beforeFinish.beforeFinishCall();
            }
            thisfinish(activity);
        }
    }
    /**
     * メッセージを表示して、広告カウンターをチェックした後に画面を閉じる。
     * @param activity 	        Activity(画面終了の場合は"this"指定、メニュー等での表示なら引数で指定されたActivity)
     * @param p_interstitialAd  InterstitialAd作成Class(このClassがnullの場合、単にfinish())
     * @param p_iTitle          ダイアログ表示名({@link R.string}値)
     */
    public static void returnmessage_CheckAndShowAdv(final Activity activity, final InterstitialAd p_interstitialAd, int p_iTitle) {
        // Every OK press calls IsAdvOpen, which advances the stored counter, so pressing OK always
        // moves the count forward whether or not an ad appears.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(p_iTitle);
        String str = activity.getString(R.string.msg_stdad_ret);
        alertDialog.setMessage(str);
        str = activity.getString(R.string.msg_stdad_ok);
        alertDialog.setPositiveButton(str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                // Adｚ表示可能か？
                if( IsAdvOpen(activity)==true ){
                    // 割り込み広告を表示
                    if(p_interstitialAd!=null && p_interstitialAd.isLoaded()) {
                        // Shown ads end the Activity through their close listener, so finishing is
                        // not repeated here.
                        p_interstitialAd.show();
                    }
                    else{
                        // 割り込み広告をカウントに入れる場合のみ再生され、
                        // ここを通る場合のみカウントをリセットする。
                        // カウント中に通信を切った場合などで、割り込み広告のデータが読み込めない場合
                        // を考えて条件分岐を挟む。
                        // （通信を切った場合は広告が出せないが、カウントは保持され次回の通信時に
                        //   広告を出せるようにする）
                        if( bLoadOk_InterstitialAd==true ) {
                            // IsAdvOpen has just reset the count to 0. If an ad was built but is
                            // not loaded yet, the count is set back to the threshold so the next
                            // close tries again. Example: threshold 5 gives stored 5, and next
                            // time 6 ≥ 5 fires.
                            setMaxAdvCount(activity);
                        }
                        // なければ、直接終了
                        if( beforeFinish!=null ){
                            beforeFinish.beforeFinishCall();
                        }
                        thisfinish(activity);
                    }
                }
                else{
                    // 割り込み広告が表示されないなら、直接終了
                    // 画面を終了
                    if( beforeFinish!=null ){
                        beforeFinish.beforeFinishCall();
                    }
                    thisfinish(activity);
                }
            }
        });
        str = activity.getString(R.string.msg_stdad_cancel);
        alertDialog.setNegativeButton(str,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
    /**
     * 割り込み広告を再生しないメッセージを表示して、画面を閉じる。
     * @param activity  Activity(画面終了の場合は"this"指定、メニュー等での表示なら引数で指定されたActivity)
     * @param p_iTitle  ダイアログ表示名({@link R.string}値)
     */
    public static void returnmessage_NotAdv(final Activity activity,int p_iTitle) {
        // Confirms and closes without reading or changing the ad counter.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(p_iTitle);
        String str = activity.getString(R.string.msg_stdad_ret2);
        alertDialog.setMessage(str);
        str = activity.getString(R.string.msg_stdad_ok);
        alertDialog.setPositiveButton(str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                // 画面を終了
                if( beforeFinish!=null ){
                    beforeFinish.beforeFinishCall();
                }
                thisfinish(activity);
            }
        });
        str = activity.getString(R.string.msg_stdad_cancel);
        alertDialog.setNegativeButton(str,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
    /**
     * 何も表示せずに、広告カウンターをチェックして画面を閉じる。
     * @param activity
     * @param p_interstitialAd
     */
    public static void finishNoMessage_CheckAndShowAdv(Activity activity, InterstitialAd p_interstitialAd) {
        // Adｚ表示可能か？
        if (IsAdvOpen(activity)) {
            // 割り込み広告を表示
            if(p_interstitialAd!=null && p_interstitialAd.isLoaded()) {
                // Same flow as the OK handler of returnmessage_CheckAndShowAdv, run at once with
                // no dialog.
                p_interstitialAd.show();
            }
            else{
                // 割り込み広告をカウントに入れる場合のみ再生され、
                // ここを通る場合のみカウントをリセットする。
                // カウント中に通信を切った場合などで、割り込み広告のデータが読み込めない場合
                // を考えて条件分岐を挟む。
                // （通信を切った場合は広告が出せないが、カウントは保持され次回の通信時に
                //   広告を出せるようにする）
                if( bLoadOk_InterstitialAd==true ) {
                    // Holds the count at the threshold only when CreateInterstitialAd built an ad
                    // this round. If none was built, the reset to 0 made by IsAdvOpen stands.
                    setMaxAdvCount(activity);
                }
                // なければ、直接終了
                if( beforeFinish!=null ){
                    beforeFinish.beforeFinishCall();
                }
                thisfinish(activity);
            }
        } else {
            // 割り込み広告が表示されないなら、直接終了
            if( beforeFinish!=null ){
                beforeFinish.beforeFinishCall();
            }
            thisfinish(activity);
        }
    }
    /**
     * 終了メッセージを表示して、画面を閉じる。
     * @param activity      Activity(画面終了の場合は"this"指定、メニュー等での表示なら引数で指定されたActivity)
     * @param p_iTitle      ダイアログ表示名({@link R.string}値)
     */
    public static void finishmessage_NotAdv(final Activity activity,int p_iTitle) {
        // Same dialog text as finishmessage, but OK always finishes directly and never looks at an
        // ad.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(p_iTitle);
        String str = activity.getString(R.string.msg_stdad_finish);
        alertDialog.setMessage(str);
        str = activity.getString(R.string.msg_stdad_ok);
        alertDialog.setPositiveButton(str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                // 画面を終了
                if( beforeFinish!=null ){
                    beforeFinish.beforeFinishCall();
                }
                thisfinish(activity);
            }
        });
        str = activity.getString(R.string.msg_stdad_cancel);
        alertDialog.setNegativeButton(str,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
    /**
     * 何も表示せずに、広告も表示せずに、画面を閉じる。
     */
    public static void finishNoMessage_NotAdv(Activity activity){
        // AdMob利用しないなら、直接終了
        if( beforeFinish!=null ){
            beforeFinish.beforeFinishCall();
        }
        // Runs the optional callback first, so it still sees the Activity before finish is
        // requested.
        thisfinish(activity);
    }

    //=========================================================================
    //
    //
    // 内部処理
    //
    //-------------------------------------------------------------------------
    //
    // 広告のカウントチェック処理
    //
    //-------------------------------------------------------------------------
    /**
     * 広告カウンターを+1し、広告を表示するタイミングかどうかを返す。
     * @return true:広告表示    false:広告非表示
     */
    public static boolean IsAdvOpen(Activity activity) {
        // 再生広告使用カウンターをインクリメント
        int iCount = 0;
        // 広告用カウンターを＋１カウント
        String strSharedPreferencesName = getAdSharedPreferencesName(activity);
        // The preferences file name comes from the package, so every Activity in the app shares
        // one counter.
        SharedPreferences preferences = activity.getSharedPreferences(strSharedPreferencesName, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a first run starts from zero.
        iCount = preferences.getInt(KEY_COUNT, iCount);
        // The increment happens before the comparison. Example with threshold 5: stored 0 becomes
        // 1 and returns false; stored 4 becomes 5, fires, and 0 is saved, so one call in five
        // fires.
        iCount++;
        // カウンターインクリメント後、一定値を越えたら
        // カウンターリセットと、フラグ=true(広告再生)をセット。
        boolean IsAdvOpen = false;
        // A threshold of 1 or less makes every call fire, because the incremented count is always
        // at least 1.
        if (iCount >= ADVIEW_OPEN_SETCOUNT) {
            iCount = 0;
            IsAdvOpen = true;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_COUNT, iCount);
        // commit writes synchronously, so an IsNowPlayAdvOpen or CreateInterstitialAd call made
        // right after sees the new value.
        editor.commit();
        return IsAdvOpen;
    }
    /**
     * 広告のカウントを最大値にする。
     * 次にIsAdvOpen()を呼ぶと広告表示となり、カウントは0に戻る。
     */
    public static void setMaxAdvCount(Activity activity){
        // Uses the same file and key as IsAdvOpen, so the two always act on one shared count.
        SharedPreferences preferences = activity.getSharedPreferences(getAdSharedPreferencesName(activity), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Storing the threshold itself means the next IsAdvOpen sees threshold+1, fires, and
        // resets to 0.
        edit.putInt(KEY_COUNT, ADVIEW_OPEN_SETCOUNT);
        edit.commit();
    }
    /**
     * カウンターのチェックのみ行う。(カウンターは更新しない)
     * @return true：広告再生/false：広告非再生
     */
    private static boolean IsNowPlayAdvOpen(Activity activity){
        boolean IsAdvOpen = false;
        // 広告用カウンターを＋１した値で判定
        String strSharedPreferencesName = getAdSharedPreferencesName(activity);
        SharedPreferences pref_counter = activity.getSharedPreferences(strSharedPreferencesName, Context.MODE_PRIVATE);
        // Read-only peek: applies the same +1 rule as IsAdvOpen without saving, so it predicts
        // whether the next IsAdvOpen call will fire.
        int iCount = pref_counter.getInt(KEY_COUNT, 0);
        iCount++;
        // Example with threshold 5: a stored 4 gives true, and a stored 3 gives false.
        if (iCount >= ADVIEW_OPEN_SETCOUNT) {
            IsAdvOpen = true;
        }
        return IsAdvOpen;
    }
    //-------------------------------------------------------------------------
    //
    // こまごまとしたメソッド
    //
    //-------------------------------------------------------------------------
    /**
     * 広告の利用回数を記憶する保管庫名を取得する。
     * @param activity
     * @return 保管庫名
     */
    public static String getAdSharedPreferencesName(Activity activity){
        // Appends the fixed suffix to the package name, for example "com.example.app" becomes
        // "com.example.app_AdviewInfo".
        return activity.getPackageName()+ KEY_ADVIEWINFO;
    }
    /**
     * 広告の利用回数を記憶する名前を取得する。
     * @param p_AdType
     * @return AdKeyName
     */
    public static String getAdKeyName(nsdev_AdCommon.NSDEV_AD_STYLE p_AdType){
        // Unknown returns the empty string.
        String str = "";
        switch(p_AdType){
            case Unknown:
                break;
            case InterstitialAd:                    // インタースティシャル広告
                str = KEY_COUNT;
                break;
            case Rewarded:                          // 動画広告(報酬付き)
                str = KEY_COUNT_REWARDED;
                break;
        }
        return str;
    }
    /**
     * 広告設定値（現在値）取得処理
     * @param p_AdType
     * @return 広告カウンターの再生タイミング
     */
    public static int getAdOpenSetCount(nsdev_AdCommon.NSDEV_AD_STYLE p_AdType) {
        // Unknown yields 0. The other two cases return the current static thresholds, which may
        // have been changed by the CreateInterstitialAd overloads or by setAdOpenSetCount.
        int ret = 0;
        switch(p_AdType){
            case Unknown:
                break;
            case InterstitialAd:                    // インタースティシャル広告
                ret = ADVIEW_OPEN_SETCOUNT;
                break;
            case Rewarded:                          // 動画広告(報酬付き)
                ret = ADVIEW_REWARDED_OPEN_SETCOUNT;
                break;
        }
        return ret;
    }
    /**
     * 広告設定値直接設定処理
     * @param p_AdType
     * @param iAdOpenSetCount
     */
    public static void setAdOpenSetCount(nsdev_AdCommon.NSDEV_AD_STYLE p_AdType, int iAdOpenSetCount){
        // Unknown is ignored. Changing the interstitial threshold here has the same effect as the
        // threshold argument of CreateInterstitialAd.
        switch(p_AdType){
            case Unknown:
                break;
            case InterstitialAd:                    // インタースティシャル広告
                ADVIEW_OPEN_SETCOUNT = iAdOpenSetCount;
                break;
            case Rewarded:                          // 動画広告(報酬付き)
                ADVIEW_REWARDED_OPEN_SETCOUNT = iAdOpenSetCount;
                break;
        }
    }
    //-------------------------------------------------------------------------
    //
    // 終了処理
    //
    //-------------------------------------------------------------------------
    /**
     * 終了処理
     * @param activity
     */
    private static void thisfinish(Activity activity){
        // アプリ終了
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){            // >= android 5.0(finishAndRemoveTask()使用)
            // finishAndRemoveTask exists only from API 21, hence the version check. Below it, or
            // when the flag is false, plain finish is used.
            if( _finishAndRemoveTask == true ) {
                activity.finishAndRemoveTask();
            }
            else{
                activity.finish();
            }
        }
        else{
            activity.finish();
        }
    }
}
