package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Small helpers shared by the article lists.
 */
public class FragmentUtils {

    /**
     * Shows up to five tags: the first tags.size() views get the tag texts and are shown, the
     * rest are hidden.
     */
    public static void setTagText(List<String> tags, TextView tvOne, TextView tvTwo, TextView tvThree,
                                  TextView tvFour, TextView tvFive) {
        TextView[] views = {tvOne, tvTwo, tvThree, tvFour, tvFive};
        for (int i = 0; i < views.length; i++) {
            TextView view = views[i];
            if (view == null) {
                continue;
            }
            if (tags != null && i < tags.size() && tags.get(i) != null && tags.get(i).length() > 0) {
                view.setText(tags.get(i));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
