/*
 * Fills the LockDetailActivity fields from string extras of its launching intent, one key per
 * field: lock_id, talkSerialCardReaderId, device_id, reader_id and type. inject needs the
 * activity's intent to be set, and an absent extra leaves its field null.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LockDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LockDetailActivity substitute = (LockDetailActivity)target;
    substitute.mLockId = substitute.getIntent().getStringExtra("lock_id");
    substitute.mTalkSerialCardId = substitute.getIntent().getStringExtra("talkSerialCardReaderId");
    substitute.mDeviceId = substitute.getIntent().getStringExtra("device_id");
    substitute.mReaderId = substitute.getIntent().getStringExtra("reader_id");
    substitute.mDeviceType = substitute.getIntent().getStringExtra("type");
  }
}
