/*
 * Incoming-call screen that reads the call handle, number and optional display name from its
 * arguments, shows answer buttons and starts a ring tone. The 'type' argument picks whether an
 * audio-only or a video answer layout is inflated from its ViewStub. Button taps pass the handle
 * to SipCallFactory to answer by video, answer by audio or reject, and rejecting also finishes the
 * activity. The tone stops in onDestroy, and update replaces the shown name when an observed event
 * of type 16 arrives.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.manager.MediaManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdObserver;
import com.ralmenix.vdoor.util.VdTools;
import com.ralmenix.vdoortr.managers.PublicManager;

import java.util.Observable;
import java.util.Observer;

public class CallIncomingFragment extends Fragment implements View.OnClickListener, Observer {

    TextView tvVideoBtn, tvVoiceBtn, tvRejectBtn;
    TextView tvCallType, tvCallName;
    ViewStub vsVideoAnswerLayout, vsAudioAnswerlayout;

    private View mView;
    private int mHandle;
    private String mCallNum;
    private String mCallName;

    public CallIncomingFragment() {
        VdLog.i("构建 incoming 视图, " + Thread.currentThread().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_call_incoming, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing handle defaults to -1, and that value is passed unchanged to every
        // SipCallFactory call.
        mHandle = getArguments().getInt("handle", -1);
        mCallNum = getArguments().getString("callNum");
        mCallName = getArguments().getString("callName");
        initView();
        // Door numbers get the 'door' tone and all others get the 'call' tone; MediaManager.stop
        // in onDestroy ends either one.
        if (VdTools.isDoorNum(mCallNum))
            MediaManager.getInstance().play("door");
        else
            MediaManager.getInstance().play("call");
    }

    private void initView() {
        vsVideoAnswerLayout = (ViewStub) mView.findViewById(R.id.vs_video_answer_layout);
        vsAudioAnswerlayout = (ViewStub) mView.findViewById(R.id.vs_audio_answer_layout);
        // type 1: audio-only call
        if (getArguments().getInt("type", -1) == 1) {
            // The audio layout has no video button, so tvVideoBtn stays null and only a voice
            // answer is offered.
            vsAudioAnswerlayout.inflate();
            tvVoiceBtn = (TextView) mView.findViewById(R.id.tv_voice);
            tvVoiceBtn.setOnClickListener(this);
        } else {
            vsVideoAnswerLayout.inflate();
            tvVideoBtn = (TextView) mView.findViewById(R.id.tv_video);
            tvVoiceBtn = (TextView) mView.findViewById(R.id.tv_voice);
            tvVideoBtn.setOnClickListener(this);
            tvVoiceBtn.setOnClickListener(this);
        }
        tvRejectBtn = (TextView) mView.findViewById(R.id.tv_reject);
        tvCallType = (TextView) mView.findViewById(R.id.tv_call_type);
        tvCallName = (TextView) mView.findViewById(R.id.tv_call_name);
        tvRejectBtn.setOnClickListener(this);
        // The type label always comes from PublicManager. The name argument wins when it is
        // non-empty; otherwise the looked-up name is used with its newlines removed.
        tvCallType.setText(PublicManager.getManager().getTypeByCode(mCallNum));
        if (TextUtils.isEmpty(mCallName))
            tvCallName.setText(PublicManager.getManager().getNameByCode(mCallNum).replace("\n", ""));
        else
            tvCallName.setText(mCallName);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_video) {
            VdLog.i("pressed video...");
            SipCallFactory.getInstance().answerVideo(mHandle);
        } else if (view.getId() == R.id.tv_voice) {
            VdLog.i("pressed voice...");
            SipCallFactory.getInstance().answerAudio(mHandle);
        } else if (view.getId() == R.id.tv_reject) {
            VdLog.i("pressed reject...");
            SipCallFactory.getInstance().reject(mHandle);
            // Only rejection closes the activity; answering keeps it open.
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().stop();
    }

    @Override
    public void update(Observable observable, Object o) {
        // type 16 carries an updated contact name
        if (((VdObserver) observable).getType(o) == 16) {
            // The null check covers events that arrive before initView has found the view.
            if (tvCallName != null)
                tvCallName.setText(((String) o));
        }
    }
}
