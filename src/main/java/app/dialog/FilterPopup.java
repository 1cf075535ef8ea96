/*
 * Builds a full-width popup that lists each level from the application's school list as a button
 * in a three-column grid, and reports the tapped level's name to the caller before closing. The
 * wrapper list is filled once in the constructor, so the choices reflect the school list at that
 * moment. Each wrapper's check flag starts false and nothing here changes it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;
import com.dalvivan.drasanix.netbean.IndexRepBean;

import java.util.ArrayList;

/**
 * Drop-down of the batches (levels) the index data lists. Picking one hands its name to the
 * callback and closes the popup.
 */
public final class FilterPopup extends PopupWindow {

    public interface Callback {
        void onLevelNameSelected(String levelName);
    }

    public ArrayList<CheckWrapper> levelItems = new ArrayList<>();

    public FilterPopup(Context context, final Callback callback) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_level_layout, null);
        // Each entry of schoolList must be an IndexRepBean.LevelBean; its name becomes the
        // wrapper's value.
        for (Object level : GlobleApplication.instance.schoolList) {
            levelItems.add(new CheckWrapper(false, ((IndexRepBean.LevelBean) level).name));
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        CommonSingleItemAdapter<CheckWrapper> adapter = new CommonSingleItemAdapter<>(R.layout.item_single_shape_btn_layout, levelItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes levelItems directly because the adapter was built over that
                // same list.
                callback.onLevelNameSelected(levelItems.get(position).value);
                dismiss();
            }
        });
        setContentView(contentView);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and as tall as the
        // grid.
        setWidth(-1);
        setHeight(-2);
        // A focusable popup takes key events, so back closes it; the transparent drawable leaves
        // the layout's own background showing.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
