/*
 * Runs a search screen that looks up either foods or behaviors, chosen by the is_eat intent extra,
 * and shows the results in one adapter-backed list. Each non-blank text change sends a suggestion
 * request (reply code 1001), tapping a suggestion row sends a lookup by id (1002), and the
 * keyboard's search key sends a lookup by name (1003). Every reply comes back to mHandler, which
 * dismisses the progress dialog, parses the JSON and hands the rows to mAdapter. The sentKey field
 * links these paths: it holds the keyword of the pending suggestion request and is cleared by the
 * other two requests and by emptying the box, so a suggestion reply arriving afterwards is
 * discarded.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.CanDoAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.SearchKeyBean;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class SearchEatActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_delete_edittext)
    ImageView ivDeleteEdittext;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    private Context mContext;
    private Handler mHandler;

    /**
     * Defaults to food mode; onCreate overwrites it from the intent before any request is built.
     */
    private boolean isEat = true;

    /**
     * 设置禁止输入文本框空格
     * 方法入参EditText为一个输入框
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText) {
        // Returning "" drops the whole inserted text, while returning null keeps it unchanged;
        // this filter only catches an insertion that is exactly one space.
        InputFilter filter = new InputFilter() {
            // source:即将输入的字符  (阻止空格)
            @Override
            public CharSequence filter(
                    CharSequence source,
                    int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                //null会根据源字符来
                return null;
            }
        };

        // 输入框中禁止输入特殊字符
        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start,
                                       int end,
                                       Spanned dest,
                                       int dstart,
                                       int dend) {
                Pattern pattern = Pattern.compile(
                        "[`~!@#_$%^&*()+=|{}':;',\\[\\] .<>/?~！@#\u00a5%……&*（）\u2014 +|{}【】‘；：”“’。，、？]"
                );
                // Rejects the entire insertion if it contains any listed character, which includes
                // a space, or is a lone backslash; pasting "a b" inserts nothing, while "ab"
                // passes.
                if (!pattern.matcher(source.toString()).find() && !source.toString().equals("\\")) {
                    return null;
                }
                return "";
            }
        };
        // setFilters replaces any filters the EditText already had, so these two are the only ones
        // left.
        editText.setFilters(new InputFilter[]{filter, filter1});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuer_eat_search);
        // Must run before initDataAndEvents, which reads listView and editText.
        ButterKnife.bind(this);
        mContext = this;
        initDataAndEvents();
        setEditTextInhibitInputSpaChat(editText);
        ivDeleteEdittext.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    private void initDataAndEvents() {
        // A missing extra gives true, so the screen searches foods unless told otherwise.
        isEat = getIntent().getBooleanExtra("is_eat", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        mAdapter = new CanDoAdapter(mContext, isEat, false);
        // listener is a field initializer, so it already exists when the activity is constructed,
        // before onCreate reaches this line.
        mAdapter.setListener(listener);
        listView.setAdapter(mAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored as the current text; suggestion rows carry the key that was sent.
                key = editable.toString().trim();
                // Because key is trimmed, text made only of spaces counts as empty; each non-blank
                // change sends its own request, so typing "ab" sends "a" and then "ab".
                if (!TextUtils.isEmpty(key)) {
                    searchKey(key);
                    ivDeleteEdittext.setVisibility(View.VISIBLE);
                } else {
                    // With sentKey null, any suggestion reply still in flight is ignored, so the
                    // list is not refilled after the box is cleared.
                    sentKey = null;
                    ivDeleteEdittext.setVisibility(View.INVISIBLE);
                }
            }
        });
        // mHandler is created here, before any user text or editor action can start a request that
        // passes it.
        initHandlers();
        //点击软件盘上的搜索按钮
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 可以根据actionId来判断按了软键盘的哪个键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Sends the raw, untrimmed text, unlike the suggestion path, which uses the
                    // trimmed key.
                    searchDataByName(editText.getText().toString());
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 根据name搜索食物
     *
     * @param name
     */
    private void searchDataByName(final String name) {
        // Cleared first so a pending suggestion reply cannot overwrite the by-name results.
        sentKey = null;
        // When offline no request is sent and no reply arrives, but the keyboard is still hidden
        // below.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("name", name);
            if (isEat) {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/eat/findFoodsByName2", mHandler, 1003);
            } else {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/behavior/findbehaviorByName", mHandler, 1003);
            }
        }

        //隐藏键盘
        WTXUtils.hideBoard(mContext, listView);
    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        // Replies are routed by msg.what; 1002 and 1003 are handled identically, and 1001 alone
        // checks sentKey and converts suggestion beans into list rows.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1002:
                        try {
                            CustomProgress.dismissDia();
                            // Concatenation turns a null obj into the text "null" instead of
                            // throwing here.
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                String dataJson = ParserNetsData.parser(mContext, json);
                                // An empty data payload leaves the list as it was; any parsing
                                // failure is caught below with the same result.
                                if (!TextUtils.isEmpty(dataJson)) {
                                    EatOrNotBean bean = ParserNetsData.fromJson(dataJson, EatOrNotBean.class);
                                    mAdapter.setData(bean.getData());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1003:
                        try {
                            CustomProgress.dismissDia();
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                String dataJson = ParserNetsData.parser(mContext, json);
                                if (!TextUtils.isEmpty(dataJson)) {
                                    EatOrNotBean bean = ParserNetsData.fromJson(dataJson, EatOrNotBean.class);
                                    mAdapter.setData(bean.getData());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1001:
                        try {
                            CustomProgress.dismissDia();
                            // This break leaves the switch; the dialog has already been dismissed
                            // above.
                            if (sentKey == null) {
                                break;
                            }
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                String dataJson = ParserNetsData.parser(mContext, json);
                                if (!TextUtils.isEmpty(dataJson)) {
                                    SearchKeyBean searchKeyBean = ParserNetsData.fromJson(dataJson, SearchKeyBean.class);
                                    // Built even when the reply has no items, so an empty reply
                                    // clears the shown suggestions.
                                    List<EatOrNotBean.DataBean> list = new ArrayList<>();
                                    if (searchKeyBean.getData() != null && searchKeyBean.getData().size() > 0) {
                                        for (SearchKeyBean.DataBean dataBean : searchKeyBean.getData()) {
                                            EatOrNotBean.DataBean dataBean1 = new EatOrNotBean.DataBean();
                                            dataBean1.setId(dataBean.getId());
                                            dataBean1.setName(dataBean.getName());
                                            // Tags each row with the keyword from the latest
                                            // searchKey call, read when the reply is handled.
                                            dataBean1.setKey(sentKey);
                                            // Every suggestion row is given type 1.
                                            dataBean1.setmType(1);
                                            list.add(dataBean1);
                                        }
                                    }
                                    mAdapter.setData(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * The adapter reports a tapped row's id here, which starts a lookup by id.
     */
    CanDoAdapter.itemListener listener = new CanDoAdapter.itemListener() {

        @Override
        public void searchClick(String id) {
            findDataById(id);
        }
    };
    CanDoAdapter mAdapter;
    private String key;
    /**
     * Non-null only while a suggestion reply is still expected; the 1001 branch drops replies when
     * it is null.
     */
    private String sentKey;

    private void searchKey(String key) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Set only when connected, so an offline call leaves the previous value in place.
            sentKey = key;
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("name", key);
            if (isEat) {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/eat/findfoods", mHandler, 1001);
            } else {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/behavior/findbehavior", mHandler, 1001);
            }
        }
    }

    private void findDataById(String id) {
        // Cleared so a late suggestion reply cannot replace the result of this lookup.
        sentKey = null;
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("id", id);
            if (isEat) {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/eat/findFoodsById", mHandler, 1002);
            } else {
                NetsUtils.requestGetAES(this, linkedHashMap, Urls.URL_TOOLS + "/behavior/findbehaviorById", mHandler, 1002);
            }
        }
    }

    /**
     * This and the two empty overrides below do nothing; all setup happens in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text also fires afterTextChanged, which nulls sentKey and hides this
            // icon before the list is emptied.
            case R.id.iv_delete_edittext:
                //删除搜索关键字
                editText.setText("");
                mAdapter.setData(null);
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }
}
