/*
 * ObjectBox cursor that writes ServerConfig records. put reads the two string fields, pairs each
 * non-null one with its property id from ServerConfig_, and hands them to the native collect call.
 * The id it returns is stored back on the entity. The nested Factory builds these cursors for
 * ServerConfig_.__CURSOR_FACTORY.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ServerConfigCursor extends Cursor<ServerConfig> {
	/**
	 * Cached from ServerConfig_ once at class load, so the property ids used in put always match
	 * the metadata class.
	 */
	private final static ServerConfig_.ServerConfigIdGetter ID_GETTER = ServerConfig_.__ID_GETTER;
	private final static int __ID_key = ServerConfig_.key.id;
	private final static int __ID_value = ServerConfig_.value.id;

	public ServerConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ServerConfig_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(ServerConfig entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * @return The ID assigned to the entity.
	 */
	@Override
	public final long put(ServerConfig entity) {
		String key = entity.key;
		// A null string is sent with property id 0, which tells the collect call to skip that
		// property instead of writing the string.
		int __id2 = key != null ? __ID_key : 0;
		String value = entity.value;
		int __id3 = value != null ? __ID_value : 0;

		// Only the two string slots are used; the remaining string, long and number slots are
		// passed as 0 or null placeholders.
		long __assignedId = collect313311(cursor, entity.id, 3, __id2, key, __id3, value, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// Writing the id back makes a later put of the same object target the stored record
		// instead of creating another.
		entity.id = __assignedId;
		return __assignedId;
	}

	@Internal
	static final class Factory implements CursorFactory<ServerConfig> {
		@Override
		public Cursor<ServerConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ServerConfigCursor(tx, cursor, boxStore);
		}
	}
}
