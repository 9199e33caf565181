/*
 * Keeps one shared Gson instance that writes and reads only fields annotated with @ApiField, plus
 * two static helpers that call it. Serialization and parsing both apply the same filter, so an
 * object survives a round trip only through its annotated fields.
 */
package app.store;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import serialization.ApiField;

public abstract class GsonUtil {
    // Only fields marked @ApiField take part, under their own names as JSON keys.
    public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(ApiField.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> cls) {
            return false;
        }
    }).create();

    public static Object
    fromJson(Class type, String json) {
        // A null or empty document gives null; primitive types come back boxed.
        return gson.fromJson(json, type);
    }

    public static String
    toJson(Serializable serializable) {
        // null gives "null"
        return gson.toJson(serializable);
    }
}
