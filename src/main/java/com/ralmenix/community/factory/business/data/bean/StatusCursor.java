/*
 * ObjectBox cursor that writes Status records. put takes the code and name strings, pairs each
 * non-null one with its property id from Status_, passes them to the native collect call, and
 * stores the returned id on the entity. The nested Factory builds these cursors for
 * Status_.__CURSOR_FACTORY.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StatusCursor extends Cursor<Status> {
	private final static Status_.StatusIdGetter ID_GETTER = Status_.__ID_GETTER;
	/**
	 * Property ids are copied from Status_ at class load so put always sends the ids the metadata
	 * declares.
	 */
	private final static int __ID_code = Status_.code.id;
	private final static int __ID_name = Status_.name.id;

	public StatusCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, Status_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(Status entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * @return The ID assigned to the entity.
	 */
	@Override
	public final long put(Status entity) {
		String code = entity.code;
		// Null fields go out with id 0 and are not written, so a null code or name is stored as
		// absent rather than as text.
		int __id2 = code != null ? __ID_code : 0;
		String name = entity.name;
		int __id3 = name != null ? __ID_name : 0;

		// Two string slots carry code and name; all other slots are unused zeros and nulls.
		long __assignedId = collect313311(cursor, entity.id, 3, __id2, code, __id3, name, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		entity.id = __assignedId;
		return __assignedId;
	}

	@Internal
	static final class Factory implements CursorFactory<Status> {
		@Override
		public Cursor<Status> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new StatusCursor(tx, cursor, boxStore);
		}
	}
}
