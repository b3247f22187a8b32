/*
 * Stand-in for org.aurora.library.storage.db.DbRequest (in-house library, not served): one request
 * to DbManager: an entity to insert, or a @Table class with a parameterised selection to query.
 */
package org.aurora.library.storage.db;

public class DbRequest {

    final Object entity;
    final Class<?> type;
    public String selection;
    public String[] selectionArgs;

    public DbRequest(Object entity) {
        this.entity = entity;
        this.type = entity.getClass();
    }

    public DbRequest(Class<?> type) {
        this.entity = null;
        this.type = type;
    }
}
