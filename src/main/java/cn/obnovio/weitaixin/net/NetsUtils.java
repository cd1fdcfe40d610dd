/*
 * Sends GET, form-encoded POST and multipart upload requests through Apache HttpClient and reports
 * each outcome to the caller as a Message on a supplied Handler. Each request method wraps its
 * work in a MyAsyncTask whose doInBackground builds the request, adds some mix of User-Agent, Auth
 * and Cookie headers, runs it on a new DefaultHttpClient with 60-second timeouts, and reads the
 * body as UTF-8. The Message's what is the caller's request code. Its obj is a String starting
 * with "1@@@" plus the body after an HTTP 200, or "0@@@" plus a reason otherwise. Some variants
 * pass the body through AESUtils.decrypt before prefixing it, and isNetWorkConnected is a separate
 * synchronous connectivity check.
 */
package cn.obnovio.weitaixin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.WTXUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Only static helpers and two shared timeout constants live here, with no mutable state. Every
 * request method creates, uses and shuts down its own client, so calls do not share connections or
 * cookies.
 */
public class NetsUtils {
    //网络请求超时时间设置
    protected static final int TIME_CONNECTION_OUT = 60 * 1000;
    /**
     * Both values are milliseconds: 60 * 1000 = 60000 ms, i.e. 60 seconds. TIME_CONNECTION_OUT is
     * passed as CONNECTION_TIMEOUT and bounds opening the connection; TIME_SO_OUT is passed as
     * SO_TIMEOUT and bounds each wait for data on an open socket. Exceeding them raises
     * ConnectTimeoutException or SocketTimeoutException, which every request method maps to its
     * own failure text.
     */
    protected static final int TIME_SO_OUT = 60 * 1000;

