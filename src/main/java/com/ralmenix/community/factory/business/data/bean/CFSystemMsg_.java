/*
 * Describes the CFSystemMsg entity to ObjectBox: its entity id, its names, its property list, its
 * id property, its id getter and its cursor factory. CFSystemMsgCursor reads property ids from the
 * static Property fields here. The store uses the EntityInfo methods to reach the cursor factory
 * and to read object ids.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CFSystemMsg_ implements EntityInfo<CFSystemMsg> {

  public static final String __DB_NAME = "CFSystemMsg";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "CFSystemMsg";

  public static final Class<CFSystemMsg> __ENTITY_CLASS = CFSystemMsg.class;

  /**
   * The factory and the id getter are created before __INSTANCE, and CFSystemMsgCursor reads
   * __ID_GETTER from here.
   */
  public static final CursorFactory<CFSystemMsg> __CURSOR_FACTORY = new CFSystemMsgCursor.Factory();

  @Internal
  static final CFSystemMsgIdGetter __ID_GETTER = new CFSystemMsgIdGetter();

  /**
   * This must stay above the Property fields. Static fields initialize in textual order, and each
   * Property receives __INSTANCE, so moving it lower would hand them null.
   */
  public final static CFSystemMsg_ __INSTANCE = new CFSystemMsg_();

  /**
   * Each Property takes the owner, its position in __ALL_PROPERTIES, its property id, its Java
   * type and its name; the id property also passes true and its stored name.
   */
  public static final Property<CFSystemMsg> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * The position (1) and the property id (14) differ here. The cursor writes under the id, so the
   * two numbers must not be swapped.
   */
  public static final Property<CFSystemMsg> msgOwner = new Property<>(__INSTANCE, 1, 14, String.class, "msgOwner");

  public static final Property<CFSystemMsg> title = new Property<>(__INSTANCE, 2, 2, String.class, "title");

  public static final Property<CFSystemMsg> messageType = new Property<>(__INSTANCE, 3, 3, int.class, "messageType");

  public static final Property<CFSystemMsg> terminalId = new Property<>(__INSTANCE, 4, 4, String.class, "terminalId");

  public static final Property<CFSystemMsg> terminalStatus = new Property<>(__INSTANCE, 5, 5, String.class, "terminalStatus");

  public static final Property<CFSystemMsg> terminalSubType = new Property<>(__INSTANCE, 6, 6, String.class, "terminalSubType");

  /**
   * This is another case where position and id differ: terminalLocation sits at position 7 with id
   * 12, and terminalSerial sits at position 12 with id 13.
   */
  public static final Property<CFSystemMsg> terminalLocation = new Property<>(__INSTANCE, 7, 12, String.class, "terminalLocation");

  public static final Property<CFSystemMsg> areaName = new Property<>(__INSTANCE, 8, 8, String.class, "areaName");

  public static final Property<CFSystemMsg> sendTime = new Property<>(__INSTANCE, 9, 9, String.class, "sendTime");

  public static final Property<CFSystemMsg> readed = new Property<>(__INSTANCE, 10, 10, boolean.class, "readed");

  public static final Property<CFSystemMsg> localTime = new Property<>(__INSTANCE, 11, 11, long.class, "localTime");

  public static final Property<CFSystemMsg> terminalSerial = new Property<>(__INSTANCE, 12, 13, String.class, "terminalSerial");

  /**
   * The array order follows the positions 0 to 12 given to each Property.
   */
  @SuppressWarnings("unchecked")
  public static final Property<CFSystemMsg>[] __ALL_PROPERTIES = new Property[]{
      id,
      msgOwner,
      title,
      messageType,
      terminalId,
      terminalStatus,
      terminalSubType,
      terminalLocation,
      areaName,
      sendTime,
      readed,
      localTime,
      terminalSerial
  };

  public static final Property<CFSystemMsg> __ID_PROPERTY = id;

  @Override
  public Class<CFSystemMsg> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    // The literal here must match __ENTITY_NAME and __DB_NAME; changing one without the others
    // makes them disagree.
    return "CFSystemMsg";
  }

  @Override
  public int getEntityId() {
    // This repeats __ENTITY_ID as a literal, so both places need the same value.
    return 8;
  }

  @Override
  public Property<CFSystemMsg>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<CFSystemMsg> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<CFSystemMsg> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<CFSystemMsg> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return "CFSystemMsg";
  }

  @Internal
  static final class CFSystemMsgIdGetter implements IdGetter<CFSystemMsg> {
    @Override
    public long getId(CFSystemMsg object) {
      return object.id;
    }
  }

}
