// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one column of options, or two
// linked columns (the second lists the entries for the first column's choice), that hands the
// chosen indexes to the listener on confirm.
package s2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import q2.PickerOptions;
import v2.IPickerViewData;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /**
     * The library's picker slides up wheel views with cancel and submit buttons in a title bar and
     * supports up to three columns. This stub shows a plain Dialog holding at most two
     * NumberPickers and a single OK button. Closing the dialog any other way calls no listener.
     */
    public void show() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setTextColor(options.textColor);
        title.setTextSize(options.textSize);
        root.addView(title);
        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout columns = new LinearLayout(options.context);
        root.addView(columns);
        NumberPicker column1 = new NumberPicker(options.context);
        fill(column1, options1Items);
        if (options.selectedOption >= 0 && options.selectedOption < options1Items.size()) {
            column1.setValue(options.selectedOption);
        }
        columns.addView(column1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        NumberPicker column2 = new NumberPicker(options.context);
        if (options2Items != null) {
            fill(column2, second(column1.getValue()));
            column1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(column2, second(newVal)));
            columns.addView(column2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Dialog dialog = new Dialog(options.context);
        Button confirm = new Button(options.context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (!options1Items.isEmpty() && options.selectListener != null) {
                options.selectListener.onOptionsSelected(column1.getValue(), options2Items == null ? 0 : column2.getValue());
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
        dialog.show();
    }

    private List<T> second(int index) {
        return index < options2Items.size() && options2Items.get(index) != null ? options2Items.get(index) : Collections.emptyList();
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
