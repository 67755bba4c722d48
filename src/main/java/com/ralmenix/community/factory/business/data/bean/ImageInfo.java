/*
 * Plain holder of two image path strings as public fields, with no behaviour.
 */
package com.ralmenix.community.factory.business.data.bean;

public class ImageInfo {
    
    public String t_path;
    //原图地址
    public String o_path;
}
