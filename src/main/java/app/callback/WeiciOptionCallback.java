/*
 * Applies a picker choice on WeiciTableActivity. The chosen item becomes the selectBy3 text and,
 * depending on isPrimary, the bzType or course filter. Then the first page of the list is
 * requested again.
 */
package app.callback;

import com.dalvivan.drasanix.act.WeiciTableActivity;

import java.util.List;

public final class WeiciOptionCallback implements r2.OnOptionsSelectListener {
    public final WeiciTableActivity.PickerClickListener owner;
    public final List items;
    public final boolean isPrimary;

    public WeiciOptionCallback(WeiciTableActivity.PickerClickListener owner, List items, boolean isPrimary) {
        this.owner = owner;
        this.items = items;
        this.isPrimary = isPrimary;
    }

    @Override
    public void onOptionsSelected(int p0, int p1) {
        WeiciTableActivity.PickerClickListener owner = this.owner;
        List source = this.items;
        boolean primary = this.isPrimary;
        try {
            // Items must be strings. A bad index or cast is caught and printed, and the list
            // request below still runs with the old filter.
            owner.activity.selectBy3.setText((CharSequence) source.get(p0));
            if (primary) {
                owner.activity.bzType = (String) source.get(p0);
            } else {
                owner.activity.course = (String) source.get(p0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes append false, so the table is replaced rather than extended.
        WeiciTableActivity.requestList(owner.activity, false);

    }
}
