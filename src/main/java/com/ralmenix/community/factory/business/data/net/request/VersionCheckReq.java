/*
 * Builds a version check request from a fixed app name and the app's version name minus its last
 * dot-separated part.
 */
package com.ralmenix.community.factory.business.data.net.request;

import com.ralmenix.quick.utils.AppHelper;

public class VersionCheckReq {
    public String name = "CMS_FACTORY_PHONE";
    public String version;

    public VersionCheckReq() {
        String versionName = AppHelper.getVersionName();
        // The version name must contain a dot; for example 2.3.1 gives 2.3.
        version = versionName.substring(0, versionName.lastIndexOf("."));
    }
}
