/*
 * Runs a question-by-question quiz screen that either lets the user answer and submit, or shows a
 * past attempt with its correct answers. onCreate requests the question list, and MyHandler passes
 * the decoded reply to parseJsonForInformation. That method picks review mode when the intent's
 * "type" (0 or 1) has a matching stored log with results, and answer mode otherwise.
 * zsHospitalQuestionBean holds the questions and each question's chosen option indexes (listBean),
 * currentTag is the index of the question shown, mDatas backs the horizontal number strip, and
 * commitTag is true only in answer mode. The previous/next buttons and strip clicks move
 * currentTag and redraw layoutCheck; submitting posts every selection, reloads the list and shows
 * a score dialog.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.ClassCheckCommitBean;
import cn.obnovio.weitaixin.model.ClassCheckQuestionStatus;
import cn.obnovio.weitaixin.model.ZsHospitalQuestionBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.zshospital.adapter.GalleryAdapter;
import cn.obnovio.weitaixin.utils.ReportDialog;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：考核 Activity
 */
public class ClassCheckActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;
    @Bind(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layoutCheck)
    LinearLayout layoutCheck;
    @Bind(R.id.tvUp)
    TextView tvUp;
    @Bind(R.id.tvDown)
    TextView tvDown;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.layoutUp)
    LinearLayout layoutUp;
    @Bind(R.id.layoutDown)
    LinearLayout layoutDown;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.tvAnswer)
    TextView tvAnswer;
    @Bind(R.id.id_recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @Bind(R.id.tvMyAnswer)
    TextView tvMyAnswer;
    /**
     * Adapter for the horizontal strip of question numbers. It is rebuilt whenever mDatas is
     * rebuilt, and it stays null until the first successful load, which the button handlers check
     * before acting.
     */
    private GalleryAdapter mAdapter;
    /**
     * Selection buffer for single-choice questions. It is replaced with a fresh list on each radio
     * change and each strip click, then stored as the current question's listBean.
     */
    private List<Integer> listTags;
    /**
     * Parsed reply of the question-list request. It holds the questions, their correct answer
     * letters and the stored logs for type 0 and type 1, and it is also the working store for the
     * user's current selections.
     */
    private ZsHospitalQuestionBean zsHospitalQuestionBean;
    /**
     * Parsed reply of the submit request, read only to fill the score dialog.
     */
    private ClassCheckCommitBean classCommitBean;
    /**
     * Zero-based index of the question on screen. Every read of the current question goes through
     * getQuestion().get(currentTag), so it must stay within the question list; the button
     * visibility and labels keep it there.
     */
    private int currentTag;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One entry per strip cell, tagged "1", "2", … for display. In review mode, getRight sets each
     * entry's status to 1 for a correct answer or 2 for a wrong one.
     */
    private List<ClassCheckQuestionStatus> mDatas;
    /**
     * True in answer mode, false in review mode. It decides whether option widgets are enabled,
     * whether checkbox changes are recorded, and whether navigation redraws the editable view or
     * the answer view.
     */
    private boolean commitTag;
    /**
     * Receives network replies: what 1 carries the question list and what 2 carries the submit
     * result.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public void setMyContentView() {

    }

    /**
     * Inflates and binds the views, sets up the horizontal strip and starts the list request. The
     * click handlers registered here do nothing until mAdapter exists, that is, until a load has
     * succeeded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_check);
        butterknife.ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        listTags = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The first question is shown first, so there is no previous question to go to.
        layoutUp.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Toggles the ivMore hint. It is hidden once the last cell is visible and scrolling has
        // settled (state 0 is idle), and shown again when the latest horizontal delta was
        // negative, meaning a scroll back toward the start.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last horizontal scroll delta, written by onScrolled and read by
            // onScrollStateChanged.
            int index;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    if (linearLayoutManager.findLastVisibleItemPosition() == mDatas.size() - 1 && newState == 0) {
                        ivMore.setVisibility(View.GONE);
                    } else if (index < 0) {
                        ivMore.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                index = dx;
            }
        });
        initInformationData();
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null) {
                    // The label decides the action. On the last question in answer mode it reads
                    // "提交", and the click submits all answers. Otherwise the click advances one
                    // question.
                    if (tvDown.getText().equals("提交")) {
                        commitData();
                    } else {
                        changeCurrentTag("down");
                    }
                }
            }
        });
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null) {
                    changeCurrentTag("up");
                }
            }
        });
        // Restarts a finished test in answer mode. It sets commitTag to true and currentTag to 0,
        // clears both stored logs, gives every question an empty listBean, rebuilds the strip and
        // draws question 1 as editable.
        reChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlNodata.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                reChecked.setVisibility(View.GONE);
                commitTag = true;
                currentTag = 0;
                zsHospitalQuestionBean.getData().setGestOneLog(null);
                zsHospitalQuestionBean.getData().setGestTwoLog(null);
                tvAnswer.setVisibility(View.GONE);
                tvMyAnswer.setVisibility(View.GONE);
                layoutDown.setVisibility(View.VISIBLE);
                layoutUp.setVisibility(View.GONE);
                if (mAdapter != null) {
                    mAdapter.setSelect(currentTag);
                }
                // Fresh strip entries carry no status. The empty listBean per question lets
                // onCheckedChanged add to it and lets commitData serialise it.
                mDatas = new ArrayList<>();
                for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
                    ClassCheckQuestionStatus classCheckQuestionStatus = new ClassCheckQuestionStatus();
                    classCheckQuestionStatus.setTag("" + (i + 1));
                    mDatas.add(classCheckQuestionStatus);
                    commitTag = true;
                    zsHospitalQuestionBean.getData().getQuestion().get(i).setListBean(new ArrayList<Integer>());
                }
                //初始化适配器
                mAdapter = new GalleryAdapter(ClassCheckActivity.this, mDatas);
                //设置适配器
                mRecyclerView.setAdapter(mAdapter);
                // Strip click in answer mode: hides the previous button on question 1 and labels
                // the next button "提交" on the last question. It then moves currentTag, resets the
                // radio buffer and redraws the editable options from that question's saved
                // listBean.
                mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            layoutUp.setVisibility(View.GONE);
                        } else {
                            layoutUp.setVisibility(View.VISIBLE);
                        }
                        if (position == zsHospitalQuestionBean.getData().getQuestion().size() - 1) {
                            tvDown.setText("提交");
                        } else {
                            tvDown.setText("下一题");
                        }
                        currentTag = position;
                        mAdapter.setSelect(currentTag);
                        listTags = new ArrayList<>();
                        createContentView(zsHospitalQuestionBean.getData().getQuestion().get(position));
                    }
                });
                //默认显示第一条题目
                if (zsHospitalQuestionBean.getData().getQuestion().size() > 0) {
                    createContentView(zsHospitalQuestionBean.getData().getQuestion().get(0));
                }
            }
        });
    }

    /**
     * Parses the question list and picks one of three modes: type 0 review when the intent type is
     * 0 and gestOneLog has assessResult, type 1 review likewise with gestTwoLog, and answer mode
     * otherwise. For example, type 1 with a null gestTwoLog falls through to answer mode. An empty
     * reply changes nothing, and a status other than 1 shows the server error panel. A missing
     * "type" extra reads as -1 here, so it never selects review mode, while the requests send it
     * as 0.
     */
    private void parseJsonForInformation(String result) {
        if (!TextUtils.isEmpty(result)) {
            layoutUp.setVisibility(View.GONE);
            tvDown.setText("下一题");
            zsHospitalQuestionBean = ParserNetsData.fromJson(result, ZsHospitalQuestionBean.class);
            if (zsHospitalQuestionBean.getStatus() == 1) {
                if (getIntent().getIntExtra("type", -1) == 0 &&
                        zsHospitalQuestionBean.getData().getGestOneLog() != null &&
                        zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult() != null) {
                    // In this branch the strip is sized by the number of stored results, not by
                    // the question count. Setting commitTag to false makes the screen read-only.
                    mDatas = new ArrayList<>();
                    for (int i = 0; i < zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().size(); i++) {
                        ClassCheckQuestionStatus classCheckQuestionStatus = new ClassCheckQuestionStatus();
                        classCheckQuestionStatus.setTag("" + (i + 1));
                        mDatas.add(classCheckQuestionStatus);
                        commitTag = false;
                        reChecked.setVisibility(View.VISIBLE);
                    }
                    // getRight fills each mDatas entry's status from the stored answers; the count
                    // it returns is not used here.
                    for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
                        getRight(zsHospitalQuestionBean);
                    }
                    //默认显示第一条控件
                    showAnswer(zsHospitalQuestionBean);
                    //初始化适配器
                    mAdapter = new GalleryAdapter(ClassCheckActivity.this, mDatas);
                    //设置适配器
                    mRecyclerView.setAdapter(mAdapter);
                    // Strip click in review mode: hides the next button on the last question
                    // rather than relabelling it, because nothing is submitted in this mode. It
                    // then redraws the chosen question through showAnswer.
                    mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                layoutUp.setVisibility(View.GONE);
                            } else {
                                layoutUp.setVisibility(View.VISIBLE);
                            }
                            if (position == zsHospitalQuestionBean.getData().getQuestion().size() - 1) {
                                layoutDown.setVisibility(View.GONE);
                            } else {
                                layoutDown.setVisibility(View.VISIBLE);
                            }
                            currentTag = position;
                            mAdapter.setSelect(currentTag);
                            listTags = new ArrayList<>();
                            showAnswer(zsHospitalQuestionBean);
                        }
                    });
                    //默认显示第一条题目
                    if (zsHospitalQuestionBean.getData().getQuestion().size() > 0) {
                        createContentResultView(zsHospitalQuestionBean.getData().getQuestion().get(0));
                    }
                } else if (getIntent().getIntExtra("type", -1) == 1 &&
                        zsHospitalQuestionBean.getData().getGestTwoLog() != null &&
                        zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult() != null) {
                    // Same as the type 0 review above, except that the strip is sized by the
                    // question count.
                    mDatas = new ArrayList<>();
                    for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
                        ClassCheckQuestionStatus classCheckQuestionStatus = new ClassCheckQuestionStatus();
                        classCheckQuestionStatus.setTag("" + (i + 1));
                        mDatas.add(classCheckQuestionStatus);
                        commitTag = false;
                        reChecked.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
                        getRight(zsHospitalQuestionBean);
                    }
                    //默认显示第一条控件
                    showAnswer(zsHospitalQuestionBean);
                    //初始化适配器
                    mAdapter = new GalleryAdapter(ClassCheckActivity.this, mDatas);
                    //设置适配器
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                layoutUp.setVisibility(View.GONE);
                            } else {
                                layoutUp.setVisibility(View.VISIBLE);
                            }
                            if (position == zsHospitalQuestionBean.getData().getQuestion().size() - 1) {
                                layoutDown.setVisibility(View.GONE);
                            } else {
                                layoutDown.setVisibility(View.VISIBLE);
                            }
                            currentTag = position;
                            listTags = new ArrayList<>();
                            showAnswer(zsHospitalQuestionBean);
                            mAdapter.setSelect(currentTag);
                        }
                    });
                    //默认显示第一条题目
                    if (zsHospitalQuestionBean.getData().getQuestion().size() > 0) {
                        createContentResultView(zsHospitalQuestionBean.getData().getQuestion().get(0));
                    }
                } else {
                    // Answer mode. Each question starts with an empty listBean, and the answer
                    // texts stay hidden until a review.
                    mDatas = new ArrayList<>();
                    for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
                        ClassCheckQuestionStatus classCheckQuestionStatus = new ClassCheckQuestionStatus();
                        classCheckQuestionStatus.setTag("" + (i + 1));
                        mDatas.add(classCheckQuestionStatus);
                        commitTag = true;
                        zsHospitalQuestionBean.getData().getQuestion().get(i).setListBean(new ArrayList<Integer>());
                    }
                    tvAnswer.setVisibility(View.GONE);
                    tvMyAnswer.setVisibility(View.GONE);
                    //初始化适配器
                    mAdapter = new GalleryAdapter(ClassCheckActivity.this, mDatas);
                    //设置适配器
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                layoutUp.setVisibility(View.GONE);
                            } else {
                                layoutUp.setVisibility(View.VISIBLE);
                            }
                            if (position == zsHospitalQuestionBean.getData().getQuestion().size() - 1) {
                                tvDown.setText("提交");
                            } else {
                                tvDown.setText("下一题");
                            }
                            currentTag = position;
                            mAdapter.setSelect(currentTag);
                            listTags = new ArrayList<>();
                            createContentView(zsHospitalQuestionBean.getData().getQuestion().get(position));
                        }
                    });
                    //默认显示第一条题目
                    if (zsHospitalQuestionBean.getData().getQuestion().size() > 0) {
                        createContentView(zsHospitalQuestionBean.getData().getQuestion().get(0));
                    }
                }
            } else {
                // A status other than 1 hides the quiz and shows the error image and message.
                rlNodata.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.ic_network_error);
                tvTips.setText("服务器异常，请稍后再试~");
            }
        }
    }

    /**
     * Maps option letters "A" to "G" onto indexes 0 to 6; for example, "C" gives 2. Any other
     * string gives -1, which matches no option index. A null argument throws NullPointerException
     * from the string switch.
     */
    private int changeNum(String result) {
        int temp = -1;
        switch (result) {
            case "A":
                temp = 0;
                break;
            case "B":
                temp = 1;
                break;
            case "C":
                temp = 2;
                break;
            case "D":
                temp = 3;
                break;
            case "E":
                temp = 4;
                break;
            case "F":
                temp = 5;
                break;
            case "G":
                temp = 6;
                break;
        }
        return temp;
    }

    /**
     * On status 1, shows a dialog with the correct and wrong counts and one of two messages,
     * chosen by whether passAssess equals 1. Any other status shows the server error panel. When
     * this runs, the handler has already started reloading the list.
     */
    private void parseCommitJsonForInformation(String result) {
        if (!TextUtils.isEmpty(result)) {
            classCommitBean = ParserNetsData.fromJson(result, ClassCheckCommitBean.class);
            if (classCommitBean.getStatus() == 1) {
                ReportDialog reportDialog = new ReportDialog(ClassCheckActivity.this);
                reportDialog.setText("正确：" + classCommitBean.getData().getCorrectCount() + "道题\n错误：" + classCommitBean.getData().getErrorCount() + "道题",
                        classCommitBean.getData().getPassAssess() == 1 ? "准妈咪，恭喜您成功通过了考核\n要做就做满分妈咪" : "革命尚未成功，准妈咪仍需努力");
                reportDialog.show();
            } else {
                rlNodata.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.ic_network_error);
                tvTips.setText("服务器异常，请稍后再试~");
            }
        }
    }

    /**
     * Grades stored answers. For result i, it converts question i's correct letters to indexes and
     * compares them, ignoring order, with the stored selectAnswer; a match sets status 1 and adds
     * one to the count, and anything else sets status 2. For example, correct ["B","A"] becomes
     * [1,0]; stored [0,1] matches after sorting, while stored [0] fails on size. Result i must
     * line up with question i and mDatas entry i.
     */
    private int getRight(ZsHospitalQuestionBean zsHospitalQuestionBean) {
        int rightnum = 0;
        //type=0一阶测试 ；type=1二阶测试
        if (zsHospitalQuestionBean.getData().getGestOneLog() != null &&
                zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().size() > 0 &&
                getIntent().getIntExtra("type", -1) == 0) {
            for (int i = 0; i < zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().size(); i++) {
                List<Integer> temp = new ArrayList<>();
                for (int j = 0; j < zsHospitalQuestionBean.getData().getQuestion().get(i).getCorrectAnswer().size(); j++) {
                    temp.add(changeNum(zsHospitalQuestionBean.getData().getQuestion().get(i).getCorrectAnswer().get(j)));
                }
                if (temp.size() == zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(i).getSelectAnswer().size()) {
                    if (compare(temp, (zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(i).getSelectAnswer()))) {
                        //做对了
                        mDatas.get(i).setStatus(1);
                        rightnum++;
                    } else {
                        //做错了
                        mDatas.get(i).setStatus(2);
                    }
                } else {
                    //做错了
                    mDatas.get(i).setStatus(2);
                }
            }
        } else {
            for (int i = 0; i < zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().size(); i++) {
                List<Integer> temp = new ArrayList<>();
                for (int j = 0; j < zsHospitalQuestionBean.getData().getQuestion().get(i).getCorrectAnswer().size(); j++) {
                    temp.add(changeNum(zsHospitalQuestionBean.getData().getQuestion().get(i).getCorrectAnswer().get(j)));
                }
                if (temp.size() == zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(i).getSelectAnswer().size()) {
                    if (compare(temp, (zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(i).getSelectAnswer()))) {
                        //做对了
                        mDatas.get(i).setStatus(1);
                        rightnum++;
                    } else {
                        //做错了
                        mDatas.get(i).setStatus(2);
                    }
                } else {
                    //做错了
                    mDatas.get(i).setStatus(2);
                }
            }
        }
        return rightnum;
    }

    /**
     * Returns true when both lists hold the same values in the same count, ignoring order. Both
     * lists are sorted in place, so the caller's lists stay reordered afterwards; for example, a
     * stored selectAnswer of [2,0] later prints as "AC" in showAnswer.
     */
    public boolean compare(List<Integer> l1, List<Integer> l2) {
        if (l1.size() != l2.size())
            return false;
        Collections.sort(l1);
        Collections.sort(l2);
        for (int i = 0; i < l1.size(); i++) {
            if (l1.get(i) != l2.get(i))
                return false;
        }
        return true;
    }

    /**
     * Checkbox listener for multi-choice options, where the tag is the option index. In answer
     * mode, a check adds the index to the current question's listBean and an uncheck removes it;
     * in review mode nothing is recorded.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cast runs before the commitTag check, so every button wired to this listener must
        // carry an Integer tag.
        int tags = (int) buttonView.getTag();
        if (!commitTag) {
            return;
        }
        if (isChecked) {
            // createContentView attaches this listener before restoring saved checks. The restore
            // therefore calls back here, and this contains check keeps the index from being added
            // twice.
            if (!zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getListBean().contains(tags)) {
                zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getListBean().add(tags);
            }
        } else {
            for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getListBean().size(); i++) {
                if (tags == zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getListBean().get(i)) {
                    zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getListBean().remove(i);
                }
            }
        }
    }

    /**
     * Single-choice listener. It replaces the current question's listBean with a one-element list
     * holding the checked button's index; for example, choosing the third option stores [2]. It
     * has no commitTag check.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        listTags = new ArrayList<>();
        RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
        group.check(rb.getId());
        listTags.add((int) rb.getTag());
        zsHospitalQuestionBean.getData().getQuestion().get(currentTag).setListBean(listTags);
    }

    /**
     * "down" moves forward one question, and any other value moves back one. There is no bounds
     * check here: callers keep currentTag in range by hiding the previous button at index 0 and by
     * turning the next button into submit, or hiding it, on the last question.
     */
    private void changeCurrentTag(String type) {
        if (type.equals("down")) {
            currentTag++;
            layoutUp.setVisibility(View.VISIBLE);
            // In answer mode, draws the new question's editable options, restoring its saved
            // listBean. In review mode the redraw happens through showAnswer below.
            if (commitTag) {
                createContentView(zsHospitalQuestionBean.getData().getQuestion().get(currentTag));
            }
            // On the last question, answer mode keeps the next button but relabels it "提交", while
            // review mode hides it.
            if (currentTag == zsHospitalQuestionBean.getData().getQuestion().size() - 1) {
                if (commitTag) {
                    tvDown.setText("提交");
                    layoutDown.setVisibility(View.VISIBLE);
                } else {
                    layoutDown.setVisibility(View.GONE);
                }
            } else {
                tvDown.setText("下一题");
            }
        } else {
            currentTag--;
            tvDown.setText("下一题");
            layoutDown.setVisibility(View.VISIBLE);
            if (commitTag) {
                createContentView(zsHospitalQuestionBean.getData().getQuestion().get(currentTag));
            }
            if (currentTag != 0) {
                layoutUp.setVisibility(View.VISIBLE);
            } else {
                layoutUp.setVisibility(View.GONE);
            }
        }
        // Review mode refreshes the answer texts and redraws the result view for the new
        // currentTag.
        if (zsHospitalQuestionBean != null && !commitTag) {
            showAnswer(zsHospitalQuestionBean);
        }
        if (mAdapter != null) {
            mAdapter.setSelect(currentTag);
        }
        // Keeps the strip scrolled to and showing the question now on screen.
        setRecyclerViewSelect();
    }

    /**
     * Scrolls the strip to currentTag and hides ivMore only on the last question, since currentTag
     * > size - 2 means currentTag is size - 1. With 10 questions, index 9 hides it and index 8
     * shows it.
     */
    private void setRecyclerViewSelect() {
        linearLayoutManager.scrollToPosition(currentTag);
        if (currentTag > mDatas.size() - 2) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the correct-answer text by joining the correct letters, so ["A","C"] gives "AC". It
     * builds the your-answer text from the stored indexes mapped back through changeAnswer, using
     * whichever log matches the intent type. With no stored selection for this question, only the
     * correct answer is set. Both texts are visible only in review mode, and the method always
     * ends by drawing the current question in result style. The parameter hides the field of the
     * same name.
     */
    private void showAnswer(ZsHospitalQuestionBean zsHospitalQuestionBean) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBu = new StringBuilder();
        for (int j = 0; j < zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getCorrectAnswer().size(); j++) {
            stringBuilder.append(zsHospitalQuestionBean.getData().getQuestion().get(currentTag).getCorrectAnswer().get(j));
        }
        if (getIntent().getIntExtra("type", -1) == 0 && zsHospitalQuestionBean.getData().getGestOneLog() != null &&
                zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(currentTag).getSelectAnswer() != null &&
                zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(currentTag).getSelectAnswer().size() > 0) {
            for (int i = 0; i < zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(currentTag).getSelectAnswer().size(); i++) {
                stringBu.append(changeAnswer(zsHospitalQuestionBean.getData().getGestOneLog().getAssessResult().get(currentTag).getSelectAnswer().get(i)));
            }
            tvAnswer.setText("正确答案：" + stringBuilder.toString());
            tvMyAnswer.setText("您的答案：" + stringBu.toString());
        } else if (getIntent().getIntExtra("type", -1) == 1 && zsHospitalQuestionBean.getData().getGestTwoLog() != null &&
                zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(currentTag).getSelectAnswer() != null &&
                zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(currentTag).getSelectAnswer().size() > 0) {
            for (int i = 0; i < zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(currentTag).getSelectAnswer().size(); i++) {
                stringBu.append(changeAnswer(zsHospitalQuestionBean.getData().getGestTwoLog().getAssessResult().get(currentTag).getSelectAnswer().get(i)));
            }
            tvAnswer.setText("正确答案：" + stringBuilder.toString());
            tvMyAnswer.setText("您的答案：" + stringBu.toString());
        } else {
            tvAnswer.setText("正确答案：" + stringBuilder.toString());
            tvMyAnswer.setText("");
        }
        if (!commitTag) {
            tvAnswer.setVisibility(View.VISIBLE);
            tvMyAnswer.setVisibility(View.VISIBLE);
        } else {
            tvAnswer.setVisibility(View.GONE);
            tvMyAnswer.setVisibility(View.GONE);
        }
        createContentResultView(zsHospitalQuestionBean.getData().getQuestion().get(currentTag));
    }

    /**
     * Draws a question for answering. Type 1 gets a radio group and any other type gets one
     * checkbox per option. Each option's tag is its index, matching changeNum and the values in
     * listBean. The widgets are enabled only in answer mode, and the question's saved listBean is
     * restored onto them.
     */
    private void createContentView(ZsHospitalQuestionBean.DataBean.QuestionBean bean) {
        layoutCheck.removeAllViews();
        title.setText(bean.getQuestionName());
        if (bean.getType() == 1) {
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.removeAllViews();
            for (int i = 0; i < bean.getOptions().size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(bean.getOptions().get(i));
                radioButton.setTag(i);
                radioButton.setTextColor(context.getResources().getColorStateList(R.color.bg_check_text_color));
                // Passing 0 removes the indicator icon; the background drawable and color state
                // list show the checked state instead.
                radioButton.setButtonDrawable(0);
                radioButton.setBackground(getResources().getDrawable(R.drawable.bg_shape_check_question));
                radioButton.setEnabled(commitTag);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 40 left and right and 15 top and bottom.
                layoutParams.setMargins(40, 15, 40, 15);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.LEFT);
                // Only the first saved index is restored, since a single-choice listBean holds one
                // entry.
                if (bean.getListBean() != null && bean.getListBean().size() > 0 && bean.getListBean().get(0) == i) {
                    radioGroup.addView(radioButton);
                    radioGroup.check(radioButton.getId());
                } else {
                    radioGroup.addView(radioButton);
                }
            }
            // The listener is attached after the saved choice is restored, so restoring does not
            // rewrite listBean.
            radioGroup.setOnCheckedChangeListener(this);
            layoutCheck.addView(radioGroup);
        } else {
            for (int i = 0; i < bean.getOptions().size(); i++) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(bean.getOptions().get(i));
                checkBox.setTag(i);
                checkBox.setButtonDrawable(0);
                checkBox.setEnabled(commitTag);
                checkBox.setTextColor(context.getResources().getColorStateList(R.color.bg_check_text_color));
                checkBox.setBackground(getResources().getDrawable(R.drawable.bg_shape_check_question));
                // The listener is attached before setChecked below, so restoring saved checks goes
                // through onCheckedChanged.
                checkBox.setOnCheckedChangeListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 15, 40, 15);
                checkBox.setLayoutParams(layoutParams);
                if (bean.getListBean() != null && bean.getListBean().size() > 0) {
                    for (int j = 0; j < bean.getListBean().size(); j++) {
                        if (bean.getListBean().get(j) == i) {
                            checkBox.setChecked(true);
                        }
                    }
                }
                layoutCheck.addView(checkBox);
            }
        }
    }

    /**
     * Draws a question in result style. An option whose index matches a correct letter gets the
     * theme color and highlighted background, and every other option gets red text and the normal
     * result background. Option tags are indexes, as in createContentView.
     */
    private void createContentResultView(ZsHospitalQuestionBean.DataBean.QuestionBean bean) {
        layoutCheck.removeAllViews();
        title.setText(bean.getQuestionName());
        if (bean.getType() == 1) {
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.removeAllViews();
            for (int i = 0; i < bean.getOptions().size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(bean.getOptions().get(i));
                radioButton.setTag(i);
                radioButton.setButtonDrawable(android.R.color.transparent);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 15, 40, 15);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.LEFT);
                // Each pass over the correct letters styles and adds the button, so this relies on
                // a single-choice question having exactly one correct letter.
                for (int j = 0; j < bean.getCorrectAnswer().size(); j++) {
                    if (changeNum(bean.getCorrectAnswer().get(j)) == i) {
                        radioButton.setTextColor(getResources().getColor(R.color.theme_color));
                        radioButton.setBackground(getResources().getDrawable(R.drawable.shape_check_up_or_down));
                        radioGroup.addView(radioButton);
                        radioGroup.check(radioButton.getId());
                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.red_heart));
                        radioButton.setBackground(getResources().getDrawable(R.drawable.shape_check_up_or_down_result_normal));
                        radioGroup.addView(radioButton);
                    }
                }
            }
            radioGroup.setOnCheckedChangeListener(this);
            layoutCheck.addView(radioGroup);
        } else {
            for (int i = 0; i < bean.getOptions().size(); i++) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(bean.getOptions().get(i));
                checkBox.setTag(i);
                checkBox.setButtonDrawable(android.R.color.transparent);
                checkBox.setOnCheckedChangeListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(40, 15, 40, 15);
                checkBox.setLayoutParams(layoutParams);
                // The loop stops at the first matching letter, so a later non-match cannot
                // overwrite the correct styling. For correct ["A","C"] and option 2: "A" gives 0 ≠
                // 2 and sets red, then "C" gives 2, which sets the theme color and breaks.
                for (int j = 0; j < bean.getCorrectAnswer().size(); j++) {
                    if (changeNum(bean.getCorrectAnswer().get(j)) == i) {
                        checkBox.setTextColor(getResources().getColor(R.color.theme_color));
                        checkBox.setBackground(getResources().getDrawable(R.drawable.shape_check_up_or_down));
                        break;
                    } else {
                        checkBox.setTextColor(getResources().getColor(R.color.red_heart));
                        checkBox.setBackground(getResources().getDrawable(R.drawable.shape_check_up_or_down_result_normal));
                    }
                }
                layoutCheck.addView(checkBox);
            }
        }
    }

    /**
     * When a network is available, shows the progress dialog and GETs the list with userId and
     * type (defaulting to 0), using request code 1. MyHandler case 1 parses the reply and
     * dismisses the progress. Without a network, it shows the network error panel.
     */
    private void initInformationData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("type", "" + getIntent().getIntExtra("type", 0));
            String url = Urls.ZSHOSPITAL_GET_CHECK_LIST;
            NetsUtils.requestGetAES(context, params, url, mHandler, 1);
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_network_error);
            tvTips.setText("网络异常，请稍后再试~");
        }
    }

    /**
     * Serialises every question in order as an object with questionId as a string and selectAnswer
     * as the chosen indexes, for example [{"questionId":"12","selectAnswer":[0,2]}]. It POSTs that
     * array as recordDetail, together with userId and type, using request code 2. Each question's
     * listBean must already have been set, which answer-mode setup does. A JSONException for a
     * question is only printed.
     */
    private void commitData() {
        int type = getIntent().getIntExtra("type", 0);
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < zsHospitalQuestionBean.getData().getQuestion().size(); i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("questionId", zsHospitalQuestionBean.getData().getQuestion().get(i).getQuestionId() + "");
                jsonObject.put("selectAnswer", new JSONArray(zsHospitalQuestionBean.getData().getQuestion().get(i).getListBean()));
                jsonArray.put(i, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("type", "" + type);
            params.put("recordDetail", jsonArray.toString());
            String url = Urls.ZSHOSPITAL_COMMIT_QUESTION;
            NetsUtils.requestPostAES(context, params, url, mHandler, 2);
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_network_error);
            tvTips.setText("网络异常，请稍后再试~");
        }
    }

    /**
     * Reverse of changeNum: maps 0 to 6 onto "A" to "G", and any other value gives "S".
     */
    private String changeAnswer(int current) {
        String temp = "S";
        switch (current) {
            case 0:
                temp = "A";
                break;
            case 1:
                temp = "B";
                break;
            case 2:
                temp = "C";
                break;
            case 3:
                temp = "D";
                break;
            case 4:
                temp = "E";
                break;
            case 5:
                temp = "F";
                break;
            case 6:
                temp = "G";
                break;
        }
        return temp;
    }

    /**
     * Left empty; the handler is created with the field and the setup runs in onCreate.
     */
    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    /**
     * Static, and holding the activity only through a WeakReference, so a pending reply does not
     * keep a finished activity reachable. Replies that arrive after the activity has been
     * collected are dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<ClassCheckActivity> weakReference;

        public MyHandler(ClassCheckActivity classCheckActivity) {
            weakReference = new WeakReference<>(classCheckActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null && weakReference.get() != null) {
                switch (msg.what) {
                    // List reply: checkoutData vets the raw text and parser extracts the payload.
                    // A non-empty payload goes to parseJsonForInformation, and exceptions are only
                    // printed. Once a reply is handled here, the progress dialog is dismissed
                    // whatever the outcome.
                    case 1:
                        String re = msg.obj.toString();
                        ClassCheckActivity classCheckActivity = weakReference.get();
                        if (ParserNetsData.checkoutData(context, re)) {
                            try {
                                classCheckActivity = weakReference.get();
                                String returnMsg = ParserNetsData.parser(context, re);
                                if (!TextUtils.isEmpty(returnMsg)) {
                                    weakReference.get().parseJsonForInformation(returnMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    // Submit reply: resets currentTag to 0 and starts a fresh list request before
                    // showing the score dialog. That request's reply returns later as case 1 and
                    // re-runs parseJsonForInformation, which picks the mode from the fresh data.
                    case 2:
                        String res = msg.obj.toString();
                        classCheckActivity = weakReference.get();
                        if (ParserNetsData.checkoutData(context, res)) {
                            try {
                                classCheckActivity = weakReference.get();
                                String returnMsg = ParserNetsData.parser(context, res);
                                if (!TextUtils.isEmpty(returnMsg)) {
                                    weakReference.get().currentTag = 0;
                                    weakReference.get().initInformationData();
                                    weakReference.get().parseCommitJsonForInformation(returnMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                }
            }
        }
    }
}
