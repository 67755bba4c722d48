/*
 * Login name, password and resource that XmppManager passes to Smack.
 */
package com.ralmenix.quick.xmpp.lite;

public class UserParams {

    public String userName;
    public String userPassword;
    public String resource;

}
