/*
 * Copies intent extras into LockManageActivity's autowired fields when ARouter injects the
 * activity. "device_id" goes to mDeviceId and "type" goes to mDeviceType, both read as strings, so
 * a missing extra leaves its field null.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LockManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LockManageActivity substitute = (LockManageActivity)target;
    substitute.mDeviceId = substitute.getIntent().getStringExtra("device_id");
    substitute.mDeviceType = substitute.getIntent().getStringExtra("type");
  }
}
