/*
 * Sends XML to the configuration server, building a fresh IProtocol client for the current server
 * URL on each connect and posting the content with an XML content type. disConnect reaches only
 * the client of the latest call.
 */
package com.ralmenix.vdoortr.core.network;

import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.interfaces.IProtocol;
import com.ralmenix.vdoortr.utils.XmlTools;

import java.util.Hashtable;

/**
 * 向配置服务端(VdoorTRKit.getServerURL)发送XML请求, 按地址的协议选用HttpClient或HttpsClient <br>
 */
public class TRHttpClient {

    /**
     * Replaced on every connect, so an earlier request can no longer be disconnected through this
     * field.
     */
    private IProtocol protocol;

    /**
     * 请求model转成xml, 放在 &lt;message&gt; 中发送 (与HeartbeatController重试的内容一致)
     */
    public void connect(Object requestModel, IConnectRequestCallback callback) {
        connect("<message>" + XmlTools.modelToXml(requestModel) + "</message>", callback);
    }

    /**
     * 直接发送内容; 会话cookie由ConnectAsyncTask保存, 由HttpClient/HttpsClient带上
     */
    public void connect(String content, IConnectRequestCallback callback) {
        String url = VdoorTRKit.getServerURL();
        if (url.toLowerCase().startsWith("https:"))
            protocol = new HttpsClient(url);
        else
            protocol = new HttpClient(url);

        Hashtable<String, String> head = new Hashtable<>();
        head.put("Content-Type", "text/xml; charset=utf-8");
        protocol.conn(head, content, callback);
    }

    public void disConnect() {
        if (null != protocol)
            protocol.disconnect();
    }
}
