/*
 * Saves a new address through the add-address screen, then checks it in three places. The first is
 * the success toast and the screen finishing. The second is the admin record: exactly one entry,
 * flagged isDef. The third is the address list screen, which must show one row.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.NewBuildAddressActivity;
import cn.obnovio.weitaixin.ui.mine.activity.WodeAddressActivity;

/** Add a delivery address; the first one becomes the default and is listed. */
public class AddressTest extends AppTest {
    @Test
    public void newAddressIsStoredAsDefaultAndListed() throws Exception {
        String uid = signUp("13900990031");
        NewBuildAddressActivity add = start(NewBuildAddressActivity.class);
        type(add, R.id.et_input_linkman, "张小妹");
        type(add, R.id.et_input_phonenum, "13900990031");
        type(add, R.id.et_intput_province_city, "北京市东城区");
        type(add, R.id.et_input_detailadress, "帅府园1号");
        click(add, R.id.tv_saveaddress);
        waitFor("saved", () -> "新增地址成功".equals(lastToast()));
        // The screen must close itself once the save succeeds.
        assertTrue(add.isFinishing());

        // A single stored entry shows the save ran once; as the user's first address it must have
        // isDef set to true.
        JsonArray stored = new JsonParser().parse(admin("shop/addresses?userId=" + uid)).getAsJsonArray();
        assertEquals(1, stored.size());
        JsonObject a = stored.get(0).getAsJsonObject();
        assertEquals("帅府园1号", a.get("address").getAsString());
        assertTrue(a.get("isDef").getAsBoolean());

        WodeAddressActivity list = start(WodeAddressActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_wodeaddress);
        // The adapter can still be null before the list loads, so the condition checks for null
        // before counting.
        waitFor("listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
    }
}
