/*
 * Applies an option picked in a picker to a school-list filter and then reloads the list. The host
 * listener, the clicked view and the loaded SchoolConfig are fixed when the picker is opened. Each
 * branch casts the host to one concrete listener class and writes the picked label onto the view,
 * which must be a TextView. It then stores the matching value in that listener's fragment reqBean
 * and calls loadSchools(false). Only option1 is read; it indexes the list that the branch uses.
 */
package app.drasanix.fragment;

import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.SchoolConfig;

import app.util.DebouncedClickListener;
import r2.OnOptionsSelectListener;

public final class ConfigSelectListener implements OnOptionsSelectListener {
    public final DebouncedClickListener host;
    public final View view;
    public final SchoolConfig config;
    /**
     * Must match the host's concrete class, because each branch casts the host before its try
     * block, so a mismatched pair throws an uncaught ClassCastException.
     */
    public final int type;

    public ConfigSelectListener(DebouncedClickListener host, View view, SchoolConfig config, int type) {
        this.type = type;
        this.host = host;
        this.view = view;
        this.config = config;
    }

    // type picks which filter of the school list the chosen option applies to
    @Override
    public final void onOptionsSelected(int option1, int option2) {
        switch (type) {
            // Any type other than 0, 1 or 2 lands here, and the host must then be a
            // SelectBy4ClickListener.
            default:
                SelectBy4ClickListener host5 = (SelectBy4ClickListener) host;
                TextView textView5 = (TextView) view;
                SchoolConfig schoolConfig5 = config;
                // If a list is missing or option1 is out of range, the exception is printed and
                // skipped, and the reload below still runs with whatever reqBean then holds.
                try {
                    // Only the first chooseConfigs entry is used; option1 picks one of its tags,
                    // e.g. option1 2 shows tags.get(2).
                    textView5.setText(schoolConfig5.chooseConfigs.get(0).tags.get(option1));
                    CommonReqBean.ChooseConfigsBean configsBean = new CommonReqBean.ChooseConfigsBean();
                    configsBean.property = schoolConfig5.chooseConfigs.get(0).property;
                    configsBean.value = schoolConfig5.chooseConfigs.get(0).tags.get(option1);
                    // Clearing before adding leaves reqBean with exactly one choose config, so
                    // each pick replaces the earlier one instead of adding to it.
                    host5.fragment.reqBean.chooseConfigs.clear();
                    host5.fragment.reqBean.chooseConfigs.add(configsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                host5.fragment.loadSchools(false);
                return;
            case 0:
                DialogOpenClickListener host3 = (DialogOpenClickListener) host;
                TextView textView3 = (TextView) view;
                SchoolConfig schoolConfig3 = config;
                try {
                    // The province name is shown to the user, while the request below carries the
                    // province code from the same entry.
                    textView3.setText(schoolConfig3.provinceList.get(option1).provinceName);
                    host3.fragment.reqBean.provinceCode = schoolConfig3.provinceList.get(option1).provinceCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                host3.fragment.loadSchools(false);
                return;
            case 1:
                SubjectClickListener host2 = (SubjectClickListener) host;
                TextView textView2 = (TextView) view;
                SchoolConfig schoolConfig2 = config;
                try {
                    // The same typeNames entry serves as both the shown text and the request
                    // value.
                    textView2.setText(schoolConfig2.typeNames.get(option1));
                    host2.fragment.reqBean.typeName = schoolConfig2.typeNames.get(option1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                host2.fragment.loadSchools(false);
                return;
            case 2:
                SelectBy3ClickListener host4 = (SelectBy3ClickListener) host;
                TextView textView4 = (TextView) view;
                SchoolConfig schoolConfig4 = config;
                try {
                    // The same ranks entry serves as both the shown text and the request value.
                    textView4.setText(schoolConfig4.ranks.get(option1));
                    host4.fragment.reqBean.rank = schoolConfig4.ranks.get(option1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                host4.fragment.loadSchools(false);
                return;
        }
    }
}
