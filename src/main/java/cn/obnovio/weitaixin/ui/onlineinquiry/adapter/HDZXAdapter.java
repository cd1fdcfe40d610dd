/*
 * Lists the user's paid consultations, each with a status label, a price and action buttons that
 * depend on its state. Each holder finds its views once in its constructor. setData then calls
 * setType to set the status text and which of the progress, refund, delete and re-ask buttons are
 * visible, writes the price, and attaches listeners. The listeners pass the row's bound position
 * and bean to the click callback set with setOnclik. Taps do nothing while no callback is set.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AurigoQuestionbean;

public class HDZXAdapter extends RecyclerArrayAdapter<AurigoQuestionbean.DataBean> {
    private Context mContext;
    /**
     * Read when a tap happens, not when a row is bound, so a callback set after binding still
     * receives taps from rows already shown.
     */
    private click clicks;

    public HDZXAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HDViewHOlder(mContext, parent);
    }

    /**
     * Views are looked up with findViewById only once per holder, when it is created, and reused
     * for every item it later shows.
     */
    private class HDViewHOlder extends BaseViewHolder<AurigoQuestionbean.DataBean> {
        private TextView tvStatus;
        private View vLine;
        private ImageView ivImg;
        private TextView tvDesc;
        private TextView tvPrice;
        private TextView tvProgress;
        private TextView tvRefound;
        private TextView tvDel;
        private TextView tvReAsk;

        public HDViewHOlder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_hd_zx);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            vLine = itemView.findViewById(R.id.v_line);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvRefound = (TextView) itemView.findViewById(R.id.tv_refound);
            tvDel = (TextView) itemView.findViewById(R.id.tv_del);
            tvReAsk = (TextView) itemView.findViewById(R.id.tv_re_ask);
        }

        @Override
        public void setData(final AurigoQuestionbean.DataBean data, final int position) {
            super.setData(data, position);
            // 0:未支付 1:咨询中 2:咨询结束 3:已退款 4:退款失败 5:已评价 6:退款中
            setType(data.getQuestionState(), data);
            // The price is the symbol_rmb string, a tab, then payMoney exactly as the bean returns
            // it.
            tvPrice.setText(mContext.getString(R.string.symbol_rmb) + "\t" + data.getPayMoney());
            // Listeners are replaced on each bind and capture the final position and data. A tap
            // reports the position from the last bind, which may no longer match if items move
            // without the row being rebound.
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicks != null) {
                        clicks.onDelClick(position, data);
                    }
                }
            });
            tvReAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicks != null) {
                        clicks.onAskClick(position, data);
                    }
                }
            });
            tvRefound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicks != null) {
                        clicks.onRefoundClick(position, data);
                    }
                }
            });
            tvProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicks != null) {
                        clicks.onProgressClick(position, data);
                    }
                }
            });
            // A tap on the row itself goes to onItemClick; each button has its own listener, so a
            // tap on a button is handled by that button's callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicks != null) {
                        clicks.onItemClick(position, data);
                    }
                }
            });


        }

        /**
         * State-to-button table: 0 shows delete; 1 shows refund only while answerTime is empty; 2
         * and 5 show nothing; 3 shows progress and delete; 4 shows refund; 6 shows progress.
         * Re-ask is hidden in every case. A state outside 0 to 6 matches no case, so the recycled
         * row keeps its previous label and buttons.
         */
        private void setType(int type, AurigoQuestionbean.DataBean data) {
            switch (type) {
                case 0:
                    tvStatus.setText("未支付");
                    tvProgress.setVisibility(View.GONE);
                    tvRefound.setVisibility(View.GONE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvStatus.setText("咨询中");
                    tvProgress.setVisibility(View.GONE);
                    // TextUtils.isEmpty is true for both null and "", so a consultation with no
                    // answer time yet can still be refunded; once an answer time exists, the
                    // refund button is hidden.
                    if (TextUtils.isEmpty(data.getAnswerTime())) {
                        tvRefound.setVisibility(View.VISIBLE);
                    } else {
                        tvRefound.setVisibility(View.GONE);
                    }
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setText("咨询结束");
                    tvProgress.setVisibility(View.GONE);
                    tvRefound.setVisibility(View.GONE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setText("已退款");
                    tvProgress.setVisibility(View.VISIBLE);
                    tvRefound.setVisibility(View.GONE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvStatus.setText("退款失败");
                    tvProgress.setVisibility(View.GONE);
                    tvRefound.setVisibility(View.VISIBLE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStatus.setText("已评价");
                    tvProgress.setVisibility(View.GONE);
                    tvRefound.setVisibility(View.GONE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    break;
                case 6:
                    tvStatus.setText("退款中");
                    tvProgress.setVisibility(View.VISIBLE);
                    tvRefound.setVisibility(View.GONE);
                    tvReAsk.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    break;
            }
        }


    }

    /**
     * Replaces any earlier callback, and rows already shown use the new one on their next tap;
     * passing null turns all taps off.
     */
    public void setOnclik(click cls) {
        clicks = cls;
    }

    /**
     * Every callback gets the position from the last bind together with the bound bean, and the
     * adapter makes no other change on a tap.
     */
    public interface click {
        void onProgressClick(int position, AurigoQuestionbean.DataBean data);//进度

        void onRefoundClick(int position, AurigoQuestionbean.DataBean data);//退款

        void onAskClick(int position, AurigoQuestionbean.DataBean data);//再次咨询

        void onDelClick(int position, AurigoQuestionbean.DataBean data);//删除

        /**
         * Fired for a tap anywhere on the row that is not one of the four buttons.
         */
        void onItemClick(int position, AurigoQuestionbean.DataBean data);
    }
}
