/*
 * Same request flow as HttpClient, but init casts the opened connection to HttpsURLConnection, so
 * only an https URL yields a usable client. Each conn cancels the previous ConnectAsyncTask, opens
 * a new connection when one was already used, adds the caller's headers, a Content-Length and the
 * stored "key_session_id" cookie, and then executes a new task with the body. The status, body and
 * Set-Cookie accessors work directly on the current connection and block the calling thread.
 * Responses and failures reach the IConnectRequestCallback through the task.
 */
package com.ralmenix.vdoortr.core.network;

import android.text.TextUtils;

import com.ralmenix.vdoortr.core.network.util.HttpMethod;
import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.interfaces.IProtocol;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class HttpsClient implements IProtocol {
    private final static String TAG = HttpsClient.class.getSimpleName();

    public static final int HTTP_OK = 200;
    /**
     * Connect timeout is 10000 ms (10 s) and read timeout 15000 ms (15 s).
     */
    public static final int TIME_OUT_CON = 10000;
    public static final int TIME_OUT_LOAD = 15000;
    private String httpMethod = HttpMethod.POST.toString();
    /**
     * This field is separate from HttpClient's, and each HttpsClient instance holds its own.
     */
    private HttpURLConnection client = null;
    private String httpUrl = "";
    private ConnectAsyncTask mConnectAsyncTask;
    private IConnectRequestCallback uiListener;

    public HttpsClient(String url) {
        init(httpMethod, url);
    }

    public HttpsClient(String method, String url) {
        httpMethod = method;
        init(method, url);
    }

    /**
     * For a non-https URL the cast throws ClassCastException; like any other exception here it is
     * only printed, leaving client unset.
     */
    private void init(String method, String url) {
        httpUrl = url;
        try {
            URL httpsUrl = new URL(url);
            client = (HttpsURLConnection) httpsUrl.openConnection(Proxy.NO_PROXY);
            client.setConnectTimeout(TIME_OUT_CON);
            client.setReadTimeout(TIME_OUT_LOAD);
            client.setRequestMethod(method);
            client.setDoInput(true);
            client.setDoOutput(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void conn(Hashtable<String, String> head, String content, IConnectRequestCallback uiListener) {
        // Cancelling disconnects the connection held by any running task before it is replaced.
        disconnect();
        // A non-null task means the current connection has already been handed out, so a fresh one
        // is opened with the same method and URL.
        if (mConnectAsyncTask != null) {
            init(httpMethod, httpUrl);
        }
        this.uiListener = uiListener;
        if (head != null) {
            // Hashtable enumeration order is unspecified, so headers are added in no fixed order.
            Enumeration<String> heads_ = head.keys();
            for (; heads_.hasMoreElements(); ) {
                String nextElement = heads_.nextElement();
                client.addRequestProperty(nextElement, head.get(nextElement));
            }
        }
        // Null or whitespace-only content is sent as an empty body with length "0". Otherwise the
        // length is the encoded byte count, so "abc" gives "3".
        if (content != null && content.trim().length() > 0) {
            client.addRequestProperty("Content-Length", Integer.toString(content.getBytes().length));
        } else {
            content = "";
            client.addRequestProperty("Content-Length", "0");
        }

        // Session cookies saved by ConnectAsyncTask are sent with every request after the first
        // successful capture.
        final String sessionId = SharedPreferenceUtil.getString("key_session_id", "");
        if (!TextUtils.isEmpty(sessionId)) {
            client.addRequestProperty("Cookie", sessionId);
            client.addRequestProperty("Set-Cookie", sessionId);
        }

        // The session value is shown only as "***", while the body and URL are logged in full.
        TRLog.i(TAG, "request method : " + httpMethod + "\n session: " + (TextUtils.isEmpty(sessionId) ? "" : "***") + "\n url: " + httpUrl + "\n content: " + content + "\n");
        // The task receives this same connection and disconnects it when finished or cancelled.
        mConnectAsyncTask = new ConnectAsyncTask(client, uiListener);
        mConnectAsyncTask.execute(content);
    }

    @Override
    public int getResponseCode() {
        int ret = 0;
        try {
            // Any failure gives 0 instead of throwing.
            ret = client.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public InputStream getInputStream() {
        InputStream ret = null;
        try {
            ret = client.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getContent() {
        String result = null;
        // Only status 200 is read; every other status, or 0 from a failed read, returns null.
        if (getResponseCode() == HTTP_OK) {
            result = Utils.inputStreamToString(getInputStream());
        }
        return result;
    }

    @Override
    public String getSetCookie() {
        // When several Set-Cookie headers are present, only the last value is returned.
        return client.getHeaderField("Set-Cookie");
    }

    @Override
    public boolean disconnect() {
        // Returns false if conn has never run, or cancel's result, which is false when the task
        // has already completed.
        if (mConnectAsyncTask != null)
            return mConnectAsyncTask.cancel(true);
        return false;
    }

    @Override
    public URLConnection getProtocol() {
        return client;
    }
}
