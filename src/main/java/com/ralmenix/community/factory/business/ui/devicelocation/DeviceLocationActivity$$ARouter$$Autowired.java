/*
 * Copies the "location", "big_type" and "sub_type" string extras of the launching intent into the
 * matching DeviceLocationActivity fields when ARouter injects the activity.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceLocationActivity substitute = (DeviceLocationActivity)target;
    // Any extra that is absent from the intent leaves its field null, because getStringExtra
    // returns null for missing keys.
    substitute.mLocation = substitute.getIntent().getStringExtra("location");
    substitute.mBigType = substitute.getIntent().getStringExtra("big_type");
    substitute.mSubType = substitute.getIntent().getStringExtra("sub_type");
  }
}
