/*
 * Writes CFSystemMsg objects into the ObjectBox store. The property ids are read once from the
 * CFSystemMsg_ metadata. put then passes the entity's fields to the native cursor in three chained
 * calls: the first carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE. put copies the
 * id returned by the last call back into the entity. The nested Factory lets the store create this
 * cursor for a transaction.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CFSystemMsgCursor extends Cursor<CFSystemMsg> {
  private static final CFSystemMsg_.CFSystemMsgIdGetter ID_GETTER = CFSystemMsg_.__ID_GETTER;

  /**
   * These are cached statically from CFSystemMsg_; for example, msgOwner resolves to property id
   * 14 even though it is second in the property list.
   */
  private static final int __ID_msgOwner = CFSystemMsg_.msgOwner.id;
  private static final int __ID_title = CFSystemMsg_.title.id;
  private static final int __ID_messageType = CFSystemMsg_.messageType.id;
  private static final int __ID_terminalId = CFSystemMsg_.terminalId.id;
  private static final int __ID_terminalStatus = CFSystemMsg_.terminalStatus.id;
  private static final int __ID_terminalSubType = CFSystemMsg_.terminalSubType.id;
  private static final int __ID_terminalLocation = CFSystemMsg_.terminalLocation.id;
  private static final int __ID_areaName = CFSystemMsg_.areaName.id;
  private static final int __ID_sendTime = CFSystemMsg_.sendTime.id;
  private static final int __ID_readed = CFSystemMsg_.readed.id;
  private static final int __ID_localTime = CFSystemMsg_.localTime.id;
  private static final int __ID_terminalSerial = CFSystemMsg_.terminalSerial.id;

  public CFSystemMsgCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CFSystemMsg_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(CFSystemMsg entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(CFSystemMsg entity) {
    String msgOwner = entity.msgOwner;
    // A null string is passed with property id 0, so that slot carries no property instead of
    // writing a null value.
    int __id14 = msgOwner != null ? __ID_msgOwner : 0;
    String title = entity.title;
    int __id2 = title != null ? __ID_title : 0;
    String terminalId = entity.terminalId;
    int __id4 = terminalId != null ? __ID_terminalId : 0;
    String terminalStatus = entity.terminalStatus;
    int __id5 = terminalStatus != null ? __ID_terminalStatus : 0;

    // Opens the put with the first four strings; the id argument is 0 here because only the final
    // call passes entity.id.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id14, msgOwner, __id2, title, __id4, terminalId, __id5, terminalStatus);

    String terminalSubType = entity.terminalSubType;
    int __id6 = terminalSubType != null ? __ID_terminalSubType : 0;
    String terminalLocation = entity.terminalLocation;
    int __id12 = terminalLocation != null ? __ID_terminalLocation : 0;
    String areaName = entity.areaName;
    int __id8 = areaName != null ? __ID_areaName : 0;
    String sendTime = entity.sendTime;
    int __id9 = sendTime != null ? __ID_sendTime : 0;

    // The middle call passes flag 0, neither first nor complete, and continues the same put with
    // four more strings.
    collect400000(cursor, 0, 0,
            __id6, terminalSubType, __id12, terminalLocation, __id8, areaName, __id9, sendTime);

    String terminalSerial = entity.terminalSerial;
    int __id13 = terminalSerial != null ? __ID_terminalSerial : 0;
    
    // The final call carries the last string, the long localTime, the int messageType and readed
    // converted to 1 or 0. Unused slots are padded with 0 and null. It returns the id assigned by
    // the store.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
            __id13, terminalSerial, 0, null, 0, null, 0, null,
            __ID_localTime, entity.localTime, __ID_messageType, entity.messageType, __ID_readed, entity.readed ? 1 : 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Writing the id back means a later put of the same object updates its row rather than
    // inserting a new one.
    entity.id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<CFSystemMsg> {
    @Override
    public Cursor<CFSystemMsg> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new CFSystemMsgCursor(tx, cursor, boxStore);
    }
  }
}
