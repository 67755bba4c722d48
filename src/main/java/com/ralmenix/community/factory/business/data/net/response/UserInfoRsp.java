/*
 * User profile response: button strings plus a nested Data holding mobile, head image, user type
 * and name, all public fields with no logic.
 */
package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

public class UserInfoRsp {

    public List<String> buttonList;
    public Data userInfo;

    public static class Data{
        public String mobile;
        public String headImage;
        public String userType;
        public String userName;
    }

}
