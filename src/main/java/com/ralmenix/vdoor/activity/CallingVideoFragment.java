/*
 * Shows an active video call. It reads the call handle, number, name and negotiated SIP media info
 * from the fragment arguments, picks one of three control layouts, sizes the remote video view to
 * the stream's aspect ratio, and starts a WebrtcEngine with parameters copied from the media info.
 * The engine is created only when a handle and media info are present, so the lifecycle callbacks
 * check it for null before pausing, resuming or stopping it. Button clicks open the door, toggle
 * speaker output or hang up, and the Observer callback swaps in an updated caller name.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.codec.IScalingType;
import com.ralmenix.codec.MediaParameter;
import com.ralmenix.codec.WebrtcEngine;
import com.ralmenix.codec.WebrtcListener;
import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.call.obj.VoiceMode;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdObserver;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ralmenix.vdoor.util.VdTools;
import com.ralmenix.vdoor.widget.MarqueeTextView;
import com.ralmenix.vdoortr.managers.PublicManager;
import com.ndk.hlsip.bean.SipMediaInfo;

import java.util.Observable;
import java.util.Observer;

import org.webrtc.SurfaceViewRenderer;

public class CallingVideoFragment extends Fragment implements View.OnClickListener
        , WebrtcListener, Observer {

    /**bundle get handle*/
    private int mHandle;
    /**bundle get call num*/
    private String mCallNum;
    /**bundle get call name*/
    private String mCallName;
    /**
     * Scene code passed to openDoor; it stays "2" unless initView sees argument type 5, where it
     * becomes "3".
     */
    private String mScene = "2";
    /**bundle get call media info*/
    private SipMediaInfo mMediaInfo;
    /**the view area width/height ration*/
    private float mVideoRate;
    /**handle's name update when talking*/
    private String mUpdateCallName;

    /**the caller's video*/
    SurfaceViewRenderer remouteViewRenderer;
    /**the local video*/
    SurfaceViewRenderer localViewRenderer;

    /**the root view*/
    private View mView;
    /**the other operation viewStub, include all handle layout*/
    ViewStub vsMonitorHandleLayout, vsTalkingHandleLayout, vsDoorTalkingHandleLayout;
    /**
     * Which of these are found depends on the layout inflated in initView: the type 5 layout
     * yields only the open-door button, the door-talk layout yields all three, and the other
     * layout has no open-door button; hang-up is looked up in every case.
     */
    TextView tvOpenDoorBtn, tvHandsfreeBtn, tvEarphoneBtn, tvRejectBtn;
    MarqueeTextView tvCallName;
    /**
     * Started in initView from the current elapsedRealtime, so it counts up from zero when the
     * view appears; it is stopped in onDestroy.
     */
    Chronometer chTalkTime;

    /**the main controller of framework*/
    private WebrtcEngine mWebrtcEngine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        mView = inflator.inflate(R.layout.fragment_calling_video, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt without a default returns 0 for a missing key, so the -1 check below only catches
        // a handle explicitly passed as -1.
        mHandle = getArguments().getInt("handle");
        mCallNum = getArguments().getString("callNum");
        mCallName = getArguments().getString("callName");
        mMediaInfo = (SipMediaInfo) getArguments().getSerializable("mediaInfo");
        // Width over height, cast to float so integer division does not truncate: 640x480 gives
        // 1.333, and a missing media info gives 1.
        mVideoRate = mMediaInfo != null ? (float) mMediaInfo.vwidth / mMediaInfo.vheight : 1f;

        // fall back to 1:1 when the ratio is out of range
        if (mVideoRate > 2f || mVideoRate - 0.5f < 0){
            // For example, 1280x480 gives 2.67 and 320x720 gives 0.44, and both are reset to 1;
            // the bounds 0.5 and 2 themselves are kept.
            mVideoRate = 1f;
        }

        // initView must run first, because it finds the renderers the engine attaches to and the
        // voice buttons used just below.
        initView();

        if (mHandle != -1 && mMediaInfo != null) {
            initWebrtcEngine();
        }else{
            VdLog.e("handle == null or mediaInfo == null");
        }

        // restore the saved voice mode, except in monitor mode
        if (getArguments().getInt("type", -1) != 5) {
            // The stored mode defaults to hands-free; each branch leaves visible only the button
            // for the other mode, matching the toggling in onClick.
            if (VdPrefUtil.getInt("videoTalkingMode", VoiceMode.HANDS_FREE.getMode()) == VoiceMode.HANDS_FREE.getMode()){
                tvEarphoneBtn.setVisibility(View.VISIBLE);
                tvHandsfreeBtn.setVisibility(View.GONE);
                VdTools.setSpeaker(getActivity(), true);
            } else{
                tvEarphoneBtn.setVisibility(View.GONE);
                tvHandsfreeBtn.setVisibility(View.VISIBLE);
                VdTools.setSpeaker(getActivity(), false);
            }
        }
    }

    private void initView() {

        vsMonitorHandleLayout = (ViewStub) mView.findViewById(R.id.vs_monitor_handle_layout);
        vsTalkingHandleLayout = (ViewStub) mView.findViewById(R.id.vs_talking_handle_layout);
        vsDoorTalkingHandleLayout = (ViewStub) mView.findViewById(R.id.vs_door_talking_handle_layout);

        // Type 5 gets the open-door layout with no speaker buttons, which is why onViewCreated
        // skips the voice-mode restore for it; a door number that is not a PMN number gets
        // open-door plus speaker buttons; anything else gets speaker buttons only.
        if (getArguments().getInt("type", -1) == 5) {

            mScene = "3";

            // A ViewStub can be inflated once, and the buttons inside exist only after that, so
            // each lookup follows the inflate.
            vsMonitorHandleLayout.inflate();
            tvOpenDoorBtn = (TextView) mView.findViewById(R.id.tv_open_door);
            tvOpenDoorBtn.setOnClickListener(this);

        } else if (VdTools.isDoorNum(mCallNum) && !PublicManager.getManager().isPmnNum(mCallNum)) {

            vsDoorTalkingHandleLayout.inflate();
            tvOpenDoorBtn = (TextView) mView.findViewById(R.id.tv_open_door);
            tvHandsfreeBtn = (TextView) mView.findViewById(R.id.tv_hands_free);
            tvEarphoneBtn = (TextView) mView.findViewById(R.id.tv_earphone);
            tvOpenDoorBtn.setOnClickListener(this);
            tvHandsfreeBtn.setOnClickListener(this);
            tvEarphoneBtn.setOnClickListener(this);
        } else {

            vsTalkingHandleLayout.inflate();

            tvHandsfreeBtn = (TextView) mView.findViewById(R.id.tv_hands_free);
            tvEarphoneBtn = (TextView) mView.findViewById(R.id.tv_earphone);

            tvHandsfreeBtn.setOnClickListener(this);
            tvEarphoneBtn.setOnClickListener(this);
        }
        tvRejectBtn = (TextView) mView.findViewById(R.id.tv_hang_up);

        tvRejectBtn.setOnClickListener(this);

        tvCallName = (MarqueeTextView) mView.findViewById(R.id.tv_call_name);

        // 更新呼叫名称
        if (!TextUtils.isEmpty(mUpdateCallName)) {
            // A name from update() wins over the argument name, which wins over a lookup by
            // number; keeping mUpdateCallName covers a name that arrived before this view existed.
            tvCallName.setText(mUpdateCallName);
        } else if (!TextUtils.isEmpty(mCallName)) {
            tvCallName.setText(mCallName);
        } else {
            // Last fallback: the name looked up from the number, with line breaks removed.
            String name = PublicManager.getManager().getNameByCode(mCallNum).replace("\n", "");
            tvCallName.setText(name);
        }

        chTalkTime = (Chronometer) mView.findViewById(R.id.ch_talk_time);

        chTalkTime.setBase(SystemClock.elapsedRealtime());
        chTalkTime.start();

        remouteViewRenderer = (SurfaceViewRenderer) mView.findViewById(R.id.sfvr_remote_video_view);
        localViewRenderer = (SurfaceViewRenderer) mView.findViewById(R.id.sfvr_local_video_view);

        // Needs the remote renderer found just above, since it resizes that view's layout params.
        resetVideoSize();
    }

    /**reset video show size*/
    private void resetVideoSize() {
        float width, height;
        if (VdPrefUtil.getBoolean("if_on_landscreen", false)) {
            // if screen is landscape, view width equal screen's height,
            height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // Landscape fixes height to the display height and derives the width: a 720-pixel
            // height at rate 1.333 gives a 960-pixel width.
            width = mVideoRate * height;
        } else {
            // else width is equal screen's width
            width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            // Portrait fixes width to the display width: 1080 pixels wide at rate 1.333 gives 810
            // high.
            height = width / mVideoRate;
        }

        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams)remouteViewRenderer.getLayoutParams();
        // The casts truncate toward zero; only the remote view is resized, and the local view
        // keeps its layout size.
        layoutParams.width = (int)width;
        layoutParams.height = (int)height;
        remouteViewRenderer.setLayoutParams(layoutParams);

        VdLog.i(String.format("视频宽高: %.02f * %.02f",width, height));
    }

    private void initWebrtcEngine() {
        // The fragment itself is passed as the listener; its onIceConnected and onDtmf bodies are
        // empty.
        mWebrtcEngine = new WebrtcEngine(getActivity(), this);

        mWebrtcEngine.setRemoteRender(remouteViewRenderer, IScalingType.SCALE_ASPECT_FIT);
        // local preview only when not monitoring and not calling a door unit
        if (getArguments().getInt("type", -1) != 5
                && !VdTools.isDoorNum(mCallNum)) {
            // The local view's click listener is set only in this branch, so the switchCamera call
            // in onClick runs only when an engine exists.
            mWebrtcEngine.setLocalRender(localViewRenderer, IScalingType.SCALE_ASPECT_FIT);
            // 点击本地小窗口切换前后摄像头
            localViewRenderer.setOnClickListener(this);
        }

        // PMN numbers disable the orientation extension
        if (PublicManager.getManager().isPmnNum(mCallNum)) {
            mWebrtcEngine.disableOrientationExtend();
        }

        // mMediaInfo is non-null on this path, which createMediaParameter relies on.
        mWebrtcEngine.startEngine(createMediaParameter());
    }

    /**
     * Copies the negotiated SIP media fields into engine parameters; audio and video directions go
     * through VdTools.getMediaDirect, and the DTMF payload is fixed rather than negotiated.
     */
    private MediaParameter createMediaParameter() {
        MediaParameter parameter = new MediaParameter();
        parameter.audio_payload = mMediaInfo.audiopayload;
        parameter.audio_direct = VdTools.getMediaDirect("audio", mMediaInfo.audiodir);
        parameter.audio_local_port = mMediaInfo.audiolocalport;
        parameter.audio_remote_ip = mMediaInfo.audioremIP;
        parameter.audio_remote_port = mMediaInfo.audioremport;
        parameter.video_payload = mMediaInfo.videopayload;

        // long non-PMN numbers use video direction 1
        if (!PublicManager.getManager().isPmnNum(mCallNum)
                && mCallNum.length() > 20) {
            // A 21-character non-PMN number takes this branch and ignores the negotiated video
            // direction; a 20-character one does not.
            parameter.video_direct = 1;
        } else {
            parameter.video_direct = VdTools.getMediaDirect("video", mMediaInfo.videodir);
        }

        parameter.video_width = mMediaInfo.vwidth;
        parameter.video_height = mMediaInfo.vheight;
        parameter.video_frameRate = mMediaInfo.framerate;
        parameter.video_bitRate = mMediaInfo.bitrate;
        parameter.video_local_port = mMediaInfo.videolocalport;
        parameter.video_remote_ip = mMediaInfo.videoremip;
        parameter.video_remote_port = mMediaInfo.videoremport;
        parameter.band_width = mMediaInfo.bandwidth;
        parameter.dtmf_inband = mMediaInfo.dtmfmode;
        parameter.dtmf_payload = 126;
        return parameter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when the engine was never created or has already been stopped.
        if (mWebrtcEngine != null) {
            mWebrtcEngine.resumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebrtcEngine != null) {
            mWebrtcEngine.pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebrtcEngine != null) {
            // 将释放的资源赋为null
            mWebrtcEngine.stopEngine();
            // Nulling the engine after stopping it keeps onResume and onPause from calling into a
            // stopped engine.
            mWebrtcEngine = null;
        }

        chTalkTime.stop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sfvr_local_video_view) {

            mWebrtcEngine.switchCamera();

        } else if (v.getId() == R.id.tv_open_door) {

            VdLog.i("pressed open door...");

            // Every argument after the number is fixed except mScene, which differs for type 5.
            SipCallFactory.getInstance().openDoor(mCallNum, "0", mScene, "1");

        } else if (v.getId() == R.id.tv_hands_free) {

            VdLog.i("pressed hands-free...");

            // Hands-free turns the speaker on and swaps which button shows, so the visible button
            // always offers the other mode.
            tvEarphoneBtn.setVisibility(View.VISIBLE);
            tvHandsfreeBtn.setVisibility(View.GONE);
            VdTools.setSpeaker(getActivity(), true);

        } else if (v.getId() == R.id.tv_earphone) {

            VdLog.i("pressed earphone...");

            tvEarphoneBtn.setVisibility(View.GONE);
            tvHandsfreeBtn.setVisibility(View.VISIBLE);
            VdTools.setSpeaker(getActivity(), false);

        } else if (v.getId() == R.id.tv_hang_up) {

            VdLog.i("pressed hang up...");

            // Hangs up this fragment's handle before finishing the hosting activity.
            SipCallFactory.getInstance().hangUp(mHandle);

            // 关闭窗口
            getActivity().finish();
        }
    }

    @Override
    public void onIceConnected() {

    }

    @Override
    public void onDtmf(String str) {

    }

    @Override
    public void update(Observable observable, Object data) {

        // Events come from a VdObserver, whose getType classifies the data object.
        VdObserver event = (VdObserver) observable;

        // type 16 carries an updated call name
        if (event.getType(data) == 16) {

            String callName = (String) data;
            // Stored even before the view exists so initView can show it later; the null check
            // skips the label until then.
            mUpdateCallName = callName;
            if (tvCallName != null)
                tvCallName.setText(callName);

        }
    }
}
