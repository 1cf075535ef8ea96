/*
 * Lays out RecyclerView cards in one horizontal row, each card one interval (itemWidth ×
 * intervalRatio) after the previous one and centred in the padded area, and moves them all through
 * a shared scrollOffset. onLayoutChildren measures the first card, caches card rects and keeps the
 * recycler and state for later use. Drags, scrollToPosition and the scroll animator change
 * scrollOffset and then call fillLayout, which recycles cards that have left the view and binds
 * and transforms the visible ones with scale, alpha and shading. When scrolling goes idle the
 * offset snaps to the nearest card, and notifySelection pushes the centred card's plan into the
 * pay screen.
 */
package com.dalvivan.drasanix.wiget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickDispatcher;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.netbean.ChargeListResp;

public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    // --- 核心滚动与布局状态 ---
    public int scrollOffset = 0;                 // 当前水平滚动的偏移量
    /**
     * recycler and lastState stay null until the first onLayoutChildren finishes, and again after
     * onAdapterChanged. The scroll methods check both to decide whether they can lay out now or
     * can only record selectedPosition.
     */
    public RecyclerView.Recycler recycler;       // 回收器，用于管理 Item 的缓存和复用
    public RecyclerView.State lastState;         // 上一次的状态，用于判断是否已经完成过布局

    // --- 尺寸与间距 ---
    public int itemWidth = 0;                    // Item 的宽度
    public int itemHeight = 0;                   // Item 的高度
    /**
     * Example: a ratio of 0.5 with an itemWidth of 400 gives an interval of 200 px, so
     * neighbouring cards overlap by half their width. Ratios above 1 leave gaps between cards.
     */
    public float intervalRatio = 0.5f;           // Item 之间的间距比例 (基于 itemWidth)，控制卡片重叠度
    public int startX = 0;                       // 第一个 Item 的起始 X 坐标
    public int startY = 0;                       // Item 的起始 Y 坐标 (垂直居中)

    // --- 属性与缓存 ---
    public SparseArray<Rect> itemRects = new SparseArray<>(); // 缓存每个 position Item 对应的矩形位置
    /**
     * fillLayout checks this to skip positions that already have an attached child, so no card is
     * added twice.
     */
    public SparseBooleanArray visibleItems = new SparseBooleanArray(); // 记录已绑定到 View 的 Item
    public int selectedPosition = 0;             // 当前选中的 Item 位置
    /**
     * Lets notifySelection touch the pay screen only when the centred card actually changes.
     */
    public int lastSelectedPosition = 0;         // 上一次选中的 Item 位置

    // --- 外观与动画 ---
    public boolean isFlat;                       // 是否为平面 (不缩放) 模式
    public boolean isShadeEnabled;               // 是否启用非中心 Item 变暗效果
    public boolean isAlphaEnabled;               // 是否启用透明度渐变
    public ValueAnimator scrollAnimator;         // 平滑滚动的动画

    // --- 回调 ---
    public OnPageSelectedListener selectListener; // Item 选中监听接口

    /**
     * A negative ratio keeps the 0.5 default in stacked mode and switches to 1.1 in flat mode.
     * Builder passes -1 unless scale is set, so an untouched builder gets these defaults. Example
     * in flat mode: an itemWidth of 400 gives a 440 px interval, which is a 40 px gap.
     */
    public CoverFlowLayoutManger(boolean isFlat, boolean isShadeEnabled, boolean isAlphaEnabled, float intervalRatio) {
        this.isFlat = isFlat;
        this.isShadeEnabled = isShadeEnabled;
        this.isAlphaEnabled = isAlphaEnabled;
        if (intervalRatio >= 0) {
            this.intervalRatio = intervalRatio;
        } else {
            // 如果是平面模式，默认卡片不重叠
            if (isFlat) this.intervalRatio = 1.1f;
        }
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // Horizontal drags reach scrollHorizontallyBy only while this is true.
    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Positions outside the adapter are ignored. With an empty adapter the upper bound is -1,
        // so every position is rejected.
        if (position < 0 || position > getItemCount() - 1) return;
        scrollOffset = getOffsetForPosition(position);
        if (recycler != null && lastState != null) {
            // Moving forward passes 2, so newly bound cards are drawn on top. Moving back passes
            // 1, so they go underneath.
            int direction = position > selectedPosition ? 2 : 1;
            fillLayout(recycler, lastState, direction);
            notifySelection();
        } else {
            // Before the first layout the target is only stored. onLayoutChildren later turns it
            // into an offset.
            selectedPosition = position;
        }

    }

    // 平滑滚动到指定位置
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Animates from the current offset to the target; the selection is reported by the
        // animator's onAnimationEnd.
        int finalOffset = getOffsetForPosition(position);
        if (recycler != null && lastState != null) {
            animateScrollTo(scrollOffset, finalOffset);
        } else {
            selectedPosition = position;
        }
    }

    /**
     * Rounds to the nearer card. Example: with an interval of 200 and an offset of 350, the
     * quotient is 1 and the remainder 150 is above 100, so the result is 2.
     */
    public final int getCurrentPosition() {
        int position = (int) (scrollOffset / getItemInterval());
        int more = (int) (scrollOffset % getItemInterval());
        return more > getItemInterval() * 0.5f ? position + 1 : position;
    }

    /**
     * Only the first 100 positions are cached by onLayoutChildren. Other positions get a rect
     * built with the same formula, and that rect is not stored.
     */
    public final Rect getItemRect(int position) {
        Rect rect = itemRects.get(position);
        if (rect == null) {
            rect = new Rect();
            float left = startX + getItemInterval() * position;
            rect.set(Math.round(left), startY, Math.round(left + itemWidth), startY + itemHeight);
        }
        return rect;
    }

    public final int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public final int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Item rects are in content coordinates, where scroll is 0. Subtracting scrollOffset converts
     * them to on-screen positions.
     */
    public final void transformItem(View itemView, Rect itemRect) {
        //布局在屏幕上的位置
        layoutDecorated(itemView, itemRect.left - scrollOffset, itemRect.top, itemRect.right - scrollOffset, itemRect.bottom);
        if (!isFlat) {  //层叠的时候缩放
            // The scale depends on how far the card's left edge is from startX, so the centred
            // card gets 1.
            itemView.setScaleX(getScaleForOffset(itemRect.left - scrollOffset));
            itemView.setScaleY(getScaleForOffset(itemRect.left - scrollOffset));
        }
        if (isAlphaEnabled) {   //动态的透明度
            // Example: startX 100, itemWidth 400 and ratio 0.5 give a denominator of 900. A card
            // 450 px from centre gets an alpha of 0.5. The lower clamp keeps distant cards at 0.3
            // or more.
            float alphaRatio = 1 - Math.abs(itemRect.left - scrollOffset - startX) * 1.0f / Math.abs(startX + itemWidth / intervalRatio);
            alphaRatio = alphaRatio < 0.3f ? 0.3f : alphaRatio;
            alphaRatio = alphaRatio > 1f ? 1f : alphaRatio;
            itemView.setAlpha(alphaRatio);
        }
        if (isShadeEnabled) {
            int deltaX = itemRect.left - scrollOffset;
            //当期的中心点X - 总容器宽度中点X
            int delta = Math.abs(itemWidth / 2 + deltaX - getAvailableWidth() / 2);
            // The ratio is 1 at the centre and falls linearly to 0 at half the available width,
            // clamped to 0.1. The 0.8 power then lifts the mid values, for example 0.5 becomes
            // about 0.57.
            float gradientRatio = 1 - delta * 1.0f / (getAvailableWidth() / 2);
            gradientRatio = gradientRatio < 0.1 ? 0.1f : gradientRatio;
            gradientRatio = gradientRatio > 1 ? 1.0f : gradientRatio;
            gradientRatio = (float) Math.pow(gradientRatio, 0.8);
            // Each RGB channel becomes c·r + 120·(1−r), blending off-centre cards toward a mid
            // grey, while alpha is raised by 250·(1−r).
            float[] array = {
                    gradientRatio, 0, 0, 0, (1 - gradientRatio) * 120,
                    0, gradientRatio, 0, 0, (1 - gradientRatio) * 120,
                    0, 0, gradientRatio, 0, (1 - gradientRatio) * 120,
                    0, 0, 0, 1, (1 - gradientRatio) * 250};

            ColorMatrix gradientMatrix = new ColorMatrix(array);
            Paint gradientPaint = new Paint();
            gradientPaint.setColorFilter(new ColorMatrixColorFilter(gradientMatrix));
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, gradientPaint);
            // A fully centred card drops the hardware layer and its filter, so it draws
            // unmodified.
            if (gradientRatio >= 1.0f) {
                itemView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (state.isPreLayout()) {
            return;
        }
        // 当前显示区域
        Rect displayRect = new Rect(scrollOffset, 0, getAvailableWidth() + scrollOffset, getAvailableHeight());
        //查看child是否需要回收或重新布局
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            position = getPosition(child);
            Rect rect = getItemRect(position);
            if (!Rect.intersects(displayRect, rect)) {
                removeAndRecycleView(child, recycler);
                visibleItems.delete(position);
            } else {
                //执行变换
                transformItem(child, rect);
                visibleItems.put(position, true);
            }
        }
        //遍历所有可见的position。绑定到view上
        position = position == 0 ? selectedPosition : position;
        int minPos = position - 50;
        int maxPos = position + 50;
        minPos = minPos < 0 ? 0 : minPos;
        // maxPos is exclusive, so clamping it to getItemCount keeps the last item reachable.
        maxPos = maxPos >= getItemCount() ? getItemCount() : maxPos;
        for (int i = minPos; i < maxPos; i++) {
            Rect rect = getItemRect(i);
            if (Rect.intersects(displayRect, rect) && !visibleItems.get(i)) {
                View child = recycler.getViewForPosition(i);
                // 测量 View 的实际大小
                measureChildWithMargins(child, 0, 0);
                // Child order sets the drawing order. Index 0 puts a card under the existing
                // cards, and appending puts it on top.
                if (direction == 1 || isFlat) {
                    // 添加到最底层
                    addView(child, 0);
                } else {
                    addView(child);
                }
                transformItem(child, rect);
                visibleItems.put(i, true);
            }
        }
    }

    public final void notifySelection() {
        // Example: with an interval of 200, an offset of 390 gives 1.95, which rounds to 2.
        int currentCenterPos = Math.round(scrollOffset / getItemInterval());
        selectedPosition = currentCenterPos;
        if (selectListener != null && currentCenterPos != lastSelectedPosition) {
            // The listener must be a ClickDispatcher whose target is a VipPayActivity.
            // currentCenterPos is used as an index into chargeList. months / 12 is integer
            // division, so 18 months shows 1.
            VipPayActivity activity = (VipPayActivity) ((ClickDispatcher) selectListener).target;
            activity.confirmButton.setText(activity.getString(R.string.pay_vip_btn,
                    activity.chargeList.get(currentCenterPos).months / 12));
            ChargeListResp.RechargeListBean bean = activity.chargeList.get(currentCenterPos);
            try {
                // A recId that is not numeric is logged, and the previous requestBean.recId
                // stays in place.
                activity.requestBean.recId = Integer.parseInt(bean.recId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 切换指示器的选中状态
            if (currentCenterPos == 0) {
                activity.indicator1.setBackgroundResource(R.drawable.shape_vip_indicator_white_175);
                activity.indicator2.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
                activity.indicator3.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
            } else if (currentCenterPos == 1) {
                activity.indicator1.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
                activity.indicator2.setBackgroundResource(R.drawable.shape_vip_indicator_white_175);
                activity.indicator3.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
            } else if (currentCenterPos == 2) {
                activity.indicator1.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
                activity.indicator2.setBackgroundResource(R.drawable.shape_vip_indicator_9ddcff_175);
                activity.indicator3.setBackgroundResource(R.drawable.shape_vip_indicator_white_175);
            }
        }
        // This runs even without a listener, so the comparison above always sees the previous
        // centre.
        lastSelectedPosition = selectedPosition;
    }

    /**
     * Cancelling first leaves only one animator driving scrollOffset. Each frame rounds the
     * animated value and lays out with the cached recycler and lastState.
     */
    public final void animateScrollTo(int start, int end) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        final int direction = start < end ? 2 : 1;   //数值 2 对应 LAYOUT_END（向尾部布局）。数值 1 对应 LAYOUT_START（向头部布局）。
        scrollAnimator = ValueAnimator.ofFloat(start, end);
        scrollAnimator.setDuration(500);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a boxed Float produced by ofFloat.
                scrollOffset = Math.round((float) animation.getAnimatedValue());
                fillLayout(recycler, lastState, direction);
            }
        });
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifySelection();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnimator.start();
    }

    // 重置布局状态
    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // 移除所有子 View
        int childCount = getChildCount();
        // Counting down from the end keeps the remaining indices valid while views are removed.
        // The old adapter's views are dropped, not recycled.
        while (--childCount >= 0) {
            removeViewAt(childCount);
        }
        // With these cleared, the next onLayoutChildren runs its first-layout path.
        recycler = null;
        lastState = null;
        scrollOffset = 0;
        selectedPosition = 0;
        lastSelectedPosition = 0;
        visibleItems.clear();
        itemRects.clear();
    }

    /**
     * 当RecyclerView需要布局子View时，onLayoutChildren()会被调用。这通常发生在：
     * RecyclerView首次显示时。
     * 数据集发生变化并调用了notifyDataSetChanged()等方法时。
     * RecyclerView的尺寸变化时（例如，由于屏幕旋转或布局变化）。
     * 它的主要作用是将适配器提供的数据绑定到视图，并将它们放置在正确的位置。
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the cards still shown are recycled, the offset resets and nothing is laid
        // out.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            // A pre-layout pass that still has items also resets the offset to 0, but keeps the
            // attached children.
            if (getItemCount() <= 0) {
                removeAndRecycleAllViews(recycler);
            }
            scrollOffset = 0;
            return;
        }
        //整体初始化缓存
        itemRects.clear();
        visibleItems.clear();
        // Only item 0 is measured, and every card is given its width and height.
        View child = recycler.getViewForPosition(0);        // 从回收中，或者使用 adapter.onCreatedViewHolder 获得一个view
        addView(child);                                // 添加 View 到布局中
        measureChildWithMargins(child, 0, 0);            // 测量 View 的实际大小
        itemWidth = getDecoratedMeasuredWidth(child);       // 获取 View 实际宽度
        itemHeight = getDecoratedMeasuredHeight(child);     // 获取 View 实际高度
        // Example: an available width of 1080 and an itemWidth of 400 give a startX of 340.
        startX = Math.round((getAvailableWidth() - itemWidth) * 1.0f / 2);//居中显示
        startY = Math.round((getAvailableHeight() - itemHeight) * 1.0f / 2);
        //计算出起始位置
        float offsetX = startX;
        for (int i = 0; i < getItemCount() && i < 100; i++) {
            Rect frame = itemRects.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            frame.set(
                    Math.round(offsetX),
                    startY,
                    Math.round(offsetX + itemWidth),
                    startY + itemHeight
            );
            itemRects.put(i, frame);
            // false marks the position as not yet bound, so fillLayout will bind it when it
            // becomes visible.
            visibleItems.put(i, false);
            offsetX += getItemInterval();
        }   // 缓存前 100 个 Item 的位置，用于绑定或回收 itemRects ===> View

        // 获取一个并用其来填充数据，得到宽高再分离
        detachAndScrapAttachedViews(recycler);
        // 首次布局时滚动到待定的选中位置
        if (this.recycler == null || lastState == null) {
            // A position requested before the first layout is applied here. Position 0 needs no
            // offset.
            if (selectedPosition != 0) {
                scrollOffset = getOffsetForPosition(selectedPosition);
                notifySelection();
            }
        }

        fillLayout(recycler, state, 2);
        //缓存生成的recycler 和 state
        this.recycler = recycler;
        this.lastState = state;
    }


    @Override
    public final void onScrollStateChanged(int state) {
        // Snaps to the nearest card. Example: with an interval of 200, an offset of 330 gives 1.65
        // with a remainder of 130, which is above 100, so the target is 2 and the final offset
        // 400.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            float currentPos = scrollOffset * 1.0f / getItemInterval();
            int targetPos = scrollOffset % getItemInterval() > getItemInterval() * 0.5 ? (int) currentPos + 1 : (int) currentPos;
            int finalOffset = (int) (targetPos * getItemInterval());
            animateScrollTo(scrollOffset, finalOffset);
            selectedPosition = Math.round(finalOffset * 1.0f / getItemInterval());
        }
    }

    //水平滑动时，
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A new drag takes over from a running snap or smooth scroll.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        int willScroll = dx;
        int targetX = scrollOffset + willScroll;
        // Clamps to the range from the first card to the last. Example: 5 items at an interval of
        // 200 give a maximum of 800, so at 780 a dx of 50 scrolls only 20. Returning less than dx
        // tells RecyclerView the edge was reached.
        if (targetX < 0) {
            willScroll = -scrollOffset;
        } else if (targetX > getItemInterval() * (getItemCount() - 1)) {
            willScroll = (int) (getItemInterval() * (getItemCount() - 1) - scrollOffset);
        }
        scrollOffset += willScroll;
        //先回收再布局
        //dx>0 right <0 left
        int direction = dx > 0 ? 2 : 1;
        fillLayout(recycler, state, direction);
        return willScroll;
    }

    public final int getOffsetForPosition(int position) {
        // Example: with an interval of 200, position 3 maps to 600.
        return Math.round(getItemInterval() * position);
    }

    public final float getScaleForOffset(int rectX) {
        // Uses the same denominator as the alpha fade. Example: startX 340, itemWidth 400 and
        // ratio 0.5 give 1140, so a card 200 px off centre scales to about 0.82.
        float scale = 1 - Math.abs(rectX - startX) * 1.0f / Math.abs(startX + itemWidth / intervalRatio);
        scale = scale < 0 ? 0 : scale;
        scale = scale > 1 ? 1 : scale;
        return scale;
    }

    public final float getItemInterval() {
        // itemWidth is 0 until onLayoutChildren measures the first card, so the interval is 0
        // before then.
        return itemWidth * intervalRatio;
    }

    public interface OnPageSelectedListener {
    }


    /**
     * Collects options for the constructor. scale is passed as intervalRatio, and -1 selects the
     * constructor's defaults.
     */
    public static final class Builder {
        public boolean isFlat = false;
        public boolean isShadeEnabled = false;
        public boolean isAlphaEnabled = false;
        public float scale = -1.0f;

        public final CoverFlowLayoutManger build() {
            return new CoverFlowLayoutManger(isFlat, isShadeEnabled, isAlphaEnabled, scale);
        }
    }

}
