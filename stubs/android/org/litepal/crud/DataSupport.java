// Stand-in for LitePal 1.x: only what this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the stored models. Each subclass is a table named after the class, with an "id" key
 * column and one column per field of type int, long, short, float, double, boolean, String or
 * Date (booleans as 0/1, dates as epoch milliseconds). Conditions are "clause", args...; values
 * always go in as bound parameters.
 */
public class DataSupport {

    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();
    private static volatile SQLiteDatabase sCheckedDb;

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it if this object was saved or found before. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            List<Field> fields = columns(db, getClass());
            if (isSaved() && update(db, fields, "id = ?", String.valueOf(baseObjId)) > 0) {
                return true;
            }
            StringBuilder names = new StringBuilder(), marks = new StringBuilder();
            for (Field f : fields) {
                names.append(names.length() == 0 ? "" : ",").append(quote(f.getName()));
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
            String sql = fields.isEmpty() ? "insert into " + table(getClass()) + " default values"
                    : "insert into " + table(getClass()) + " (" + names + ") values (" + marks + ")";
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int i = 0; i < fields.size(); i++) bind(statement, i + 1, toColumn(fields.get(i).get(this)));
                long id = statement.executeInsert();
                if (id <= 0) return false;
                setId(this, id);
            } finally {
                statement.close();
            }
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Rewrites every row matching the conditions with this object's values, or inserts it if none matches. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            List<? extends DataSupport> found = query(getClass(), conditions, null);
            if (found.isEmpty()) return save();
            update(db, columns(db, getClass()), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
            // The object takes the id of the first match; LitePal 1.x saves it onto each match by
            // id in turn inside one transaction, so it ends with the last match's id.
            setId(this, ((DataSupport) found.get(0)).baseObjId);
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "saveOrUpdate " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public synchronized int delete() {
        if (!isSaved()) return 0;
        int rows = deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }

    // ---- static queries ----

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null, null);
        StringBuilder in = new StringBuilder();
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = "id in (" + in + ")";
        return query(modelClass, conditions, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static int count(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        columns(db, modelClass);
        Cursor cursor = db.rawQuery("select count(*) from " + table(modelClass), null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        columns(db, modelClass);
        String sql = "delete from " + table(modelClass);
        return execute(db, conditions == null || conditions.length == 0 ? sql : sql + " where " + conditions[0],
                new Object[0], args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        columns(db, modelClass);
        StringBuilder sets = new StringBuilder();
        List<Object> bound = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            sets.append(sets.length() == 0 ? "" : ",").append(quote(e.getKey())).append(" = ?");
            bound.add(toColumn(e.getValue()));
        }
        String sql = "update " + table(modelClass) + " set " + sets;
        return execute(db, conditions == null || conditions.length == 0 ? sql : sql + " where " + conditions[0],
                bound.toArray(), args(conditions));
    }

    /** Saves all models in one transaction on a background thread; the executor reports the result. */
    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        return new SaveExecutor().submit(() -> {
            SQLiteDatabase db = LitePal.getDatabase();
            for (T model : collection) columns(db, model.getClass());
            db.beginTransaction();
            try {
                for (T model : collection) {
                    if (!model.save()) return false;
                }
                db.setTransactionSuccessful();
                return true;
            } finally {
                db.endTransaction();
            }
        });
    }

    // ---- mapping ----

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order) {
        SQLiteDatabase db = LitePal.getDatabase();
        List<Field> fields = columns(db, modelClass);
        StringBuilder sql = new StringBuilder("select * from ").append(table(modelClass));
        if (conditions != null && conditions.length > 0 && conditions[0] != null) sql.append(" where ").append(conditions[0]);
        if (order != null) sql.append(" order by ").append(order);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args(conditions));
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0) f.set(model, fromColumn(cursor, index, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private int update(SQLiteDatabase db, List<Field> fields, String where, String... whereArgs) throws IllegalAccessException {
        if (fields.isEmpty()) return 0;
        StringBuilder sets = new StringBuilder();
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            sets.append(i == 0 ? "" : ",").append(quote(fields.get(i).getName())).append(" = ?");
            values[i] = toColumn(fields.get(i).get(this));
        }
        return execute(db, "update " + table(getClass()) + " set " + sets + " where " + where, values, whereArgs);
    }

    private static int execute(SQLiteDatabase db, String sql, Object[] values, String[] whereArgs) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) bind(statement, i + 1, values[i]);
            for (int i = 0; i < whereArgs.length; i++) bind(statement, values.length + i + 1, whereArgs[i]);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? new String[0] : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) statement.bindNull(index);
        else if (value instanceof Long) statement.bindLong(index, (Long) value);
        else if (value instanceof Double) statement.bindDouble(index, (Double) value);
        else statement.bindString(index, value.toString());
    }

    private static Object toColumn(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    private static Object fromColumn(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (isNull && !type.isPrimitive()) return null;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == Date.class) return new Date(cursor.getLong(index));
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "text";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == short.class
                || type == Short.class || type == boolean.class || type == Boolean.class || type == Date.class) return "integer";
        // Fields of any other type, such as char or byte, are not stored here, though LitePal 1.x
        // maps those types to columns as well.
        return null;
    }

    private static void setId(Object model, long id) {
        ((DataSupport) model).baseObjId = id;
        for (Class<?> c = model.getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdName(f.getName())) {
                    try {
                        f.setAccessible(true);
                        if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                        else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
    }

    private static boolean isIdName(String name) {
        return "id".equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name);
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The class's stored fields; on first use its table is created and missing columns are added. */
    private static List<Field> columns(SQLiteDatabase db, Class<?> modelClass) {
        List<Field> fields = db == sCheckedDb ? COLUMNS.get(modelClass) : null;
        return fields != null ? fields : createTable(db, modelClass);
    }

    private static synchronized List<Field> createTable(SQLiteDatabase db, Class<?> modelClass) {
        if (db != sCheckedDb) {
            COLUMNS.clear();
            sCheckedDb = db;
        }
        List<Field> fields = COLUMNS.get(modelClass);
        if (fields != null) return fields;
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || isIdName(f.getName())
                        || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        // The table and any missing columns are made here on first use from the class's own
        // fields; LitePal 1.x instead creates and alters the tables of the classes listed under
        // mapping in litepal.xml when the database is created or its version rises.
        db.execSQL("create table if not exists " + table(modelClass) + " (id integer primary key autoincrement)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(" + table(modelClass) + ")", null);
        try {
            while (cursor.moveToNext()) existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
        } finally {
            cursor.close();
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("alter table " + table(modelClass) + " add column " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        COLUMNS.put(modelClass, fields);
        return fields;
    }
}
