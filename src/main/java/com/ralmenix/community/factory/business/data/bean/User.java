/*
 * ObjectBox entity for one user; the field initializers give each new instance non-null name,
 * avatar, description and phone values, while account and mobile start null.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 用户
 */
@Entity
public class User {

    /**
     * Stays 0 on a new object until UserCursor.put writes back the id the store assigned.
     */
    @Id
    public long id;

    /**
     * 账号
     */
    public String account;

    /**
     * 移动电话号码
     */
    public String mobile;

    /**
     * 用户名
     */
    public String name = "周星星";

    /**
     * 头像
     */
    public String avator = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1952030956,2430616408&fm=27&gp=0.jpg";

    /**
     * 说明
     */
    public String description = "区域主管";

    /**
     * 电话号码
     */
    public String phone = "13000000000";

}
