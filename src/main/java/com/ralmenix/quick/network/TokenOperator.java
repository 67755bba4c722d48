/*
 * Extends TokenProvider with storing a new token, tracking when the token was last updated, and
 * calling the refresh API.
 */
package com.ralmenix.quick.network;

import com.ralmenix.quick.network.model.TokenProvider;

import retrofit2.Response;

/**
 * token 的读取与更新
 */
public interface TokenOperator extends TokenProvider {
    void updateToken(String newToken);

    long getLastUpdateTokenTime();

    void updateUpdateTokenLastTime(long t);

    Response<String> callRefreshUserTokenApi();
}
