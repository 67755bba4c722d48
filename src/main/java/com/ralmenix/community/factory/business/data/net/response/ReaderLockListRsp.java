package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * The locks of one terminal. May be null when the server sends none.
 */
public class ReaderLockListRsp {

    private List<LocksBean> locks;

    public List<LocksBean> getLocks() {
        return locks;
    }

    public static class LocksBean {

        private String lockId;
        private String lockName;
        private String lockCode;

        public String getLockId() {
            return lockId;
        }

        public String getLockName() {
            return lockName;
        }

        public String getLockCode() {
            return lockCode;
        }
    }
}
