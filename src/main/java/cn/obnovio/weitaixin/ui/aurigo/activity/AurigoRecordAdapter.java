/*
 * Binds each jaundice record to a row showing a colored risk label, the measurement time and the
 * value in mg/dl. It keeps the list reference the activity passes in, so rows follow that list
 * after notifyDataSetChanged. Rows are recycled through a ViewHolder stored in the view tag.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoRecordBean;
import cn.obnovio.weitaixin.utils.TimeUtil;

import java.util.List;

public class AurigoRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<AurigoRecordBean.DataBean> list;

    public AurigoRecordAdapter(Context mContext, List<AurigoRecordBean.DataBean> list) {

        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return (list.size()>0)?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder from its tag.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_aurigos_record, null);
            holder = new ViewHolder();
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvMg = convertView.findViewById(R.id.tv_mg);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        AurigoRecordBean.DataBean bean = list.get(position);
        Log.e("TAG", "getView: "+bean.getResultType()+"\t\t"+bean.getChildType());
        setresultDialog(bean.getResultType(),bean.getChildType(),holder.tvType);
        // jianceTime is in seconds; the 1000L literal does the multiply in long, so 1,700,000,000
        // s becomes 1,700,000,000,000 ms with no int overflow.
        holder.tvTime.setText(TimeUtil.getChatTime2(bean.getJianceTime()*1000L));
        holder.tvMg.setText(bean.getIcterusValue()+"mg/dl");

        return convertView;
    }

    private void setresultDialog(int resultType, int childType,TextView view) {
        // The label is cleared first because a recycled row still holds the previous text; a
        // combination not listed below stays blank but keeps the previous color. resultType 0 or 1
        // maps childType 1 to 4 onto four risk levels, resultType 2 with childType 1 or 2 gives
        // 中高危 in orange, and resultType 3 with childType 1 gives 高危区 in red.
        view.setText("");
        if (resultType==0||resultType==1){
            if (childType ==1) {
                view.setText("低危区");
                view.setTextColor(Color.parseColor("#01CF97"));
            }else if (childType ==2){
                view.setTextColor(Color.parseColor("#F5A623"));
                view.setText("中低危");

            }else if (childType ==3){
                view.setTextColor(Color.parseColor("#FF7000"));
                view.setText("中高危");
            }else if (childType ==4){
                view.setTextColor(Color.parseColor("#FF0024"));
                view.setText("高危区");

            }

        }else if (resultType==2){
            if (childType == 1){

                view.setTextColor(Color.parseColor("#FF7000"));
                view.setText("中高危");
            }else if (childType==2){
                view.setTextColor(Color.parseColor("#FF7000"));
                view.setText("中高危");
            }

        }else if (resultType==3){
            if (childType == 1){

                view.setTextColor(Color.parseColor("#FF0024"));
                view.setText("高危区");
            }

        }
    }

    class ViewHolder {


        TextView tvName;
        TextView tvType;
        TextView tvTime;
        TextView tvMg;

    }
}
