// Stand-in for the Firebase Realtime Database library's snapshot (not the real one): a child's
// stored fields, turned back into an object by getValue.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {

    private final Map<String, Object> fields;

    DataSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** A new valueType made by its no-argument constructor, its public fields set from the stored copy. */
    public <T> T getValue(Class<T> valueType) {
        try {
            T value = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                // A stored key with no public field ends in a RuntimeException here; the real
                // library logs a warning and skips that key.
                Field field = valueType.getField(entry.getKey());
                if (!Modifier.isStatic(field.getModifiers()))
                    field.set(value, entry.getValue());
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
