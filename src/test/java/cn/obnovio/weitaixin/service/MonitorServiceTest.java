package cn.obnovio.weitaixin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.IntentServiceController;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.obnovio.weitaixin.AppTest;

/**
 * The remote-monitoring service opens its STOMP session with the hospital's socket server (fixed address
 * 192.168.1.45:8080, mapped to the stub IP) and closes it when the service ends. The hospital server is a stand-in
 * here: a WebSocket endpoint that answers CONNECT with CONNECTED.
 */
public class MonitorServiceTest extends AppTest {
    private final List<String> frames = new CopyOnWriteArrayList<>();
    private final List<String> handshakeUser = new CopyOnWriteArrayList<>();
    private WebSocketServer hospital;

    @After
    public void stopHospital() throws Exception {
        if (hospital != null) {
            hospital.stop(1000);
        }
    }

    @Test
    public void sessionOpensAndCloses() throws Exception {
        hospital = new WebSocketServer(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 8080)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake hs) {
                handshakeUser.add(hs.getResourceDescriptor() + " " + hs.getFieldValue("userId"));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                frames.add(message);
                if (message.startsWith("CONNECT\n")) {
                    conn.send("CONNECTED\nversion:1.2\n\n\u0000");
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        hospital.setReuseAddr(true);
        hospital.start();
        Thread.sleep(300);

        IntentServiceController<MonitorService> c = Robolectric.buildIntentService(MonitorService.class, new Intent());
        c.create().handleIntent();
        waitFor("CONNECT sent", () -> frames.stream().anyMatch(f -> f.startsWith("CONNECT\n")));
        assertEquals("/webSocketServer 101", handshakeUser.get(0));
        assertTrue(frames.get(0).contains("\nuserId:101\n"));
        waitFor("session up", () -> {   // the socket is open and the server's CONNECTED has arrived
            java.lang.reflect.Field f = MonitorService.class.getDeclaredField("isConnect");
            java.lang.reflect.Field client = MonitorService.class.getDeclaredField("mStompClient");
            f.setAccessible(true);
            client.setAccessible(true);
            return f.getBoolean(c.get()) && ((zshospital.obnovio.com.socketlb.client.StompClient) client.get(c.get())).isConnected();
        });

        c.destroy();
        waitFor("DISCONNECT sent", () -> frames.stream().anyMatch(f -> f.startsWith("DISCONNECT\n")));
    }
}
