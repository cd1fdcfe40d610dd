/*
 * Shows one antenatal checkup setting fetched from the server and lets the user set the checkup
 * date, a reminder time and an on/off switch, attach up to twelve report photos, and save
 * everything in one upload. getDetailData sends the request, and the main-thread handler mHandle
 * fills the views and the photo lists dataList, uploadImgList and picList from the reply. The
 * pickers and photo screens change those views and lists. uploadTime then rebuilds the request
 * from the visible texts through setLinkedHashMap, turning remote photos into compressed local
 * files on a worker thread before sending. A separate path writes a local calendar event with a
 * ten-minute reminder once calendar permission is granted.
 */
package cn.obnovio.weitaixin.ui.antenatalcare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.im.utils.FileUtil;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.antenatalcare.model.AntenatalCareDetailModel;
import cn.obnovio.weitaixin.ui.antenatalcare.model.AntenatalCareTimeListModel;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthRecordEditAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyListView;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.RxPermissionsCustomDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;
import cn.obnovio.weitaixin.widget.timepicker.DatePicker;
import cn.obnovio.weitaixin.widget.timepicker.OptionsPickerView;
import cn.obnovio.weitaixin.widget.timepicker.PickerTimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AntenatalCareDetailActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.slide_switch)
    ImageView slideSwitch;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.tv_chanjiantieshi)
    TextView tvChanjiantieshi;
    @Bind(R.id.baocun)
    TextView baocun;
    @Bind(R.id.ll_arrow)
    LinearLayout llArrow;
    @Bind(R.id.tv_upload_pic)
    TextView tvUploadPic;
    @Bind(R.id.recycler_photos)
    MyRecyclerView recycler_photos;
    @Bind(R.id.tv_cjbg)
    TextView tvCjbg;
    @Bind(R.id.tv_go_zixun)
    TextView tvGoZixun;
    @Bind(R.id.tv_setting_time)
    TextView tvSettingTime;
    @Bind(R.id.rl_cjsj)
    RelativeLayout rlCjsj;
    @Bind(R.id.tv_tx_time)
    TextView tvTxTime;
    @Bind(R.id.rl_cjtx)
    RelativeLayout rlCjtx;
    @Bind(R.id.v_visible)
    View vVisible;
    /**
     * Raw text built by the reminder picker, before the hour and minute suffixes are stripped.
     */
    private String optionSelectAction;
    /**
     * Request code for the photo picker started by uploadCJBGPicture; onActivityResult matches it
     * to append the chosen photos.
     */
    public static final int TYPE_LIST_HANDLER = 1123;
    /**
     * The moment addCalendar turns into an event. It starts null, so it must be set before
     * addCalendar runs.
     */
    Date date = null;
    private String title;
    private String description;
    /**
     * Items shown by the photo grid: one entry per photo, followed by the add tile from
     * getLastAddImage while fewer than twelve photos are held.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<>();
    /**
     * Paths or URLs that uploadTime sends, at the same positions as the photo entries of dataList;
     * deleting from the grid removes the same index from both lists.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();
    /**
     * Name fields of the local calendar account that addCalendarAccount creates when the calendar
     * provider returns no calendar row.
     */
    private static String CALENDARS_NAME = "test";
    private static String CALENDARS_ACCOUNT_NAME = "Test@163.com";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.test";
    private static String CALENDARS_DISPLAY_NAME = "Test账户";
    /**
     * Last successful detail reply. onActivityResult reads its urls to restore the section
     * visibility when the picker is cancelled.
     */
    private AntenatalCareDetailModel.DataBean dataBean;
    /**
     * List item passed in the DATA extra, used only for its id when no id string extra is given.
     */
    private AntenatalCareTimeListModel.DataBean parcelableData;
    /**
     * The comma-separated photo URL string from the last detail reply.
     */
    private String picUrls;
    private static String calanderEventURL;
    private static String calanderRemiderURL;
    private static String calanderURL;
    static {
        // Chooses the calendar provider URIs once, when the class loads. Platform level 8 and
        // above use the com.android.calendar authority, older levels the calendar authority;
        // Build.VERSION.SDK is a string, so it is parsed before the comparison.
        calanderURL = "";
        calanderEventURL = "";
        calanderRemiderURL = "";
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            calanderURL = "content://com.android.calendar/calendars";
            calanderEventURL = "content://com.android.calendar/events";
            calanderRemiderURL = "content://com.android.calendar/reminders";
        } else {
            calanderURL = "content://calendar/calendars";
            calanderEventURL = "content://calendar/events";
            calanderRemiderURL = "content://calendar/reminders";
        }
    }
    /**
     * Returns the id of an existing calendar row, creating the account first when the query finds
     * none. After a successful insert it queries again instead of using the inserted id, and it
     * returns -1 when the insert fails.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long resultId = addCalendarAccount(context);
            if (resultId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }
    /**
     * 检查是否存在SyncAccount
     */
    private static int checkCalendarAccount(Context context) {
        // With no projection or selection every calendar comes back, and only _ID of the first row
        // is read, so any existing calendar is reused, not only the one this class creates. It
        // returns -1 for a null cursor or an empty result, and the finally block closes the cursor
        // on every path.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calanderURL), null,
                null, null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * 添加Account账户
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The insert URI carries CALLER_IS_SYNCADAPTER together with the account name and type,
        // because the calendar provider accepts new calendar rows only from a sync adapter for
        // that account.
        Uri calendarUri = Uri.parse(calanderURL);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null result means the provider refused the insert; otherwise the new row id is parsed
        // from the end of the returned URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }
    /**
     * Binds the views, builds the reminder picker options and the photo grid, works out which
     * checkup setting to show from the intent, and requests its details. The reply arrives later
     * through mHandle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antenatal_care_detail);
        ButterKnife.bind(this);
        context = this;
        //actionList 提醒时机列表
        if (actionList.size() > 0) {
            actionList.clear();
        }
        // The lists are cleared first so they hold exactly 3, 24 and 60 entries, the positions the
        // reminder picker's selected indexes refer to. Position 0 means three days before the
        // checkup, 1 the day before and 2 the day itself, and later code matches on these exact
        // labels.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                actionList.add("产检前三天");
            } else if (1 == i) {
                actionList.add("产检前一天");
            } else {
                actionList.add("产检当天");
            }
        }
        if (hourList.size() > 0) {
            hourList.clear();
        }
        //hourList 小时列表
        for (int i = 0; i < 24; i++) {
            // Hour entries end in 时 and minute entries in 分; the option listener strips both
            // suffixes again.
            hourList.add(cn.obnovio.weitaixin.widget.timepicker.DateUtils.fillZero(i) + "时");
        }
        if (mineList.size() > 0) {
            mineList.clear();
        }
        //mineList 分钟列表
        for (int i = 0; i < 60; i++) {
            mineList.add(cn.obnovio.weitaixin.widget.timepicker.DateUtils.fillZero(i) + "分");
        }
        // A delete removes the same position from all three photo lists so they stay aligned. It
        // then re-adds the add tile when none is present, for example after deleting from a full
        // grid of twelve photos that had no tile.
        photoAdapter = new GrowthRecordEditAdapter(context, dataList, new GrowthRecordEditAdapter.DeleteListener() {
            @Override
            public void delete(View view, int id) {
                dataList.remove(id);
                picList.remove(id);
                uploadImgList.remove(id);
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        // The grid shows four photos per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4);
        recycler_photos.setLayoutManager(manager);
        recycler_photos.setNestedScrollingEnabled(false);
        recycler_photos.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        // Tapping a photo opens the preview of uploadImgList at that position, with a delete
        // button. The preview returns under request code 567, which onActivityResult treats as a
        // full replacement of the photo lists.
        photoAdapter.setPhotoDetailListener(new GrowthRecordEditAdapter.photoDetailListener() {
            @Override
            public void click(View view, int id) {
                if (uploadImgList != null && uploadImgList.size() > 0) {
                    PhotoPreview.builder()
                            .setPhotos(uploadImgList)
                            .setCurrentItem(id)
                            .setShowDeleteButton(true)
                            .start(AntenatalCareDetailActivity.this, 567);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(uploadImgList)
                            .setCurrentItem(id)
                            .setShowDeleteButton(true)
                            .start(AntenatalCareDetailActivity.this, 567);
                }
            }
        });
        Intent intent = getIntent();
        // The id string extra takes priority. Otherwise the caller must pass the list item as a
        // Parcelable under DATA, and its id is used instead.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        } else {
            Parcelable parcelableData1 = intent.getParcelableExtra("DATA");
            parcelableData = (AntenatalCareTimeListModel.DataBean) parcelableData1;
            id = parcelableData.getId() + "";
        }
        getDetailData();
        tvGoZixun.setVisibility(View.VISIBLE);
        // The span runs from the start of the last phrase up to the first space in the text. The
        // only space is the trailing one, so exactly the final phrase with its two arrows is
        // coloured with monitor_green.
        SpannableString spanText = new SpannableString("产检项目仅供参考，不同医院每次产检项目略有不同，请以产检医院为准。如有疑问，可以咨询在线医生，立即咨询>> ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green));
        spanText.setSpan(colorSpan, "产检项目仅供参考，不同医院每次产检项目略有不同，请以产检医院为准。如有疑问，可以咨询在线医生，立即咨询>> ".indexOf("立即咨询>>"), "产检项目仅供参考，不同医院每次产检项目略有不同，请以产检医院为准。如有疑问，可以咨询在线医生，立即咨询>> ".indexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoZixun.setText(spanText);
    }
    /**
     * Sends the user id and the setting id. The reply returns to mHandle as DETAIL_DATA, whose
     * branch also dismisses the loading dialog; without a network only a toast is shown.
     */
    public void getDetailData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("ptSettingId", id);
            //获取详情
            String url0 = Urls.NEW_GET_DETAIL_DATA;
            NetsUtils.requestGetAES(context, params, url0, mHandle, DETAIL_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
    @Override
    public void setMyContentView() {
    }
    @Override
    public void initData() {
    }
    @Override
    public void initHandler() {
    }
    private final static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * DETAIL_DATA and POST_UPDATEPTCALL are handler message codes, while the constant above is a
     * permission request code, so sharing the value 1 causes no collision.
     */
    private final static int DETAIL_DATA = 1;
    private final static int POST_UPDATEPTCALL = 2;
    private String id;
    private List<String> actionList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> mineList = new ArrayList<>();
    /**
     * Builds the reminder label from the three picked indexes and derives selectTime from the date
     * in tvTime. For example, index 1 with hour entry H时 and minute entry M分 gives the day-before
     * label followed by (H:M) once the suffixes are stripped, and selectTime becomes the day
     * before tvTime's date, a space, and H:M.
     */
    OptionsPickerView.OnOptionsSelectListener optionsSelectListenerAction = new
            OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    optionSelectAction = actionList.get(options1) + "(" + hourList.get(option2) + ":" + mineList.get(options3) + ")" + "提醒产检";
                    // The three action labels and the closing text contain neither 时 nor 分, so
                    // these replacements only strip the hour and minute suffixes.
                    String replace = optionSelectAction.replace("时", "");
                    setVaccTime = replace.replace("分", "");
                    tvTxTime.setText(setVaccTime);
                    if (setVaccTime != null && !TextUtils.isEmpty(setVaccTime)) {
                        // s is the text between the brackets: the hour and minute joined by a
                        // colon.
                        String s = setVaccTime.substring(setVaccTime.indexOf("(") + 1, setVaccTime.indexOf(")"));
                        if (setVaccTime.contains("产检前三天")) {
                            String threedDayBefore = DateUtils.getThreedDayBefore(tvTime.getText().toString().trim());
                            selectTime =  threedDayBefore  + " " + s ;
                        } else if (setVaccTime.contains("产检当天")) {
                            selectTime = tvTime.getText().toString().trim() + " " + s;
                        } else {
                            String oneDayBefore = DateUtils.getOneDayBefore(tvTime.getText().toString().trim());
                            selectTime = oneDayBefore + " " + s;
                        }
                    }
                }
            };
    private String setVaccTime;
    private String selectTime;
    /**
     * Switch value sent to the server: 1 while the switch is unselected, 0 while it is selected.
     */
    private String isOpen = "1";
    /**
     * Third photo list, kept beside dataList and uploadImgList. It is filled from the detail reply
     * and from picker results, and the grid's delete listener removes from it by position.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Integer taken from the picker result, defaulting to 1 when the extra is absent.
     */
    protected int qingxidu;
    private GrowthRecordEditAdapter photoAdapter;
    /**
     * Last selection returned by the picker or the preview.
     */
    private ArrayList<String> imgList;
    /**
     * The handler is created together with the activity on the main thread, so its messages run
     * there and may touch views. Both branches dismiss the progress dialog whether parsing
     * succeeds or throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {
        public void handleMessage(Message mes) {
            switch (mes.what) {
                case DETAIL_DATA:
                    try {
                        String result = mes.obj + "";
                        result = ParserNetsData.parser(context, result);
                        // An empty result from the parser skips the update, but the dialog is
                        // still dismissed below.
                        if (!TextUtils.isEmpty(result)) {
                            AntenatalCareDetailModel progressModel = ParserNetsData.fromJson(result,
                                    AntenatalCareDetailModel.class);
                            // Status 1 is the only success value; any other status shows the
                            // server's message.
                            if (progressModel.getStatus() == 1) {
                                dataBean = progressModel.getData();
                                List<AntenatalCareDetailModel.DataBean.SubjectListBean> subjectList = dataBean.getSubjectList();
                                AntenatalCareProjectAdapter adapter = new AntenatalCareProjectAdapter(subjectList);
                                listview.setAdapter(adapter);
                                tvChanjiantieshi.setText(dataBean.getPtDescription());
                                title = dataBean.getPtTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    titleText.setText(title);
                                }
                                description = dataBean.getPtDescription();
                                // When a reminder is stored, the reminder row is shown and its
                                // label is rebuilt. The code checks which offset's date the stored
                                // time contains: three days before first, then one day before,
                                // otherwise the day itself.
                                if (dataBean.getRemindTime() != null && !TextUtils.isEmpty(dataBean.getRemindTime())) {
                                    tvSettingTime.setVisibility(View.GONE);
                                    llArrow.setVisibility(View.VISIBLE);
                                    rlCjtx.setVisibility(View.VISIBLE);
                                    vVisible.setVisibility(View.VISIBLE);
                                    //产检时间
                                    if (dataBean.getPtTime() != null && !TextUtils.isEmpty(dataBean.getPtTime())) {
                                        // Only the first eleven characters of the checkup time are
                                        // kept, and later date lookups read them back from tvTime.
                                        String substring = dataBean.getPtTime().substring(0, 11);
                                        tvTime.setText(substring);
                                    }
                                    //提醒时间
                                    if (dataBean.getRemindTime().contains(DateUtils.getThreedDayBefore(tvTime.getText().toString().trim()))) {
                                        // substring(11, 16) takes the five characters after the
                                        // first eleven. For a stored time shaped yyyy-MM-dd
                                        // HH:mm:ss, that is the HH:mm part.
                                        tvTxTime.setText("产检前三天(" + dataBean.getRemindTime().substring(11, 16) + ")提醒产检");
                                    } else if (dataBean.getRemindTime().contains(DateUtils.getOneDayBefore(tvTime.getText().toString().trim()))) {
                                        tvTxTime.setText("产检前一天(" + dataBean.getRemindTime().substring(11, 16) + ")提醒产检");
                                    } else {
                                        tvTxTime.setText("产检当天(" + dataBean.getRemindTime().substring(11, 16) + ")提醒产检");
                                    }
                                } else {
                                    tvSettingTime.setVisibility(View.VISIBLE);
                                    llArrow.setVisibility(View.GONE);
                                    rlCjtx.setVisibility(View.GONE);
                                    vVisible.setVisibility(View.GONE);
                                    //产检时间
                                    if (dataBean.getPtTime() != null && !TextUtils.isEmpty(dataBean.getPtTime())) {
                                        String substring = dataBean.getPtTime().substring(0, 11);
                                        tvTime.setText(substring);
                                    }

                                }
                                // The comma-separated report URLs rebuild the photo lists.
                                // dataList and uploadImgList are cleared first and then filled at
                                // matching positions.
                                if (dataBean.getUrls() != null && !TextUtils.isEmpty(dataBean.getUrls())) {
                                    tvCjbg.setVisibility(View.GONE);
                                    tvUploadPic.setVisibility(View.GONE);
                                    recycler_photos.setVisibility(View.VISIBLE);
                                    picUrls = dataBean.getUrls();
                                    dataList.clear();
                                    uploadImgList.clear();
                                    String[] split = dataBean.getUrls().split(",");
                                    for (int k = 0; k < split.length; k++) {
                                        picList.add(split[k]);
                                    }
                                    for (int k = 0; k < picList.size(); k++) {
                                        UploadImageInfo uploadImageInfo = new UploadImageInfo();
                                        uploadImageInfo.setcAttachmentUrl(picList.get(k));
                                        uploadImageInfo.setAttachmentUrl(picList.get(k));
                                        dataList.add(uploadImageInfo);
                                        uploadImgList.add(picList.get(k));
                                    }
                                    // Each remote image is fetched as a bitmap and saved to a
                                    // local file, and the same position of uploadImgList is then
                                    // switched from the URL to the file path. These callbacks run
                                    // after this handler has returned.
                                    for (int k = 0; k < uploadImgList.size(); k++) {
                                        final int finalK = k;
                                        Glide.with(context).asBitmap().load(picList.get(k)).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                String filePath;
                                                try {
                                                    filePath = FileUtil.createFile(resource, String.valueOf(TimeUtil.getCurrentMillisTime()));
                                                    uploadImgList.set(finalK, filePath);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                    // The add tile is appended only below twelve photos, the same
                                    // count the picker allows.
                                    if (dataList.size() < 12) {
                                        dataList.add(getLastAddImage());
                                    }
                                    photoAdapter.notifyDataSetChanged();

                                } else {
                                    tvCjbg.setVisibility(View.VISIBLE);
                                    tvUploadPic.setVisibility(View.VISIBLE);
                                    recycler_photos.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(context, progressModel.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                case POST_UPDATEPTCALL:
                    try {
                        String result = "" + mes.obj;
                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(result, UploadTimeBean.class);
                            // On success a toast is shown and a StatesBean event is posted on the
                            // default EventBus for its subscribers.
                            if (uploadTimeBean.getStatus() == 1) {
                                ToastUtil.show(context, "保存成功");
                                EventBus.getDefault().post(new StatesBean(70377));
                            } else {
                                ToastUtil.show(context, "保存失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };
    /**
     * Releases the ButterKnife view references after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    /**
     * One handler serves all seven bound views and dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.tv_go_zixun, R.id.slide_switch, R.id.rl_cjsj, R.id.tv_upload_pic,
            R.id.baocun, R.id.rl_cjtx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.baocun:
                //上传提醒时间
                uploadTime();
                break;
            case R.id.rl_cjsj:
                DatePicker picker = new DatePicker(context);
                picker.setTitleText("产检时间");
                picker.setTextSize(22);
                picker.setTitleTextColor(context.getResources().getColor(R.color.collect_font_color));
                // The selectable range runs from today to the same day one year ahead. Calendar
                // months are zero-based, so one is added to each month before it is passed to the
                // picker.
                Calendar instance0 = Calendar.getInstance();
                instance0.setTime(new Date());
                instance0.add(Calendar.YEAR, 0);
                long time = instance0.getTimeInMillis();
                instance0.setTime(new Date(time));
                int year = instance0.get(Calendar.YEAR);
                int month = instance0.get(Calendar.MONTH) + 1;
                int day = instance0.get(Calendar.DAY_OF_MONTH);
                Log.e("DATE", year + "-" + month + "-" + day);
                picker.setRangeStart(year, month, day);
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                instance.add(Calendar.YEAR, 1);
                long time1 = instance.getTimeInMillis();
                instance.setTime(new Date(time1));
                int year1 = instance.get(Calendar.YEAR);
                int month1 = instance.get(Calendar.MONTH) + 1;
                int day1 = instance.get(Calendar.DAY_OF_MONTH);
                Log.e("DATE", year1 + "-" + month1 + "-" + day1);
                picker.setRangeEnd(year1, month1, day1);
                picker.setSelectedItem(2018, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // A picked date hides the prompt and reveals the reminder row, the same
                        // state the detail reply sets when a reminder is already stored.
                        tvTime.setText(year + "-" + month + "-" + day);
                        tvSettingTime.setVisibility(View.GONE);
                        llArrow.setVisibility(View.VISIBLE);
                        rlCjtx.setVisibility(View.VISIBLE);
                        vVisible.setVisibility(View.VISIBLE);
                    }
                });
                picker.show();
                break;
            case R.id.rl_cjtx:
                PickerTimeUtil.showMoreLevelOptionPickers(this, actionList, hourList, mineList, optionsSelectListenerAction);
                break;
            case R.id.slide_switch:
                // Each tap flips the selected state. isOpen moves the opposite way: 1 when
                // unselected, 0 when selected.
                if (isSwitch) {
                    slideSwitch.setSelected(false);
                    isSwitch = false;
                    isOpen = "1";
                } else {
                    slideSwitch.setSelected(true);
                    isSwitch = true;
                    isOpen = "0";
                }
                break;
            case R.id.tv_upload_pic://上传产检报告
                // The upload list is emptied before the picker opens, so the picker starts with no
                // photos preselected.
                if (uploadImgList != null) {
                    uploadImgList.clear();
                    uploadCJBGPicture(uploadImgList);
                }
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_go_zixun:
                Intent intent = new Intent(context, DoctorListActivity.class);
                intent.putExtra("fromchatactivity", 444);
                startActivity(intent);
                break;
        }
    }
    /**
     * Switch state toggled by slide_switch. It starts false, which matches the initial isOpen of
     * 1.
     */
    private boolean isSwitch = false;
    /**
     * Sends exactly one save request. With photos, the worker thread started here builds the file
     * list and then uploads; without photos, the fields are posted directly with no files. Either
     * reply arrives at mHandle as POST_UPDATEPTCALL, which dismisses the dialog.
     */
    private void uploadTime() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "保存中", false, null);
            LinkedHashMap<String, String> params = setLinkedHashMap();
            boolean reqPost = false;
            if (uploadImgList != null) {
                // The paths are copied so the worker thread has its own list while the grid may
                // still change uploadImgList.
                final ArrayList<String> dataP = new ArrayList<>();
                dataP.clear();
                dataP.addAll(uploadImgList);
                if (dataP.size() > 0) {
                    reqPost = true;
                    // addNewPics waits for downloads and compression, so it runs off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            addNewPics(dataP);
                        }
                    }).start();
                }
            }
            if (!reqPost) {
                NetsUtils.uploadImgAes(AntenatalCareDetailActivity.this, params, null, Urls.NEW_POST_UPDATEPTCALL, mHandle, POST_UPDATEPTCALL);
            }
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    /**
     * Collects the save fields from what the screen shows, recomputing remindTime from tvTxTime
     * and tvTime. For a label with 09:30 between the brackets and the day-itself option,
     * selectTime is tvTime's text, a space and 09:30, and remindTime gets :00 appended. When
     * tvTxTime is empty, selectTime keeps its previous value.
     */
    @NonNull
    private LinkedHashMap<String, String> setLinkedHashMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(context));
        params.put("ptSettingId", "" + id);
        params.put("ptTime", tvTime.getText().toString());
        params.put("isOpen", isOpen);
        String replace1 = tvTxTime.getText().toString().trim();
        if (replace1 != null && !TextUtils.isEmpty(replace1)) {
            String s = replace1.substring(replace1.indexOf("(") + 1, replace1.indexOf(")"));
            if (replace1.contains("产检前三天")) {
                selectTime = DateUtils.getThreedDayBefore(tvTime.getText().toString().trim()) + " " + s;
            } else if (replace1.contains("产检当天")) {
                selectTime = tvTime.getText().toString().trim() + " " + s;
            } else {
                String oneDayBefore = DateUtils.getOneDayBefore(tvTime.getText().toString().trim());
                selectTime = oneDayBefore + " " + s;
            }
        }

        params.put("remindTime", selectTime + ":00");
        return params;
    }
    /**
     * Runs on the worker thread started by uploadTime. Entries containing http are first replaced
     * by the file Glide downloads to its cache. All paths are then compressed by Luban into the
     * cache image folder, blocking until done, and only afterwards is the upload posted to the UI
     * thread.
     */
    private void addNewPics(ArrayList<String> imgUrl) {
        for (int j = 0; j < imgUrl.size(); j++) {
            if (imgUrl.get(j).contains("http")) {
                Log.e("000000", "---" + imgUrl.get(j));
                String imgCachePath = getImgCachePath(imgUrl.get(j));
                Log.e("000000", "---" + imgCachePath);
                // When the download fails, getImgCachePath returns null and that value takes the
                // entry's place.
                imgUrl.set(j, imgCachePath);
            }
        }
        final int iii = qingxidu;
        final IdentityHashMap<String, String> fileList = new IdentityHashMap<String, String>();
        try {
            List<File> files = Luban.with(context)
                    .load(imgUrl)
                    .putGear(1)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIF files are excluded from compression by this
                            // filter.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.e("99999+start", "开始压缩");
                        }
                        @Override
                        public void onSuccess(File file) {
                            Log.e("99999+success", file.getAbsolutePath());
                        }
                        @Override
                        public void onError(Throwable e) {
                            Log.e("99999+field", "压缩失败");
                        }
                    }).get();
            for (File file : files) {
                // 同名键需保持各自独立，故用 new String 配合 IdentityHashMap
                fileList.put(new String("pictures"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            // If compression throws, the upload below still runs with whatever files were added so
            // far, possibly none.
            e.printStackTrace();
        }
        // The upload starts back on the UI thread, where its task's handler has a looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, String> aes = setLinkedHashMap();
                NetsUtils.uploadImgAes(context, aes, fileList, Urls.NEW_POST_UPDATEPTCALL, mHandle, POST_UPDATEPTCALL);
            }
        });
    }
    /**
     * Blocks until Glide has the image in its cache and returns that file's path, so it must run
     * off the main thread. An interruption or a failed load returns null.
     */
    private String getImgCachePath(String imgUrl) {
        FutureTarget<File> futureTarget = Glide.with(getBaseContext()).load(imgUrl).downloadOnly(100, 100);
        try {
            return futureTarget.get().getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns the image folder under the app's external cache directory. mkdirs creates the folder
     * when it is missing, and the same path is returned either way.
     */
    private String getPath() {
        String path =context.getExternalCacheDir().getPath() +
                "/image/";
        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
            return path;
        }
        return path;
    }
    /**
     * 产检项目列表
     */
    public class AntenatalCareProjectAdapter extends BaseAdapter {
        /**
         * Holds the checkup subjects from the detail reply; each row shows a subject's name and
         * description, and a null list shows no rows.
         */
        private List<AntenatalCareDetailModel.DataBean.SubjectListBean> list;
        public AntenatalCareProjectAdapter(List<AntenatalCareDetailModel.DataBean.SubjectListBean> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }
        @Override
        public Object getItem(int i) {
            return list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * Rows are reused. A new row is inflated only when the list passes no view, and its holder
         * is stored in the tag for later calls.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(BaseActivity.context, R.layout.item_chanjian_xiangmu, null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_des = (TextView) view.findViewById(R.id.tv_des);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            AntenatalCareDetailModel.DataBean.SubjectListBean subjectListBean = list.get(i);
            holder.tv_title.setText(subjectListBean.getSubjectName());
            holder.tv_des.setText(subjectListBean.getDescription());
            return view;
        }
        class ViewHolder {
            TextView tv_title;
            TextView tv_des;
        }
    }
    /**
     * Called once calendar permission is granted. It gets or creates a calendar, inserts an event
     * with the loaded title and description starting at the fields of date, and then adds a
     * reminder ten minutes ahead for that event. It returns early when no calendar id or event can
     * be obtained.
     */
    public void addCalendar() {
        //获取日历账户的id
        final int checkID = checkAndAddCalendarAccount(context);
        if (checkID < 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", checkID);
        // The year, month, day, hour and minute of date are copied into a fresh calendar, so
        // seconds and milliseconds come from the current time.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        long start = mCalendar.getTime().getTime();
        mCalendar.set(Calendar.HOUR_OF_DAY, day);
        mCalendar.set(Calendar.MINUTE, minute);
        long end = mCalendar.getTime().getTime();
        event.put("dtstart", start);
        event.put("dtend", end);
        event.put("hasAlarm", 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Beijing");
        Uri newEvent = getContentResolver().insert(Uri.parse(calanderEventURL), event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }
        //事件提醒的设定
        long id = Long.parseLong(newEvent.getLastPathSegment());
        ContentValues values = new ContentValues();

        // The event id comes from the last path segment of the URI the provider returned for the
        // insert.
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        values.put(CalendarContract.Reminders.MINUTES, 10);
        getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
    }
    /**
     * Builds the add tile: it is flagged lastObject so removeExtraImg and ifHasRemoveExtraImg can
     * find it, marked as a local image, and shown without a delete mark.
     */
    public UploadImageInfo getLastAddImage() {
        UploadImageInfo info = new UploadImageInfo();
        info.setLastObject(true);
        info.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        info.setShowDeleteImg(false);
        String url = "drawable://2131624387";
        info.setcAttachmentUrl(url);
        info.setAttachmentUrl(url);
        return info;
    }
    /**
     * Shows an explanation dialog for storage read permission. Once permission is granted it opens
     * the picker with the given list preselected, allowing up to twelve photos and a camera
     * option, and the result comes back under TYPE_LIST_HANDLER.
     */
    public void uploadCJBGPicture(final ArrayList<String> list) {
        RxPermissionsCustomDialog.showAlertDialog(this, "温馨提示", "需要获取您的存储权限，来发布内容",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new RxPermissionsCustomDialog.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(AntenatalCareDetailActivity.this);
                        intent.setPhotoCount(12);
                        intent.setShowCamera(true);
                        intent.setPhotoList(list);
                        startActivityForResult(intent, TYPE_LIST_HANDLER);
                    }
                    @Override
                    public void onFail() {
                    }
                });
    }
    /**
     * With isAdd true (picker result), only paths not already in uploadImgList are appended; with
     * false (preview result), all three lists are cleared and rebuilt from the returned selection.
     * Example: three photos plus the tile, and the picker returns five paths including those
     * three. Two entries are appended after the tile, the tile is removed and a new one added,
     * giving five photos and one tile.
     */
    private void dealResultData(Intent data, boolean isAdd) {
        if (data != null) {
            imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            qingxidu = data.getIntExtra("qingxidu",1);
            if (imgList != null) {
                tvCjbg.setVisibility(View.GONE);
                tvUploadPic.setVisibility(View.GONE);
                recycler_photos.setVisibility(View.VISIBLE);
                if (!isAdd) {//回显后重新上传的图片要写入
                    uploadImgList.clear();
                    dataList.clear();
                    picList.clear();
                }
                for (int i = 0; i < imgList.size(); i++) {
                    if (!uploadImgList.contains(imgList.get(i))) {
                        UploadImageInfo info = new UploadImageInfo();
                        info.setcAttachmentUrl(imgList.get(i));
                        info.setAttachmentUrl(imgList.get(i));
                        info.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
                        info.setLastObject(false);
                        info.setShowDeleteImg(true);
                        dataList.add(info);
                        uploadImgList.add(imgList.get(i));
                        picList.add(imgList.get(i));
                    }
                }
                // Removing the old tile before appending a new one keeps the add tile in the last
                // position.
                removeExtraImg();
                if (dataList.size() < 12) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Removes entries flagged as the add tile, so new photos can be followed by a single fresh
     * tile.
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }
    /**
     * 是否存在+号
     */
    private boolean ifHasRemoveExtraImg() {
        // Returns true at the first entry flagged as the add tile, and false when there is none.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Picker results append to the photo lists, and preview results, with both request and result
     * code 567, replace them. A cancelled picker only resets the section visibility.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == TYPE_LIST_HANDLER) {
            dealResultData(data, true);
        } else if (resultCode == 567 && requestCode == 567) {
            dealResultData(data, false);
        } else {
            // On RESULT_CANCELED, visibility is restored from whether the server already had
            // report images.
            if (resultCode == RESULT_CANCELED && requestCode == TYPE_LIST_HANDLER ) {
                if (dataBean != null && dataBean.getUrls() != null && !TextUtils.isEmpty(dataBean.getUrls())) {
                    tvSettingTime.setVisibility(View.GONE);
                    llArrow.setVisibility(View.VISIBLE);
                    rlCjtx.setVisibility(View.VISIBLE);
                    vVisible.setVisibility(View.VISIBLE);
                    tvCjbg.setVisibility(View.GONE);
                    tvUploadPic.setVisibility(View.GONE);
                    recycler_photos.setVisibility(View.VISIBLE);
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    tvSettingTime.setVisibility(View.VISIBLE);
                    llArrow.setVisibility(View.GONE);
                    rlCjtx.setVisibility(View.GONE);
                    vVisible.setVisibility(View.GONE);
                    tvCjbg.setVisibility(View.VISIBLE);
                    tvUploadPic.setVisibility(View.VISIBLE);
                    recycler_photos.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * When the checked permission is not granted, requests calendar read and write under request
     * code 1. The answer is handled in onRequestPermissionsResult.
     */
    private void requestPermission() {
        try {
            if (ContextCompat.checkSelfPermission(AntenatalCareDetailActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(AntenatalCareDetailActivity.this, Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(AntenatalCareDetailActivity.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                } else {
                    ActivityCompat.requestPermissions(AntenatalCareDetailActivity.this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the first result, read calendar in the request above, is checked. Granting it adds the
     * calendar event; refusing it shows a dialog that closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addCalendar();
                } else {
                    showWaringDialog();
                }
                break;
        }
    }
    /**
     * Tells the user to turn on calendar permission in the system settings; pressing the button
     * finishes this activity.
     */
    private void showWaringDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("警告！")
                .setMessage("请前往设置->应用->微胎心->权限中打开日历读写权限，否则功能无法正常使用！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
