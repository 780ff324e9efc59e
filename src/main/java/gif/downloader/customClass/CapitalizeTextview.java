/*
 * Text view whose setTexts shows a string with its first character upper-cased, so "hello" is
 * shown as "Hello". The three constructors pass straight to the platform text view, so it can be
 * built from code or from layout XML.
 */
package gif.downloader.customClass;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CapitalizeTextview extends AppCompatTextView {

    public CapitalizeTextview(Context context) {
        super(context);
    }

    public CapitalizeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapitalizeTextview(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTexts(String str)
    {
        // An empty string throws StringIndexOutOfBoundsException at charAt(0), and a null string
        // throws NullPointerException.
        this.setText(Character.toUpperCase(str.charAt(0)) + str.substring(1));
    }


}
