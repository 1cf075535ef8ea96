package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.adapter.YixiangLeftAdapter;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;

import java.util.ArrayList;

/**
 * The one-key screen's major dialog: the major classes of every category on the left, the majors
 * of the checked class on the right. As with SchoolOptionDialog, an instance made with the screen
 * as context holds the lists and views, and the one shown is the static dialog.
 */
public final class SpecialOptionDialog extends Dialog {
    public static Context context;
    public static SpecialOptionDialog dialog;
    public static SelectListener listener;

    public interface SelectListener {
    }

    public ArrayList<OnekeyRecommendRepBean.SpecialListBean> specialList = new ArrayList<>();
    public ArrayList<OnekeyRecommendRepBean.SpecialListBean.Level3ListBean> levelList = new ArrayList<>();
    public ArrayList<OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean> infoList = new ArrayList<>();
    public ArrayList<OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean> selectedList = new ArrayList<>();
    public TextView titleText;
    public TextView countText;
    public TextView confirmButton;
    public RecyclerView leftRecyclerView;
    public RecyclerView rightNormalRecyclerView;
    public RecyclerView threeRecyclerView;
    public YixiangLeftAdapter<OnekeyRecommendRepBean.SpecialListBean.Level3ListBean> leftAdapter;
    public YixiangLeftAdapter<OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean> rightAdapter;

    public SpecialOptionDialog(Context context) {
        super(context);
        SpecialOptionDialog.context = context;
    }

    public SpecialOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