    /**
     * Issues a GET whose URL comes from WTXUtils.jointUrl(map, url) and whose Auth header comes
     * from WTXUtils.getWTXAuth(map, context). The result goes to handler with what as its code.
     * obj is "1@@@" plus the raw body on status 200. Otherwise it is "0@@@" plus the status code,
     * a timeout text or a general network-error text. Nothing is returned to the caller directly.
     */
    public static void requestGet(final Context context, final Map<String, String> map, final String url, final Handler handler, final int what) {
        // onPreExecute and onPostExecute are left empty, so the Handler message posted from
        // doInBackground is the only way a result reaches the caller.
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                // The URL is built, and the HttpGet is constructed, before the try block. An
                // exception from jointUrl, or the IllegalArgumentException HttpGet throws for a
                // malformed URI, is therefore not handled by the catch clauses below and leaves
                // doInBackground without any Handler message.
                String finalStrUrl = WTXUtils.jointUrl(map, url);
                HttpGet httpGet = new HttpGet(finalStrUrl);
                try {
                    // User-Agent is read from the application singleton
                    // WeiTaiXinApplication.instance. The Auth value is computed from the same map
                    // that jointUrl put into the query string.
                    httpGet.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                    httpGet.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                    //定义HttpClient
                    DefaultHttpClient client = new DefaultHttpClient();
                    //设置网络的超时时间和,可设可不设
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    // These settings apply only to this freshly created client. Because a new
                    // DefaultHttpClient is made per call, no connection pool or cookie store
                    // carries over from one request to the next.
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                    // execute blocks until the status line and headers arrive or a timeout fires.
                    // Both timeout types thrown here are routed to their dedicated catch clauses
                    // rather than the generic one.
                    HttpResponse httpResponse = client.execute(httpGet);
                    //判断是否请求成功
                    int code = httpResponse.getStatusLine().getStatusCode();
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, produces a failure string; for example a 500 yields "0@@@服务器返回:500".
                    if (code == 200) {
                        // EntityUtils.toString buffers the whole body in memory. The "UTF-8"
                        // argument is only the fallback charset, used when the response's
                        // Content-Type names no charset of its own.
                        String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resString == null) {
                            // A null body still arrived with status 200, so a "0@@@" prefix does
                            // not always mean a non-200 status; callers get "0@@@服务器返回空" in that
                            // case.
                            resString = "0@@@服务器返回空";
                        } else {
                            // Inserting at index 0 is a plain prefix. For example, a body {"a":1}
                            // becomes 1@@@{"a":1}, and the "@@@" separator marks where the flag
                            // ends and the payload begins.
                            resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                        }
                        // This log call runs before sendMessage. Anything it throws is therefore
                        // reported through the generic catch as a network error instead of the
                        // server's body being delivered.
                        LogUtils.e("URL:" + url + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                        //发送消息给handler，what为请求标识，后续根据标识更新界面
                        handler.sendMessage(handler.obtainMessage(what, resString));
                    } else {
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                    }
                    // Shutting down the connection manager closes the connections held by this
                    // one-off client. It is reached only after a response was handled and its
                    // message posted.
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Runs the same GET flow as requestGet, except that the Auth header comes from
     * WTXUtils.getWTXAuthSms. The map must be a LinkedHashMap, which iterates in insertion order,
     * so jointUrl and the auth helper see parameters in the order the caller added them.
     */
    public static void requestGetSms(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                String finalStrUrl = WTXUtils.jointUrl(map, url);
                HttpGet httpGet = new HttpGet(finalStrUrl);
                try {
                    httpGet.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                    // This header is the only line where requestGetSms differs from requestGet;
                    // replacing the auth helper changes nothing else about the request or the
                    // message format.
                    httpGet.setHeader("Auth", WTXUtils.getWTXAuthSms(map, context));
                    //定义HttpClient
                    DefaultHttpClient client = new DefaultHttpClient();
                    //设置网络的超时时间和,可设可不设
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                    HttpResponse httpResponse = client.execute(httpGet);
                    //判断是否请求成功
                    int code = httpResponse.getStatusLine().getStatusCode();
                    if (code == 200) {
                        String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resString == null) {
                            resString = "0@@@服务器返回空";
                        } else {
                            resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                        }
                        LogUtils.e("URL:" + url + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                        //发送消息给handler，what为请求标识，后续根据标识更新界面
                        handler.sendMessage(handler.obtainMessage(what, resString));
                    } else {
                        // For a non-200 status only the code is embedded, e.g. "0@@@服务器返回:404".
                        // requestPost additionally embeds the URL.
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                    }
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }


    /**
     * Sends a POST whose parameters travel in the body as application/x-www-form-urlencoded UTF-8,
     * built from map by WTXUtils.mapToList. It carries User-Agent and Auth headers and uses the
     * BEST_MATCH cookie policy. Results reach handler in the same "1@@@"/"0@@@" form as
     * requestGet, but the non-200 text also carries the URL.
     */
    public static void requestPost(final Context context, final Map<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(url);
                try {
                    // A null or empty map attaches no entity, so the POST goes out with an empty
                    // body. Otherwise the pairs are form-encoded; for example, a=1 and b="x y"
                    // become a=1&b=x+y. The raw List is accepted with an unchecked warning, and
                    // its elements must be NameValuePair instances for UrlEncodedFormEntity to
                    // encode them.
                    if (null != map && map.size() > 0) {
                        List pairs = WTXUtils.mapToList(map);
                        httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                    }
                    httpPost.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                    // Auth is set whether or not a body was attached above, and is computed from
                    // the same map as the form fields.
                    httpPost.setHeader("Auth", WTXUtils.getWTXAuth(map, context));

                    DefaultHttpClient client = new DefaultHttpClient();
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);
                    // BEST_MATCH chooses a cookie specification per Set-Cookie header format. It
                    // governs only cookies this client stores during the call, and that store is
                    // discarded with the client.
                    client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                    httpPost.getURI();

                    org.apache.http.HttpResponse httpResponse = client.execute(httpPost);
                    int code = httpResponse.getStatusLine().getStatusCode();
                    if (code == 200) {
                        String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resString == null) {
                            resString = "0@@@服务器返回空";
                        } else {
                            resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                        }
                        LogUtils.e("URL:" + url + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                        handler.sendMessage(handler.obtainMessage(what, resString));
                    } else {
                        // The failure text embeds the URL and two tabs before the code. For a 404
                        // from url U the caller receives "0@@@服务器返回:U\t\t404".
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + url + "\t\t" + code));
                    }
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    // Unlike the other methods, the generic catch here logs the URL together with
                    // the exception at error level, so failing endpoints can be identified from
                    // the log.
                    LogUtils.e("异常：" + url + "\t\t" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Sends a form POST like requestPost but sets neither User-Agent nor Auth; the request carries
     * only the form body. The response handling and "1@@@"/"0@@@" message format are the same, and
     * a non-200 status yields only the code, without the URL.
     */
    public static void requestPostAi(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {

        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(url);
                try {
                    if (null != map && map.size() > 0) {
                        List pairs = WTXUtils.mapToList(map);
                        httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                    }
                    DefaultHttpClient client = new DefaultHttpClient();
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                    client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);
                    org.apache.http.HttpResponse httpResponse = client.execute(httpPost);
                    int code = httpResponse.getStatusLine().getStatusCode();
                    String resStr;
                    if (code == 200) {
                        resStr = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resStr == null) {
                            resStr = "0@@@服务器返回空";
                        } else {
                            // The raw body is logged before the prefix is added, so the log shows
                            // exactly what the server sent.
                            LogUtils.i("服务器返回：" + resStr);
                            resStr = new StringBuilder(resStr).insert(0, "1@@@").toString();
                        }
                        LogUtils.e("URL:" + url + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resStr);
                        handler.sendMessage(handler.obtainMessage(what, resStr));
                    } else {
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                    }
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };

        myAsyncTask.execute();

    }

    public static void requestGetAES(final Context context, final Map<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                String finalStrUrl = WTXUtils.jointUrl(map, url);
                HttpGet httpGet = new HttpGet(finalStrUrl);
                try {
                    httpGet.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                    httpGet.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                    //定义HttpClient
                    DefaultHttpClient client = new DefaultHttpClient();
                    //设置网络的超时时间和,可设可不设
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                    HttpResponse httpResponse = client.execute(httpGet);
                    //判断是否请求成功
                    int code = httpResponse.getStatusLine().getStatusCode();
                    if (code == 200) {
                        String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resString == null) {
                            resString = "0@@@服务器返回空";
                        } else {
                            // The undecrypted body is logged together with the final URL, which
                            // lets a decryption failure be compared against the exact server
                            // output.
                            LogUtils.e("服务器返回：" + finalStrUrl + resString);
                            // A null return from decrypt is treated as failure and reported below.
                            // An exception thrown from decrypt is not a timeout, so it ends in the
                            // generic catch as a network error.
                            resString = AESUtils.decrypt(resString, "YOUR_AES_KEY", "1234567812345678");
                            if (resString == null) {
                                resString = "0@@@数据解密失败";
                            } else {
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }
                        }

                        //发送消息给handler，what为请求标识，后续根据标识更新界面
                        handler.sendMessage(handler.obtainMessage(what, resString));
                        // Logging follows sendMessage here, so the caller already has the result
                        // even if building this log line throws. In that case the generic catch
                        // would post a further message under the same what.
                        LogUtils.e("URL:" + finalStrUrl + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                    } else {
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                        // On a non-200 status the URL, code and parameters are logged after the
                        // failure message is posted.
                        LogUtils.e("URL11111:" + finalStrUrl + "\n服务器响应状态码:" + code + "\n传参:" + map.toString());
                    }
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure is logged with the final URL at both error and info level, so a
                    // failed query can be traced back to its parameters.
                    LogUtils.e("URL11111:" + finalStrUrl + "\n服务器响应状态码:" + e.toString());
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + finalStrUrl + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Performs the requestGetAES flow, adding a Cookie header read from SPUtils under the key
     * "Cookie". The decryption step and the three possible 200 outcomes are the same.
     */
    public static void requestGetAESHaveCookie(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                String finalStrUrl = WTXUtils.jointUrl(map, url);
                HttpGet httpGet = new HttpGet(finalStrUrl);
                try {
                    httpGet.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                    httpGet.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                    // The stored string is sent verbatim as the Cookie header. It bypasses the
                    // client's own cookie store, which is new and empty for every call anyway.
                    httpGet.setHeader("Cookie", SPUtils.getString(context, "Cookie", ""));
                    //定义HttpClient
                    DefaultHttpClient client = new DefaultHttpClient();
                    //设置网络的超时时间和,可设可不设
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                    HttpResponse httpResponse = client.execute(httpGet);
                    //判断是否请求成功
                    int code = httpResponse.getStatusLine().getStatusCode();
                    if (code == 200) {
                        String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                        if (resString == null) {
                            resString = "0@@@服务器返回空";
                        } else {
                            LogUtils.i("服务器返回：" + resString);
                            // This call, with the same two fixed arguments, appears in six
                            // methods: requestGetAES, requestGetAESHaveCookie, requestPostAES,
                            // uploadAes, uploadImgAes and uploadAES. A change to it has to be
                            // repeated in each of them.
                            resString = AESUtils.decrypt(resString, "YOUR_AES_KEY", "1234567812345678");
                            if (resString == null) {
                                resString = "0@@@数据解密失败";
                            } else {
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }
                        }

                        //发送消息给handler，what为请求标识，后续根据标识更新界面
                        handler.sendMessage(handler.obtainMessage(what, resString));
                        LogUtils.e("URL:" + finalStrUrl + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                    } else {
                        // Unlike requestGetAES, a non-200 status is not logged here; only the
                        // message is posted.
                        handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                    }
                    client.getConnectionManager().shutdown();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Sends a form POST with User-Agent and Auth headers and decrypts a 200 body with AESUtils
     * before prefixing it. Results follow the same "1@@@"/"0@@@" convention as requestGetAES.
     */
    public static void requestPostAES(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(url);
                try {
                    LogUtils.e("URL:" + url);
                    LogUtils.e("传参:" + "url" + url + map.toString());
                    // The inner try catches only the two timeout types. Everything else, including
                    // failures while logging at the start, falls through to the outer catch.
                    // Callers see the same three failure texts as with a single flat try.
                    try {
                        if (null != map && map.size() > 0) {
                            List pairs = WTXUtils.mapToList(map);
                            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                        }
                        httpPost.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        httpPost.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(httpPost);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        // The status code is logged before branching, so non-200 responses also
                        // leave a trace even though their branch does not log.
                        LogUtils.e("服务器响应状态码:" + code);
                        if (code == 200) {
                            String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            if (resString == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.e("服务器返回：" + resString);
                                resString = AESUtils.decrypt(resString, "YOUR_AES_KEY", "1234567812345678");
                                if (resString == null) {
                                    resString = "0@@@数据解密失败";
                                } else {
                                    resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                                }
                            }
                            LogUtils.e("URL:" + url + "\n服务器响应状态码:" + code + "\n传参:" + map.toString() + "\n数据解密后：" + resString);
                            handler.sendMessage(handler.obtainMessage(what, resString));
                            // The decrypted result is logged twice, once with the request context
                            // before sending and once on its own after; only the message to
                            // handler matters for the caller.
                            LogUtils.e("数据解密后：" + resString);
                        } else {
                            handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.e("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Issues the same form POST with User-Agent and Auth as requestPostAES, but forwards the 200
     * body without calling AESUtils. The caller therefore receives "1@@@" plus the body exactly as
     * the server sent it.
     */
    public static void requestPostAESWithoutDecrypt(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(url);
                try {
                    LogUtils.i("URL:" + url);
                    LogUtils.i("传参:" + map.toString());
                    try {
                        if (null != map && map.size() > 0) {
                            List pairs = WTXUtils.mapToList(map);
                            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                        }
                        httpPost.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        httpPost.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(httpPost);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + result);
                                // No decryption step exists on this path: the raw body is what
                                // gets prefixed and posted, despite the "数据解密后" log label below.
                                resString = result;
                                if (resString == null) {
                                    resString = "0@@@数据解密失败";
                                } else {
                                    resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                                }
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(what, resString));
                            LogUtils.i("数据解密后：" + resString);
                        } else {
                            handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }


    /**
     * Sends the same request as requestPostAES and, like requestPostAESWithoutDecrypt, returns the
     * 200 body undecrypted behind "1@@@". The difference is that the prefixed result is not logged
     * after sending.
     */
    public static void requestPostAESandResultNoAES(final Context context, final LinkedHashMap<String, String> map, final String url, final Handler handler, final int what) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(url);
                try {
                    LogUtils.i("URL:" + url);
                    LogUtils.i("传参:" + map.toString());
                    try {
                        if (null != map && map.size() > 0) {
                            List pairs = WTXUtils.mapToList(map);
                            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                        }
                        httpPost.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        httpPost.setHeader("Auth", WTXUtils.getWTXAuth(map, context));
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(httpPost);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + result);
                                resString = result;
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(what, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(what, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(what, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(what, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }


    /**
     * Builds a client whose https scheme uses an SSLSocketFactoryEx over a freshly initialised,
     * empty KeyStore. It speaks HTTP/1.1 with a UTF-8 content charset and shares one
     * ThreadSafeClientConnManager across calls. If any step of that setup throws, a plain
     * DefaultHttpClient is returned instead, so the caller always gets a non-null client.
     */
    private static HttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // KeyStore.load(null, null) initialises an empty store of the platform's default type;
            // a KeyStore must be loaded before any other operation on it.
            trustStore.load(null, null);

            SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
            // With the browser-compatible verifier, a wildcard certificate for *.a.com is also
            // accepted for hosts at deeper levels such as x.y.a.com.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            // These parameters are shared by the connection manager and the client built below, so
            // both use HTTP/1.1 and UTF-8 as the default content charset.
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            // The scheme registry gives each scheme a socket factory and a default port. A URL
            // without an explicit port connects on 80 for http and 443 for https.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            // ThreadSafeClientConnManager pools connections and lets several threads use the
            // resulting client at once, unlike the per-call clients in the request methods.
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // Any failure building the keystore or SSL factory silently yields a default client
            // with the standard scheme setup instead.
            return new DefaultHttpClient();
        }
    }


    /**
     * 判断网络连接有效
     *
     * @return true:有效
     */
    public static boolean isNetWorkConnected(Context context) {
        // Returns true only when context is non-null, an active network exists and that network
        // reports itself available. With no context, or with getActiveNetworkInfo returning null
        // because there is no default network, the result is false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // isAvailable reports whether connectivity is possible on that network, which is
                // not the same as a completed connection or reachable server.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 文件上传
     *
     * @param map     key是自定义的，如果要上传一个key就是file,如果是多个就自己定义，用哪个上传
     */
    public static void upload(final LinkedHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        // Posts a multipart request to httpUrl with one file part per map entry, where the key is
        // the part name and the value a local file path. No User-Agent, Auth or Cookie header is
        // set. The result reaches handler under actions, with the raw body prefixed by "1@@@" on
        // status 200 and the usual "0@@@" texts otherwise.
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        // With a null or empty map the multipart entity has no parts, and an empty
                        // multipart body is still posted.
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                // FileBody sends the file as application/octet-stream under the
                                // file's own name. A path that cannot be opened fails only while
                                // the entity is written during execute, and is reported as the
                                // general network error rather than a timeout.
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        post.setEntity(multipartEntity);
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            if (resString == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + resString);
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }


    /**
     * 上传文件时同时上传参数
     */
    public static void upload2(final Context context, final LinkedHashMap<String, String> parameter, final LinkedHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        // Posts a multipart request containing file parts from map, followed by UTF-8 text parts
        // from parameter, with only a User-Agent header. No Auth header is set, and the 200 body
        // is forwarded undecrypted behind "1@@@".
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        // File parts are added before text parts, and each group follows its
                        // LinkedHashMap's insertion order, so the body lists parts in exactly that
                        // sequence.
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                // Each value becomes a text/plain part with charset UTF-8. For
                                // example, a two-character Chinese value encodes to 6 bytes.
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.forName("UTF-8")));
                            }
                        }
                        // User-Agent is the only header on this upload; the server receives no
                        // Auth value from upload2.
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());

                        post.setEntity(multipartEntity);
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + result);
                                resString = new StringBuilder(result).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Posts multipart file parts and UTF-8 text parts with User-Agent and an Auth header computed
     * from parameter alone, then decrypts a 200 body with AESUtils. Outcomes follow the three-way
     * pattern of requestGetAES: empty body, decryption failure, or "1@@@" plus the decrypted text.
     */
    public static void uploadAes(final Context context, final LinkedHashMap<String, String> parameter, final IdentityHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                // Because map is an IdentityHashMap, keys are compared by
                                // reference. Two distinct String objects with the same text, e.g.
                                // two "file" keys built at runtime, both stay and yield two parts
                                // with the same name. Two identical string literals are one object
                                // and replace each other.
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.forName("UTF-8")));
                            }
                        }
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        // Auth depends only on the text parameters; the files in map do not enter
                        // its calculation.
                        post.setHeader("Auth", WTXUtils.getWTXAuth(parameter, context));
                        post.setEntity(multipartEntity);
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                // A null from decrypt becomes "0@@@数据解密失败"; only a non-null result
                                // is prefixed with "1@@@".
                                resString = AESUtils.decrypt(result, "YOUR_AES_KEY", "1234567812345678");
                                if (resString != null) {
                                    resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                                } else {
                                    resString = "0@@@数据解密失败";
                                }
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Posts the same multipart upload as uploadAes, with Auth from parameter and a decrypted 200
     * body. The differences are that text parts use Charset.defaultCharset() and the client
     * additionally sets HTTP_CONTENT_CHARSET to utf-8.
     */
    public static void uploadImgAes(final Context context, final LinkedHashMap<String, String> parameter, final IdentityHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                // Text parts are encoded with the platform default charset, which
                                // on Android is always UTF-8, so the bytes match the explicit
                                // UTF-8 used by uploadAes.
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.defaultCharset()));
                            }
                        }
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        post.setHeader("Auth", WTXUtils.getWTXAuth(parameter, context));
                        post.setEntity(multipartEntity);
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);
                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                resString = AESUtils.decrypt(result, "YOUR_AES_KEY", "1234567812345678");
                                if (resString != null) {
                                    resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                                } else {
                                    resString = "0@@@数据解密失败";
                                }
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Posts multipart file and text parts with User-Agent and an Auth header from parameter, like
     * uploadImgAes, but forwards the 200 body undecrypted behind "1@@@".
     */
    public static void uploadImgList(final Context context, final LinkedHashMap<String, String> parameter, final IdentityHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.defaultCharset()));
                            }
                        }
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        post.setHeader("Auth", WTXUtils.getWTXAuth(parameter, context));
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);
                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);
                        // The entity is attached after the client is configured; the order does
                        // not matter as long as setEntity runs before execute.
                        post.setEntity(multipartEntity);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + result);
                                resString = new StringBuilder(result).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Performs the same upload as uploadImgList, except that the Auth header comes from
     * WTXUtils.getWTXAuthUp instead of getWTXAuth. The 200 body is passed on raw behind "1@@@".
     */
    public static void uploadImgPhp(final Context context, final LinkedHashMap<String, String> parameter, final IdentityHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.defaultCharset()));
                            }
                        }
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        // This auth helper is the only line where uploadImgPhp differs from
                        // uploadImgList; the request body, client settings and message format are
                        // identical.
                        post.setHeader("Auth", WTXUtils.getWTXAuthUp(parameter, context));
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);
                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);
                        post.setEntity(multipartEntity);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + result);
                                resString = new StringBuilder(result).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Posts multipart file and UTF-8 text parts with User-Agent and Auth from parameter, then
     * decrypts a 200 body. It behaves like uploadAes, but takes its files in a LinkedHashMap.
     */
    public static void uploadAES(final Context context, final LinkedHashMap<String, String> parameter, final LinkedHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost post = new HttpPost(httpUrl);
                try {
                    LogUtils.i("URL:" + httpUrl);
                    try {
                        MultipartEntity multipartEntity = new MultipartEntity();
                        // With a LinkedHashMap, equal part names collapse into one entry, so each
                        // name yields at most one file part. The IdentityHashMap variants can
                        // repeat a name across parts.
                        if (null != map && map.size() > 0) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                multipartEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue())));
                            }
                        }
                        if (null != parameter && parameter.size() > 0) {
                            for (Map.Entry<String, String> entry2 : parameter.entrySet()) {
                                multipartEntity.addPart(entry2.getKey(), new StringBody(entry2.getValue(), Charset.forName("UTF-8")));
                            }
                        }
                        post.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        post.setHeader("Auth", WTXUtils.getWTXAuth(parameter, context));
                        post.setEntity(multipartEntity);
                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        org.apache.http.HttpResponse httpResponse = client.execute(post);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            String resString;
                            if (result == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                resString = AESUtils.decrypt(result, "YOUR_AES_KEY", "1234567812345678");
                                if (resString != null) {
                                    resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                                } else {
                                    resString = "0@@@数据解密失败";
                                }
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

    /**
     * 触屏圈子的网络请求get方法
     */
    public static void requestQuanziGet(final Context context, final LinkedHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        // Issues a GET built by jointUrl with User-Agent and a stored Cookie header but no Auth
        // header. The 200 body is forwarded raw behind "1@@@", and the usual "0@@@" texts cover
        // every other case.
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                String finalStrUrl = WTXUtils.jointUrl(map, httpUrl);
                HttpGet httpGet = new HttpGet(finalStrUrl);
                try {
                    // URL and parameters are logged inside the outer try, so a failure while
                    // logging is reported to the caller as the general network error.
                    LogUtils.i("URL:" + finalStrUrl);
                    LogUtils.i("传参:" + map.toString());
                    try {
                        httpGet.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        // Identity on this request comes only from the stored cookie. If nothing
                        // is stored under "Cookie", the header is sent with the default value
                        // passed to SPUtils.getString.
                        httpGet.setHeader("Cookie", SPUtils.getString(context, "Cookie", ""));
                        //定义HttpClient
                        DefaultHttpClient client = new DefaultHttpClient();
                        //设置网络的超时时间和,可设可不设
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        HttpResponse httpResponse = client.execute(httpGet);
                        //判断是否请求成功
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            if (resString == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + resString);
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }

                            //发送消息给handler，what为请求标识，后续根据标识更新界面
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };

        myAsyncTask.execute();

    }

    /**
     * 触屏圈子的网络请求post方法
     */
    public static void requestQuanziPost(final Context context, final LinkedHashMap<String, String> map, final String httpUrl, final Handler handler, final int actions) {
        // Sends a form POST with User-Agent and a stored Cookie header but no Auth header,
        // forwarding the 200 body raw behind "1@@@". A null or empty map leaves the body empty.
        MyAsyncTask myAsyncTask = new MyAsyncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HttpPost httpPost = new HttpPost(httpUrl);

                try {
                    LogUtils.i("URL:" + httpUrl);
                    LogUtils.i("传参:" + map.toString());
                    try {
                        if (null != map && map.size() > 0) {
                            List pairs = WTXUtils.mapToList(map);
                            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                        }

                        httpPost.setHeader("User-Agent", WeiTaiXinApplication.instance.getUser_agent());
                        // The cookie string from SPUtils is set by hand, so it is sent as-is on
                        // this request regardless of the cookie policy configured below.
                        httpPost.setHeader("Cookie", SPUtils.getString(context, "Cookie", ""));

                        DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_CONNECTION_OUT);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_SO_OUT);

                        // The policy governs only cookies the client would store from responses.
                        // Since the client is discarded after one call, cookies set by this
                        // response are not kept unless other code saves them.
                        client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

                        HttpResponse httpResponse = client.execute(httpPost);
                        int code = httpResponse.getStatusLine().getStatusCode();
                        LogUtils.i("服务器响应状态码:" + code);
                        if (code == 200) {
                            String resString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                            if (resString == null) {
                                resString = "0@@@服务器返回空";
                            } else {
                                LogUtils.i("服务器返回：" + resString);
                                resString = new StringBuilder(resString).insert(0, "1@@@").toString();
                            }

                            // The prefixed body goes to handler under actions, the caller's
                            // request code, like every other success path in these methods.
                            handler.sendMessage(handler.obtainMessage(actions, resString));
                        } else {
                            handler.sendMessage(handler.obtainMessage(actions, "0@@@服务器返回:" + code));
                        }
                        client.getConnectionManager().shutdown();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@链接超时"));
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(actions, "0@@@读取超时"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(actions, "0@@@网络异常，请重试"));
                    LogUtils.i("异常：" + e.toString());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
        myAsyncTask.execute();
    }

}
