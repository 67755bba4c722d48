/*
 * Supplies the access token to the network layer. Reading and replacing the token both go through
 * UserRepository, while the time of the last token update lives only in this object's field.
 */
package com.ralmenix.community.factory.business.data.net;

import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.network.TokenOperator;
import com.ralmenix.quick.network.model.TokenProvider;

import retrofit2.Response;

public class HoriTokenOperator implements TokenOperator, TokenProvider {

    private UserRepository mUserRepository;
    /**
     * Starts at 0 and is never persisted; it is read and written only through synchronized
     * methods, so threads see a consistent value.
     */
    private long mUpdateTokenLastTime;

    public HoriTokenOperator(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    @Override
    public synchronized void updateToken(String newToken) {
        mUserRepository.setToken(newToken);
    }

    @Override
    public synchronized long getLastUpdateTokenTime() {
        return mUpdateTokenLastTime;
    }

    @Override
    public synchronized void updateUpdateTokenLastTime(long t) {
        mUpdateTokenLastTime = t;
    }

    @Override
    public Response<String> callRefreshUserTokenApi() {
        if (mUserRepository.getUser() == null) {
            return null;
        }
        return null;
    }

    @Override
    public String getToken() {
        return mUserRepository.getToken();
    }
}
