/*
 * Static helpers shared by the ad activity: a toast that skips a message equal to the one still on
 * screen, a color lookup that depends on the API level, string parsers that return zero or false
 * on bad input, an inclusive random int, and null-or-empty string checks. NSDToast keeps its state
 * in static fields shared by every caller, and the hide callbacks from each toast clear the shown
 * flag only while that toast is still the current one. Its repeat check uses NSDStr.isEqual, so
 * null and "" count as the same message.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.Random;

public class Nsdev_stdCommon {

    /**
     * トーストメッセージクラス
     */
    public static class NSDToast
    {
        /**
         * True from show until the current toast is hidden; together with sToast_Disp, it decides
         * whether a new message is a repeat.
         */
        public static boolean bToast_Disp = false;
        public static String  sToast_Disp = "" ;
        public static Toast toast = null;
        public static int  int_BeforeToastMessageID = 0 ;

        public static void dispToastMessage(Context _context, int id, int length)
        {
            // Looks up the string resource and shows it like any text message; an unknown id
            // throws Resources.NotFoundException.
            dispToastMessage(_context, _context.getResources().getString( id ),length);
        }

        public static void dispToastMessage(Context _context, String msg, int length)
        {
            // あるメッセージを連続して出さないようにしたい。
            //    　今回はすでに表示しているメッセージかとうか？
            if( bToast_Disp && NSDStr.isEqual(msg, sToast_Disp) == true  )
             {
                return;
             }
            else{
                // Any different message cancels the previous toast before the new one replaces it.
                CloseToastMessage();

                toast = Toast.makeText( _context ,msg, length );
                // A cancelled toast is reported hidden later: only the current one clears the flag.
                final Toast shown = toast;
                // A text toast has no view from Android 11 on: its callback tells when it is hidden.
                if( toast.getView() == null ) {
                    toast.addCallback(new Toast.Callback() {
                        @Override
                        public void onToastHidden() {
                            if( toast == shown || toast == null ) bToast_Disp = false;
                        }
                    });
                }
                else
                // トーストのビューを包み、非表示になったことを検知する
                new FrameLayout(_context){
                    {
                        // The instance initializer moves the toast's view into this wrapper and
                        // makes the wrapper the toast's view, so the wrapper gets the detach call.
                        addView(toast.getView());
                        toast.setView(this);
                    }
                    @Override
                    public void onDetachedFromWindow(){
                        super.onDetachedFromWindow();
                        if( toast == shown || toast == null ) bToast_Disp = false;
                    }
                };
                // The text and flag are set before show, so only a later hide callback clears
                // them.
                sToast_Disp = msg;
                bToast_Disp = true;
                toast.show();

            }
        }

        public static  void CloseToastMessage() {

            // Cancels but keeps the reference, unlike EndToastMessage.
            if ( toast != null )            {     toast.cancel();            }
        }

        public static  void EndToastMessage()
        {
            if ( toast != null )
            {
                toast.cancel();
                // With toast set to null, any pending hide callback sees null and clears
                // bToast_Disp.
                toast = null;
            }
        }
    }





    /**
     * リソースデバイス差分吸収
     */
    public static class NSDResource
    {
        public static int getColor(final Context _context, final int colorId)
        {
            // Chooses ContextCompat.getColor on API 23 and later, and Resources.getColor below
            // that.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
                return   ContextCompat.getColor(_context, colorId);
            else
                return _context.getResources().getColor(colorId);
        }

    }

    /**
     * 数値関連クラス
     */
    public static class NSDNumeric
    {
        /**
         * 文字列を論理値に変換したものを取得します(内部ではBoolean.parseBoolean()を使用しています)
         * @param value 変換する文字列
         * @return *文字列を論理値に変換した結果。失敗時はfalse
         */
        public static boolean ToBoolean(final String value) {
            boolean ret = false;
            try {
                // Boolean.parseBoolean does not throw; it gives true only for "true" in any case,
                // and false for null or any other text.
                ret = Boolean.parseBoolean(value);
            } catch (NumberFormatException ie) {

            }
            return ret;
        }
        /**
         * Stringを10進数のIntに変換。
         * @param  value          　変換する文字列
         * @return * 変換後の値。変換に失敗したときは0
         */
        public static int ToInt(final String value) {
            int ret = 0;
            try {
              // Integer.parseInt(null) throws NumberFormatException, so null gives 0, as do "1.5"
              // and "3000000000", which is past the int range.
              ret = Integer.parseInt( value );
            } catch (NumberFormatException ie) {
            }
            return ret;
        }
        /**
         * Stringを10進数のLongに変換。
         * @param value 　　　変換する文字列
         * @return * 変換後の値。変換に失敗したときは0
         */
        public static long ToLong(final String value) {
            long ret = 0L;
            try {
                ret = Long.parseLong(value);
            } catch (NumberFormatException ie) {
            }
            return ret;
        }
        /**
         * Stringをfloatに変換。
         * @param value 変換する文字列
         * @return * 変換後の値。変換に失敗したときは0
         */
        public static float ToFloat(final String value) {
            float ret = 0f;
            try {
                // Float.parseFloat(null) throws NullPointerException, which is why that exception
                // is caught here as well.
                ret = Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException ie) {
            }
            return ret;
        }
        /**
         * Stringをdoubleに変換。
         * @param value 変換する文字列
         * @return * 変換後の値。変換に失敗したときは0
         */
        public static double ToDouble(final String value) {
            double ret = 0d;
            try {
                ret = Double.parseDouble(value);
            } catch (NumberFormatException | NullPointerException ie) {
            }
            return ret;
        }
        /**
         * StringをBigDecimalに変換。
         * @param value 変換する文字列
         * @return * 変換後の値。変換に失敗したときは0
         */
        public static BigDecimal ToBigDecimal(final String value) {
            BigDecimal ret = BigDecimal.ZERO;
            try {
                // Keeps the scale of the text, so "1.50" and "1.5" give BigDecimal values that
                // compare equal but are not equals.
                ret = new BigDecimal( value );
            } catch (NumberFormatException | NullPointerException ie) {
            }
            return ret;
        }

        public static int IntRandom(int _min ,int _max)
        {
            // A new Random is created on each call.
            Random _rnd = new Random();

            // Both ends are inclusive: (1, 6) calls nextInt(6) + 1 and gives 1 to 6. _max must be
            // at least _min, or the bound is not positive.
            return _rnd .nextInt(_max -_min + 1) + _min;

        }
    }
    /**
     * 文字列拡張クラス
     */
    public static class NSDStr
    {
        /**
         * strがNull もしくは "" を表す場合は true
         * @param   str      判定する文字列
         * @return  true：nullもしくは空白 false:何か文字列を含んでいる
         */
        public static boolean isNull( final String str)
        {
            // Only null or length 0 counts; a string of spaces such as " " returns false.
            if( str == null )    return  true  ;
            else if( str.length() == 0 )    return  true  ;
            return false;
        }

        /**
         * 文字列が等しいか。null と空文字は同じとみなす。
         */
        public static boolean isEqual( final String str1 ,final String str2)
        {
            // When one side is null or empty, the result is true only if the other side is too;
            // two non-empty strings must match exactly, case included.
            if( isNull( str1)) return isNull( str2 );
            else if(isNull( str2)) return isNull(str1);
            else if( str1 .compareTo( str2 ) == 0 )  return true;
            return false;
        };

    }

}
