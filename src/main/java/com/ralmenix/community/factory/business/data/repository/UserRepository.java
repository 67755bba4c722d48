/*
 * Process-wide holder for the logged-in user, stored in an ObjectBox Box, plus in-memory session
 * values: token, phone number and permissions. init must be called with the box before saveUser,
 * updateUser, getUser or reset, since each of these uses it.
 */
package com.ralmenix.community.factory.business.data.repository;

import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.quick.component.mvp.Contract;

import io.objectbox.Box;

public class UserRepository implements Contract.Repository {
    private Box<User> userBox;
    private User mUser;
    private String mToken;
    private String sipMobile;               //设置用户手机号


    public static UserRepository getInstance() {
        return InstanceHolder.userRepository;
    }

    private UserRepository() {}

    public void init(Box<User> userBox) {
        this.userBox = userBox;
    }

    public void saveUser(User user) {
        // Clears the cached user and every stored row first, so the box holds one user after the
        // put and the later findUnique query can return it.
        reset();
        userBox.put(user);
    }

    public void updateUser(User user) {
        if (user != null)
            userBox.put(user);
    }

    /**
     * Caches the first query result. Later calls return the cached object until reset clears it.
     */
    public User getUser() {
        if (mUser == null) {
            mUser = userBox.query().build().findUnique();
        }
        return mUser;
    }

    private UserPermissions mUserPermissons;
    public void setUserPermissons(UserPermissions permissons) {
        mUserPermissons = permissons;
    }
    public UserPermissions getUserPermissons() {
        return mUserPermissons;
    }

    public void setSipMobile(String SipMobile) {
        this.sipMobile = SipMobile;
    }
    public String getSipMobile() {
        return sipMobile;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public void reset() {
        // Clearing the cache makes the next getUser query the box again; after removeAll that
        // query finds nothing.
        mUser = null;
        userBox.removeAll();
    }

    /**
     * Class initialization of the holder creates the single instance once, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static UserRepository userRepository = new UserRepository();
    }
}
