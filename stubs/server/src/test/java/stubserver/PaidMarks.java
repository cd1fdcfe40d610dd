// Part of the stand-in for the app's servers, for test runs only: the admin calls that mark an order or question paid.
// It lies among the tests (built into target/test-classes, outside stub-server.jar); the server loads it only when
// started with --test (`bash build/stub-server.sh start --test`, as .ci/run does). Without it nothing is ever paid.
package stubserver;

import com.google.gson.JsonObject;

final class PaidMarks {
    private PaidMarks() {
    }

    static void register(StubServer s) {
        Shop shop = new Shop(s);
        Consult consult = new Consult(s);
        Aurigo aurigo = new Aurigo(s);
        // a store, rental-service or jaundice order: unpaid -> paid
        s.adminRoutes.put("/__stub/shop/pay", r -> {
            JsonObject o = shop.order(r.p("orderId"));
            if (o == null || o.get("status").getAsInt() != Shop.UNPAID) {
                return "no";
            }
            Shop.setStatus(o, Shop.PAID);
            return "ok";
        });
        // a consultation or thank-you gift order
        s.adminRoutes.put("/__stub/consult/pay", r -> {
            JsonObject o = consult.order(r.p("orderId"));
            if (o == null) {
                return null;
            }
            o.addProperty("paid", true);
            return "ok";
        });
        // a question to the jaundice doctor: its payment arrived
        s.adminRoutes.put("/__stub/aurigo/payQuestion", r -> {
            JsonObject q = aurigo.question(r.p("questionId"));
            if (q == null || q.get("state").getAsInt() != Aurigo.UNPAID) {
                return "no";
            }
            q.addProperty("state", Aurigo.CONSULTING);
            q.addProperty("payTime", Aurigo.now());
            Aurigo.progress(q, "支付成功，等待医生回复");
            return "ok";
        });
        // the free-order membership of the JD shop, ordered through createVip
        s.adminRoutes.put("/__stub/jd/payVip", r -> {
            for (JsonObject v : s.store.list("jdvip")) {
                if (J.str(v, "userId").equals(r.p("userId")) && !v.get("paid").getAsBoolean()) {
                    v.addProperty("paid", true);
                    return "ok";
                }
            }
            return "no";
        });
    }
}
