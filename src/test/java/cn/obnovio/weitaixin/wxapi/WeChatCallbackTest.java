/*
 * Gives WXPayEntryActivity and WXEntryActivity WeChat responses directly through onResp. Checks
 * the events they post on the default EventBus, the toast, and that each screen finishes. Heard is
 * registered before each test and unregistered after, so it holds only the WebPayStatus and
 * EventCenter events posted during that test.
 */
package cn.obnovio.weitaixin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;

/** WeChat hands its answers to the entry screens, which pass them on over EventBus and close. */
public class WeChatCallbackTest extends AppTest {
    /**
     * EventBus calls subscriber methods only when they are public, hence the public class and
     * methods.
     */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        <T> T last(Class<T> type) {
            // Searches from the newest event so the last matching post wins. With nothing of the
            // type posted, the test fails.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
            throw new AssertionError("no " + type.getSimpleName() + " posted");
        }

        @Subscribe
        public void on(WebPayStatus s) {
            events.add(s);
        }

        @Subscribe
        public void on(EventCenter e) {
            events.add(e);
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void listen() {
        EventBus.getDefault().register(heard);
    }

    @After
    public void stopListening() {
        // The default bus is shared across tests. Without this, every earlier test's Heard would
        // stay registered and keep collecting events.
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void failedPaymentIsReportedAndScreenCloses() {
        WXPayEntryActivity pay = start(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // A communication error must give payment status -1, the retry toast, and a closing
        // screen.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        pay.onResp(resp);
        assertEquals(-1, heard.last(WebPayStatus.class).getCode());
        assertEquals("支付失败,请重新支付!", lastToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bindAuthorisationPostsTheCode() {
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        // This state value asks for the bind flow, which is expected to post event code 60317
        // carrying the authorisation code as its data.
        resp.state = "wtx_wx_bind";
        entry.onResp(resp);
        EventCenter e = heard.last(EventCenter.class);
        assertEquals(60317, e.getEventCode());
        assertEquals("auth-code-1", e.getData());
        assertTrue(entry.isFinishing());
    }
}
