/*
 * Opens a STOMP-over-WebSocket connection and sends batched readings over it as JSON. For each
 * start intent the IntentService worker thread calls connectStomp, which tears down any previous
 * client and lifecycle subscription and then builds a new one with a fixed userId header.
 * Lifecycle events arrive on the main thread: OPENED sets isConnect, and ERROR or CLOSED clear it
 * and stop the service. sendEchoViaStomp packs msgId and the two pending arrays into the shared
 * jsonObject. onDestroy releases the subscription and the client.
 */
package cn.obnovio.weitaixin.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zshospital.obnovio.com.socketlb.LifecycleEvent;
import zshospital.obnovio.com.socketlb.Stomp;
import zshospital.obnovio.com.socketlb.client.StompClient;

import static android.content.ContentValues.TAG;

public class MonitorService extends IntentService {

    private JSONObject jsonObject;
    private StompClient mStompClient;
    private Subscription subscription;
    private boolean isConnect;
    private JSONArray taiYinList;
    /**
     * Incremented before each send, so the first message carries 1; it is not reset while this
     * service instance lives.
     */
    int msgId = 0;//消息id
    private JSONArray dataList;


    public MonitorService() {
        super("MonitorService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once and reused for every message; only its keys change between sends.
        jsonObject = new JSONObject();
        taiYinList = new JSONArray();
        dataList = new JSONArray();
    }

    //=====建立长链接
    @Override
    protected void onHandleIntent(Intent intent) {
        connectStomp();
    }

    //=====长链接1
    public void connectStomp() {
        Map<String, String> connectHttpHeaders = new HashMap<>();
        connectHttpHeaders.put("userId", "101");
        // Dropping the old subscription and client first means a repeated start does not leave two
        // connections and two lifecycle listeners alive.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
        mStompClient = Stomp.over(WebSocket.class, "http://192.168.1.45:8080/webSocketServer",
                connectHttpHeaders);

        // Subscribing on an io thread and observing on the main thread means isConnect and
        // stopSelf below run on the main thread.
        subscription = mStompClient.lifecycle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LifecycleEvent>() {
                    @Override
                    public void call(LifecycleEvent lifecycleEvent) {
                        switch (lifecycleEvent.getType()) {
                            case OPENED:
                                // isConnect records whether the connection is open.
                                isConnect = true;
                                Log.d(TAG, "call: ------OPENED");
                                break;
                            case ERROR:
                                isConnect = false;
                                Log.d(TAG, "call: ------ERROR");
                                Log.e(TAG, "Stomp connection error", lifecycleEvent.getException());
                                stopSelf();
                                break;
                            case CLOSED:
                                isConnect = false;
                                Log.d(TAG, "call: ------ERROR");
                                stopSelf();
                                break;
                        }
                    }
                });

        mStompClient.connect();
    }

    //=====发送数据部分长链接2
    public void sendEchoViaStomp() {
        msgId++;
        try {
            jsonObject.put("msgId", msgId);
            jsonObject.put("xinlv", dataList);
            jsonObject.put("taiyin", taiYinList);
            //清空数据
            dataList = new JSONArray();
            taiYinList = new JSONArray();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStompClient.send("/welcome", jsonObject.toString()).compose(applySchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Log.d(TAG, "STOMP echo send successfully");
                        // The batch keys are removed only after a successful send, and msgId is
                        // left for the next call to overwrite. On failure the keys stay in the
                        // object.
                        jsonObject.remove("xinlv");//清空
                        jsonObject.remove("taiyin");//清空
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "Error send STOMP echo", throwable);
                    }
                });
    }


    /**
     * Unsubscription runs on a new thread and the work on an io thread, while results are
     * delivered on the main thread.
     */
    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.unsubscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭长链接
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
    }
}
