/*
 * Builds and shows the app's popup dialogs. Each public show or pop method inflates its own
 * layout, fills views from its arguments and wraps the view in a PopupWindow, which usually fills
 * the window and is shown at the bottom-left of the anchor's root view. Button taps are routed to
 * a listener interface supplied by the caller, and the listener receives the PopupWindow itself,
 * so closing it is left to the caller; only showAurigoBaby closes its popup itself, after a row
 * tap. The static mgValue is the only state shared across calls: showMgDL's ruler listener writes
 * it and its confirm button reads it. MyWeightAdapter feeds the keypad of showPopWindow and
 * BabyAdapter feeds the list of showAurigoBaby, while calculatePopWindowPos and the screen-size
 * helpers compute placement on their own.
 */
package cn.obnovio.weitaixin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoBabyList;
import cn.obnovio.weitaixin.ui.mine.bean.BaoBaoGrowTJBean;
import cn.obnovio.weitaixin.widget.RulerView;

import java.util.List;

public class PopUtils {
    private static final String TAG = "PopUtil";
    /**
     * Latest ruler value for the showMgDL popup. It is static, so every popup that method has
     * opened shares it. Each call resets it to 0, so a confirm tap in an older popup that is still
     * open reports whatever the newest ruler last wrote.
     */
    private static float mgValue;

    public static void setData() {
    }

