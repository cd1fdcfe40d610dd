/*
 * Lets the user create a circle by name and shows one of two panels depending on whether a
 * creation has already succeeded. The "has_create_qz" flag in SPUtils picks the panel when the
 * view is created: ll1 while the flag is false, ll2 once it is true. Submitting a non-empty
 * trimmed name posts it, with the stored login and session, to the create endpoint under code 101.
 * The handler built in onViewCreated sets the flag and switches panels on status 1, or shows the
 * server's message otherwise.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

public class QzCreateFragment extends Fragment {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    private Context mContext;
    /**
     * Created by initHandler from onViewCreated; submit clicks, which need the view, are the only
     * path that uses it.
     */
    private Handler handler;
    String url = Urls.URL_QUANZI + "/?/api/article_news/user_add_circle/";

    public static QzCreateFragment newInstance() {
        return new QzCreateFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_qz_create, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is first set here rather than in onCreate, so it is only available once the
        // view exists.
        mContext = getContext();
        // Defaults to false, so ll1 is shown until a creation has succeeded.
        boolean has_create_qz = SPUtils.getBoolean(mContext,"has_create_qz",false);
        if (has_create_qz){
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        }else{
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }
        // Built after the panels are shown, so its callback can switch ll1 and ll2 when the reply
        // arrives.
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 101, the create reply, is handled. The callback returns true for every
                // message, so Handler's own handleMessage never runs.
                if (msg.what==101){
                    String xmlString = "" + msg.obj;
                    String json = ParserNetsData.parser(mContext, xmlString);
                    QuanTieStatusBean bean = ParserNetsData.fromJson(json, QuanTieStatusBean.class);
                    if (bean != null && bean.getRsm() != null) {
                        if (bean.getRsm().getStatus()==1){
                            //创建成功
                            SPUtils.putBoolean(mContext,"has_create_qz",true);
                            // The reply may arrive after onDestroyView has cleared the bound
                            // views. The null check skips the panel switch in that case, but the
                            // flag is still saved.
                            if (ll1 != null) {
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                            }
                        }else{
                            ToastUtil.show(mContext,bean.getRsm().getMsg());
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Form fields are sent in insertion order: login, session, then group_name.
     */
    private void createQz(String name) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String user_login = SPUtils.getString(mContext, "yme__user_login", "");
            String session = SPUtils.getString(mContext, "yme__Session", "");
            map.put("yme_user_login", user_login);
            map.put("yme_Session", session);
            map.put("group_name", name);
            NetsUtils.requestPost(mContext, map, url, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Leading and trailing spaces are trimmed, so "  a  " is sent as "a" and a blank entry
        // sends nothing.
        String name = etName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)){
            createQz(name);
        }
    }
}
