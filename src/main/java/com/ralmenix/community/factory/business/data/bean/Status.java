package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity, the target of DeviceInfo.statusList. put assigns the id when it is 0.
 */
@Entity
public class Status {

    @Id
    public long id;
    public String code;
    public String name;

}
