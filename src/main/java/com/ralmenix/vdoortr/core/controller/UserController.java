/*
 * Returns the stored sip configuration, rebuilt from saved preferences by VdoorDataManager on each
 * call.
 */
package com.ralmenix.vdoortr.core.controller;

import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.models.SipConfiguration;

/**
 * 当前终端用户的sip账号 <br>
 */
public class UserController {

    public static SipConfiguration getUser() {
        return VdoorDataManager.getManager().getSipConfiguration();
    }
}
