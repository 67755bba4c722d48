/*
 * Copies the intent extras of a DeviceInfoActivity into its fields. The name and type are read
 * directly from extras. The terminal info arrives as a JSON string under "info" and is parsed
 * through ARouter's SerializationService.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;

public class DeviceInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoActivity substitute = (DeviceInfoActivity) target;
    substitute.terName = substitute.getIntent().getStringExtra("ter_name");
    // The field's current value is passed as the default, so a missing "big_type" extra leaves
    // bigType as it was.
    substitute.bigType = substitute.getIntent().getIntExtra("big_type", substitute.bigType);
    // When no SerializationService is registered, mTerminalInfoBean is not assigned and only an
    // error is logged.
    if (null != serializationService) {
      substitute.mTerminalInfoBean = serializationService.parseObject(substitute.getIntent().getStringExtra("info"), new TypeWrapper<BindDeviceRequest.TerminalInfoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mTerminalInfoBean' in class 'DeviceInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
