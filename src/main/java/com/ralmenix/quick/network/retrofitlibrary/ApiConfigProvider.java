/*
 * Interface that looks up an API configuration string by key.
 */
package com.ralmenix.quick.network.retrofitlibrary;

public interface ApiConfigProvider {
    String getApiConfig(String key);
}
