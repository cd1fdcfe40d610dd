/*
 * Shows a three-column option picker built over three string lists and preselected at given
 * indices. The short overload fixes the preselection and passes no TextViews. The long overload
 * uses the caller's listener, or builds its own, before it configures, fills and shows the picker.
 * All selection handling happens in that listener once the user confirms.
 */
package cn.obnovio.weitaixin.widget.timepicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

import java.util.List;

public class PickerTimeUtil {
    public static void showMoreLevelOptionPickers(Activity mActivity, List<String> listTdz, List<String> listXuhao, List<String> listChakan, OptionsPickerView.OnOptionsSelectListener listener) {
        // This preselects indices 1, 8 and 30 of the three lists, so any list passed in needs at
        // least 31 entries for that index to exist.
        showMoreLevelOptionPickers(mActivity, listTdz, listXuhao, listChakan, 1, 8, 30, null, null, null, listener);
    }

    public static void showMoreLevelOptionPickers(Activity mActivity, final List<String> options, final List<String> optionshour, final List<String> optionsminu, int option1, int option2, int option3, final TextView hourTextView, final TextView minuteTextView, final TextView optionTextView, OptionsPickerView.OnOptionsSelectListener listener) {
        // The default listener is only built when the caller supplies none. It writes the chosen
        // entries into whichever TextViews are non-null. For example, positions (0, 3, 15) set
        // options[0], optionshour[3] and optionsminu[15].
        if (listener == null) {
            listener = new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int mhour, int option21, View v) {
                    if (optionTextView != null) {
                        optionTextView.setText(options.get(options1));
                    }

                    if (hourTextView != null) {
                        hourTextView.setText(optionshour.get(mhour));
                    }

                    if (minuteTextView != null) {
                        minuteTextView.setText(optionsminu.get(option21));
                    }
                }
            };
        }

        // Colours come from the activity's application resources. The divider is opaque white and
        // the centred item is opaque black.
        OptionsPickerView pvOption = new OptionsPickerView.Builder(mActivity, listener)
                .setContentTextSize(18)//设置滚轮文字大小
                .setTitleText("时间设置")
                .setTitleSize(18)
                .setSubCalSize(16)
                .setTitleColor(mActivity.getApplicationContext().getResources().getColor(R.color.black0))
                .setSubmitColor(mActivity.getApplicationContext().getResources().getColor(R.color.black0))
                .setCancelColor(mActivity.getApplicationContext().getResources().getColor(R.color.black0))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFFFFFFF)
                .isDialog(false)
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setSelectOptions(option1, option2, option3)//默认选中项
                .build();
        // The lists are attached only after build(), so the preselected indices point into these
        // three lists.
        pvOption.setNPicker(options, optionshour, optionsminu);
        pvOption.show();
    }
}
