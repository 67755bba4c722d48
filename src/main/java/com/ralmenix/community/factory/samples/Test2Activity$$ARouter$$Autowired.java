/*
 * Fills Test2Activity's bean field from the launching intent. inject looks up a
 * SerializationService through ARouter and uses it to parse the "business_object" string extra
 * into a TestBean; without such a service it only logs an error and leaves bean as it was.
 */
package com.ralmenix.community.factory.samples;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Test2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, so the field keeps whatever the latest
    // lookup returned, possibly null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Test2Activity substitute = (Test2Activity)target;
    if (serializationService != null) {
      substitute.bean = (TestBean) serializationService.parseObject(substitute.getIntent().getStringExtra("business_object"), new TypeWrapper<TestBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'bean' in class 'Test2Activity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
