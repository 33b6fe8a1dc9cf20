package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase): the
 * node at a key, null when the key is absent.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * The value itself when it is of the asked type; a JSON object fills a new instance of the
     * class, public field by field name.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof JSONObject)) {
            throw new IllegalStateException("Can't convert " + value + " to " + valueType.getName());
        }
        JSONObject node = (JSONObject) value;
        try {
            T object = valueType.getConstructor().newInstance();
            // Only public fields are set, with raw JSON values; Firebase also uses setters and
            // converts numbers and nested objects.
            for (Field field : valueType.getFields()) {
                if (node.has(field.getName())) {
                    field.set(object, node.get(field.getName()));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("Can't convert " + node + " to " + valueType.getName() + ": " + e);
        }
    }
}
