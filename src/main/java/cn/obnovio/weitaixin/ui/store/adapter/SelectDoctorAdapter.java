/*
 * Lists doctors to choose from, with each row showing a name and professional title. When a bean's
 * isSelected flag is set, the row shows the status image and colours both texts red4. Otherwise it
 * hides the image and uses gray16. Rows are recycled through a ViewHolder kept in the view tag,
 * and every bind resets visibility and colours so a recycled row does not keep another doctor's
 * highlight.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.DoctorBean;

import java.util.List;

public class SelectDoctorAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorBean.DataBean>  results;
    private LayoutInflater inflater;

    public SelectDoctorAdapter(Context context, List<DoctorBean.DataBean> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Assumes results is non-null, since there is no null guard.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row XML's layout params without
            // adding the row twice.
            convertView = inflater.inflate(R.layout.item_cloudrent_select_doctor, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.state = (ImageView) convertView.findViewById(R.id.img_select_status);
            holder.job = (TextView) convertView.findViewById(R.id.tv_doctor_zhiwei);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Selection is read from the bean on every bind, so toggling a doctor means changing the
        // bean's flag and letting the list rebind.
        if (results.get(position).isSelected()) {
            holder.state.setVisibility(View.VISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.red4));
            holder.job.setTextColor(context.getResources().getColor(R.color.red4));
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so text positions stay the same
            // in selected and unselected rows.
            holder.state.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.gray16));
            holder.job.setTextColor(context.getResources().getColor(R.color.gray16));
        }
        // Text is set after colouring on every bind, so a recycled row always shows the current
        // doctor's data.
        holder.name.setText(results.get(position).getDoctorName());
        holder.job.setText(results.get(position).getProfessional());
        return convertView;
    }

    class ViewHolder {
        TextView name, job;
        ImageView state;
    }

}
