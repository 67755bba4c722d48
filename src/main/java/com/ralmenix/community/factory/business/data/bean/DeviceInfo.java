/*
 * Persisted device record with a one-to-many list of Status entries. It is stored through
 * DeviceInfoCursor using the metadata in DeviceInfo_.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

/**
 * 数据库实体
 */
@Entity
public class DeviceInfo {

    @Id
    public long id;
    public String deviceName;
    public String deviceSubType;
    public String communityName;
    /**
     * The two shorter constructors bind this relation to the owning object, and
     * DeviceInfoCursor.put applies its pending changes after storing the device.
     */
    public ToMany<Status> statusList;
    /**
     * This field is transient, so the store does not persist it; DeviceInfoCursor sets it on each
     * put.
     */
    transient BoxStore __boxStore;

    public DeviceInfo() {
        statusList = new ToMany<>(this, DeviceInfo_.statusList);
    }

    public DeviceInfo(String deviceName) {
        statusList = new ToMany<>(this, DeviceInfo_.statusList);
        this.deviceName = deviceName;
    }

    /**
     * Unlike the other constructors, this one keeps the ToMany passed by the caller instead of
     * creating one bound to this object, so a null or foreign list stays as given.
     */
    public DeviceInfo(String deviceName, String deviceSubType, String communityName, ToMany<Status> statusList) {
        this.deviceName = deviceName;
        this.deviceSubType = deviceSubType;
        this.communityName = communityName;
        this.statusList = statusList;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSubType='" + deviceSubType + '\'' +
                ", communityName='" + communityName + '\'' +
                ", statusList=" + statusList +
                '}';
    }
}
