package com.ralmenix.quick.network;

import com.ralmenix.quick.network.retrofitlibrary.ApiConfigProvider;
import com.ralmenix.quick.network.retrofitlibrary.RetrofitConfiguration;

/**
 * 网络配置基类：接口配置项 + Retrofit 配置，由应用实现
 */
public abstract class AbstractHoriConguration implements ApiConfigProvider, RetrofitConfiguration {
}
