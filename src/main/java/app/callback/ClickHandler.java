/*
 * One class serves as both a MainDialog click callback and an adapter item listener, distinguished
 * by kind. Four shared instances cover kinds 0 to 3. The dialog callback always dismisses the
 * dialog. Item clicks branch on kind: 1 and 2 read constants of the two search fragments, and all
 * other kinds read IndexFragment.NONE.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import app.dialog.MainDialog;
import app.drasanix.fragment.SpecialSearchFragment;
import app.drasanix.fragment.SpecialSearchFragment2;
import app.index.IndexFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ClickHandler implements MainDialog.Builder.ClickCallback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Shared instances; kind 3 has no case of its own and takes the default branch, like kind 0.
     */
    public static final ClickHandler DEFAULT = new ClickHandler(0);
    public static final ClickHandler TYPE_1 = new ClickHandler(1);
    public static final ClickHandler TYPE_2 = new ClickHandler(2);
    public static final ClickHandler TYPE_3 = new ClickHandler(3);

    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick2(Dialog dialog) {
        // Dismissal happens the same way for every kind.
        dialog.dismiss();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 1: {
                int index = SpecialSearchFragment.DEFAULT_INDEX;
                break;
            }
            case 2: {
                int level = SpecialSearchFragment2.DEFAULT_LEVEL;
                break;
            }
            default:
                int none = IndexFragment.NONE;
        }
    }
}
