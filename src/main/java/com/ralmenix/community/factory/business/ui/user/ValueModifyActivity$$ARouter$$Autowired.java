/*
 * ARouter injector that copies the launch intent's string extras into ValueModifyActivity's
 * fields.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ValueModifyActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ValueModifyActivity substitute = (ValueModifyActivity)target;
        // "business_value" carries the key of the value being edited and "business_id" carries its
        // current text. A missing extra leaves its field null.
        substitute.valueKey = substitute.getIntent().getStringExtra("business_value");
        substitute.curValue = substitute.getIntent().getStringExtra("business_id");
    }
}
