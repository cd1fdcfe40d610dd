/*
 * Builds and shows picker wheels from the pickerview library and a photo-source popup. Each public
 * date entry point passes the current Calendar as the starting value and a null TextView to one of
 * four private builders, which differ in date range and styling. When the caller's listener is
 * null, a default listener formats the chosen date into that TextView. The option pickers show one
 * wheel of strings and write the chosen string to a TextView unless a listener is given. The photo
 * popup reports button presses through the static iSelectPhoto, which setListener must set before
 * the popup's buttons are tapped.
 */
package cn.obnovio.weitaixin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelPickerUtil {
    /**
     * Codes passed to ISelectPhoto.onSelectPhoto so the listener can tell the take-photo button
     * (333) from the pick-photo button (444).
     */
    public static final int FLAG_TAKE_PHOTO = 333;
    public static final int FLAG_PICK_PHOTO = 444;
    /**
     * One static listener is shared by every showCameraDialog call. setListener replaces it, so
     * the most recent caller receives all later presses. While it is null, the two photo buttons
     * only close the popup.
     */
    public static ISelectPhoto iSelectPhoto;

    /**
     * 选择时间，Y-M-D格式Dialog
     */
    public static void showYearMonthDayPicker(Activity context, TimePickerView.OnTimeSelectListener listener) {
        // showDatePicker calls no setRangDate, so this picker has no bounds of its own, unlike the
        // ranged builders below.
        showDatePicker(context, TimePickerView.Type.YEAR_MONTH_DAY, null, Calendar.getInstance(), listener);
    }

    /**
     * 选择时间，Y-M-D H:m 格式Dialog
     */

    public static void showYearMonthDayHourPicker(Activity context, TimePickerView.OnTimeSelectListener listener) {
        // The range runs from January 1 of last year up to the present moment; see
        // showDatePickerYMDHMS.
        showDatePickerYMDHMS(context, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, null, Calendar.getInstance(), listener);
    }
    /**
     * 时间选择器
     */
    private static void showDatePickerYMDHMS(final Activity context, final TimePickerView.Type type, final TextView textView, Calendar defaultCal, TimePickerView.OnTimeSelectListener listener) {

        //设置最小时间
        Calendar minM = Calendar.getInstance();
        // Months are zero-based, so (year - 1, 0, 1) is January 1 of last year. set leaves the
        // hour, minute and second from getInstance, so the lower bound keeps the current time of
        // day.
        minM.set(minM.get(Calendar.YEAR) - 1, 0, 1);
        //设置最大时间
        Calendar maxM = Calendar.getInstance();
        Log.e("TAG", "showDatePickerYMDHMS: " + maxM.get(Calendar.HOUR));
        // Setting year, month and day back to their own values leaves this Calendar at the current
        // instant, so the latest selectable moment is now.
        maxM.set(maxM.get(Calendar.YEAR), maxM.get(Calendar.MONTH), maxM.get(Calendar.DAY_OF_MONTH));

        // A listener from the caller replaces this default entirely. The default writes text only
        // when a TextView was given.
        if (null == listener) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (null != textView) {
                        String strTimeFormat = "yyyy-MM-dd HH:mm:ss";
                        if (TextUtils.isEmpty(strTimeFormat)) return;

                        // Formats in the device's default locale and time zone, giving year,
                        // month, day, 24-hour hour, minute and second in the pattern's order.
                        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
                        textView.setText(sdf.format(date));
                    }
                }
            };
        }
        // setRangDate limits scrolling to the span from minM to maxM, and setDate positions the
        // wheels at defaultCal. The labels give each wheel its unit suffix.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setContentSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText("请选择时间")
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setDividerColor(Color.WHITE)
                .setTextColorOut(Color.parseColor("#9B9B9B"))
                .setTextColorCenter(Color.parseColor("#4a4a4a"))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .setRangDate(minM, maxM)
                .setDate(defaultCal)
                .build();
        // The picker is not kept in any field, so after show nothing here can dismiss or reuse it.
        pvTime.show();

    }
    /**
     * 选择时间，Y-M-D格式Dialog
     * 逐年往后推5年
     */
    public static void showYearMonthDayPickerLater(Activity context, TimePickerView.OnTimeSelectListener listener) {
        showDatePickerLaterYear(context, TimePickerView.Type.YEAR_MONTH_DAY, null, Calendar.getInstance(), listener);
    }

    /**
     * 选择时间，Y-M-D格式Dialog
     * 从1900年到今天
     */
    public static void showYearMonthDayPickerControl(Activity context, TimePickerView.OnTimeSelectListener listener) {
        showDatePickerCtrol(context, TimePickerView.Type.YEAR_MONTH_DAY, null, Calendar.getInstance(), listener);
    }

    /**
     * 选择时间，Y-M格式Dialog
     */
    public static void showYearMonthPicker(Activity context, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(context, TimePickerView.Type.YEAR_MONTH, null, Calendar.getInstance(), listener);
    }


    /**
     * 时间选择器
     */
    private static void showDatePicker(final Activity context, final TimePickerView.Type type, final TextView textView, Calendar defaultCal, TimePickerView.OnTimeSelectListener listener) {
        // This builder sets no range, so it serves any type, including ALL.
        if (null == listener) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (null != textView) {
                        String strTimeFormat = null;
                        // Maps the picker type to a pattern: YEAR_MONTH_DAY gives year-month-day,
                        // YEAR_MONTH drops the day, and YEAR_MONTH_DAY_HOUR_MIN adds 24-hour time.
                        // Any other type, such as ALL, leaves the pattern null.
                        if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY)) {
                            strTimeFormat = "yyyy-MM-dd";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH)) {
                            strTimeFormat = "yyyy-MM";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)) {
                            strTimeFormat = "yyyy-MM-dd HH:mm";
                        }
                        // A null pattern returns here, so for unmapped types the TextView keeps
                        // its old text.
                        if (TextUtils.isEmpty(strTimeFormat)) return;
                        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
                        textView.setText(sdf.format(date));
                    }
                }
            };
        }

        // The selected row is black, and setLineSpacingMultiplier(2) spaces the rows out.
        // Unselected rows keep the library's colour because no setTextColorOut is given.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setContentSize(20)
                .setTitleSize(17)
                .setSubCalSize(16)
                .setTitleText("请选择")
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)  //选中字体
                .isDialog(false)
                .setDividerColor(Color.DKGRAY)
                .setDate(defaultCal)
                .build();
        pvTime.show();

    }

    /**
     * The range starts tomorrow and ends five years from today, so only future dates can be
     * picked.
     */
    private static void showDatePickerLaterYear(final Activity context, final TimePickerView.Type type, final TextView textView, Calendar defaultCal, TimePickerView.OnTimeSelectListener listener) {
        //设置最小时间,为明天
        Calendar minM = Calendar.getInstance();
        // Calendar is lenient by default, so day plus one rolls over. On the 31st of a 31-day
        // month, day 32 becomes the 1st of the next month.
        minM.set(minM.get(Calendar.YEAR), minM.get(Calendar.MONTH), minM.get(Calendar.DATE) + 1);
        // 设置最大时间,比今天往后推五年
        Calendar maxM = Calendar.getInstance();
        // On February 29, adding five to the year lands in a non-leap year, where the lenient
        // Calendar rolls the date to March 1.
        maxM.set((maxM.get(Calendar.YEAR) + 5), maxM.get(Calendar.MONTH), maxM.get(Calendar.DAY_OF_MONTH));

        // Same default listener as in showDatePicker; it is built only when the caller passes
        // none.
        if (null == listener) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (null != textView) {
                        String strTimeFormat = null;
                        if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY)) {
                            strTimeFormat = "yyyy-MM-dd";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH)) {
                            strTimeFormat = "yyyy-MM";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)) {
                            strTimeFormat = "yyyy-MM-dd HH:mm";
                        }
                        if (TextUtils.isEmpty(strTimeFormat)) return;
                        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
                        textView.setText(sdf.format(date));
                    }
                }
            };
        }

        // Same styling as showDatePicker, plus the future-only range.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setContentSize(20)
                .setTitleSize(17)
                .setSubCalSize(16)
                .setTitleText("请选择")
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)  //选中字体
                .isDialog(false)
                .setDividerColor(Color.DKGRAY)
                .setRangDate(minM, maxM)
                .setDate(defaultCal)
                .build();
        pvTime.show();

    }

    /**
     * The range runs from January 1, 1900 up to today, so only past dates can be picked.
     */
    private static void showDatePickerCtrol(final Activity context, final TimePickerView.Type type, final TextView textView, Calendar defaultCal, TimePickerView.OnTimeSelectListener listener) {

        //设置最小时间,为1900年
        Calendar minM = Calendar.getInstance();
        // Zero-based month 0 is January. The time of day still comes from getInstance.
        minM.set(1900, 0, 1);
        // 设置最大时间,为今天
        Calendar maxM = Calendar.getInstance();
        // Leaves the current instant in place, so today is the last selectable day.
        maxM.set((maxM.get(Calendar.YEAR)), maxM.get(Calendar.MONTH), maxM.get(Calendar.DAY_OF_MONTH));

        if (null == listener) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (null != textView) {
                        String strTimeFormat = null;
                        if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY)) {
                            strTimeFormat = "yyyy-MM-dd";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH)) {
                            strTimeFormat = "yyyy-MM";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)) {
                            strTimeFormat = "yyyy-MM-dd HH:mm";
                        }
                        if (TextUtils.isEmpty(strTimeFormat)) return;
                        SimpleDateFormat sdf = new SimpleDateFormat(strTimeFormat);
                        textView.setText(sdf.format(date));
                    }
                }
            };
        }

        // Same styling as showDatePicker, with the 1900-to-today range applied.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setContentSize(20)
                .setTitleSize(17)
                .setSubCalSize(16)
                .setTitleText("请选择")
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)  //选中字体
                .isDialog(false)
                .setDividerColor(Color.DKGRAY)
                .setRangDate(minM, maxM)
                .setDate(defaultCal)
                .build();
        pvTime.show();

    }

    /**
     * Starts on the first option and writes the chosen string into textView.
     */
    public static void showOneLevelOptionPicker(Activity context, List<String> options, TextView textView) {
        showOneLevelOptionPicker(context, options, 0, textView, null);
    }

    public static void showOneLevelOptionPickerCook(Activity context, List<String> options, TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        // Starts with the wheel on index 1, the second option. A non-null listener takes the place
        // of writing to textView.
        showOneLevelOptionPickerCook(context, options, 1, textView, listener);
    }

    public static void showOneLevelOptionPicker(Activity context, List<String> options, int defultOption, TextView textView) {
        showOneLevelOptionPicker(context, options, defultOption, textView, null);
    }

    /**
     * Passes a null TextView, so only the given listener sees the selection.
     */
    public static void showOneLevelOptionPicker(Activity context, List<String> options, OptionsPickerView.OnOptionsSelectListener listener) {
        showOneLevelOptionPicker(context, options, 0, null, listener);
    }

    public static void showOneLevelOptionPicker(Activity context, List<String> options, int defultOption, OptionsPickerView.OnOptionsSelectListener listener) {
        showOneLevelOptionPicker(context, options, defultOption, null, listener);
    }

    /**
     * Main one-wheel builder. The overloads above only fill in defaults for the start index, the
     * TextView or the listener.
     */
    public static void showOneLevelOptionPicker(final Activity context, final List<String> options, int defultOption, final TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        if (null == listener) {
            listener = new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (null != textView) {
                        // options1 is the index on the single wheel. It is looked up in the same
                        // list that was handed to setPicker.
                        textView.setText(options.get(options1));
                    }
                }
            };
        }

        // setSelectOptions places the wheel on defultOption when the picker is shown.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(20)
                .setTitleText("请选择")
                .setTitleSize(17)
                .setSubCalSize(16)
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.DKGRAY)
                .isDialog(false)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(defultOption)
                .build();
        // setPicker supplies the strings after build and before show, so the wheel has its items
        // when it appears.
        pvOptions.setPicker(options);
        pvOptions.show();

    }


    /**
     * Same flow as showOneLevelOptionPicker, but with its own title and colours: the submit text
     * uses bluelogin and the title uses black0.
     */
    public static void showOneLevelOptionPickerCook(final Activity context, final List<String> options, int defultOption, final TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        if (null == listener) {
            listener = new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (null != textView) {
                        textView.setText(options.get(options1));
                    }
                }
            };
        }

        // The divider colour 0x00FFFFFF has zero alpha, so no divider line is visible.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(20)
                .setTitleText("孕期食谱")
                .setTitleSize(17)
                .setSubCalSize(17)
                .setTitleColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.black0))
                .setLineSpacingMultiplier(2)
                .setDividerColor(0x00FFFFFF)
                .isDialog(false)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(defultOption)
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();

    }

    /**
     * Same flow again, but no title text is set, and submit and cancel use green0 and
     * leftandright.
     */
    public static void showOneLevelOptionPicker2(final Activity context, final List<String> options, int defultOption, final TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        if (null == listener) {
            listener = new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (null != textView) {
                        textView.setText(options.get(options1));
                    }
                }
            };
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(19)
                .setSubCalSize(17)
                .setSubmitColor(context.getApplicationContext().getResources().getColor(R.color.green0))
                .setCancelColor(context.getApplicationContext().getResources().getColor(R.color.leftandright))
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.DKGRAY)
                .isDialog(false)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(defultOption)
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();

    }

    /**
     * Stores the listener in the shared static field, where it stays referenced until replaced.
     */
    public static void setListener(ISelectPhoto listener) {
        iSelectPhoto = listener;
    }

    /**
     * Inflates res as a full-width popup at the bottom of the window holding parent. It wires the
     * cancel, take-photo and pick-photo buttons and dims the activity while the popup is shown.
     */
    public static void showCameraDialog(Activity context, int res, View parent) {
        //跳出底部PopupWindow
        final Activity dact = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means layout params on the layout's root element are not
        // applied. The width and height given to the popup decide its size.
        View view = inflater.inflate(res, null);    //获取视图对象
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);// 设置点击屏幕其他地方弹出框消失
        popupWindow.setFocusable(true);//使其聚集
        // 控件处理
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);//退出
        // The layout res must contain btn_cancel, btn_take_photo and btn_pick_photo. A missing id
        // gives null, and the setOnClickListener call below then throws.
        Button btnTakePhoto = (Button) view.findViewById(R.id.btn_take_photo);//拍照
        Button btnPickPhoto = (Button) view.findViewById(R.id.btn_pick_photo);//相册
        //点击退出按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the flag before dismissing. The dismiss listener then restores the
                // window alpha.
                if (iSelectPhoto != null) {
                    iSelectPhoto.onSelectPhoto(FLAG_TAKE_PHOTO);
                }
                popupWindow.dismiss();
            }
        });
        btnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSelectPhoto != null) {
                    iSelectPhoto.onSelectPhoto(FLAG_PICK_PHOTO);
                }
                popupWindow.dismiss();
            }
        });
        //重置弹出窗体背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //弹出时设置屏幕背景色为半透度效果
        backgroundAlpha(dact, 0.5f);
        // Replaces the animation style set earlier; the last one set before showing is used.
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Bottom gravity with zero offsets pins the popup to the bottom edge of the window that
        // holds parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Registered after showing, but it runs on every later dismissal, whether from a button,
        // cancel or an outside touch, and sets alpha back to fully opaque.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(dact, 1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 makes the activity half transparent and
     * 1 restores it.
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//这行使背景变半透明
        // The changed attributes take effect only once they are written back with setAttributes.
        context.getWindow().setAttributes(lp);
    }

    /**
     * Goes through showDatePicker, so no range is set and the default listener uses the pattern
     * with hours and minutes.
     */
    public static void showYearMonthDayHourMinPicker(Activity context, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(context, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, null, Calendar.getInstance(), listener);
    }

    public static void showYearMonthDayHourMinSsPicker(Activity context, TimePickerView.OnTimeSelectListener listener) {
        // Type ALL has no pattern in showDatePicker's default listener, so without a listener the
        // selection changes no text.
        showDatePicker(context, TimePickerView.Type.ALL, null, Calendar.getInstance(), listener);
    }

    /**
     * 回调接口
     **/
    public interface ISelectPhoto {
        /**
         * Called with FLAG_TAKE_PHOTO or FLAG_PICK_PHOTO. The popup is dismissed right after the
         * call returns.
         */
        void onSelectPhoto(int flag);
    }
}
