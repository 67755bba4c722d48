package com.ndk.hlsip.core;

import android.text.TextUtils;

import com.ndk.hlsip.bean.SipLoginInfo;
import com.ndk.hlsip.bean.SipMediaInfo;
import com.ndk.hlsip.listener.OnSipCallListener;
import com.ndk.hlsip.listener.OnSipPacketListener;
import com.ndk.hlsip.listener.OnSipStateListener;
import com.ndk.hlsip.message.filter.PacketFilter;
import com.ndk.hlsip.message.filter.PacketTypeFilter;
import com.ndk.hlsip.message.packet.TopPacketElement;
import com.ndk.hlsip.message.packetx.OpenDoor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native hlsip SIP engine (com.ndk.hlsip), not the maker's library. It keeps the
 * engine's state in memory: open/close, a registration that succeeds only with a non-empty
 * domain, number and password, and calls identified by handles. Every answer comes back through
 * the listeners, on the calling thread. No network is used.
 *
 * The far end (the door units) is driven through the "far end" methods at the bottom: a door can
 * be put online, made to ring in and made to hang up.
 */
public class SipEngine {
    public static final int MODE_AUDIO = 1;
    public static final int MODE_VIDEO = 2;
    public static final int MODE_MONITOR = 3;

    private static SipEngine instance;

    private final List<OnSipStateListener> stateListeners = new ArrayList<>();
    private final List<OnSipCallListener> callListeners = new ArrayList<>();
    private final Map<OnSipPacketListener, PacketFilter> packetListeners = new HashMap<>();
    private final Map<Integer, String> calls = new HashMap<>();
    private final Set<String> onlineDevices = new HashSet<>();
    private boolean open;
    private boolean login;
    private int nextHandle = 1;
    private int videoSize = 2;
    private int cifRate;

    public static synchronized SipEngine get() {
        if (instance == null) {
            instance = new SipEngine();
        }
        return instance;
    }

    public void open() {
        open = true;
        for (OnSipStateListener l : new ArrayList<>(stateListeners)) l.onInit(true, "open");
    }

    public void close() {
        endAllCalls("close");
        login = false;
        open = false;
        for (OnSipStateListener l : new ArrayList<>(stateListeners)) l.onClose(true, "close");
    }

    public boolean isLogin() {
        return login;
    }

    public void login(String token, SipLoginInfo info) {
        boolean ok = open && info != null && !TextUtils.isEmpty(info.domain)
                && !TextUtils.isEmpty(info.num) && !TextUtils.isEmpty(info.password);
        login = ok;
        String code = ok ? "0" : (open ? "401" : "503");
        String reason = ok ? "registered " + info.num + "@" + info.domain
                : (open ? "incomplete login parameters" : "engine not open");
        for (OnSipStateListener l : new ArrayList<>(stateListeners)) l.onLogin(ok, code, reason);
    }

    public void unlogin() {
        endAllCalls("unregister");
        login = false;
    }

    public void setVideoRate(int videoSize, int cifRate) {
        this.videoSize = videoSize;
        this.cifRate = cifRate;
    }

