/*
 * Shows a read-only chat history for one consultation. onCreate sets up the list with a chat
 * adapter that shares one MediaPlayer, then posts a request keyed by the intent's "id" extra. The
 * reply comes back through the handler built in initHandler under code GET_DETAIL. It is parsed
 * into an ImChatHistoryBean, entries whose is_show is "doc" are dropped, and the rest go to the
 * adapter along with the doctor's head picture. The player is released in onDestroy.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AskDoctorDetailActivity extends BaseActivity {

    /**
     * Message code that ties the request made in getDetail to its branch in handleMessage.
     */
    private final int GET_DETAIL = 1001;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_back_qx)
    TextView tvBackQx;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView ivShareIv;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.list)
    EasyRecyclerView list;
    @Bind(R.id.root)
    RelativeLayout root;
    /**
     * Endpoint that getDetail posts to for the stored dialog of one question.
     */
    public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";
    private NoChatAdapter adapter;
    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ask_doctor_detail);
        ButterKnife.bind(this);
        // One player is created here and handed to the adapter, so this activity owns it and is
        // the one that releases it.
        mediaPlayer = new MediaPlayer();
        adapter = new NoChatAdapter(context, 0, mediaPlayer);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        tvTitle.setText("咨询详情");
        getDetail();
    }

    @Override
    protected void onDestroy() {
        // The null check plus the reset to null keep a second release from being attempted on the
        // same player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_DETAIL) {
                    // The progress dialog opened in getDetail is closed before parsing, so it goes
                    // away even if parsing later throws.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        String obj = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, obj)) {
                            String str = ParserNetsData.parser(context, obj);
                            // Turns the reply's <br> markers into newlines so text views show them
                            // as line breaks.
                            str = str.replaceAll("<br>", "\n");
                            log("-------msg" + str);
                            if (!TextUtils.isEmpty(str)) {
                                ImChatHistoryBean imChatHistoryBean = ParserNetsData.fromJson(str, ImChatHistoryBean.class);
                                // This local list hides the RecyclerView field of the same name
                                // inside this block.
                                List<ImChatHistoryBean.ResultBean> list = new ArrayList<>();
                                if (imChatHistoryBean != null && imChatHistoryBean.getResult() != null) {
                                    for (int i = 0; i < imChatHistoryBean.getResult().size(); i++) {
                                        // Only entries whose is_show is "doc" are skipped; the
                                        // constant sits on the left, so a null is_show is kept.
                                        // E.g. three entries marked "doc", null and "user" leave
                                        // two.
                                        if (!"doc".equals(imChatHistoryBean.getResult().get(i).getIs_show())) {
                                            list.add(imChatHistoryBean.getResult().get(i));
                                        }
                                    }
                                    // Runs only when result is non-null: an empty result clears
                                    // the list, while a missing one leaves the adapter's earlier
                                    // data.
                                    adapter.setData(list);
                                }
                                if (adapter != null && imChatHistoryBean != null) {
                                    // The head picture is set only when doctor, its result and a
                                    // non-empty headpic are all present.
                                    if (imChatHistoryBean.getDoctor() != null && imChatHistoryBean.getDoctor().getResult() != null && !TextUtils.isEmpty(imChatHistoryBean.getDoctor().getResult().getHeadpic())) {
                                        adapter.setHead(imChatHistoryBean.getDoctor().getResult().getHeadpic());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; the list keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Hands the inherited handler field to the request, so that field must already hold the
     * handler from initHandler when this runs.
     */
    private void getDetail() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The same "id" extra is sent raw as questionId and after the Urls.QWZ_CHAT prefix as
            // groupId. A missing extra gives null for questionId and the prefix followed by "null"
            // for groupId.
            params.put("groupId", Urls.QWZ_CHAT + getIntent().getStringExtra("id"));
            params.put("questionId", getIntent().getStringExtra("id"));
            params.put("type", "1");
            NetsUtils.requestPost(context, params, yszyurl, handler, GET_DETAIL);
        } else {
            // Without a connection no request is made and no dialog is opened, so the list stays
            // empty.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
