package com.dalvivan.drasanix.zhiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.OnekeyRecommendActivity;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean.SchoolListBean;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingDialog;
import app.drasanix.fragment.PreviewZhiyuanFragment;
import app.drasanix.fragment.ZhiyuanMoniFragment;
import app.index.IndexFragment;
import app.index.MineFragment;

/** Steps the area's tests share: a user of Hubei with 700 points, and the way into the simulation. */
public abstract class ZhiyuanFlow extends AppTestBase {

    /**
     * Waits until every request that shows the app's loading dialog has been answered, then lets a
     * second pass as a user would (the app drops a second tap on a button within one second).
     */
    static void settle() {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Row i of a list, bound by its own adapter (the list shows only the first rows on screen). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Logs in with a profile, paid if vip (reloaded through the mine tab), and opens the app. */
    static MainActivity home(String phone, boolean vip) {
        int userId = loginWithProfile(phone, "42", 700, "物理", "化学,生物").userId;
        server.setVip(userId, vip);
        MainActivity main = launch(MainActivity.class);
        ((MineFragment) main.fragments.get(3)).loadMineInfo();
        settle();
        return main;
    }

    static IndexFragment index(MainActivity main) {
        return (IndexFragment) main.fragments.get(0);
    }

    /** The fill-in tab's one-key button, then the recommendation's button. */
    static ZhiyuanMoniActivity openMoni(MainActivity main) {
        click(index(main).getView(), R.id.btn_confirm);
        OnekeyRecommendActivity onekey = followStarted(OnekeyRecommendActivity.class);
        settle();
        click(onekey.getWindow().getDecorView(), R.id.btn_confirm);
        ZhiyuanMoniActivity moni = followStarted(ZhiyuanMoniActivity.class);
        settle();
        return moni;
    }

    /** The page of the simulation for type 1 (sprint), 2 (safe) or 3 (keep). */
    static ZhiyuanMoniFragment page(ZhiyuanMoniActivity moni, int type) {
        return (ZhiyuanMoniFragment) moni.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + (type - 1));
    }

    /** Picks the first major of row i of a page, as its select button does. */
    static SchoolListBean pick(ZhiyuanMoniFragment page, int i) {
        row(page.recyclerView, i).findViewById(R.id.moni_study_select1).performClick();
        return page.schoolList.get(i);
    }

    static PreviewZhiyuanFragment list(PreviewZhiyuanActivity preview) {
        return (PreviewZhiyuanFragment) preview.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
    }

    static List<String> names(List<?> schools) {
        List<String> out = new ArrayList<>();
        for (Object school : schools) {
            out.add(((SchoolListBean) school).name);
        }
        return out;
    }

    /** Picks the first major of the given rows of the keep page, previews them (paid) and saves. */
    static List<String> saveList(MainActivity main, int... rows) {
        ZhiyuanMoniActivity moni = openMoni(main);
        for (int i : rows) {
            pick(page(moni, 3), i);
        }
        click(moni.getWindow().getDecorView(), R.id.moni_zhiyuan_preview);
        PreviewZhiyuanActivity preview = followStarted(PreviewZhiyuanActivity.class);
        List<String> saved = names(preview.schoolList);
        click(preview.getWindow().getDecorView(), R.id.zhiyuan_preview_save);
        waitUntil(preview::isFinishing);
        return saved;
    }
}
