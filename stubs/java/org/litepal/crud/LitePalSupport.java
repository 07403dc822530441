/*
 * Stand-in for LitePal's base class of stored models (see org.litepal.LitePal in stubs/).
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    /** Inserts this object as a new row and writes the row id into its id field. */
    public boolean save() {
        long id = LitePal.database(getClass()).insert(LitePal.tableName(getClass()), null, LitePal.values(this));
        try {
            LitePal.idField(getClass()).setLong(this, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return id != -1;
    }

    /** Writes this object's fields into row id; fields named by setToDefault get their type's default. */
    public int update(long id) {
        // Every field is written here, defaults included; LitePal's update skips fields at their
        // type's default, which is why it needs setToDefault.
        ContentValues values = LitePal.values(this);
        for (Field field : LitePal.columns(getClass())) {
            if (fieldsToSetToDefault.contains(field.getName())) {
                Class<?> type = field.getType();
                if (type == String.class) values.putNull(field.getName());
                else values.put(field.getName(), 0);
            }
        }
        fieldsToSetToDefault.clear();
        return LitePal.database(getClass()).update(LitePal.tableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }
}
