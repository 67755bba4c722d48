/*
 * Wraps a public list of ImageInfo entries, null until assigned, with no logic.
 */
package com.ralmenix.community.factory.business.data.net.response;

import com.ralmenix.community.factory.business.data.bean.ImageInfo;

import java.util.List;

public class ImageRsp {

    public List<ImageInfo> list;

}
