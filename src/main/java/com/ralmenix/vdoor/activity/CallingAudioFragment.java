/*
 * In-call screen for an audio call. It reads the handle, number, name and SipMediaInfo from its
 * arguments, copies the media info into a MediaParameter and starts a WebrtcEngine with it, and
 * runs a talk timer. A door number for which isPmnNum is false gets an extra open-door button.
 * Output starts on speaker or earpiece according to the saved 'audioTalkingMode' preference and is
 * toggled by two buttons, of which only one is visible at a time. Hang-up ends the call through
 * SipCallFactory and finishes the activity; onDestroy stops the engine and the timer.
 */
package com.ralmenix.vdoor.activity;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralmenix.vdoortr.managers.PublicManager;
import com.ndk.hlsip.bean.SipMediaInfo;

import java.util.Observable;
import java.util.Observer;

public class CallingAudioFragment extends Fragment implements View.OnClickListener, WebrtcListener, Observer {

    TextView tvHandsfreeBtn, tvEarphoneBtn;
    TextView tvOpenDoorBtn, tvRejectBtn;
    ViewStub vsTalkingHandleLayout, vsDoorTalkingHandleLayout;
    TextView tvCallName;
    Chronometer chTalkTime;

    private View mView;
    private int mHandle;
    private String mCallName;
    private String mUpdateCallName;
    private String mCallNum;
    private SipMediaInfo mMediaInfo;