    /**
     * Shows the given babies as a list in a popup that drops down directly below the anchor and
     * matches its width. A tap on row N calls confirmClick with the popup and N, then the popup is
     * closed right after the callback returns, whatever the listener does. Of the listener's two
     * methods, only confirmClick is invoked here.
     */
    @SuppressLint("WrongConstant")
    public static void showAurigoBaby(final Context context, View view, List<AurigoBabyList.DataBean> dataBeanList, final OnAurigoClickLisenter onAurigoClickLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_aurigo_baby_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        // The anchor's width is only known after layout, and getWidth returns 0 before the anchor
        // has been laid out, so call this method once the anchor is on screen.
        popupWindow.setWidth(view.getWidth());
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ListView babylist = (ListView) contentView.findViewById(R.id.baby_list);
        babylist.setDivider(null);
        // The adapter holds the list object that was passed in, and row positions map one-to-one
        // onto its indices, so position 2 in the click handler is dataBeanList.get(2).
        final BabyAdapter babyAdapter = new BabyAdapter(context, dataBeanList);
        babylist.setAdapter(babyAdapter);
        babylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reported before dismiss runs, so the popup is still open while
                // the listener handles it.
                onAurigoClickLisenter.confirmClick(popupWindow, position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drop-down placement puts the popup's top-left corner at the anchor's bottom-left corner.
        // The other methods here instead cover the whole window from the anchor's root view.
        popupWindow.showAsDropDown(view);
    }


    /**
     * Shows a full-window ruler popup for picking a value. The unit label is refreshed on every
     * ruler move, and the confirm button reports the last value as a float. Neither button closes
     * the popup here; cancelClick and confirmClick each receive it and decide.
     */
    @SuppressLint("WrongConstant")
    public static void showMgDL(Context context, View view, final OnPopMgClickLisenter onPopMgClickLisenter) {
        // Reset before the new ruler exists, so confirming without ever moving the ruler reports
        // 0.
        mgValue = 0f;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_mg_window, null);
        ImageView btn_dismiss = (ImageView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        final TextView tv_unit = (TextView) contentView.findViewById(R.id.tv_unit);
        RulerView ruler = (RulerView) contentView.findViewById(R.id.ruler);
        ruler.setValue(0, 0, 25, 0.1f);
        // The listener is registered after setValue, so a change that setValue itself may report
        // cannot reach mgValue; only user moves update it. Example: moving the ruler to 5.5 writes
        // 5.5 into mgValue and the label shows 5.5mg/dl.
        ruler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mgValue = value;
                tv_unit.setText(mgValue + "mg/dl");
            }
        });
        // The button handlers below capture this popup as a final local, so it must be declared
        // before they are created.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        // Both dimensions fill the parent, so the bottom-left gravity with zero offsets makes the
        // popup cover the whole window of the anchor's root view.
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopMgClickLisenter.cancelClick(popupWindow);
            }
        });
        // mgValue is read at tap time, not when the listener is created. The reported value is
        // therefore the latest one written by the ruler, or by another showMgDL popup, since the
        // field is shared.
        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          onPopMgClickLisenter.confirmClick(popupWindow, mgValue);
                                      }
                                  }
        );
    }


    /**
     * Shows a full-window numeric entry popup. The title and unit labels come from the arguments,
     * and the EditText starts with whichValiue. A 12-key grid from MyWeightAdapter builds a number
     * that replaces the text on each key press. Confirm passes the trimmed EditText text to
     * confirmClick, cancel calls cancelClick, and neither closes the popup here.
     */
    public static void showPopWindow(Context context, View view, String title, String whichValiue, String whichValiueUnit, final OnPopClickLisenter popClickLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_simple_window, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        GridView gridView = (GridView) contentView.findViewById(R.id.gridViewWeight);
        final EditText et = (EditText) contentView.findViewById(R.id.et_num);
        // The starting text is only displayed; heightValue starts empty, so the first keypad press
        // replaces it. Example: with whichValiue "60", pressing 5 shows "5", not "605".
        et.setText(whichValiue);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        final TextView diaplayTitle = (TextView) contentView.findViewById(R.id.content_title);
        diaplayTitle.setText(title);
        final TextView tv_value_unit = (TextView) contentView.findViewById(R.id.tv_unit);
        tv_value_unit.setText(whichValiueUnit);
        // Holds the characters typed on the keypad, and the EditText is rewritten from it on every
        // key press. Typing directly into the focusable EditText does not update it, so the next
        // key press overwrites anything typed by hand.
        final StringBuilder heightValue = new StringBuilder("");
        final MyWeightAdapter myHeightAdapter = new MyWeightAdapter(context);
        gridView.setAdapter(myHeightAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rejects a second decimal point: with "12." already entered, pressing "." returns
                // early and "12." stays shown. The delete key "x" contains no dot, so it always
                // passes this check.
                if (heightValue.toString().contains(".") && ((String) myHeightAdapter.getItem(position)).contains(".")) {
                    return;
                }
                // The last grid cell (index 11, "x") is the delete key. Deleting from an empty
                // buffer does nothing.
                if (position == myHeightAdapter.getCount() - 1) {
                    //点击的是删除
                    if (heightValue.length() - 1 >= 0) {
                        heightValue.deleteCharAt(heightValue.length() - 1);
                    }
                } else {
                    // Caps the entry at 8 characters, the dot included, so "1234.567" accepts no
                    // further key except delete.
                    if (heightValue.length() >= 8) return;
                    final String timeStr = (String) myHeightAdapter.getItem(position);
                    heightValue.append(timeStr);
                }
                String result = heightValue.toString();
                // An empty buffer is shown as "0", but heightValue stays empty. Deleting the only
                // character of "7" therefore shows "0", and pressing 3 next gives "3", not "03".
                if (result.length() <= 0) {
                    result = "0";
                }
                // The field shows the raw buffer, not a parsed number, so keys 0, ., 5, 0 display
                // "0.50" exactly as typed.
                et.setText(result);
            }
        });

        // The keypad listeners above touch only the EditText and the buffer, never this popup,
        // which is why the popup can be built after them.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: btn_cancel");
                popClickLisenter.cancelClick(popupWindow);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          Log.i(TAG, "onClick: btn_confirm");
                                          // Reports the EditText text rather than heightValue,
                                          // with surrounding whitespace trimmed. An untouched
                                          // popup therefore reports the trimmed whichValiue, and a
                                          // keypad cleared to nothing reports "0".
                                          popClickLisenter.confirmClick(popupWindow, et.getText().toString().trim());

                                      }
                                  }
        );
    }

    /**
     * Shows a two-choice popup. The box_select_result TextView keeps the choice in its selected
     * flag: false means the left option strLift, true means the right option strRight. The option
     * views are painted as selected (white text on selected_shape) or unselected (black0 text on
     * un_select_shape), and confirm maps the flag back to the matching string.
     */
    public static void showPopSimpleSelectWindow(Context context, View view, String title, String zyTitle, String title1, String whichValiue, final String strLift, final String strRight, final OnPopClickLisenter popClickLisenter) {
        Log.i(TAG, "showPopSimpleSelectWindow: 弹出传递参数：" + whichValiue);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_singleselect_window, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        final TextView diaplayTitle = (TextView) contentView.findViewById(R.id.content_title);
        diaplayTitle.setText(title);

        final TextView tv_enname = (TextView) contentView.findViewById(R.id.tv_enname);
        tv_enname.setText(zyTitle);
        final TextView tv_zhname = (TextView) contentView.findViewById(R.id.tv_zhname);
        tv_zhname.setText(title1);

        // Its text is never read; only isSelected matters, which is how a plain TextView can hold
        // the choice.
        final TextView rb_select = (TextView) contentView.findViewById(R.id.box_select_result);
        TextView tv_select_yin = (TextView) contentView.findViewById(R.id.tv_select_yin);
        TextView tv_selct_yang = (TextView) contentView.findViewById(R.id.tv_selct_yang);
        tv_select_yin.setText(strLift);
        tv_selct_yang.setText(strRight);

        // Case-insensitive match on the left option. Any other value, including a null whichValiue
        // or one matching neither option, preselects the right option. strLift must be non-null
        // because the method is called on it. Example: with strLift "A", a whichValiue of "a"
        // selects the left option.
        if (strLift.equalsIgnoreCase(whichValiue)) {
            Log.i(TAG, "showPopSimpleSelectWindow: 阴性 选中");
            rb_select.setSelected(false);
            tv_select_yin.setBackgroundResource(R.drawable.selected_shape);
            tv_select_yin.setTextColor(context.getResources().getColor(R.color.white));
            tv_selct_yang.setBackgroundResource(R.drawable.un_select_shape);
            tv_selct_yang.setTextColor(context.getResources().getColor(R.color.black0));
        } else {
            // Right option highlighted whenever whichValiue is not strLift, ignoring case.
            rb_select.setSelected(true);
            tv_select_yin.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_yin.setTextColor(context.getResources().getColor(R.color.black0));
            tv_selct_yang.setBackgroundResource(R.drawable.selected_shape);
            tv_selct_yang.setTextColor(context.getResources().getColor(R.color.white));
        }

        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        // This later call leaves outside touches disabled when the popup is shown, so the true
        // value set above is not the one in force.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: btn_cancel");
                popClickLisenter.cancelClick(popupWindow);
            }
        });

        // Each option tap must update the flag and the colours of both views together; otherwise
        // the highlighted view and the value confirm reports would disagree.
        tv_select_yin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setSelected(false);
                Log.i(TAG, "onClick: 输出选择阴性后：" + rb_select.isSelected());
                tv_select_yin.setBackgroundResource(R.drawable.selected_shape);
                tv_select_yin.setTextColor(context.getResources().getColor(R.color.white));
                tv_selct_yang.setBackgroundResource(R.drawable.un_select_shape);
                tv_selct_yang.setTextColor(context.getResources().getColor(R.color.black0));
            }
        });

        // Mirror of the left handler, with the flag set to true.
        tv_selct_yang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setSelected(true);
                Log.i(TAG, "onClick: 输出选择阳性后：" + rb_select.isSelected());
                tv_select_yin.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_yin.setTextColor(context.getResources().getColor(R.color.black0));
                tv_selct_yang.setBackgroundResource(R.drawable.selected_shape);
                tv_selct_yang.setTextColor(context.getResources().getColor(R.color.white));
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // A false flag yields strLift and a true flag yields
                                          // strRight. The popup stays open for the listener to
                                          // close.
                                          popClickLisenter.confirmClick(popupWindow, rb_select.isSelected() == false ? strLift : strRight);
                                      }
                                  }
        );
    }


    /**
     * Four-choice variant, in which the box_select_result TextView's text holds the chosen string
     * itself and confirm returns that text trimmed. Each option tap sets that text and repaints
     * all four views, so only the tapped one shows selected_shape with white text.
     */
    public static void showPopSimpleSelectWindow2(Context context, View view, String title, String zyTitle, String title1, String whichValiue, final String strLift, final String strCenter, final String strCenter1, final String strRight, final OnPopClickLisenter popClickLisenter) {
        Log.i(TAG, "showPopSimpleSelectWindow: 弹出传递参数：" + whichValiue);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_singleselect_window2, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        final TextView diaplayTitle = (TextView) contentView.findViewById(R.id.content_title);
        diaplayTitle.setText(title);

        final TextView tv_enname = (TextView) contentView.findViewById(R.id.tv_enname);
        tv_enname.setText(zyTitle);
        final TextView tv_zhname = (TextView) contentView.findViewById(R.id.tv_zhname);
        tv_zhname.setText(title1);

        final TextView tv_select_1 = (TextView) contentView.findViewById(R.id.tv_select_1);
        final TextView tv_select_2 = (TextView) contentView.findViewById(R.id.tv_select_2);
        final TextView tv_select_3 = (TextView) contentView.findViewById(R.id.tv_select_3);
        final TextView tv_select_4 = (TextView) contentView.findViewById(R.id.tv_select_4);
        // Its text is the selection, so confirm returns whatever text it holds at tap time.
        final TextView rb_select = (TextView) contentView.findViewById(R.id.box_select_result);
        tv_select_1.setText(strLift);
        tv_select_2.setText(strCenter);
        tv_select_3.setText(strCenter1);
        tv_select_4.setText(strRight);

        // The checks run left to right and the first case-insensitive match wins, so if two
        // options are equal ignoring case only the earlier one is highlighted. When whichValiue
        // matches none of them, nothing is highlighted and the result view keeps the text it was
        // inflated with; confirm returns that text until an option is tapped. Options are
        // dereferenced in order, so each one the chain reaches must be non-null.
        if (strLift.equalsIgnoreCase(whichValiue)) {
            rb_select.setText(strLift);
            tv_select_1.setBackgroundResource(R.drawable.selected_shape);
            tv_select_1.setTextColor(context.getResources().getColor(R.color.white));
            tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
        } else if (strCenter.equalsIgnoreCase(whichValiue)) {
            rb_select.setText(strCenter);
            tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_2.setBackgroundResource(R.drawable.selected_shape);
            tv_select_2.setTextColor(context.getResources().getColor(R.color.white));
            tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
        } else if (strCenter1.equalsIgnoreCase(whichValiue)) {
            rb_select.setText(strCenter1);
            tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_3.setBackgroundResource(R.drawable.selected_shape);
            tv_select_3.setTextColor(context.getResources().getColor(R.color.white));
            tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
        } else if (strRight.equalsIgnoreCase(whichValiue)) {
            rb_select.setText(strRight);
            tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
            tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
            tv_select_4.setBackgroundResource(R.drawable.selected_shape);
            tv_select_4.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Same full-window setup as the two-choice popup; the setOutsideTouchable(false) call
        // below is the value in force when it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: btn_cancel");
                popClickLisenter.cancelClick(popupWindow);
            }
        });

        // The four option handlers differ only in which string is written and which view gets the
        // selected style. Keep all four in step when changing how selection looks.
        tv_select_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setText(strLift);
                tv_select_1.setBackgroundResource(R.drawable.selected_shape);
                tv_select_1.setTextColor(context.getResources().getColor(R.color.white));
                tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
            }
        });

        tv_select_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setText(strCenter);
                tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_2.setBackgroundResource(R.drawable.selected_shape);
                tv_select_2.setTextColor(context.getResources().getColor(R.color.white));
                tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
            }
        });

        tv_select_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setText(strCenter1);
                tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_3.setBackgroundResource(R.drawable.selected_shape);
                tv_select_3.setTextColor(context.getResources().getColor(R.color.white));
                tv_select_4.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_4.setTextColor(context.getResources().getColor(R.color.black0));
            }
        });
        tv_select_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_select.setText(strRight);
                tv_select_1.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_1.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_2.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_2.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_3.setBackgroundResource(R.drawable.un_select_shape);
                tv_select_3.setTextColor(context.getResources().getColor(R.color.black0));
                tv_select_4.setBackgroundResource(R.drawable.selected_shape);
                tv_select_4.setTextColor(context.getResources().getColor(R.color.white));
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Because of the trim, leading or trailing spaces in the
                                          // option strings are not part of the reported value.
                                          popClickLisenter.confirmClick(popupWindow, rb_select.getText().toString().trim());
                                      }
                                  }
        );
    }


    /**
     * Shows a full-window notice for the named doctor with three actions: message this doctor,
     * message another doctor, or close. Each action just passes the popup to the matching listener
     * method, and none of them closes it here.
     */
    public static void showAskQuestionToDoctorWindow(Context context, View view, String doctor_name, final OnPopSendMessageLisenter popClickLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_askdoctor_window, null);
        TextView tv_doctor_offWork = (TextView) contentView.findViewById(R.id.tv_doctor_offWork);
        // The name is inserted into both the heading and the first button's label; by Java string
        // concatenation, a null doctor_name appears as the text "null".
        tv_doctor_offWork.setText(doctor_name + "医生休诊时间");
        Button btn_send_doctor_message = (Button) contentView.findViewById(R.id.btn_send_message);
        btn_send_doctor_message.setText("给" + doctor_name + "医生留言");
        Button btn_sendDoctor = (Button) contentView.findViewById(R.id.btn_sendOthers);
        RelativeLayout close_popwindow = (RelativeLayout) contentView.findViewById(R.id.close_popwindow);
        // The popup fills the whole window and outside touches end up disabled below, so it stays
        // up until the listener closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // Routes to sendOfficeMessage; the btn_sendOthers button routes to sendOtherDoctorMessage
        // instead.
        btn_send_doctor_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //向当前医生发送消息
                popClickLisenter.sendOfficeMessage(popupWindow);
            }
        });
        btn_sendDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClickLisenter.sendOtherDoctorMessage(popupWindow);
            }

        });
        close_popwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClickLisenter.closePopWindow(popupWindow);
            }
        });

    }


    /**
     * Shows a full-window result popup. num is inserted into a fixed message, and both the
     * participant count and num are highlighted in monitor_green. type picks which of two content
     * blocks is visible, and only the close area calls the listener.
     */
    public static void showShuTaiDongWindow(Context context, View view, int type, int num, final OffPopWidow offPopWidowLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_shutaidong_window, null);
        TextView tv_nohaveactivity = (TextView) contentView.findViewById(R.id.tv_nohaveactivity);
        ImageView iv_advhaveactivity = (ImageView) contentView.findViewById(R.id.iv_advhaveactivity);
        TextView tv_haveactivity = (TextView) contentView.findViewById(R.id.tv_haveactivity);

        TextView tv_daynum = (TextView) contentView.findViewById(R.id.tv_daynum);
        // The span indices are tied to this exact text. The range 3 to 7 covers the four digits
        // after the first three characters, and any edit before the count moves both it and index
        // 28.
        SpannableString spStr = new SpannableString("您是第3726位参与【数胎动】的准妈妈\n本次记录宝宝动了" + num + "次呦~");
        // 高亮参与人数和本次胎动次数（次数从下标28开始）
        spStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green)),
                3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The coloured length is 28 to 29 for 0 to 9, and covers every digit for 10 or more. A
        // negative count colours just the minus
        // sign.
        if (num >= 10) {
            // Example: num 123 has length 3, so the span runs from 28 to 31 and covers exactly the
            // three digits before the following character.
            spStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green)),
                    28, 28 + String.valueOf(num).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green)),
                    28, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_daynum.setText(spStr);

        // type 1 shows the no-activity text and the image; any other value, including 0, shows the
        // have-activity text instead.
        if (type == 1) {
            tv_nohaveactivity.setVisibility(View.VISIBLE);
            iv_advhaveactivity.setVisibility(View.VISIBLE);
            tv_haveactivity.setVisibility(View.GONE);
        } else {
            tv_nohaveactivity.setVisibility(View.GONE);
            iv_advhaveactivity.setVisibility(View.GONE);
            tv_haveactivity.setVisibility(View.VISIBLE);
        }
        // The close area is the only view whose tap reaches the listener, and closePopWindow
        // receives the popup so it can close it.
        RelativeLayout close_popwindow = (RelativeLayout) contentView.findViewById(R.id.close_popwindow);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        close_popwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offPopWidowLisenter.closePopWindow(popupWindow);
            }
        });
        iv_advhaveactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击广告
            }
        });

    }


    /**
     * Shows the login-prompt popup, with cancel mapped to handlerCancel and confirm to
     * handlerConfirm. Unlike most methods here, it sets no background drawable and accepts a null
     * anchor.
     */
    public static void popUnLoginView(Context context, View view, final OnHanderMessage onHanderMessage) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_un_login_view, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        popupWindow.setOutsideTouchable(false);
        // With a null anchor the popup is never shown, but the buttons are still wired and the
        // caller is not told, so a null view simply yields no dialog.
        if(view!=null && view.getRootView()!=null){
            popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHanderMessage.handlerCancel(popupWindow);
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          onHanderMessage.handlerConfirm(popupWindow);
                                      }
                                  }
        );
    }


    /**
     * Same two-button popup as popUnLoginView on a different layout; viewType selects which of two
     * text views is visible.
     */
    public static void popDeleteOrNoView(Context context, View view,int viewType, final OnHanderMessage onHanderMessage) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_delete_record_view, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        TextView tv_waitreplay = (TextView) contentView.findViewById(R.id.tv_waitreplay);
        TextView tv_replay = (TextView) contentView.findViewById(R.id.tv_replay);

        // Only 2 shows tv_waitreplay; every other value, including 0 and 1, shows tv_replay.
        if(viewType ==2){
            tv_waitreplay.setVisibility(View.VISIBLE);
            tv_replay.setVisibility(View.GONE);
        }else{
            tv_waitreplay.setVisibility(View.GONE);
            tv_replay.setVisibility(View.VISIBLE);
        }


        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        popupWindow.setOutsideTouchable(false);
        if(view!=null && view.getRootView()!=null){
            popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHanderMessage.handlerCancel(popupWindow);
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          onHanderMessage.handlerConfirm(popupWindow);
                                      }
                                  }
        );
    }


    /**
     * Shows a full-window card built from one DataBean: title, time text, content and four
     * timeline entries, each with a text and an icon. Cancel and the back area both call
     * handlerCancel. Confirm and the share icon both call handlerConfirm, but the share path first
     * reconfigures the popup and stores a value through SPUtils.
     */
    public static void popBaoBaocsWindow(Context context, View view, BaoBaoGrowTJBean.DataBean dataBean, final OnHanderMessage onHanderMessage) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_baobao_window_view, null);
        TextView btn_dismiss = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_confirm);
        FrameLayout flDelAction = (FrameLayout) contentView.findViewById(R.id.flDelAction);
        ImageView iv_share_Action = (ImageView) contentView.findViewById(R.id.iv_share_Action);
        RelativeLayout back = (RelativeLayout) contentView.findViewById(R.id.back);
        ImageView ivDelectAction = (ImageView) contentView.findViewById(R.id.ivDelectAction);
        TextView title_text = (TextView) contentView.findViewById(R.id.title_text);

        TextView tv_bbname = (TextView) contentView.findViewById(R.id.gxbm);
        TextView tv_yuncheng = (TextView) contentView.findViewById(R.id.tv_yuncheng);
        TextView tv_chusheng_day = (TextView) contentView.findViewById(R.id.tv_chusheng_day);
        TextView tv_jianhu_num = (TextView) contentView.findViewById(R.id.tv_jianhu_num);
        TextView tv_shutait_num = (TextView) contentView.findViewById(R.id.tv_shutait_num);
        TextView tv_usewtaix_num = (TextView) contentView.findViewById(R.id.tv_usewtaix_num);
        TextView tv_bbmiaoshu = (TextView) contentView.findViewById(R.id.tv_bbmiaoshu);


        ImageView iv_baobao_zt = (ImageView) contentView.findViewById(R.id.iv_baobao_zt);
        ImageView iv_baobao_jh = (ImageView) contentView.findViewById(R.id.iv_baobao_jh);
        ImageView iv_baobao_td = (ImageView) contentView.findViewById(R.id.iv_baobao_td);
        ImageView iv_baobao_use = (ImageView) contentView.findViewById(R.id.iv_baobao_use);

        // Fixed header state for this card: the flDelAction container and the share icon are
        // visible, the delete icon is hidden, and the title is a fixed string.
        flDelAction.setVisibility(View.VISIBLE);
        iv_share_Action.setVisibility(View.VISIBLE);
        ivDelectAction.setVisibility(View.GONE);
        title_text.setText("宝宝出生了");

        // getTimeShaftList must hold at least four entries. Indices 0 to 3 are read here and again
        // for the icons, and a shorter list throws IndexOutOfBoundsException before the popup is
        // created.
        tv_bbname.setText(dataBean.getTitle());
        tv_yuncheng.setText(dataBean.getTimeText());
        // Entry i fills the i-th text view: 0 to tv_chusheng_day, 1 to tv_jianhu_num, 2 to
        // tv_shutait_num and 3 to tv_usewtaix_num. The icon calls below follow the same order.
        tv_chusheng_day.setText(dataBean.getTimeShaftList().get(0).getText());
        tv_jianhu_num.setText(dataBean.getTimeShaftList().get(1).getText());
        tv_shutait_num.setText(dataBean.getTimeShaftList().get(2).getText());
        tv_usewtaix_num.setText(dataBean.getTimeShaftList().get(3).getText());
        tv_bbmiaoshu.setText(dataBean.getContent());
        /**
         * 加载图标
         */
        WtxImageLoader.getInstance().displayImage(context, dataBean.getTimeShaftList().get(0).getIcon(), iv_baobao_zt, R.mipmap.baby_boy);
        // Each icon call passes its entry's icon, the target view and R.mipmap.baby_boy; the same
        // resource goes to all four icon views.
        WtxImageLoader.getInstance().displayImage(context, dataBean.getTimeShaftList().get(1).getIcon(), iv_baobao_jh, R.mipmap.baby_boy);
        WtxImageLoader.getInstance().displayImage(context, dataBean.getTimeShaftList().get(2).getIcon(), iv_baobao_td, R.mipmap.baby_boy);
        WtxImageLoader.getInstance().displayImage(context, dataBean.getTimeShaftList().get(3).getIcon(), iv_baobao_use, R.mipmap.baby_boy);


        // No background drawable is set at creation; one is set only when the share icon is
        // tapped.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        popupWindow.setOutsideTouchable(false);
        // As in popUnLoginView, a null anchor means the card is built and wired but never shown.
        if(view!=null && view.getRootView()!=null){
            popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHanderMessage.handlerCancel(popupWindow);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          onHanderMessage.handlerConfirm(popupWindow);
                                      }
                                  }
        );


        // The back area behaves exactly like the cancel button.
        back.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          onHanderMessage.handlerCancel(popupWindow);
                                      }
                                  }
        );

        // Before reporting, the share tap gives the popup a background, lets outside touches
        // through, makes it non-focusable and applies these changes with update(). The popup
        // therefore ends up in a different state than after a plain confirm tap, even though both
        // call handlerConfirm.
        iv_share_Action.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                                   popupWindow.setOutsideTouchable(true);
                                                   popupWindow.setFocusable(false);
                                                   popupWindow.update();
                                                   // Written before handlerConfirm runs, so code that
                                                   // reads the sharebaobaocz key during the callback
                                                   // already sees 112.
                                                   SPUtils.putInt(context,"sharebaobaocz",112);
                                                   onHanderMessage.handlerConfirm(popupWindow);
                                               }
                                           }
        );
    }


    /**
     * Shows a full-window text panel with fixed, multi-paragraph course rules; a tap anywhere on
     * ll_ps calls closePopWindow.
     */
    public static void showpsPoPWindow(Context context, View view, final OffPopWidow offPopWidowLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_pregnantseminary_window, null);
        LinearLayout ll_ps = (LinearLayout) contentView.findViewById(R.id.ll_ps);
        TextView tv_pszy = (TextView) contentView.findViewById(R.id.tv_pszy);
        // Double line breaks leave a blank line between paragraphs. The text is fixed and does not
        // depend on any argument.
        tv_pszy.setText("1、孕期课程有“必看”和“选看”两种类型。\n\n"+
                "2、孕妇学校和孕育百科中的课程分为两期："+
                "孕0-28周前和孕29-40周后。\n\n"+
                "3、孕0-28周的考核要求：" +
                "孕妇学校孕0-28周的每一节视频课程至少需要观看到50%后，便可参加考核。\n\n"+
                "4、孕29-40周的考核要求：" +
                "孕妇学校孕29-40周的每一节视频课程至少需要观看到50%后，便可参加考核。");

        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // ll_ps is the only wired view, so the listener alone decides when the panel goes away.
        ll_ps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offPopWidowLisenter.closePopWindow(popupWindow);
            }
        });

    }


    /**
     * Shows a full-window popup holding the layout's ViewPager and passes a click on that
     * ViewPager to closePopWindow.
     */
    public static void showPhotoPoPWindow(Context context, View view, final OffPopWidow offPopWidowLisenter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_viewpagerphoto_window, null);
        ViewPager vp_contact = (ViewPager) contentView.findViewById(R.id.viewpager);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth() / 2;
        int popupWindowWidth = popupWindow.getWidth() / 2;
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);

        vp_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offPopWidowLisenter.closePopWindow(popupWindow);
            }
        });

    }

    /**
     * Used by showPopWindow and both select popups; confirmClick receives the entered or chosen
     * text.
     */
    public interface OnPopClickLisenter {
        void cancelClick(PopupWindow popupWindow);

        void confirmClick(PopupWindow popupWindow, String whichValiue);
    }

    public interface OnPopNumberClickLisenter {
        void cancelClick(PopupWindow popupWindow);

        void confirmClick(PopupWindow popupWindow, String whichValiue);

        void handNumPan(String whichValiue);
    }

    /**
     * Used by showMgDL; confirmClick receives the ruler value as a float.
     */
    public interface OnPopMgClickLisenter {
        void cancelClick(PopupWindow popupWindow);

        void confirmClick(PopupWindow popupWindow, float whichValiue);
    }

    /**
     * Single-callback listener for showShuTaiDongWindow, showpsPoPWindow and showPhotoPoPWindow.
     * Those methods never close the popup themselves, so it stays up unless the implementation
     * closes it.
     */
    public interface OffPopWidow {

        void closePopWindow(PopupWindow popupWindow);
    }

    /**
     * Callbacks for showAskQuestionToDoctorWindow, one for each of its three action views.
     */
    public interface OnPopSendMessageLisenter {
        void sendOfficeMessage(PopupWindow popupWindow);

        void sendOtherDoctorMessage(PopupWindow popupWindow);

        //关闭弹出框
        void closePopWindow(PopupWindow popupWindow);
    }

    /**
     * showAurigoBaby calls confirmClick with the tapped row index and then closes the popup
     * itself.
     */
    public interface OnAurigoClickLisenter {
        void cancelClick(PopupWindow popupWindow);

        void confirmClick(PopupWindow popupWindow, int position);
    }

    /**
     * Shared by popUnLoginView, popDeleteOrNoView and popBaoBaocsWindow. In popBaoBaocsWindow,
     * handlerConfirm is reached from two different views and handlerCancel from two others.
     */
    public interface OnHanderMessage {
        void handlerCancel(PopupWindow popupWindow);

        void handlerConfirm(PopupWindow popupWindow);
    }

    /**
     * 计算popwindow弹出的位置
     *
     * @param anchorView
     * @param contentView
     * @return
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // windowPos[0] is the x and windowPos[1] the y of the popup's top-left corner, in screen
        // pixels.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the content reports its
        // natural size; measuring here is needed because the content may not have been laid out
        // yet.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Both branches align the popup with the right screen edge: a 400-wide window on a
            // 1080-wide screen gets x 680.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        // Reads the Resources display metrics in pixels, not the anchor window's size.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Backs the 12-key grid of showPopWindow: positions 0 to 8 are the digits 1 to 9, 9 is the
     * dot, 10 is 0 and 11 is the delete key x. The click handler there relies on delete being the
     * last key and on getItem returning a String.
     */
    static class MyWeightAdapter extends BaseAdapter {
        private String datas[] = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "x"};
        private Context context;

        public MyWeightAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public Object getItem(int position) {
            return datas[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * When the grid recycles a cell it reuses convertView and caches the TextView in a
         * ViewHolder tag, so findViewById runs only once per inflated cell.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_weight_edit, null);
                holder = new ViewHolder();
                holder.tvWeightEdit = (TextView) convertView.findViewById(R.id.tvWeightEdit);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Setting the text on every bind, not only when a cell is inflated, stops recycled
            // cells from showing another key.
            holder.tvWeightEdit.setText(datas[position] + "");
            return convertView;
        }

        class ViewHolder {
            public TextView tvWeightEdit;
        }
    }


    /**
     * Backs the baby list in showAurigoBaby; each row shows getBabyName of the bean at that
     * position.
     */
    public static class BabyAdapter extends BaseAdapter {
        private Context context;
        private List<AurigoBabyList.DataBean> datas;

        public BabyAdapter(Context context, List<AurigoBabyList.DataBean> datas) {
            this.context = context;
            // The list is stored as given, not copied, so it must be non-null when getCount calls
            // size on it, and changes to it affect what the ListView reads.
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        /**
         * Returns the position boxed as an Integer, not the bean, so code that wants the bean must
         * index the list itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_edit, null);
                holder = new ViewHolder();
                holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows are recycled through the ViewHolder, and the name is set on every bind so a
            // reused row never keeps an old name.
            holder.tvname.setText(datas.get(position).getBabyName());
            return convertView;
        }

        class ViewHolder {
            public TextView tvname;
        }
    }


}
