package com.ralmenix.community.factory.business.ui.villageselect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills mCurrentAreaName from the "area_name" intent extra. This has to happen before initData
 * reads the field.
 */
public class VillageSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageSelectActivity substitute = (VillageSelectActivity)target;
    substitute.mCurrentAreaName = substitute.getIntent().getStringExtra("area_name");
  }
}
