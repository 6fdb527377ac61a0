/*
 * Static helpers that an Activity calls from its lifecycle and menu callbacks to set up AdMob
 * banner and interstitial ads, anchor a context menu on the app-name TextView, inflate and
 * dispatch menus, and finish the activity with an ad, a message or neither. The caller owns all
 * state and passes it into every call: configuration and created views live in NSDEV_STD_INFO, and
 * the activity, context and finish flag live in NSDEV_ACTIVITY_INFO. In the usual order,
 * onCreate_Ad_Initialize runs first, then onCreate_Ad_loadAd, whose returned AdRequest is passed
 * to onCreate_Ad_CreateInterstitialAd. The context-menu open style in MenuOnClick_Ad depends on
 * onCreate_Ad_setAppNameTextView having found and registered tv_appname.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class nsdev_AdCommon {

	//	Ad
	public static class NSDEV_AD_COUNT_NAME {
		public static final String KEY_COUNT = "AdvCount";
		public static final String KEY_COUNT_REWARDED = "AdvRewardedCount";
	}

	public enum NSDEV_AD_STYLE {
		Unknown,
		InterstitialAd,
		Rewarded
	}

	//-------------------------------------------------------------------------------
	//	onCreate_Ad_Initialize
	public static class NSDEV_ACTIVITY_INFO {
		public Activity activity = null;
		public Context context = null;
		/**
		 * Set to true by each finishing path here before the finish or ad call, so the activity
		 * can tell that a close has been requested.
		 */
		public boolean bfinish = false;
	}

	/**
	 * MobileAds is initialized only when _bInitAd is set; _admob_ID is a string resource id that
	 * is resolved through the context.
	 */
	public static void onCreate_Ad_Initialize(NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		if(std._bInitAd) {
			MobileAds.initialize(mAI.context, mAI.context.getString(std._admob_ID));
		}
	}

	//	Return AdRequest
	public static AdRequest onCreate_Ad_loadAd(NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// Two banner modes: a nonzero container id makes the AdView in code and adds it to that
		// LinearLayout; otherwise an AdView already declared in the layout is looked up by
		// _adView_ID.
		if(std._lladView_ID != 0) {
			std._lladView1 = mAI.activity.findViewById(std._lladView_ID);

			std._adView1 = new AdView(mAI.activity);
			// The unit id and size are set before loadAd, since AdView needs both before it can
			// request an ad.
			std._adView1.setAdUnitId(mAI.context.getString(std._bennerad._BannerAd_ID));
			std._adView1.setAdSize(std._bennerad._BannerAd_AdSize);

			LinearLayout.LayoutParams _lLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			_lLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
			// MATCH_PARENT width with BOTTOM|CENTER gravity places the banner full width at the
			// foot of the container.
			std._lladView1.addView(std._adView1 , _lLayoutParams);
		}
		else {
			// If _adView_ID is 0 or not in the layout this yields null, so the null check below
			// skips loading and no banner is shown.
			std._adView1 = mAI.activity.findViewById(std._adView_ID);
		}

		// Request for Ads
		AdRequest adRequest = _getAdRequest(std);

		// Load ads into the banner
		if(std._adView1 != null) {
			std._adView1.loadAd(adRequest);
		}
		// The request is returned even when no banner exists, so the caller can reuse it for the
		// interstitial.
		return adRequest;
	}

	/**
	 * Picks the request by build mode. With _bDebug true and an empty or null device list the
	 * plain debug request is used; with, for example, two IDs in the list, those IDs go to the
	 * test-device overload; release builds always take the release request.
	 */
	private static AdRequest _getAdRequest(NSDEV_STD_INFO std) {
		AdRequest adRequest = null;
		if(std._bDebug) {
			if(std._arrayListTestDevic == null
					|| std._arrayListTestDevic.size() <= 0) {
				adRequest = nsdev_AdView.getadRequest();
			}
			else {
				adRequest = nsdev_AdView.getadRequest(std._arrayListTestDevic);
			}
		}
		else {
			adRequest = nsdev_AdView.getReleaseadRequest();
		}
		return adRequest;
	}

	public static class NSDEV_BANNERAD_INFO {
		public int _BannerAd_ID = 0;
		/**
		 * _BannerAd_ID is a string resource id; the size defaults to SMART_BANNER unless the
		 * caller replaces it.
		 */
		public AdSize _BannerAd_AdSize = AdSize.SMART_BANNER;
	}

	public static class NSDEV_INTERSTITIALAD_INFO {
		public InterstitialAd mInterstitialAd = null;
		public boolean _bInterstitialAd = false;
	    /**
	     * Passed as the count argument to nsdev_AdView.CreateInterstitialAd in both
	     * non-EveryTimeOpen branches.
	     */
	    public int _InterstitialAdCount = 10;
        public int _InterstitialAd_ID = 10;
		public boolean _bInterstitialAd_Mute = false;
		public boolean _bInterstitialAd_CloseActivity = true;				//	Close Activity
		public boolean _bInterstitialAd_EveryTimeOpen = false;				//	Everytime Open
		public boolean _bInterstitialAd_reSetting = false;					//	ReSetting
		/**
		 * When true, finishActivity_Ad skips the interstitial on close even if _bInterstitialAd is
		 * enabled.
		 */
		public boolean _bInterstitialAd_NotUsedCloseActivity = false;		//	NotUsedCloseActivity
	}

	//	InterstitialAd
	public static void onCreate_Ad_CreateInterstitialAd(NSDEV_ACTIVITY_INFO mAI, AdRequest adRequest, NSDEV_STD_INFO std) {
		NSDEV_INTERSTITIALAD_INFO mInterstitialAd_Info = std._interstitialad;
        // Nothing is created unless interstitials are enabled, so mInterstitialAd stays null and
        // later finish calls receive null.
        if(mInterstitialAd_Info._bInterstitialAd) {
            // EveryTimeOpen takes precedence over CloseActivity; the last branch differs from the
            // CloseActivity one only in passing false as the final argument.
            if(mInterstitialAd_Info._bInterstitialAd_EveryTimeOpen) {
                //	Everytime Open
                mInterstitialAd_Info.mInterstitialAd = nsdev_AdView.setCreateInterstitialAd(mAI.activity, adRequest
                        , mAI.context.getString(mInterstitialAd_Info._InterstitialAd_ID)
                        , mInterstitialAd_Info._bInterstitialAd_Mute);
            }
            else if(mInterstitialAd_Info._bInterstitialAd_CloseActivity) {
                //	Close Activity
                mInterstitialAd_Info.mInterstitialAd = nsdev_AdView.CreateInterstitialAd(mAI.activity, adRequest
                        , mAI.context.getString(mInterstitialAd_Info._InterstitialAd_ID)
                        , mInterstitialAd_Info._bInterstitialAd_Mute, mInterstitialAd_Info._InterstitialAdCount, true);
            }
            else {
                //   ReSetting = false
                mInterstitialAd_Info.mInterstitialAd = nsdev_AdView.CreateInterstitialAd(mAI.activity, adRequest
                        , mAI.context.getString(mInterstitialAd_Info._InterstitialAd_ID)
                        , mInterstitialAd_Info._bInterstitialAd_Mute, mInterstitialAd_Info._InterstitialAdCount, false);
            }
        }
	}

    /**
     * Replaces the stored interstitial with a fresh one built the same way as the EveryTimeOpen
     * path, without checking _bInterstitialAd.
     */
    public static void onCreate_Ad_resetCreateInterstitialAd(NSDEV_ACTIVITY_INFO mAI, AdRequest adRequest, NSDEV_STD_INFO std) {
        //	Create New InterstitialAd
		NSDEV_INTERSTITIALAD_INFO mInterstitialAd_Info = std._interstitialad;
        // The old reference is dropped before the new one is built, so no code here can reach the
        // previous ad afterwards.
        mInterstitialAd_Info.mInterstitialAd = null;
        mInterstitialAd_Info.mInterstitialAd = nsdev_AdView.setCreateInterstitialAd(mAI.activity, adRequest
                , mAI.context.getString(mInterstitialAd_Info._InterstitialAd_ID)
                , mInterstitialAd_Info._bInterstitialAd_Mute);
    }


	//-------------------------------------------------------------------------------
	//	onCreate_Ad_setAppNameTextView
	public static void onCreate_Ad_setAppNameTextView(NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// The view is looked up only for a nonzero id, so a TextView assigned to tv_appname
		// directly is kept.
		if(std.tv_appname_ID != 0) {
			std.tv_appname = mAI.activity.findViewById(std.tv_appname_ID);
		}
		if(std.tv_appname != null) {
			// Registration is needed for openContextMenu on this view to show the context menu
			// built by onCreateContextMenu_Ad.
			mAI.activity.registerForContextMenu(std.tv_appname);
		}
	}

	//-------------------------------------------------------------------------------
	//	MenuOnClick_Ad
	public static void MenuOnClick_Ad(View v, NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// Only the configured menu button reacts; the checks run in order: finish when
		// _bMenuClickEnd, else a toast when _bMenuNotOpen, else open the menu in the configured
		// style.
		if (v.getId() == std._btn_menu_ID) {
			if (std._bMenuClickEnd) {
				finishActivity_Ad(mAI, std);
			} else {
				if(std._bMenuNotOpen) {
					//	Not Open Message
					Nsdev_stdCommon.NSDToast.dispToastMessage(mAI.context, std._sMenuNotOpenMsg, Toast.LENGTH_SHORT);
				}
				else {
					switch(std._MenuButtonOpenStyle) {
						case nsdev_MenuFunction.NSDEV_MENU_BUTTON_OPEN_STYLE.OPEN_STYLE_CONTEXT:
							// Opens the menu anchored on the app-name view registered in
							// onCreate_Ad_setAppNameTextView.
							mAI.activity.openContextMenu(std.tv_appname);
							break;
						case nsdev_MenuFunction.NSDEV_MENU_BUTTON_OPEN_STYLE.OPEN_STYLE_OPTIONS:
							mAI.activity.openOptionsMenu();
							break;
						default:
							break;
					}
				}
			}
		}
	}

	//-------------------------------------------------------------------------------
	//	onCreateContextMenu_Ad
	public static void onCreateContextMenu_Ad(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// The dedicated context menu resource wins over the shared _iMenuID; with both at 0 or the
		// skip flag set, nothing is inflated here.
		if(!std._bSkipContextMenu) {
			if(std._iContextMenuID != 0) {
				MenuInflater inflater = mAI.activity.getMenuInflater();
				inflater.inflate(std._iContextMenuID, menu);
			} else if(std._iMenuID != 0) {
				MenuInflater inflater = mAI.activity.getMenuInflater();
				inflater.inflate(std._iMenuID, menu);
			}
		}
	}

	//-------------------------------------------------------------------------------
	//	onContextItemSelected_Ad
	public static void onContextItemSelected_Ad(MenuItem item, NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		if(!std._bSkipContextMenu) {
			// MenuItemの通常処理へ
			mAI.activity.onOptionsItemSelected(item);
		}
	}

	//-------------------------------------------------------------------------------
	//	onCreateOptionsMenu_Ad
	public static void onCreateOptionsMenu_Ad(Menu menu, NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// Same precedence as the context menu: _iOptionsMenuID first, then the shared _iMenuID.
		if(!std._bSkipOptionsMenu) {
			MenuInflater inflater = mAI.activity.getMenuInflater();
			if(std._iOptionsMenuID != 0) {
				inflater.inflate(std._iOptionsMenuID, menu);
			} else if(std._iMenuID != 0) {
				inflater.inflate(std._iMenuID, menu);
			}
		}
	}


	//-------------------------------------------------------------------------------
	//	onOptionsItemSelected_Ad
	public static void onOptionsItemSelected_Ad(MenuItem item, NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// Matches the item id against the configured ids in a fixed order; the first match wins.
		if(std != null) {
			int itemId = item.getItemId();
			if(itemId == std._menu_help_ID) {
				if(std._helpActivity != null) {
					// The help screen opens only when a target activity class has been supplied.
					Intent intent = new Intent(mAI.context, std._helpActivity);
					mAI.context.startActivity(intent);
				}
			}
			else if(itemId == std._menu_friends_ID) {
				nsdev_MenuFunction.menu_show_friends(mAI.context, std._app_name_string_ID);
			}
			else if(itemId == std._menu_review_ID) {
				nsdev_MenuFunction.dispMyAppInfo(mAI.context, nsdev_MenuFunction.AppInfoStyle.Style_googlePlay);
			}
			else if(itemId == std._menu_verinfo_ID) {
				nsdev_MenuFunction.menu_show_versionInfo(mAI.context, std._app_name_string_ID, std._copyright_string_ID);
			}
			else if(itemId == std._menu_ret_ID) {
				// Return shows the stored interstitial, if any, before finishing; End below shows
				// the finish message without an ad.
				mAI.bfinish = true;
				// The static flag is copied just before each finish call so that nsdev_AdView
				// reads the current setting.
				nsdev_AdView._finishAndRemoveTask = std._finishAndRemoveTask;				//	AndRemoveTask
				nsdev_AdView.finishNoMessage_CheckAndShowAdv(mAI.activity, std._interstitialad.mInterstitialAd);
			}
			else if(itemId == std._menu_end_ID) {
				mAI.bfinish = true;
				nsdev_AdView._finishAndRemoveTask = std._finishAndRemoveTask;				//	AndRemoveTask
				nsdev_AdView.finishmessage_NotAdv(mAI.activity, std._app_name_string_ID);
			}
		}
	}

	//-------------------------------------------------------------------------------
	//	finishActivity_Ad
	public static void finishActivity_Ad(NSDEV_ACTIVITY_INFO mAI, NSDEV_STD_INFO std) {
		// Decision trace: with _bInterstitialAd false, _finishNoMessage false, a nonzero
		// _app_name_string_ID and _menu_ret_ID 0, the flow reaches finishmessage_NotAdv.
		mAI.bfinish = true;
		nsdev_AdView._finishAndRemoveTask = std._finishAndRemoveTask;				//	AndRemoveTask

		NSDEV_INTERSTITIALAD_INFO mInterstitialAd_Info = std._interstitialad;
		boolean bAd = mInterstitialAd_Info._bInterstitialAd;
		// This override disables the close-time ad without turning interstitials off for other
		// paths.
		if(mInterstitialAd_Info._bInterstitialAd_NotUsedCloseActivity) {
			//	Ad NotUsed
			bAd = false;
		}

		if(bAd) {
			//	_interstitialad
			nsdev_AdView.finishNoMessage_CheckAndShowAdv(mAI.activity, mInterstitialAd_Info.mInterstitialAd);
		}
		else {
			if(std._finishNoMessage) {
				nsdev_AdView.finishNoMessage_NotAdv(mAI.activity);
			}
			else if(std._app_name_string_ID == 0) {
				nsdev_AdView.finishNoMessage_NotAdv(mAI.activity);
			}
			else {
				// A configured Return item switches the message to the return wording instead of
				// the finish wording.
				if(std._menu_ret_ID != 0) {
					//	Return Button
					nsdev_AdView.returnmessage_NotAdv(mAI.activity, std._app_name_string_ID);
				}
				else {
					//	Finish Button
					nsdev_AdView.finishmessage_NotAdv(mAI.activity, std._app_name_string_ID);
				}
			}
		}
	}

	//-------------------------------------------------------------------------------
	public static class NSDEV_STD_INFO {

		//	LayoutInfo
		public int _LayoutID = 0;		//	R.layout.(****)

		//	Debug
		public boolean _bDebug = false;									//	true: Debug Build  false: Release Build

		//	ActivityInfo
		public int _ActivityID = 0;

		/**
		 * Only gates MobileAds.initialize in onCreate_Ad_Initialize; _admob_ID must then be a
		 * valid string resource id.
		 */
		public boolean _bInitAd = false;						//	Need InitAd true
		public int _admob_ID = 0;

		//	Bennerad
		public AdView _adView1 = null;
		public int _adView_ID = 0;
		public LinearLayout _lladView1 = null;
		/**
		 * A nonzero value selects the in-code banner mode in onCreate_Ad_loadAd, and _adView_ID is
		 * then ignored.
		 */
		public int _lladView_ID = 0;

		//	InterstitialAdInfo
		public NSDEV_INTERSTITIALAD_INFO _interstitialad = new NSDEV_INTERSTITIALAD_INFO();

		//	BennerAdInfo
		public NSDEV_BANNERAD_INFO _bennerad = new NSDEV_BANNERAD_INFO();

		//	Menu
		public int tv_appname_ID = 0;				//	AppName

		public TextView tv_appname = null;

		public boolean _bMenuClickEnd = false;		//	true:MenuButtonAppName Click -> finishActivity_Ad.     false: Not finishActivity(MenuOpen) default

		public int _iMenuID = 0;					//	Menu
		public int _iContextMenuID = 0;				//	ContextMenu
		public boolean _bSkipContextMenu = false;	//	true:Extends ContextMenu
		public int _iOptionsMenuID = 0;				//	OptionsMenu
		public boolean _bSkipOptionsMenu = false;	//	true:Extends OptionsMenu

		public boolean _bMenuNotOpen = false;		//	true: Not Open Menu // default:false
		public String _sMenuNotOpenMsg = "";		//	メニューを開かない時のメッセージ

		/**
		 * Read by MenuOnClick_Ad; values other than the context and options styles open nothing.
		 */
		public int _MenuButtonOpenStyle = nsdev_MenuFunction.NSDEV_MENU_BUTTON_OPEN_STYLE.OPEN_STYLE_CONTEXT;		//  0: BtnAppname   1: Menu(Key)

		public boolean _finishNoMessage = false;			//	TRUE: Finish時にメッセージを表示しない
		public boolean _finishAndkillProcess = false;

		/**
		 * Launched with an explicit Intent from the help menu item when it is not null.
		 */
		public Class<?> _helpActivity = null;

		//	Menu*********************
		public int _app_name_string_ID = 0;			//	API(Activity.getString Or context.getString)
		public int _copyright_string_ID = 0;		//	API(Activity.getString Or context.getString)
		/**
		 * View id that MenuOnClick_Ad compares against the clicked view.
		 */
		public int _btn_menu_ID = 0;
		public int _menu_help_ID = 0;
		public int _menu_friends_ID = 0;
		public int _menu_review_ID = 0;
		public int _menu_verinfo_ID = 0;
		public int _menu_ret_ID = 0;
		public int _menu_end_ID = 0;

		/**
		 * Copied into nsdev_AdView before every finish path in this class.
		 */
		public boolean _finishAndRemoveTask = true;

        //	Test device IDs used for debug ad requests
        public ArrayList<String> _arrayListTestDevic = new ArrayList<String>();

	}

}
