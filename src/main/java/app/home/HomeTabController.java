package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the home screen's activity, pager and tab bar, which MainActivity sets, and builds the
 * icon-and-title view of each bottom tab.
 */
public final class HomeTabController {

    public static final class Holder {
        public static final HomeTabController INSTANCE = new HomeTabController();
    }

    public Activity activity;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * The tab at the pager's current page starts in the selected colour; HomeTabSelectedListener
     * recolours the titles as the selection moves.
     */
    public View createTabView(int index, int iconRes, String title) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_tab, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(iconRes);
        TextView titleView = view.findViewById(R.id.tab_title);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor(index == viewPager.getCurrentItem()
                ? HomeTabSelectedListener.SELECTED_COLOR : HomeTabSelectedListener.NORMAL_COLOR));
        return view;
    }

    /**
     * Empty, but required so EventBus accepts the registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PhoneLoginRePBean loginUser) {
    }
}
