// Stand-in for Android-PickerView's OnOptionsSelectListener: gets the chosen index of each column
// (the second is 0 when there is one column).
package r2;

public interface OnOptionsSelectListener {
    void onOptionsSelected(int options1, int options2);
}
