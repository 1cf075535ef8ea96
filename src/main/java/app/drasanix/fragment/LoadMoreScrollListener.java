/*
 * Scroll listener for a SpecialSchoolFragment that asks for another page when the list is scrolled
 * to its bottom. It advances the fragment's pageNo and calls loadSchools(true), gated by the
 * fragment's isLoading flag.
 */
package app.drasanix.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//往上滑动加载
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final SpecialSchoolFragment fragment;

    public LoadMoreScrollListener(SpecialSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        //获取竖向滚动条延申出的长度，此值大于0时，说明竖向滚动条在滚动且滚动条有滚动的长度
        int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        //获取竖向滚动条的偏移量
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        //滚动可以达到的长度
        int verticalScrollRange = recyclerView.computeVerticalScrollRange();
        // This checks whether the bottom has been reached. For example, with extent 800, offset
        // 1200 and range 2000, the sum 2000 meets the range and triggers a load. Every further
        // onScrolled call at the bottom tests again.
        if (verticalScrollExtent + verticalScrollOffset >= verticalScrollRange) {
            //在此处请求数据
            if (!fragment.isLoading) {
                return;
            }
            // pageNo is advanced before loadSchools(true) is called, so the load sees the new page
            // number.
            fragment.pageNo = fragment.pageNo + 1;
            fragment.loadSchools(true);
        }
    }
}
