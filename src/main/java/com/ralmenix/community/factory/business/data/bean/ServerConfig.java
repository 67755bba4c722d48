package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity: one key/value pair of the server config list. put assigns the id when it is 0.
 */
@Entity
public class ServerConfig {

    @Id
    public long id;
    public String key;
    public String value;

}
