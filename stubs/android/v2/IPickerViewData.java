// Stand-in for Android-PickerView's IPickerViewData: an option that gives its own label.
package v2;

public interface IPickerViewData {
    String getPickerViewText();
}
