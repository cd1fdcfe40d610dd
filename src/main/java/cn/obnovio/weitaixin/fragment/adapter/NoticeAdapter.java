/*
 * Supplies article rows for a NoticeView. It holds a non-empty list of ArticleBean items and
 * inflates an item_notice row with getView, then setItem fills and wires that row. A click records
 * one of two analytics events, chosen by the type given at construction, and opens either the ad
 * page or the general web page for the article.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.widget.NoticeView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NoticeAdapter {

    /**
     * Picks the analytics event on click: 0 selects one event id, and any other value selects the
     * other.
     */
    private final int mType;
    private List<ArticleBean> mDatas;
    private Context mContext;

    public NoticeAdapter(Context context, List<ArticleBean> datas, int type) {
        mContext = context;
        mDatas = datas;
        mType = type;
        // Rejects a null or empty list, so every constructed adapter has at least one item.
        if (mDatas == null || mDatas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public ArticleBean getItem(int position) {
        return mDatas.get(position);
    }

    public View getView(NoticeView noticeView) {
        // Inflates with a null parent, so the row is not attached and the root layout parameters
        // from the XML are not applied here.
        return LayoutInflater.from(noticeView.getContext()).inflate(R.layout.item_notice, null);
    }

    public void setItem(View mView, final ArticleBean data) {
        TextView noticeType = (TextView) mView.findViewById(R.id.notice_type);
        // Shows only the first category name, and only when it exists and is non-empty; otherwise
        // the label keeps whatever text it already had.
        if (data.getCategoryNames() != null && !data.getCategoryNames().isEmpty()
                && !TextUtils.isEmpty(data.getCategoryNames().get(0))) {
            noticeType.setText(data.getCategoryNames().get(0));
        }

        TextView noticeContent = (TextView) mView.findViewById(R.id.notice_content);
        noticeContent.setText(data.getTitle());

        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mType == 0) {
                    MobclickAgent.onEvent(mContext, "today_hot_yq");
                } else {
                    MobclickAgent.onEvent(mContext, "today_hot_yer");
                }
                // An advert value of 1 opens ADActivity with just the URL. Any other value passes
                // the whole bean to CommonWebActivity under the DATA key, which requires
                // ArticleBean to be Serializable or Parcelable.
                if (1 == data.getAdvert()) {
                    Intent intent = new Intent(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", data.getUrl());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CommonWebActivity.class);
                    intent.putExtra("DATA", data);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
