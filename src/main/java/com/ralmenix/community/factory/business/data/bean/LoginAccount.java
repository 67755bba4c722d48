/*
 * ObjectBox entity for a stored account name, password and long time value.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LoginAccount {

    @Id
    public long id;
    public String acount;
    public String password;
    public long time;

}