    public void addOnSipStateListener(OnSipStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void removeOnSipStateListener(OnSipStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addAsyncPacketListener(OnSipPacketListener listener, PacketFilter filter) {
        packetListeners.put(listener, filter);
    }

    public void addAsyncMessagePacketListener(OnSipPacketListener listener, PacketTypeFilter filter) {
        packetListeners.put(listener, filter);
    }

    public void addOnSipCallListener(OnSipCallListener listener) {
        if (!callListeners.contains(listener)) callListeners.add(listener);
    }

    public void removeOnSipCallListener(OnSipCallListener listener) {
        callListeners.remove(listener);
    }

    // ---- calls --------------------------------------------------------------------------------

    /** Calls a number; returns the handle, or -1 when not registered. */
    public int makeCall(String number, boolean video) {
        if (!login || TextUtils.isEmpty(number)) return -1;
        int handle = newCall(number);
        for (OnSipCallListener l : new ArrayList<>(callListeners)) l.onCallOutgoing(handle, number);
        return handle;
    }

    /**
     * Opens a monitoring session (video from the door only); returns the handle, or -1 when not
     * registered. An online door accepts it at once, an unknown one ends it as not found.
     */
    public int monitor(String number) {
        if (!login || TextUtils.isEmpty(number)) return -1;
        int handle = newCall(number);
        if (onlineDevices.contains(number)) {
            connected(handle, MODE_MONITOR);
        } else {
            closed(handle, "404");
        }
        return handle;
    }

    public void answer(int handle, boolean video) {
        if (calls.containsKey(handle)) connected(handle, video ? MODE_VIDEO : MODE_AUDIO);
    }

    public void reject(int handle) {
        if (calls.containsKey(handle)) closed(handle, "603");
    }

    public void hangup(int handle) {
        if (calls.containsKey(handle)) closed(handle, "bye");
    }

    /**
     * Sends the open-door request of a door; the answer is an OpenDoor packet to the packet
     * listeners: "0" when the door is online, "3" when it is not, "2" when not registered.
     */
    public void openDoor(String number, String lockNumber, String scene, String clientType) {
        String code;
        if (!login) {
            code = "2";
        } else if (onlineDevices.contains(number)) {
            code = "0";
        } else {
            code = "3";
        }
        deliver(new OpenDoor(number, code));
    }

    // ---- far end: the door units --------------------------------------------------------------

    /** Puts a door unit online (true) or takes it off the network (false). */
    public void setDeviceOnline(String number, boolean online) {
        if (online) onlineDevices.add(number);
        else onlineDevices.remove(number);
    }

    /** A door unit calls this phone; it rings here. Returns the handle, or -1 when not registered. */
    public int ringIn(String number, boolean video) {
        if (!login) return -1;
        onlineDevices.add(number);
        int handle = newCall(number);
        for (OnSipCallListener l : new ArrayList<>(callListeners)) l.onCallIncoming(handle, number, video);
        return handle;
    }

    /** The door unit hangs up the call. */
    public void hangupRemote(int handle) {
        if (calls.containsKey(handle)) closed(handle, "bye");
    }

    /** The handles of the calls in progress. */
    public Set<Integer> getCalls() {
        return new HashSet<>(calls.keySet());
    }

    // -------------------------------------------------------------------------------------------

    private int newCall(String number) {
        int handle = nextHandle++;
        calls.put(handle, number);
        return handle;
    }

    private void connected(int handle, int mode) {
        String number = calls.get(handle);
        SipMediaInfo info = new SipMediaInfo();
        info.audiopayload = 8;
        info.audiodir = mode == MODE_MONITOR ? "recvonly" : "sendrecv";
        info.audiolocalport = 20000 + handle * 4;
        info.audioremIP = "127.0.0.1";
        info.audioremport = 30000 + handle * 4;
        info.videopayload = 96;
        info.videodir = mode == MODE_AUDIO ? "inactive" : (mode == MODE_MONITOR ? "recvonly" : "sendrecv");
        info.vwidth = videoSize >= 2 ? 640 : 352;
        info.vheight = videoSize >= 2 ? 480 : 288;
        info.framerate = 15;
        info.bitrate = cifRate > 0 ? cifRate : 512;
        info.videolocalport = 20002 + handle * 4;
        info.videoremip = "127.0.0.1";
        info.videoremport = 30002 + handle * 4;
        info.bandwidth = 1024;
        info.dtmfmode = 0;
        for (OnSipCallListener l : new ArrayList<>(callListeners)) l.onCallConnected(handle, number, mode, info);
    }

    private void closed(int handle, String reason) {
        String number = calls.remove(handle);
        for (OnSipCallListener l : new ArrayList<>(callListeners)) l.onCallClosed(handle, number, reason);
    }

    private void endAllCalls(String reason) {
        for (Integer handle : new ArrayList<>(calls.keySet())) closed(handle, reason);
    }

    private void deliver(TopPacketElement packet) {
        for (Map.Entry<OnSipPacketListener, PacketFilter> e : new ArrayList<>(packetListeners.entrySet())) {
            if (e.getValue() == null || e.getValue().accept(packet)) {
                try {
                    e.getKey().processMessage(packet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
