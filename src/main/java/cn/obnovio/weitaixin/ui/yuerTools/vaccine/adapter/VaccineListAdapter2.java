/*
 * Lists every dose of every schedule group as one flat row sequence. getCount sums the group
 * sizes, and getView maps each flat position back to a group and dose. A group header shows only
 * on that group's first dose. Tapping the checkbox of an unrecorded dose opens a date picker from
 * today to one year ahead and POSTs the date with status 1. Tapping a recorded dose POSTs status 0
 * with an empty time. Rows are tinted by the highlight index, by expiry, and by a position saved
 * in SharedPreferences. That saved row is posted once as a VaccinePositionEvent so the activity
 * can scroll to it.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccineItemBean;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccinePositionEvent;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.timepicker.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VaccineListAdapter2 extends BaseAdapter{

	private Context mContext;
	/**
	 * Schedule groups, each holding its doses in getDataList. May be null, which getCount reports
	 * as zero rows.
	 */
	private List<VaccineItemBean.DataBean> list;
	/**
	 * Flat row index drawn with the highlight colors; -1 matches no row.
	 */
	private int currentPos;
	// Set once the stored row's position has been posted, so the list is moved to it only once.
	private boolean scrolledToStored;

	public VaccineListAdapter2(Context context, List<VaccineItemBean.DataBean> list, int currentPos) {
		this.mContext = context;
		this.list = list;
        this.currentPos = currentPos;
    }

	/**
	 * Sums every group's dose count. Groups of 3 and 2 give 5 rows.
	 */
	@Override
	public int getCount() {
		if (list==null){
			return 0;
		}
		int j = 0;
		for(int i = 0;i<list.size();i++){
			j += list.get(i).getDataList().size();
		}
		return j;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView= View.inflate(mContext, R.layout.item_yuer_vaccine, null);
			holder= new ViewHolder();
			holder.rl_vaccine_pd = (RelativeLayout) convertView.findViewById(R.id.rl_vaccine_pd);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_monthdate);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			holder.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
			holder.tv_effect = (TextView) convertView.findViewById(R.id.tv_effect);
			holder.cb_used = (CheckBox) convertView.findViewById(R.id.cb_checkused);
			holder.tv_month = (TextView)convertView.findViewById(R.id.tv_month);
			holder.tv_settime = (TextView) convertView.findViewById(R.id.tv_setting_time);

			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}

		// With group sizes 3 and 2, flat position 3 gives group 1, dose 0, so its row shows the
		// group header.
		int pos1 = getListPosition(0,position);
		int pos2 = getRealPosition(0,position);
		final VaccineItemBean.DataBean.DataListBean dataListEntity = list.get(pos1).getDataList().get(pos2);

		// Only the first dose of a group shows the header block. Its month text and time come from
		// that dose's own fields.
		if (pos2 != 0 ) {
			holder.ll.setVisibility(View.GONE);
		}else{
			holder.ll.setVisibility(View.VISIBLE);
			holder.tv_date.setText(dataListEntity.getMonths());
			if (TextUtils.isEmpty(dataListEntity.getTime())) {
				holder.tv_month.setVisibility(View.GONE);
			}else {
				holder.tv_month.setVisibility(View.VISIBLE);
				holder.tv_month.setText(dataListEntity.getTime());
			}
		}

		holder.tv_name.setText(dataListEntity.getName());
		if (TextUtils.isEmpty(dataListEntity.getType())) {
			holder.tv_tag1.setVisibility(View.GONE);
		}else {
			holder.tv_tag1.setVisibility(View.VISIBLE);
			holder.tv_tag1.setText(dataListEntity.getType());
		}

		holder.tv_tag2.setText(dataListEntity.getVaccineTimes());
		holder.tv_effect.setText(dataListEntity.getPrevention());

		// Status "0" means not recorded. Any other value, null included, checks the box.
		if ("0".equals(dataListEntity.getVaccineStatus())) {
			holder.cb_used.setChecked(false);
			holder.tv_settime.setVisibility(View.GONE);
		}else{
			holder.cb_used.setChecked(true);

			if (!TextUtils.isEmpty(dataListEntity.getConfirmTime())) {
				// Shows the first 11 characters of confirmTime, so a shorter non-empty value would
				// throw here.
				holder.tv_settime.setText(dataListEntity.getConfirmTime().substring(0,11));
				holder.tv_settime.setVisibility(View.VISIBLE);
			}else {
				holder.tv_settime.setVisibility(View.GONE);
			}
		}

		//选中改变监听
		holder.cb_used.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		//CheckBox的点击监听
		holder.cb_used.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("HandlerLeak")
			public Handler handler = new Handler(){

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					String parser;
					switch (msg.what) {
						// Reply to a clear request (what 0) is parsed but leaves the row
						// unchanged.
						case 0:
							try {
								String result1 = msg.obj+"";
								parser = ParserNetsData.parser(mContext, result1);
								if (!TextUtils.isEmpty(parser)) {
									UploadTimeBean bean = ParserNetsData.fromJson(parser, UploadTimeBean.class);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}


							break;
						// Reply to a date save (what 1). Status 1 shows the picked year.month.day
						// and checks the box, then posts 2500, which the activity treats as a
						// signal to flash its image rather than a row to scroll to. Any other
						// status unchecks the box.
						case 1:
							try {
								String result = msg.obj+"";
								parser = ParserNetsData.parser(mContext, result);
								if (!TextUtils.isEmpty(parser)) {
									UploadTimeBean bean = ParserNetsData.fromJson(parser, UploadTimeBean.class);
									int status = bean.getStatus();
									if (status == 1) {
										holder.tv_settime.setText(mYear+"."+mMonth+"."+mDay);
										holder.cb_used.setChecked(true);
										holder.tv_settime.setVisibility(View.VISIBLE);
										EventBus.getDefault().post(new VaccinePositionEvent(2500));
									}else{
										holder.cb_used.setChecked(false);
										holder.tv_settime.setVisibility(View.GONE);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}



							break;
					}
				}
			};

			@Override
			public void onClick(View v) {

				// A CheckBox toggles itself before onClick runs, so both branches reset it to
				// unchecked and hide the time until a reply arrives.
				if ("0".equals(dataListEntity.getVaccineStatus())) {
					holder.cb_used.setChecked(false);
					holder.tv_settime.setVisibility(View.GONE);
					
					DatePicker picker = new DatePicker(mContext);
					picker.setTitleText("接种时间");
					picker.setTextSize(22);
					picker.setTitleTextColor(mContext.getResources().getColor(R.color.collect_font_color));
					//当前时间的Calendar对象
					Calendar calendarStart = Calendar.getInstance();
					//当前时间
					Date date1 = new Date();
					calendarStart.setTime(date1);
					calendarStart.add(Calendar.YEAR, 0);
					long date = calendarStart.getTimeInMillis();
					Date date2 = new Date(date);
					calendarStart.setTime(date2);
					int year = calendarStart.get(Calendar.YEAR);
					//注意getMonth返回的月份值是0到11
					int month = calendarStart.get(Calendar.MONTH) + 1;
					int day = calendarStart.get(Calendar.DAY_OF_MONTH);
					Log.e("DATE", year + "-"+ month + "-" + day );
					// The earliest pickable date is today. The month is shifted by one because
					// Calendar months start at 0.
					picker.setRangeStart(year, month, day);//设置开始日期
					//设置结束日期
					Calendar calendarEnd = Calendar.getInstance();
					Date date3 = new Date();
					calendarEnd.setTime(date3);
					// The latest pickable date is the same day one year ahead.
					calendarEnd.add(Calendar.YEAR,
							1);
					long timeInMillis = calendarEnd.getTimeInMillis();
					Date date4 = new Date(timeInMillis);
					calendarEnd.setTime(date4);
					int year2 = calendarEnd.get(Calendar.YEAR);
					int month2 = calendarEnd.get(Calendar.MONTH) + 1;
					int day2 = calendarEnd.get(Calendar.DAY_OF_MONTH);
					Log.e("DATE", year2 + "-"+ month2 + "-" + day2 );
					picker.setRangeEnd(year2, month2, day2);
					picker.setSelectedItem(2018, 1, 1);
					picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

						@Override
						public void onDatePicked(String year, String month, String day) {

							// The picked parts are kept in adapter fields so the handler for what
							// 1 can show them once the server replies.
							mYear = year;
							mMonth = month;
							mDay = day;
							// Sent as confirmTime in "year-month-day 00:00:00" form, with what 1
							// routing the reply.
							String dateStr = year +"-" + month +"-" + day +" 00:00:00";
							uploadTime(dateStr,1);
						}
					});
					picker.show();
				}else{
					holder.cb_used.setChecked(false);
					holder.tv_settime.setVisibility(View.GONE);

					uploadTime("",0);
				}
			}

			// Flips the dose's status in the model and the checkbox before any reply arrives, so a
			// later bind shows the new state. The new status, the time and the user and dose ids
			// are POSTed, and what comes back as msg.what.
			private void uploadTime(String number,int what) {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("userId", SPUtil.getUserId(mContext));
				map.put("vaccineId",""+dataListEntity.getId());
				String status = "";
				if ("0".equals(dataListEntity.getVaccineStatus())) {
					holder.cb_used.setChecked(true);
					status = "1";
					dataListEntity.setVaccineStatus("1");
				}else {
					holder.cb_used.setChecked(false);
					status = "0";
					dataListEntity.setVaccineStatus("0");
				}
				map.put("vaccineStatus", status);
				map.put("confirmTime",number);
				NetsUtils.requestPostAES(mContext,map,Urls.YUER_SAVEVACCINESETTING, handler,what);
			}
		});

		/*
		 * 设置字体颜色
		 */
		if (position==currentPos) {
			holder.tv_date.setTextColor(Color.parseColor("#FF01CF97"));
			holder.tv_month.setTextColor(Color.parseColor("#FF01CF97"));
			holder.tv_name.setTextColor(Color.parseColor("#FF4a4a4a"));
		}else {
			holder.tv_date.setTextColor(Color.parseColor("#FF9B9B9B"));
			holder.tv_name.setTextColor(Color.parseColor("#FF4a4a4a"));
			holder.tv_month.setTextColor(Color.parseColor("#FF9B9B9B"));
		}
		// Expire "1" grays every text field, overriding the highlight colors.
		if ("1".equals(dataListEntity.getExpire())) {
			holder.tv_date.setTextColor(Color.GRAY);
			holder.tv_name.setTextColor(Color.GRAY);
			holder.tv_tag1.setTextColor(Color.GRAY);
			holder.tv_tag2.setTextColor(Color.GRAY);
			holder.tv_effect.setTextColor(Color.GRAY);
			holder.tv_month.setTextColor(Color.GRAY);
		}else{
			// While "isExpire" is true (its default), the first non-expired row to be bound saves
			// its position and clears the flag. Later binds, in this adapter or later ones, keep
			// that stored position until the flag is set again.
			if ("0".equals(dataListEntity.getExpire())&&SPUtils.getBoolean(mContext,"isExpire",true)) {
				SPUtils.putInt(mContext,"vaccine_position",position);
				SPUtils.putBoolean(mContext,"isExpire",false);
				Log.e("Position", "getView:内部position1= " + position);
				holder.tv_date.setTextColor(ContextCompat.getColor(mContext,R.color.green0));
				holder.tv_month.setTextColor(ContextCompat.getColor(mContext,R.color.green0));
			}
			// The row at the stored position is tinted on every bind. Its position is posted on
			// the first bind only, so VaccineActivity scrolls to it once and later scrolling is
			// left alone.
			if (SPUtils.getInt(mContext,"vaccine_position",-1)!=-1&&position == SPUtils.getInt(mContext,"vaccine_position",-1)){
				Log.e("Position", "getView:内部position2= " + position);
				holder.tv_date.setTextColor(ContextCompat.getColor(mContext,R.color.green0));
				holder.tv_month.setTextColor(ContextCompat.getColor(mContext,R.color.green0));
				if (!scrolledToStored) {
					scrolledToStored = true;
					EventBus.getDefault().post(new VaccinePositionEvent(position));
				}
			}
		}
		Log.e("Position", "getView: position="+position );
		return convertView;
	}

	/**
	 * Caches a row's child views on the recycled view through setTag, so rebinding skips
	 * findViewById.
	 */
	class ViewHolder{
		RelativeLayout rl_vaccine_pd;
		LinearLayout ll;
		TextView tv_date;
		TextView tv_name;
		TextView tv_tag1;
		TextView tv_tag2;
		TextView tv_effect;
		CheckBox cb_used;
		TextView tv_month;
		TextView tv_settime;
		
	}

	/**
	 * Subtracts group sizes until the remainder fits. Sizes 3 and 2 with position 4 give group 1.
	 * The position must be below getCount, or list.get throws.
	 */
	public int getListPosition(int whichList,int currentPos){
		if (currentPos < list.get(whichList).getDataList().size()) {
			return whichList;
		}
		return getListPosition(whichList+1,currentPos-list.get(whichList).getDataList().size());
	}
	
	/**
	 * Same walk as getListPosition, but returns the index inside the found group. Sizes 3 and 2
	 * with position 4 give 1.
	 */
	public int getRealPosition(int whichList,int currentPos){
		if (currentPos < list.get(whichList).getDataList().size()) {
			return currentPos;
		}
		return getRealPosition(whichList+1,currentPos-list.get(whichList).getDataList().size());
	}

	/**
	 * Last picked date parts, shared by all rows. They are set by onDatePicked and read when a
	 * what 1 reply shows the date.
	 */
	private String mMonth;
	private String mDay;
	private String mYear;
}
