/*
 * Version check result with nine public string fields, including update URL, file MD5 and size,
 * all held as unparsed text.
 */
package com.ralmenix.community.factory.business.data.net.response;

public class VersionCheckRsp {

    public String name;
    public String version;
    public String status;
    public String url;
    public String description;
    public String isChannel;
    public String isUpdate;
    public String fileMd5;
    public String size;

}
