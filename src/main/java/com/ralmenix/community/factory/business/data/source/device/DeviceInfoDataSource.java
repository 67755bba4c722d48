/*
 * Holds an injected lifecycle manager for the device-info contract and logs which manager instance
 * it received. It declares no methods of its own.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.utils.LogHelper;

import javax.inject.Inject;

public class DeviceInfoDataSource implements DeviceInfoContract.DataSource {

    private IRxLifeManager mIRxLifeManager;


    @Inject
    public DeviceInfoDataSource(IRxLifeManager iRxLifeManager) {
        this.mIRxLifeManager = iRxLifeManager;
        // Logs the manager's class name and hash code.
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
    }

}
