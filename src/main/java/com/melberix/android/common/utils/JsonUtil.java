/*
 * Converts between objects and JSON through one shared Gson instance, with every call going
 * through an instrumentation wrapper around Gson. The array methods first parse the input as a
 * list of raw JSON elements, then convert each element to the requested class.
 */
package com.melberix.android.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * use this Util to parse json string
 */
@NBSInstrumented
public class JsonUtil {

    /**
     * Shared by every method here; Gson instances can be used from several threads.
     */
    private static Gson gsonClient = new Gson();

    public static String toJson(Object object) {
        return NBSGsonInstrumentation.toJson(gsonClient, object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return NBSGsonInstrumentation.fromJson(gsonClient, json, classOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) {
        return NBSGsonInstrumentation.fromJson(gsonClient, json, classOfT);
    }

    public static <T> ArrayList<T> fromArrayJson(String json, Class<T> classOfT) {
        // Parsing to JsonElement first lets each item be converted with a runtime Class, which a
        // generic type token of T could not express; for example, [{...},{...}] gives two elements
        // and a two-item list, and [] gives an empty list.
        Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<JsonElement> jsonElementList = NBSGsonInstrumentation.fromJson(gson, json, type);
        ArrayList<T> result = new ArrayList<>();
        for (JsonElement jsonElement : jsonElementList) {
            result.add(NBSGsonInstrumentation.fromJson(gsonClient, jsonElement, classOfT));
        }
        return result;
    }

    public static <T> ArrayList<T> fromArrayJson(Reader json, Class<T> classOfT) {
        Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        ArrayList<JsonElement> jsonElementList = NBSGsonInstrumentation.fromJson(gsonClient, json, type);
        ArrayList<T> result = new ArrayList<>();
        for (JsonElement jsonElement : jsonElementList) {
            result.add(NBSGsonInstrumentation.fromJson(gsonClient, jsonElement, classOfT));
        }
        return result;
    }
}
