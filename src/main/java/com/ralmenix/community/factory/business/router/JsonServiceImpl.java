/*
 * Serializes route object parameters to and from JSON for ARouter by forwarding each call to
 * GsonUtils. The service is registered at its route path and keeps no state of its own.
 */
package com.ralmenix.community.factory.business.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.ralmenix.quick.utils.GsonUtils;

import java.lang.reflect.Type;

/**
 * ARouter 的对象序列化服务 (withObject 与 @Autowired 的对象参数), 用 GsonUtils 实现。
 * RouteProcessor 只看直接实现的接口, 所以这里直接 implements SerializationService。
 */
@Route(path = "/cf/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtils.fromGson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtils.toGson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflect Type rather than a Class, so a parameterized target such as a List of
        // beans keeps its element type.
        return GsonUtils.fromGson(input, clazz);
    }
}
