/*
 * Sends one request body over a caller-supplied HttpURLConnection on a background thread and hands
 * the response text to an IConnectRequestCallback. doInBackground writes the body and then reads
 * through getContent, which checks the status with getResponseCode, saves the response's cookie
 * pairs under "key_session_id" when none is stored yet, and reads the body through getInputStream.
 * Errors are passed to onFailed and leave an empty or null result, so onPostExecute calls
 * onSuccess only for non-empty text. Cancelling the task disconnects the shared connection.
 */
package com.ralmenix.vdoortr.core.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class ConnectAsyncTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = ConnectAsyncTask.class.getSimpleName();

    /**
     * Owned by the caller but disconnected by this task, so one connection serves exactly one
     * execution.
     */
    private HttpURLConnection http = null;
    private IConnectRequestCallback uiListener = null;

    private final int REQUEST_OK = 200;

    public ConnectAsyncTask(HttpURLConnection http, IConnectRequestCallback uiListener)
    {
        this.http = http;
        this.uiListener = uiListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... str) {
        // A task cancelled before it starts returns at once; AsyncTask then calls onCancelled
        // instead of onPostExecute.
        if (isCancelled()) {
            return "";
        }
        OutputStream os = null;
        String resp = null;
        try {
            // getOutputStream already opens the connection, so the later connect() is ignored;
            // only str[0] is sent, encoded with the platform default charset.
            os = this.http.getOutputStream();
            os.write(str[0].getBytes());
            os.flush();
            this.http.connect();
            resp = getContent();
            if (resp != null)
                return resp;
            return resp;
        } catch (Exception e) {
            uiListener.onFailed(e.getMessage(), e);
            e.printStackTrace();
        } finally {
            // Runs after getContent has read the whole body, so the returned string is complete
            // before the connection is released.
            this.http.disconnect();
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                    uiListener.onFailed(e.getMessage(), e);
                    e.printStackTrace();
                }
        }
        return ""; }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Non-200 responses and failures stop here without calling onSuccess; getContent and
        // doInBackground have reported them to onFailed.
        if (!TextUtils.isEmpty(result)) {
            TRLog.i(TAG, "response : " + result);
            uiListener.onSuccess(result);
        }
    }

    @Override
    protected void onCancelled(String result) {
        super.onCancelled(result);
        TRLog.d("connect task is cancel...");
        this.http.disconnect();
    }

    /**
     * Returns 0 when the status cannot be read, after reporting the error; getContent relies on 0
     * to avoid a second onFailed call.
     */
    public int getResponseCode()
    {
        int ret = 0;
        try {
            ret = this.http.getResponseCode();
        } catch (Exception e) {
            uiListener.onFailed(e.getMessage(), e);
            e.printStackTrace();
        }
        return ret;
    }

    public String getContent()
    {
        String result = null;
        int responseCode = getResponseCode();
        if (responseCode == 200) {
            // The cookie is captured only when no session is stored yet and the response actually
            // carries Set-Cookie, so an existing session is never overwritten here.
            if ((TextUtils.isEmpty(SharedPreferenceUtil.getString("key_session_id", ""))) &&
                    (!TextUtils.isEmpty(this.http.getHeaderField("Set-Cookie"))))
            {
                String session = "";
                // Only the name=value pair of each Set-Cookie value is kept, joined with "; ".
                // For example, "a=1; Path=/" and "b=2" become "a=1; b=2".
                for (String sessionStr : this.http.getHeaderFields().get("Set-Cookie")) {
                    String pair = sessionStr.split(";", 2)[0].trim();
                    session = session.isEmpty() ? pair : session + "; " + pair;
                }
                TRLog.d(TAG, "获取拦截 seesionid");
                SharedPreferenceUtil.putString("key_session_id", session);
            }
            result =  Utils.inputStreamToString(getInputStream());
        } else if (responseCode != 0) {
            // Another status fails the request; 0 was reported already.
            uiListener.onFailed("HTTP " + responseCode, null);
        }
        return result;
    }

    /**
     * Returns null after reporting the IOException through onFailed.
     */
    public InputStream getInputStream(){
        InputStream ret = null;
        try {
            ret = this.http.getInputStream();
        } catch (IOException e) {
            uiListener.onFailed(e.getMessage(), e);
            e.printStackTrace();
        }
        return ret;
    }
}
