/*
 * Lists doctors in a RecyclerArrayAdapter, one InterestDocViewHolder per row inflated from
 * item_interest_doc. OnCreateViewHolder builds the holder, ButterKnife fills its view fields, and
 * setData copies one ResultBean into them and sets a row click that opens a doctor detail screen.
 * The adapter's mContext is shared by every holder for image loading and for starting activities.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYDoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.InterestDocBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class InterestDocAdapter extends RecyclerArrayAdapter<InterestDocBean.ResultBean> {
    private Context mContext;
    public InterestDocAdapter(Context context) {
        super(context);
        this.mContext =context;
    }

    /**
     * Declared as an inner, non-static class so it can read the adapter's mContext.
     */
    public class InterestDocViewHolder extends BaseViewHolder<InterestDocBean.ResultBean>{
        @Bind(R.id.img_zixun_header)
        CircleImageView imgZixunHeader;
        @Bind(R.id.tv_docname)
        TextView tvDocname;
        @Bind(R.id.tv_doc_shenfen)
        TextView tvDocShenfen;
        @Bind(R.id.tv_hospital_name)
        TextView tvHospitalName;
        @Bind(R.id.tv_zx_num)
        TextView tvZxNum;

        /**
         * The context argument is never read; the holder uses the adapter's mContext instead.
         */
        public InterestDocViewHolder(Context context,ViewGroup parent) {
            super(parent, R.layout.item_interest_doc);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(final InterestDocBean.ResultBean data, int position) {
            super.setData(data, position);
            if(data != null){
                WtxImageLoader.getInstance().displayImage(mContext, data.getImage(), imgZixunHeader, R.mipmap.doctor_defult_bg);
                tvDocname.setText(data.getName());
                // A space comes before the title, then a bar separates the title from the clinic
                // name.
                tvDocShenfen.setText(" "+ data.getTitle() + " | "+data.getClinic_name());
                // The grade and its bar are added in front of the hospital only when a grade is
                // present; otherwise the hospital name is shown alone.
                if(!TextUtils.isEmpty(data.getHospital_grade())){
                    tvHospitalName.setText(data.getHospital_grade()+ " | "+data.getHospital());
                }else{
                    tvHospitalName.setText(data.getHospital());
                }
                // Concatenating with an empty string turns the reply count into a String before it
                // is set.
                tvZxNum.setText(data.getReply_num()+"");

                // A new listener replaces the old one on each bind, so a recycled row opens the
                // doctor it currently shows. When data is null, nothing in the row is updated.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A doctor_type of 1 opens CYDoctorDetailsActivity with the id passed as
                        // it is. Any other type opens DoctorDetailsActivity with the id parsed to
                        // an int, which throws NumberFormatException if the id is not a decimal
                        // integer. Both use the extra key docid, so each screen must read the
                        // value type it is given.
                        if(1 == data.getDoctor_type()){
                            Intent intent = new Intent(mContext, CYDoctorDetailsActivity.class);
                            intent.putExtra("docid", data.getId());
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                            intent.putExtra("docid", Integer.parseInt(data.getId()));
                            mContext.startActivity(intent);
                        }

                    }
                });
            }
        }
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestDocViewHolder(mContext,parent);
    }
}
