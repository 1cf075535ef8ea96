/*
 * Builds a filter popup with two grids of checkable chips, one for type names and one for ranks,
 * both taken from a SelectSpecialByScore. Each string is wrapped in an unchecked CheckWrapper
 * inside public lists, and the adapters and click listeners read and mutate those lists in place.
 * Reset and confirm buttons get their own handlers, and the FilterListener is passed to the
 * confirm handler. Type taps go to YearSelectListener and rank taps to FilterItemClickListener. A
 * touch listener on the content view dismisses the popup when a finger lifts above the panel.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterPopupWindow extends PopupWindow {
    public View contentView;
    public TextView resetButton;
    public TextView confirmButton;
    public String typeFilter;
    public ArrayList typeItems;
    public String rankFilter;
    /**
     * Backing list for rankAdapter; FilterItemClickListener toggles its entries by position.
     */
    public ArrayList rankItems;
    /**
     * This adapter, like rankAdapter, stays null when the data or its matching list is null.
     */
    public CommonSingleItemAdapter typeAdapter;
    public CommonSingleItemAdapter rankAdapter;

    public interface FilterListener {
    }

    public FilterPopupWindow(Context context, SelectSpecialByScore selectSpecailScore, FilterListener onConfirm) {
        super(context);
        // Both lists are created before the data checks, so they are never null, even when no data
        // was passed.
        this.typeItems = new ArrayList();
        this.rankItems = new ArrayList();
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_filter_layout, (ViewGroup) null);
        this.contentView = inflate;
        this.resetButton = (TextView) inflate.findViewById(R.id.right_filter_reset);
        this.confirmButton = (TextView) this.contentView.findViewById(R.id.right_filter_confirm);
        this.resetButton.setOnClickListener(new ResetCheckClick(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this, onConfirm));
        RecyclerView recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) this.contentView.findViewById(R.id.recyclerView2);
        // With null data or null typeNames, this whole section is skipped and the first
        // RecyclerView gets no adapter or layout manager.
        List<String> typeNames = selectSpecailScore != null ? selectSpecailScore.typeNames : null;
        if (selectSpecailScore != null && typeNames != null) {
            Iterator<String> it = typeNames.iterator();
            while (it.hasNext()) {
                this.typeItems.add(new CheckWrapper(false, it.next()));
            }
            // Staggered grid with four columns that scrolls vertically. For example, six type
            // names lay out as a row of four and then a row of two.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            CommonSingleItemAdapter commonSingleItemAdapter = new CommonSingleItemAdapter(R.layout.item_single_shape_btn_layout, this.typeItems);
            this.typeAdapter = commonSingleItemAdapter;
            commonSingleItemAdapter.compactMode = true;
            recyclerView.setAdapter(commonSingleItemAdapter);
            this.typeAdapter.setOnItemClickListener(new YearSelectListener(this));
        }
        // Ranks are filled the same way as types, and each section is handled on its own, so
        // either one can be present without the other.
        List<String> ranks = selectSpecailScore != null ? selectSpecailScore.ranks : null;
        if (selectSpecailScore != null && ranks != null) {
            Iterator<String> it2 = ranks.iterator();
            while (it2.hasNext()) {
                this.rankItems.add(new CheckWrapper(false, it2.next()));
            }
            recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            CommonSingleItemAdapter commonSingleItemAdapter2 = new CommonSingleItemAdapter(R.layout.item_single_shape_btn_layout, this.rankItems);
            this.rankAdapter = commonSingleItemAdapter2;
            commonSingleItemAdapter2.compactMode = true;
            recyclerView2.setAdapter(commonSingleItemAdapter2);
            this.rankAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        }
        setContentView(this.contentView);
        // -1 is MATCH_PARENT, so the popup spans the full width; -2 is WRAP_CONTENT, so its height
        // follows the layout.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // Color 0 gives a fully transparent background, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        // Taps that lift above the popwindow_root view inside the content dismiss the popup.
        this.contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
}