    private WebrtcEngine mWebrtcEngine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_calling_voice, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInt without a default returns 0 for a missing key.
        mHandle = getArguments().getInt("handle");
        mCallNum = getArguments().getString("callNum");
        mCallName = getArguments().getString("callName");
        mMediaInfo = (SipMediaInfo) getArguments().getSerializable("mediaInfo");
        initView();
        // With a -1 handle or no media info the engine is never started and only a toast is shown;
        // the speaker toggles and hang-up still work.
        if (mHandle == -1 || mMediaInfo == null)
            Toast.makeText(getActivity(), "参数传递错误", Toast.LENGTH_SHORT).show();
        else
            initWebrtcEngine();
        // The stored mode defaults to earphone. Hands-free turns the speaker on and shows the
        // earphone button so the user can switch back.
        if (VdPrefUtil.getInt("audioTalkingMode",
                VoiceMode.EAR_PHONE.getMode()) == VoiceMode.HANDS_FREE.getMode()) {
            tvEarphoneBtn.setVisibility(View.VISIBLE);
            tvHandsfreeBtn.setVisibility(View.GONE);
            VdTools.setSpeaker(getActivity(), true);
        } else {
            tvEarphoneBtn.setVisibility(View.GONE);
            tvHandsfreeBtn.setVisibility(View.VISIBLE);
            VdTools.setSpeaker(getActivity(), false);
        }
    }

    private void initView() {
        vsTalkingHandleLayout = (ViewStub) mView.findViewById(R.id.vs_talking_handle_layout);
        vsDoorTalkingHandleLayout = (ViewStub) mView.findViewById(R.id.vs_door_talking_handle_layout);
        // Door numbers for which isPmnNum is false use the door layout with an open-door button;
        // for all other calls tvOpenDoorBtn stays null.
        if (VdTools.isDoorNum(mCallNum) && !(PublicManager.getManager().isPmnNum(mCallNum))) {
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
        tvCallName = (TextView) mView.findViewById(R.id.tv_call_name);
        // A name pushed by update before the view existed wins over the argument name, which in
        // turn wins over the PublicManager lookup.
        if (!TextUtils.isEmpty(mUpdateCallName))
            tvCallName.setText(mUpdateCallName);
        else if (!TextUtils.isEmpty(mCallName))
            tvCallName.setText(mCallName);
        else
            tvCallName.setText(PublicManager.getManager().getNameByCode(mCallNum).replace("\n", ""));
        chTalkTime = (Chronometer) mView.findViewById(R.id.ch_talk_time);
        // The timer counts from the moment the view is built.
        chTalkTime.setBase(SystemClock.elapsedRealtime());
        chTalkTime.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine exists only if initWebrtcEngine ran. Clearing the field means a task already
        // posted by onIceConnected finds null and does nothing.
        if (mWebrtcEngine != null) {
            mWebrtcEngine.stopEngine();
            mWebrtcEngine = null;
        }
        chTalkTime.stop();
    }

    private void initWebrtcEngine() {
        mWebrtcEngine = new WebrtcEngine(getActivity(), this);
        mWebrtcEngine.startEngine(createMediaParameter());
    }

    private MediaParameter createMediaParameter() {
        MediaParameter parameter = new MediaParameter();
        // Each audio and video field is copied straight from the media info, and directions are
        // converted by VdTools.getMediaDirect with the media kind as the first argument.
        parameter.audio_payload = mMediaInfo.audiopayload;
        parameter.audio_direct = VdTools.getMediaDirect("audio", mMediaInfo.audiodir);
        parameter.audio_local_port = mMediaInfo.audiolocalport;
        parameter.audio_remote_ip = mMediaInfo.audioremIP;
        parameter.audio_remote_port = mMediaInfo.audioremport;

        parameter.video_payload = mMediaInfo.videopayload;
        parameter.video_direct = VdTools.getMediaDirect("video", mMediaInfo.videodir);
        parameter.video_width = mMediaInfo.vwidth;
        parameter.video_height = mMediaInfo.vheight;
        parameter.video_frameRate = mMediaInfo.framerate;
        parameter.video_bitRate = mMediaInfo.bitrate;
        parameter.video_local_port = mMediaInfo.videolocalport;
        parameter.video_remote_ip = mMediaInfo.videoremip;
        parameter.video_remote_port = mMediaInfo.videoremport;

        parameter.band_width = mMediaInfo.bandwidth;
        parameter.dtmf_inband = mMediaInfo.dtmfmode;
        // The DTMF payload is fixed at 126, whatever the media info holds.
        parameter.dtmf_payload = 126;
        return parameter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_open_door) {
            VdLog.i("pressed open door...");
            // The number and the three string arguments are passed unchanged to
            // SipCallFactory.openDoor.
            SipCallFactory.getInstance().openDoor(mCallNum, "0", "2", "1");
        } else if (view.getId() == R.id.tv_hands_free) {
            VdLog.i("pressed hands-free...");
            // Each toggle swaps which button is visible, so the visible button always offers the
            // other mode.
            tvEarphoneBtn.setVisibility(View.VISIBLE);
            tvHandsfreeBtn.setVisibility(View.GONE);
            VdTools.setSpeaker(getActivity(), true);
        } else if (view.getId() == R.id.tv_earphone) {
            VdLog.i("pressed earphone...");
            tvEarphoneBtn.setVisibility(View.GONE);
            tvHandsfreeBtn.setVisibility(View.VISIBLE);
            VdTools.setSpeaker(getActivity(), false);
        } else if (view.getId() == R.id.tv_hang_up) {
            VdLog.i("pressed hang up...");
            SipCallFactory.getInstance().hangUp(mHandle);
            getActivity().finish();
        }
    }

    @Override
    public void onDtmf(String s) {

    }

    @Override
    public void onIceConnected() {
        // With no activity attached, the callback is dropped. Otherwise the engine call is posted
        // to the UI thread, which rechecks the engine because onDestroy may have cleared it.
        Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebrtcEngine != null)
                    mWebrtcEngine.setSwappedFeeds(false);
            }
        });
    }

    @Override
    public void update(Observable observable, Object o) {
        // type 16 carries an updated contact name
        if (((VdObserver) observable).getType(o) == 16) {
            // The name is kept so initView can show it if the update arrives before the view
            // exists.
            mUpdateCallName = (String) o;
            if (tvCallName != null)
                tvCallName.setText(mUpdateCallName);
        }
    }
}
