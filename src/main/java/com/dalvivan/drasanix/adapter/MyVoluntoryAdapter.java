/*
 * Lists saved application plans from ZhiyuanRepBean.ListsBean items, each inside a LeftSlideView
 * that slides open. The adapter registers itself as every row's sliding listener and keeps
 * openedSlideView, the last row it saw open during a bind. closeOpenedSlideView scrolls that row
 * shut. Click listeners for the content, the delete view and the plan body are attached on every
 * bind.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.LinearLayout;

import listener.ZhiyuanClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;
import com.dalvivan.drasanix.wiget.LeftSlideView;

import java.util.List;

import screen.ScreenUtils;

public class MyVoluntoryAdapter extends BaseQuickAdapter implements LeftSlideView.OnSlidingButtonListener {
    /**
     * openedSlideView is set during convert. closeOpenedSlideView dereferences it without a null
     * check, so callers must only call it while it is set.
     */
    public LeftSlideView openedSlideView;
    public SlideActionListener listener;

    public MyVoluntoryAdapter(List data, SlideActionListener listener) {
        super(R.layout.item_voluntory_list_layout, data);
        this.listener = listener;
    }

    //关闭
    public final void closeOpenedSlideView() {
        LeftSlideView slideView = this.openedSlideView;
        // The view is scrolled back to the origin only if it is open, but the reference is cleared
        // in every case.
        if (slideView.isOpen) {
            slideView.smoothScrollTo(0, 0);
            slideView.isOpen = Boolean.FALSE;
        }
        openedSlideView = null;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ZhiyuanRepBean.ListsBean bean = (ZhiyuanRepBean.ListsBean) item;
        final LeftSlideView slideView = helper.getView(R.id.leftSlideView);
        // A row bound while still open becomes the tracked open view.
        if (slideView.isOpen) {
            openedSlideView = slideView;
        }
        slideView.setSlidingButtonListener(this);
        LinearLayout linearLayout = helper.getView(R.id.layout_content);        //内容布局宽度为屏幕宽度减去54dp
        // At density 3, 54dp is 162px, so a 1080px-wide screen gives a content width of 918px.
        linearLayout.getLayoutParams().width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(54F);

        // Both listeners receive the holder rather than a fixed item.
        linearLayout.setOnClickListener(new MyVoluntoryClickListener(this, helper));

        //删除
        helper.getView(R.id.tv_delete).setOnClickListener(new DeleteVoluntaryClickListener(this, helper));


        try {
            // Example: score 600, first subjects X, subjects Y and level Z give "600分 X/Y Z". Each
            // group of texts has its own try, so a failure here does not stop the title and rate
            // from binding.
            helper.setText(R.id.zhiyuan_xuanke, bean.score + "分 " + bean.firstSubjects + "/" + bean.toSubjects + " " + bean.levelName + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.setText(R.id.zhiyuan_name, bean.title);
            helper.setText(R.id.zhiyuan_kaopu_percent, bean.rate + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ZhiyuanClickListener receives the bean bound to this row.
        helper.setOnClickListener(R.id.zhiyuan_ll, new ZhiyuanClickListener(this, bean));


    }

    public interface SlideActionListener {
    }
}
