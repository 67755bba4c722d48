/*
 * Incoming-call screen driven by GlowPadView drag targets. It reads the handle, number and name
 * from its arguments, shows the caller type and name, and plays a door or call tone. A partial
 * wake lock taken in onCreate keeps the CPU running while the call rings; onDestroy releases it
 * and stops the tone. A hint animation shows while the pad is idle, hides while the pad is grabbed
 * and restarts on release. Triggered targets are matched by drawable resource id to reject, video
 * answer or voice answer on SipCallFactory.
 */
package com.ralmenix.vdoor.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.manager.MediaManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdObserver;
import com.ralmenix.vdoor.util.VdTools;
import com.ralmenix.vdoor.widget.call.GlowPadView;
import com.ralmenix.vdoortr.managers.PublicManager;

import java.util.Observable;
import java.util.Observer;

public class CallIncomingLockedFragment extends Fragment implements GlowPadView.OnTriggerListener, Observer {

    private View mView;
    private int mHandle;
    private String mCallNum;
    private String mCallName;
    private GlowPadView mGlowPadVideoView, mGlowPadAudioView;
    private ImageView animationImage;
    private TextView tvCallType, tvCallName;
    private AnimationDrawable animation;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock is built from VdoorKit.client, which throws if VdoorKit.init has not run.
        // ON_AFTER_RELEASE resets the user-activity timer when the lock is released.
        PowerManager pm = (PowerManager) VdoorKit.client().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, VdoorKit.client().getPackageName() + "VdoorServiceX");
        // Each fragment instance holds its own lock, acquired with no timeout, so it stays held
        // until onDestroy releases it.
        if (mWakeLock != null) {
            mWakeLock.acquire();
            VdLog.i("acquire new wakelock!");
        } else {
            VdLog.i("acquire wakelock error!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_call_incoming_locked, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing handle defaults to -1 and is passed unchanged to SipCallFactory.
        mHandle = getArguments().getInt("handle", -1);
        mCallNum = getArguments().getString("callNum");
        mCallName = getArguments().getString("callName");
        initView();
        if (VdTools.isDoorNum(mCallNum))
            MediaManager.getInstance().play("door");
        else
            MediaManager.getInstance().play("call");
    }

    private void initView() {
        tvCallType = (TextView) mView.findViewById(R.id.tv_call_type);
        tvCallName = (TextView) mView.findViewById(R.id.tv_call_name);
        mGlowPadVideoView = (GlowPadView) mView.findViewById(R.id.glow_pad_view_video);
        mGlowPadAudioView = (GlowPadView) mView.findViewById(R.id.glow_pad_view_audio);
        // Both pads report to this fragment, and showing targets on idle keeps the drag options
        // visible before any touch.
        mGlowPadVideoView.setOnTriggerListener(this);
        mGlowPadAudioView.setOnTriggerListener(this);
        mGlowPadVideoView.setShowTargetsOnIdle(true);
        mGlowPadAudioView.setShowTargetsOnIdle(true);
        tvCallType.setText(PublicManager.getManager().getTypeByCode(mCallNum));
        if (TextUtils.isEmpty(mCallName))
            tvCallName.setText(PublicManager.getManager().getNameByCode(mCallNum).replace("\n", ""));
        else
            tvCallName.setText(mCallName);
        // type 1: audio-only call
        if (getArguments().getInt("type", -1) == 1) {
            // Audio-only calls hide the video pad and show the audio pad; for other types, both
            // pads keep the visibility set in the layout.
            mGlowPadVideoView.setVisibility(View.GONE);
            mGlowPadAudioView.setVisibility(View.VISIBLE);
            // The result is cast to AnimationDrawable, so each of these drawable resources must be
            // an animation list.
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.lockscreen_audio_animation);
        } else {
            animation = (AnimationDrawable) getResources().getDrawable(R.drawable.lockscreen_animation);
        }
        animationImage = (ImageView) mView.findViewById(R.id.animation);
        // setBackground needs API 16. Below that, the animation is started but never attached to
        // the view, so nothing is shown.
        if (Build.VERSION.SDK_INT >= 16) {
            animationImage.setBackground(animation);
        }
        animation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().stop();
        // Clearing the field afterwards marks the lock as released.
        if (mWakeLock != null) {
            mWakeLock.release();
            VdLog.i("release wakelock!");
            mWakeLock = null;
        }
    }

    @Override
    public void onGrabbed(View v, int handle) {
        VdLog.i("grabbed");
        // During a drag, the hint animation is hidden and stopped; onReleased restores both.
        animationImage.setVisibility(View.GONE);
        animation.stop();
    }

    @Override
    public void onReleased(View v, int handle) {
        VdLog.i("onReleased");
        animationImage.setVisibility(View.VISIBLE);
        animation.start();
    }

    @Override
    public void onTrigger(View v, int target) {
        VdLog.i("onTrigger");
        // Targets are told apart by their assigned drawable, so only these three drawables have an
        // effect. Any other id is ignored.
        final int resourceId = ((GlowPadView) v).getResourceIdForTarget(target);
        if (resourceId == R.drawable.lockscreen_reject) {
            VdLog.i("reject");
            SipCallFactory.getInstance().reject(mHandle);
            // Only rejection closes the activity.
            getActivity().finish();
        } else if (resourceId == R.drawable.lockscreen_video_accept) {
            VdLog.i("video accept");
            SipCallFactory.getInstance().answerVideo(mHandle);
        } else if (resourceId == R.drawable.lockscreen_voice_accept) {
            VdLog.i("voice accept");
            SipCallFactory.getInstance().answerAudio(mHandle);
        }
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
        VdLog.i("onGrabbedStateChange");
    }

    @Override
    public void onFinishFinalAnimation() {
        VdLog.i("onFinishFinalAnimation");
    }

    @Override
    public void update(Observable observable, Object o) {
        // type 16 carries an updated contact name
        if (((VdObserver) observable).getType(o) == 16) {
            // The null check covers events that arrive before initView has run.
            if (tvCallName != null)
                tvCallName.setText(((String) o));
        }
    }
}
