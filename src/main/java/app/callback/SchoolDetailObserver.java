/*
 * Populates the school detail screen from one detail response. It stores the bean, sets the
 * collect icon and writes the basic figures, level line, location and description. It then loads
 * two images, refills three lists and notifies their adapters. The name line and image steps are
 * wrapped so that a failure in one still leaves the rest filled.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bumptech.glide.Glide;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import text.TextBuilder;

public class SchoolDetailObserver extends ApiGaoObserver<SchoolDetailBean> {


	private final SchoolDetailActivity activity;

	public SchoolDetailObserver(SchoolDetailActivity act, Activity activity) {
		super(activity, true);
		this.activity = act;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onSuccess(SchoolDetailBean t) {
		activity.schoolDetailBean = t;
		// Only a value of 1 counts as collected, and any other value shows the uncollected icon.
		activity.isCollected = (activity.schoolDetailBean.isCollect == 1);
		activity.secondIcon.setBackgroundResource(activity.isCollected ? R.drawable.collected : R.drawable.collect_default);

		activity.top_name.setText(activity.schoolDetailBean.name);
		activity.tv_basic_1.setText(activity.schoolDetailBean.createDate + "年");    //办学年份
		activity.tv_basic_2.setText(activity.schoolDetailBean.area + "亩");    //占地面积
		// The two doctoral figures are joined with a slash, so 10 and 20 give 10/20个.
		activity.tv_basic_3.setText(activity.schoolDetailBean.numDoctor + "/" + activity.schoolDetailBean.numDoctor2 + "个");
		activity.tv_basic_4.setText(activity.schoolDetailBean.numMaster + "/" + activity.schoolDetailBean.numMaster2 + "个");
		activity.tv_basic_5.setText(activity.schoolDetailBean.numSubject + "个");    //学科总数
		activity.tv_basic_6.setText(activity.schoolDetailBean.gbhNum + "个");

		activity.tv_des.setText(activity.schoolDetailBean.content);

		StringBuilder levelBuilder = new StringBuilder();

		// Each rank tag is either empty or its number followed by a space, so an absent tag adds
		// nothing to the line.
		String is985Str = "";
		if (activity.schoolDetailBean.is985 == 1) {
			is985Str = "985";
			is985Str += " ";
		}
		String is211Str = "";
		if (activity.schoolDetailBean.is211 == 1) {
			is211Str = "211";
			is211Str += " ";
		}
		// The level line starts with levelName and a space and ends with dualClassName, with the
		// tag text in between.
		levelBuilder.append(activity.schoolDetailBean.levelName).append(" ");
		TextBuilder.appendTags(levelBuilder,
				activity.schoolDetailBean.admissionsName, " ",
				is985Str, is211Str);
		levelBuilder.append(activity.schoolDetailBean.dualClassName);
		activity.cengci.setText(levelBuilder.toString());

		activity.city.setText(activity.schoolDetailBean.provinceName + "·" + activity.schoolDetailBean.cityName);

		try {
			activity.top_name_des.setText(activity.schoolDetailBean.typeName + " · " + activity.schoolDetailBean.natureName + " · " + activity.schoolDetailBean.belong);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Glide.with(activity)
					 .load(activity.schoolDetailBean.iconUrl)
					 .error(R.drawable.mine_logo)
					 .into(activity.top_school_icon);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing or empty imgList throws here and is caught, which leaves the top image as it
		// was.
		try {
			Glide.with(activity)
					 .load(activity.schoolDetailBean.imgList.get(0).url)
					 .into(activity.top_icon);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The lists are cleared before refilling so that a repeated load replaces rows rather than
		// duplicating them.
		activity.list1.clear();
		activity.list2.clear();
		activity.list3.clear();

		activity.list1.addAll(t.rankList);
		activity.list2.addAll(t.newsList);
		activity.list3.addAll(t.specialList);

		// Adapters may not exist yet, and the lists are updated either way.
		if (activity.adapter1 != null) {
			activity.adapter1.notifyDataSetChanged();
		}
		if (activity.adapter2 != null) {
			activity.adapter2.notifyDataSetChanged();
		}
		if (activity.adapter3 != null) {
			activity.adapter3.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
