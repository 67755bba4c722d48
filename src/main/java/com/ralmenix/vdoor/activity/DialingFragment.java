/*
 * Shows the outgoing-call screen. It reads the handle, number and name from the arguments,
 * displays the name, and asks MediaManager to play the "callback" sound while waiting. Cancel
 * hangs up the handle and finishes the activity, and onDestroy stops MediaManager playback,
 * pairing with the play in onViewCreated.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.manager.MediaManager;
import com.ralmenix.vdoor.util.VdLog;

public class DialingFragment extends Fragment {

    private String mCallNum;
    private String mCallName;
    private int mHandle;

    private View mView;

    public DialingFragment() {
        VdLog.i("构建 dialing 视图");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_callout, container, false);

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing handle becomes -1, which is what hangUp then receives on cancel.
        mHandle = getArguments().getInt("handle", -1);
        mCallNum = getArguments().getString("callNum");
        mCallName = getArguments().getString("callName");

        TextView callNameTv = (TextView) mView.findViewById(R.id.tv_call_name);

        callNameTv.setText(mCallName);

        View cancelBtn = mView.findViewById(R.id.tv_cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is hung up before the activity finishes, so closing the screen also
                // ends it.
                SipCallFactory.getInstance().hangUp(mHandle);
                getActivity().finish();
            }
        });

        // ringback tone while dialing
        MediaManager.getInstance().play("callback", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MediaManager.getInstance().stop();
    }
}
