// Stand-in for Android-PickerView's PickerOptions: the settings an OptionsPickerView is built from.
package q2;

import android.content.Context;

import r2.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener selectListener;
    public String title;
    public int dividerColor;
    public int textColor;
    public int textSize;
    /** Index the first column opens on. */
    public int selectedOption;
}
