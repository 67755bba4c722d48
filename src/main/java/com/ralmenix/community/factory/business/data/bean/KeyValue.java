/*
 * ObjectBox entity storing one string key and value pair under a store-assigned id.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class KeyValue {

    @Id
    public long id;
    public String key;
    public String value;

}
