package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * The card readers of one terminal. May be null when the server sends none.
 */
public class ReaderListRsp {

    private List<TalkSerialCardReaderListBean> talkSerialCardReaderList;

    public List<TalkSerialCardReaderListBean> getTalkSerialCardReaderList() {
        return talkSerialCardReaderList;
    }

    /**
     * One reader; lockId and lockName name the lock bound to it, and code is the lock code it
     * serves on a door terminal.
     */
    public static class TalkSerialCardReaderListBean {

        private String id;
        private String cardReaderID;
        private String cardReaderName;
        private String lockId;
        private String lockName;
        private String code;
        private boolean isBind;

        public String getId() {
            return id;
        }

        public String getCardReaderID() {
            return cardReaderID;
        }

        public String getCardReaderName() {
            return cardReaderName;
        }

        public String getLockId() {
            return lockId;
        }

        public String getLockName() {
            return lockName;
        }

        public String getCode() {
            return code;
        }

        public boolean isBind() {
            return isBind;
        }
    }
}
