package cn.obnovio.weitaixin.ui.yuerTools;

import android.content.Context;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Small helpers of the tools tests: a screen's private field, the baby profile, times relative to now. */
final class YuerSteps {
    private YuerSteps() {
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
                // superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The baby profile the app keeps after USER_INFO (name, sex, birthday some months ago). */
    static String baby(Context c, int monthsOld) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthsOld);
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        UserInfoBean.DataBean.BabyInfoBean b = new UserInfoBean.DataBean.BabyInfoBean();
        b.babyName = "小宝";
        b.babySex = 1;
        b.babyBirthday = birthday;
        SPUtil.setCurrentBabyInfo(c, b);
        return birthday;
    }

    /** "yyyy-MM-dd HH:mm" of now minus the minutes, kept on today's date. */
    static String todayAt(int minutesAgo) {
        Calendar cal = Calendar.getInstance();
        int minutesToday = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        cal.add(Calendar.MINUTE, -Math.min(minutesAgo, minutesToday));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(cal.getTime());
    }

    /** "yyyy-MM-dd 08:00" of yesterday. */
    static String yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime()) + " 08:00";
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
