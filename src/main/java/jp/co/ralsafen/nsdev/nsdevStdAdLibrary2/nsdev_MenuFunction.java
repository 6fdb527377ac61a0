/*
 * Builds the library's standard menu actions: a version and author dialog, a share dialog that
 * sends the app's Play Store link by mail or by a text share chooser, and an Intent that opens the
 * app's store page. Each action reads the app's own package name from the given Context.
 * menu_show_friends dispatches its two list rows to menu_show_friends_email and
 * menu_show_friends_sns, which both start a chooser.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

//*****************************************************************************
// 標準メニュー
//*****************************************************************************
public class nsdev_MenuFunction {

    /**
     * バージョン情報表示
     *  
     * @param context
     * @param title_string_ID  ダイアログ表示名({@link R.string}値)
     * @param author_string_ID 著者情報
     */
	public static void menu_show_versionInfo(Context context, int title_string_ID,int author_string_ID) {
        // 自己のパッケージ名を取得
        String packageName = context.getPackageName();
        //バージョン表示
        String versionName = "";
        try {
            // If the package lookup throws, the exception is printed and versionName stays empty,
            // so the dialog then shows only the author text.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 各情報を表示
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title_string_ID);
        // The message is the version name, a blank line, then the author string.
        String s = versionName + "\n\n" + context.getString(author_string_ID);
        alertDialogBuilder.setMessage( s );
        String str = context.getString(R.string.msg_stdad_ok);
        alertDialogBuilder.setPositiveButton(str, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }

        });
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create().show();
	}
    public static void menu_show_friends(final Context c, final int appName_string_ID ) {
        // The row order here must match the case values below: row 0 is email and row 1 is SNS.
        final String[] items = new String[]{c.getString(R.string.menu_stdad_friends_email),
                                            c.getString(R.string.menu_stdad_friends_sns),};

        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.menu_stdad_friends);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any other index falls through with no action, and the dialog is then dismissed.
                switch (which) {
                    case 0:
                        menu_show_friends_email(c, appName_string_ID);
                        break;
                    case 1:
                        menu_show_friends_sns(c, appName_string_ID);
                        break;
                }
                // Dismisses the list dialog after a choice, whichever case ran.
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }
    /**
     * AppInfoスタイル
     */
    public static class AppInfoStyle{
        /** Googleアプリで使用する定数 */
        public static final int Style_googlePlay = 0;
        /** Web(ブラウザから開く)で使用する定数。 */
        public static final int Style_WebBrowser = 1;
    }

    /**
     * アプリ情報を開く。
     * @param context
     * @param style AppInfoStyle値
     */
    public static void dispMyAppInfo(Context context, final int style){
        final String id = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Style 0 uses the market: scheme for a Play Store app, and style 1 uses the Play Store
        // web page. Any other value leaves the intent without data before it is started.
        switch( style ) {
            case AppInfoStyle.Style_googlePlay:
                // googleplay
                intent.setData(Uri.parse("market://details?id=" + id));
                break;
            case AppInfoStyle.Style_WebBrowser:
                // ブラウザから開く場合
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
                break;
        }
        context.startActivity(intent);
    }
    /**
     * メニュー｜メール転送
     * Eメールを使ってこのアプリを紹介する
     */
    public static void menu_show_friends_email(Context c, int subject_string_ID) {
        // 自己のパッケージ名を取得
        String packageName = c.getPackageName();

        // Sendtoにする
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, c.getString(subject_string_ID));
        // https://play.google.com/store/apps/details?id=[パッケージ名]
        StringBuilder sb = new StringBuilder();
        // The package name is appended straight after the store page address, and the body string
        // follows with no separator.
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(packageName);
        sb.append(c.getString(R.string.menu_stdad_friends_body));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // The chooser title reuses the email menu label.
        c.startActivity( Intent.createChooser(intent, c.getString(R.string.menu_stdad_friends_email)) );
    }

    /**
     * メニュー｜SNS共有
     * 　　⇒ SNSを使ってこのアプリを紹介する。
     */
    public static void menu_show_friends_sns(Context c, int body_string_ID) {
        // 自己のパッケージ名を取得
        String packageName = c.getPackageName();

        // https://play.google.com/store/apps/details?id=[パッケージ名]
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Plain-text ACTION_SEND lets any share target receive the message. The text is the given
        // body string, a newline, the store page link built from the package name, then the common
        // body string.
        intent.setType("text/plain");
        StringBuilder sb = new StringBuilder();
        sb.append(c.getString(body_string_ID));
        sb.append("\n");
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(packageName);
        sb.append(c.getString(R.string.menu_stdad_friends_body));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        c.startActivity(Intent.createChooser(intent, c.getString(R.string.menu_stdad_friends_sns)));
    }

	/**
     *  ｵﾌﾟｼｮﾝﾒﾆｭｰをContext or optionsのどちらで設置するか、指定する。
	 */
	public static class NSDEV_MENU_BUTTON_OPEN_STYLE {
	    /** ContextMenuを使用して、設定する。*/
	    public static final int OPEN_STYLE_CONTEXT = 0;
	    /** OptionMenuを使用して、設定する。*/
	    public static final int OPEN_STYLE_OPTIONS = 1;
	}
}
