/*
 * Watches the phone's cellular call state and, when a ringing call comes from a number
 * VdTools.isDoorNum accepts, shows a top-of-screen overlay with the caller's name looked up
 * through PublicManager. The constructor registers the instance with TelephonyManager, after which
 * onCallStateChanged records the state for isWorking, forwards each event to the optional
 * IPhoneCallEvent, and then drives the overlay: ringing opens it, off-hook and idle close it. The
 * popup view and window manager fields are the only overlay state; closePopup clears both, and
 * callinPopup closes any earlier overlay before adding a new one.
 */
package com.ralmenix.vdoor.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.interfaces.IPhoneCallEvent;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdTools;
import com.ralmenix.vdoortr.managers.PublicManager;

/**
 * 电话呼叫管理
 */
public class PhoneManager extends PhoneStateListener {
    /**
     * Set by callinPopup and cleared together with mWindowManager by closePopup; both being
     * non-null means an overlay is attached.
     */
    private View mPopupView;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;

    private Context mContext;
    private IPhoneCallEvent mPhoneCallEvent;
    /**
     * Last reported state, starting at idle; it is updated for every event, including calls from
     * numbers that are not door numbers.
     */
    private int mPhoneState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Last door number seen; callinPopup reads this field to look up the displayed name.
     */
    private String callNumber = null;   //电话号码

    public PhoneManager(Context context, IPhoneCallEvent phoneCallEvent) {
        this.mContext = context;
        this.mPhoneCallEvent = phoneCallEvent;
        // Registration happens inside the constructor, so call-state events can arrive as soon as
        // the object exists.
        initListener();
    }

    private void initListener() {
        TelephonyManager tm = (TelephonyManager)
                mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);// 电话事件监听
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        VdLog.i("Incoming telephone call event, state=" + state + ", number=" + incomingNumber);
        mPhoneState = state;
        if (mPhoneCallEvent != null) {
            // Forwarded before the number checks, so the callback sees every state change,
            // including empty and non-door numbers.
            mPhoneCallEvent.onPhoneCallEvent(state, incomingNumber);
        }
        // An empty number stops further handling for every state; for IDLE and OFFHOOK the popup
        // is closed first.
        if (TextUtils.isEmpty(incomingNumber)) {
            VdLog.i("Incoming telephone number is null");
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                closePopup();
            }
            return;
        } else {
            boolean isDoorNum = VdTools.isDoorNum(incomingNumber);
            // Non-door numbers return here without touching the overlay, so an off-hook event for
            // such a call leaves any existing popup in place.
            if (!isDoorNum) {
                return;
            }
        }
        callNumber = incomingNumber;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                onCallIdle();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                onCallRinging(callNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                onCallOffHook(callNumber);
                break;
            default:
                break;
        }
    }


    /**
     * True while any phone call is ringing or off-hook, whether or not it came from a door number.
     */
    public boolean isWorking() {
        return mPhoneState != TelephonyManager.CALL_STATE_IDLE;
    }

    private void onCallRinging(String callNumber) {
        VdLog.i("The telephone call " + callNumber + " is a door call");
        // 没有悬浮窗权限时不弹窗
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(mContext)) {
                VdLog.i("The telephone call " + callNumber + " is a door call[END by no permission]");
                return;
            }
        }
        callinPopup();
    }

    private void callinPopup() {
        // Closing first means a repeated ringing event replaces the overlay instead of leaving an
        // earlier view attached.
        closePopup();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopupView = inflater.inflate(R.layout.popup_call_incoming_layout, null);
        TextView callNameTextView = (TextView) mPopupView.findViewById(R.id.call_name_textview);
        ImageView closeButton = (ImageView) mPopupView.findViewById(R.id.close_button);
        callNameTextView.setText(PublicManager.getManager().getNameByCode(callNumber));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE puts the view above other apps. NOT_TOUCH_MODAL and NOT_FOCUSABLE let touches
        // outside it and key input reach the windows below, while the screen flags wake the
        // display and show the popup over the lock screen.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBX_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        mLayoutParams.gravity = Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        int iScreenHeight = dm.heightPixels;
        int iScreenWidth = dm.widthPixels;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        // Full screen width and one third of the height, anchored at the top; a 1080 by 1920
        // display gives a 1080 by 640 popup.
        mLayoutParams.width = iScreenWidth;
        mLayoutParams.height = iScreenHeight / 3;
        VdLog.i("height = " + mLayoutParams.height + ", width = " + mLayoutParams.width);
        mWindowManager.addView(mPopupView, mLayoutParams);
    }

    /**
     * Does nothing when no overlay is shown, so it can be called repeatedly from the state
     * handlers and the close button.
     */
    private void closePopup() {
        if (mWindowManager != null && mPopupView != null) {
            mWindowManager.removeView(mPopupView);
            mWindowManager = null;
            mPopupView = null;
        }
    }

    private void onCallOffHook(String callNumber) {
        VdLog.i("The telephone door call is answered.");
        closePopup();
    }

    private void onCallIdle() {
        closePopup();
    }

}
