/*
 * Serves several two- to four-column tables with one adapter: the caller supplies the row layout,
 * and convert picks the binding from the item's class with an instanceof chain. Only the first
 * matching branch runs, and items of any other class are left unbound. Each branch writes into
 * item_table_content1 to item_table_content4, plus item_table_content3_2 for school score lines
 * and the content3 view for the school check. So the layout must contain every id its branch uses.
 */
package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.GetStudenPlanBean;
import com.dalvivan.drasanix.netbean.LuquEnroll;
import com.dalvivan.drasanix.netbean.ProvinceControlLine;
import com.dalvivan.drasanix.netbean.SchoolDetailSpecialBean;
import com.dalvivan.drasanix.netbean.SchoolProvinceScoreBean;
import com.dalvivan.drasanix.netbean.ShcoolDetailGetStudentBean;
import com.dalvivan.drasanix.netbean.WeiciBean;
import com.dalvivan.drasanix.netbean.YejiSchoolBean;

import java.util.List;

/**
 * 自定义表格适配器
 */
public class TableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * itemLayout must match the bean type in data; for example, school province score rows also
     * need item_table_content3_2.
     */
    public TableAdapter(int itemLayout, List<T> data) {
        super(itemLayout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, T item) {

        //位次表格
        if (item instanceof WeiciBean.YfydListBean) {
            WeiciBean.YfydListBean weiciItem = (WeiciBean.YfydListBean) item;
            // Score, count and total go to columns 1 to 3; column 4 is not touched.
            helper.setText(R.id.item_table_content1, weiciItem.score);
            helper.setText(R.id.item_table_content2, weiciItem.num);
            helper.setText(R.id.item_table_content3, weiciItem.total);
        }
        //业绩学校
        else if (item instanceof YejiSchoolBean.SchoolResult) {
            YejiSchoolBean.SchoolResult yejiItem = (YejiSchoolBean.SchoolResult) item;
            helper.setText(R.id.item_table_content1, yejiItem.province);
            helper.setText(R.id.item_table_content2, yejiItem.name);
            // flag is compared as the string "1": "1" picks the first label, the 30CE7E color and
            // the yeji_good background; any other value, null included, picks the second label,
            // 66A7FF and yeji_tips.
            helper.setText(R.id.item_table_content3, "1".equals(yejiItem.flag) ? "正规大学" : "野鸡大学");
            helper.setTextColor(R.id.item_table_content3, "1".equals(yejiItem.flag) ? mContext.getResources().getColor(R.color.color_30CE7E) : mContext.getResources().getColor(R.color.color_66A7FF));
            helper.setBackgroundRes(R.id.item_table_content3_view, "1".equals(yejiItem.flag) ? R.drawable.yeji_good : R.drawable.yeji_tips);
        }
        //招生计划
        else if (item instanceof GetStudenPlanBean.PlanSchoolListBean) {
            GetStudenPlanBean.PlanSchoolListBean planSchoolItem = (GetStudenPlanBean.PlanSchoolListBean) item;
            helper.setText(R.id.item_table_content1, planSchoolItem.spname);
            helper.setText(R.id.item_table_content2, planSchoolItem.sginfo);
            helper.setText(R.id.item_table_content3, planSchoolItem.batchName);
            helper.setText(R.id.item_table_content4, planSchoolItem.num);
        }
        //省控线
        else if (item instanceof ProvinceControlLine.ProvinceScoresBean) {
            ProvinceControlLine.ProvinceScoresBean provinceControlItem = (ProvinceControlLine.ProvinceScoresBean) item;
            // year is converted with String.valueOf before setText.
            helper.setText(R.id.item_table_content1, String.valueOf(provinceControlItem.year));
            helper.setText(R.id.item_table_content2, provinceControlItem.batchName);
            helper.setText(R.id.item_table_content3, provinceControlItem.typeName);
            helper.setText(R.id.item_table_content4, provinceControlItem.score);
            // Only this table sets the 353535 color on all four columns.
            helper.setTextColor(R.id.item_table_content1, mContext.getResources().getColor(R.color.color_353535));
            helper.setTextColor(R.id.item_table_content2, mContext.getResources().getColor(R.color.color_353535));
            helper.setTextColor(R.id.item_table_content3, mContext.getResources().getColor(R.color.color_353535));
            helper.setTextColor(R.id.item_table_content4, mContext.getResources().getColor(R.color.color_353535));
        }
        //学校分数线
        else if (item instanceof SchoolProvinceScoreBean.ProvinceScoreListBean) {
            SchoolProvinceScoreBean.ProvinceScoreListBean shcoolProvinceItem = (SchoolProvinceScoreBean.ProvinceScoreListBean) item;
            // For object-typed fields, String.valueOf yields the text "null" on null instead of
            // throwing.
            helper.setText(R.id.item_table_content1, String.valueOf(shcoolProvinceItem.batchName));
            helper.setText(R.id.item_table_content2, String.valueOf(shcoolProvinceItem.zslxName));
            helper.setText(R.id.item_table_content3, String.valueOf(shcoolProvinceItem.sgName));
            helper.setText(R.id.item_table_content3_2, String.valueOf(shcoolProvinceItem.sgInfo));
            // Column 4 joins minimum score and minimum rank with a slash: min 580 and minSection
            // 12000 show "580/12000".
            helper.setText(R.id.item_table_content4, shcoolProvinceItem.min + "/" + shcoolProvinceItem.minSection);
        }
        //学校简介-专业分数线
        else if (item instanceof SchoolDetailSpecialBean.SpecialScoreListBean) {
            SchoolDetailSpecialBean.SpecialScoreListBean shcoolSpecialItem = (SchoolDetailSpecialBean.SpecialScoreListBean) item;
            helper.setText(R.id.item_table_content1, String.valueOf(shcoolSpecialItem.spname));
            helper.setText(R.id.item_table_content2, String.valueOf(shcoolSpecialItem.average));
            // Same score/rank pattern as above, but in column 3, after the major name and average.
            helper.setText(R.id.item_table_content3, shcoolSpecialItem.min + "/" + shcoolSpecialItem.minSection);
        }
        //学校简介-招生计划
        else if (item instanceof ShcoolDetailGetStudentBean.PlanListBean) {
            ShcoolDetailGetStudentBean.PlanListBean shcoolSpecialItem = (ShcoolDetailGetStudentBean.PlanListBean) item;
            // Columns hold major, subject info, batch and count.
            helper.setText(R.id.item_table_content1, String.valueOf(shcoolSpecialItem.spname));
            helper.setText(R.id.item_table_content2, String.valueOf(shcoolSpecialItem.sgInfo));
            helper.setText(R.id.item_table_content3, shcoolSpecialItem.batchName );
            helper.setText(R.id.item_table_content4, shcoolSpecialItem.num );
        }
        //学校简介-录取分数
        else if (item instanceof LuquEnroll.SpecialListBean) {
            LuquEnroll.SpecialListBean luquItem = (LuquEnroll.SpecialListBean) item;
            // Three columns: major name, admission rate and count.
            helper.setText(R.id.item_table_content1, String.valueOf(luquItem.specialName));
            helper.setText(R.id.item_table_content2, String.valueOf(luquItem.admissionRate));
            helper.setText(R.id.item_table_content3, String.valueOf(luquItem.num));
        }
    }

}
