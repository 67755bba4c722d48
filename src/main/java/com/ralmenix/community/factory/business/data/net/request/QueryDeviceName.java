/*
 * Request body with one public field, callNumber, assigned directly because there is no
 * constructor or setter.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class QueryDeviceName {
    public String callNumber;

}
