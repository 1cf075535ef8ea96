/*
 * One View.OnClickListener class serves many buttons: the int kind picks what a click does, and
 * target and payload are cast to the types that branch expects. Kinds 0 and 1 run an optional
 * listener or ExitCallback, then dismiss the dialog held in payload. Kinds 2 to 12 each build an
 * OptionsPickerView over a string list reached through the target's owner, host or fragment field,
 * and use a PickerCallbackListener bound to the target, the payload view and a code as its select
 * listener. Any other kind forwards an item click from an ItemListAdapter. A target or payload of
 * the wrong type fails with ClassCastException only when clicked.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;

import app.adapter.AdapterViewHolder;
import app.adapter.ItemListAdapter;
import q2.PickerOptions;
import app.callback.PickerCallbackListener;
import app.drasanix.fragment.ActionClickListenerFive;
import app.drasanix.fragment.ActionClickListenerFour;
import app.drasanix.fragment.ActionClickListenerThree;
import app.drasanix.fragment.TypeFilterClickListener;
import app.drasanix.fragment.SelectBy3ClickListener2;
import app.drasanix.fragment.ClickHandler;
import app.drasanix.fragment.RankFilterClickListener;
import app.drasanix.fragment.SelectBy4ClickListener2;
import app.drasanix.fragment.ProvinceFilterClickListener;
import app.drasanix.fragment.SelectBy2ClickListener;
import app.drasanix.fragment.ConfigClickListener;
import s2.OptionsPickerView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are dialog buttons, 2 to 12 open pickers, and every
     * other value, negatives included, is handled as an adapter item click.
     */
    public final int kind;
    /**
     * Cast per kind: a View.OnClickListener or ExitCallback, either of which may be null, for 0
     * and 1; a fragment click listener for 2 to 12; an ItemListAdapter otherwise.
     */
    public final Object target;
    /**
     * The dialog to dismiss for 0 and 1, which is dismissed without a null check; the clicked View
     * handed to the picker listener for 2 to 12; or an AdapterViewHolder for the default branch.
     */
    public final Object payload;

    /**
     * Parameters come in the order owner, data, kind, which differs from the field order;
     * ExitPayDialog passes (callback, dialog, 1).
     */
    public ClickDispatcher(Object owner, Object data, int kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = data;
    }

    /**
     * Each branch returns as soon as its work is done, so no case falls through. The casts run on
     * every click, not at construction.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                View.OnClickListener listener = (View.OnClickListener) target;
                // The payload must be a TypeBDialog, even though only the BaseDialog dismiss is
                // used.
                BaseDialog dialog = (TypeBDialog) payload;
                // The listener is optional, but the dialog is dismissed either way, after the
                // listener has run.
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                ExitPayDialog.ExitCallback callback = (ExitPayDialog.ExitCallback) target;
                BaseDialog dialog = (ExitPayDialog) payload;
                // A null callback still lets the dialog close. This branch always reports choice
                // 1; ExitPayDialog wires its other button to DialogConfirmListener with 2.
                if (callback != null) {
                    callback.onSelect(1);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                ClickHandler fragment = (ClickHandler) target;
                View viewSelected = (View) payload;
                FragmentActivity context = fragment.owner.getActivity();
                // The PickerCallbackListener code is kind plus 9 for every picker branch, so kinds 2 to 12
                // map to codes 11 to 21. Keep the two in step if a branch is added.
                PickerCallbackListener listener = new PickerCallbackListener(fragment, viewSelected, 11);
                
                // Every picker branch fills the same six options: context, listener, title,
                // divider colour from the owner's resources, black text and size 20. Only the
                // title, the code and the list change.
                PickerOptions pvOptions = new PickerOptions();
                pvOptions.context = context;
                pvOptions.selectListener = listener;
                pvOptions.title = "选择年份";
                pvOptions.dividerColor = fragment.owner.getResources().getColor(R.color.dividerColor);
                pvOptions.textColor = Color.BLACK;
                pvOptions.textSize = 20;
                
                // All option fields are filled before the view is built from them. The items are
                // supplied afterwards through setPicker.
                OptionsPickerView pvOptions1 = new OptionsPickerView(pvOptions);
                // The year list comes from config here. Whatever list is held, null or empty
                // included, is passed on unchanged.
                pvOptions1.setPicker(fragment.owner.config.yearList, null);
                pvOptions1.show();
                return;
            }
            case 3: {
                // Kinds 3, 4 and 5 share one pattern. The target's host supplies the activity, the
                // divider colour and config2, and the branches differ only in title, code 12 to 14
                // and list.
                ActionClickListenerThree fragment = (ActionClickListenerThree) target;
                View viewSelected = (View) payload;
                FragmentActivity context = fragment.host.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(fragment, viewSelected, 12);
                
                PickerOptions pvOptions = new PickerOptions();
                pvOptions.context = context;
                pvOptions.selectListener = listener;
                pvOptions.title = "选择类型";
                pvOptions.dividerColor = fragment.host.getResources().getColor(R.color.dividerColor);
                pvOptions.textColor = Color.BLACK;
                pvOptions.textSize = 20;
                
                OptionsPickerView pvOptions1 = new OptionsPickerView(pvOptions);
                // typeNames backs the picker titled for type selection, as it does again in kinds
                // 7 and 10.
                pvOptions1.setPicker(fragment.host.config2.typeNames, null);
                pvOptions1.show();
                return;
            }
            case 4: {
                ActionClickListenerFour fragment = (ActionClickListenerFour) target;
                View viewSelected = (View) payload;
                FragmentActivity context = fragment.host.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(fragment, viewSelected, 13);
                
                PickerOptions pvOptions = new PickerOptions();
                pvOptions.context = context;
                pvOptions.selectListener = listener;
                pvOptions.title = "选择批次";
                pvOptions.dividerColor = fragment.host.getResources().getColor(R.color.dividerColor);
                pvOptions.textColor = Color.BLACK;
                pvOptions.textSize = 20;
                
                OptionsPickerView pvOptions1 = new OptionsPickerView(pvOptions);
                // batchNames is also used by kinds 8 and 11.
                pvOptions1.setPicker(fragment.host.config2.batchNames, null);
                pvOptions1.show();
                return;
            }
            case 5: {
                ActionClickListenerFive fragment = (ActionClickListenerFive) target;
                View viewSelected = (View) payload;
                FragmentActivity context = fragment.host.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(fragment, viewSelected, 14);
                
                PickerOptions pvOptions = new PickerOptions();
                pvOptions.context = context;
                pvOptions.selectListener = listener;
                pvOptions.title = "选择专业组";
                pvOptions.dividerColor = fragment.host.getResources().getColor(R.color.dividerColor);
                pvOptions.textColor = Color.BLACK;
                pvOptions.textSize = 20;
                
                OptionsPickerView pvOptions1 = new OptionsPickerView(pvOptions);
                // sgNames is also used by kinds 9 and 12.
                pvOptions1.setPicker(fragment.host.config2.sgNames, null);
                pvOptions1.show();
                return;
            }
            case 6: {
                ConfigClickListener manager = (ConfigClickListener) target;
                View button = (View) payload;
                FragmentActivity activity = manager.owner.getActivity();
                // Years again, but read from config1 rather than config as in kind 2.
                PickerCallbackListener listener = new PickerCallbackListener(manager, button, 15);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择年份";
                config.dividerColor = manager.owner.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                // This branch differs from kind 2 in the target type, the config object read and
                // the listener code, which is 15 instead of 11.
                OptionsPickerView picker = new OptionsPickerView<>(config);
                picker.setPicker(manager.owner.config1.yearList, null);
                picker.show();
                return;
            }
            case 7: {
                // Kinds 7, 8 and 9 repeat kinds 3 to 5 but reach the fragment through the target's
                // owner field, with codes 16 to 18.
                ProvinceFilterClickListener adapter = (ProvinceFilterClickListener) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.owner.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 16);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择类型";
                config.dividerColor = adapter.owner.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // Kinds 7 and 10 both list config2.typeNames and differ only in their listener
                // code, 16 versus 19.
                picker.setPicker(adapter.owner.config2.typeNames, null);
                picker.show();
                return;
            }
            case 8: {
                TypeFilterClickListener adapter = (TypeFilterClickListener) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.owner.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 17);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择批次";
                config.dividerColor = adapter.owner.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // Same batchNames list as kind 4, with listener code 17 instead of 13.
                picker.setPicker(adapter.owner.config2.batchNames, null);
                picker.show();
                return;
            }
            case 9: {
                RankFilterClickListener adapter = (RankFilterClickListener) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.owner.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 18);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择专业组";
                config.dividerColor = adapter.owner.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // Same sgNames list as kind 5, with listener code 18 instead of 14.
                picker.setPicker(adapter.owner.config2.sgNames, null);
                picker.show();
                return;
            }
            case 10: {
                // Kinds 10, 11 and 12 follow the same pattern through the target's fragment field,
                // with codes 19 to 21.
                SelectBy2ClickListener adapter = (SelectBy2ClickListener) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.fragment.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 19);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择类型";
                config.dividerColor = adapter.fragment.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                picker.setPicker(adapter.fragment.config2.typeNames, null);
                picker.show();
                return;
            }
            case 11: {
                SelectBy3ClickListener2 adapter = (SelectBy3ClickListener2) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.fragment.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 20);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择批次";
                config.dividerColor = adapter.fragment.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // Same batchNames list as kinds 4 and 8, with code 20.
                picker.setPicker(adapter.fragment.config2.batchNames, null);
                picker.show();
                return;
            }
            case 12: {
                SelectBy4ClickListener2 adapter = (SelectBy4ClickListener2) target;
                View button = (View) payload;
                FragmentActivity activity = adapter.fragment.getActivity();
                PickerCallbackListener listener = new PickerCallbackListener(adapter, button, 21);
                
                PickerOptions config = new PickerOptions();
                config.context = activity;
                config.selectListener = listener;
                config.title = "选择专业组";
                config.dividerColor = adapter.fragment.getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // Same sgNames list as kinds 5 and 9, with code 21, the last picker branch.
                picker.setPicker(adapter.fragment.config2.sgNames, null);
                picker.show();
                return;
            }
            default: {
                // Reached by any kind outside 0 to 12. The target must be an ItemListAdapter and
                // the payload one of its AdapterViewHolders.
                ItemListAdapter adapter = (ItemListAdapter) target;
                AdapterViewHolder viewHolder = (AdapterViewHolder) payload;
                // With no registered item listener the click is ignored.
                if (adapter.onItemClickListener != null) {
                    // Header rows are subtracted, so the listener gets an index into the item
                    // data: adapter position 5 with 2 headers gives 3. No bounds check is made, so
                    // a header row yields a negative value (position 0 with one header gives -1).
                    int position = viewHolder.getAdapterPosition() - adapter.getHeaderCount();
                    ItemListAdapter.OnItemClickListener listener = adapter.onItemClickListener;
                    listener.onItemClick(position);
                }
                return;
            }
        }
    }
}
