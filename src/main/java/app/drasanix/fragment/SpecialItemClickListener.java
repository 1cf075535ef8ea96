/*
 * Opens NewDrasanixSelectByOtherResultActivity for a tapped row of CustomSpecialFragment. It
 * passes the tapped info item, the fragment's last request, and the result text taken from the
 * host activity. Any failure is printed, and the tap then opens nothing.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;
import com.dalvivan.drasanix.netbean.SpecialListBean;

public final class SpecialItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CustomSpecialFragment fragment;

    public SpecialItemClickListener(CustomSpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only an element of type InfoListBean reaches startActivity. Any other element at that
        // position, or a host that is not a NewDrasanixSelectByCustomSpecialResultActivity, throws
        // inside this block.
        try {
            Intent intent = new Intent(fragment.getActivity(), NewDrasanixSelectByOtherResultActivity.class);
            intent.putExtra("specialBean",
                    (SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean) fragment.specials.get(position));
            // This is the same object the fragment used for its last load, carrying its level,
            // keyword and subjects.
            intent.putExtra("thirdLoginReqBean", fragment.request);
            intent.putExtra("result", ((NewDrasanixSelectByCustomSpecialResultActivity) fragment.getActivity()).resultText);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
