/*
 * Stand-in for org.aurora.library.storage.db.DbManager (in-house library, not served): a small ORM
 * on android.database.sqlite. Each @Table class gets its table (columns from its @Column fields,
 * "_id" as the row key) on first use; values always go in as parameters.
 */
package org.aurora.library.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbManager extends SQLiteOpenHelper {

    private static DbManager instance;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    private DbManager(Context context) {
        super(context, "aurora.db", null, 1);
    }

    /** Called once by the application before the first request. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DbManager(context.getApplicationContext());
        }
    }

    public static DbManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Returns the new row id, or -1 on failure. */
    public synchronized long insert(DbRequest request) {
        SQLiteDatabase db = open(request.type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(request.type)) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(request.entity);
                if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value != null) {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return -1;
        }
        return db.insert(table(request.type), null, values);
    }

    public synchronized <T> T queryFirst(DbRequest request, Class<T> clazz) {
        List<T> items = query(request, clazz, "1");
        return items.isEmpty() ? null : items.get(0);
    }

    /** Every row matching the request's selection; an empty list when none match. */
    public synchronized <T> List<T> query(DbRequest request, Class<T> clazz) {
        return query(request, clazz, null);
    }

    private <T> List<T> query(DbRequest request, Class<T> clazz, String limit) {
        List<T> items = new ArrayList<T>();
        Cursor cursor = open(clazz).query(table(clazz), null, request.selection,
                request.selectionArgs, null, null, null, limit);
        try {
            while (cursor.moveToNext()) {
                T item = clazz.newInstance();
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == int.class || t == Integer.class) {
                        field.set(item, cursor.getInt(index));
                    } else if (t == float.class || t == Float.class) {
                        field.set(item, cursor.getFloat(index));
                    } else if (t == String.class) {
                        field.set(item, cursor.getString(index));
                    }
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return items;
    }

    private SQLiteDatabase open(Class<?> clazz) {
        SQLiteDatabase db = getWritableDatabase();
        if (created.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
            String sep = "";
            for (Field field : columns(clazz)) {
                String name = field.getAnnotation(Column.class).name();
                Class<?> t = field.getType();
                sql.append(sep).append(name).append("_id".equals(name) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                        : t == String.class ? " TEXT" : t == float.class || t == Float.class ? " REAL" : " INTEGER");
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static String table(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
