package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.adapter.YixiangLeftAdapter;
import com.dalvivan.drasanix.adapter.YixiangRightThreeBtnAdapter;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.SchoolTagBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;

import java.util.ArrayList;

/**
 * The one-key screen's school dialog: config categories on the left, the tags of the checked one
 * on the right. An instance made with the screen as context holds the lists and views; the one
 * shown is the static dialog. selectedConfigs holds one slot per category for the picked tag.
 */
public final class SchoolOptionDialog extends Dialog {
    public static Context context;
    public static SchoolOptionDialog dialog;
    public static SelectListener listener;

    public interface SelectListener {
    }

    public ArrayList<OnekeyRecommendRepBean.ChooseConfigsBean> configList = new ArrayList<>();
    public ArrayList<SchoolTagBean> tagList = new ArrayList<>();
    public ArrayList<ZhiyuanMoniReqBean.ChooseConfigsBean> selectedConfigs = new ArrayList<>();
    public int selectedIndex;
    public RecyclerView leftRecyclerView;
    public RecyclerView rightNormalRecyclerView;
    public RecyclerView threeRecyclerView;
    public TextView countText;
    public TextView confirmButton;
    public YixiangLeftAdapter<OnekeyRecommendRepBean.ChooseConfigsBean> leftAdapter;
    public YixiangRightThreeBtnAdapter rightAdapter;

    public SchoolOptionDialog(Context context) {
        super(context);
        SchoolOptionDialog.context = context;
    }

    public SchoolOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
