package com.zk.common.util;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Stand-in for the host platform's Redis cache: an in-memory singleton holding strings and lists.
 */
public class Redis {

    private static final Redis INSTANCE = new Redis();

    private final Map<String, Object> store = new ConcurrentHashMap<String, Object>();

    public static Redis getInstance() {
        return INSTANCE;
    }

    public boolean exists(String key) {
        return store.containsKey(key);
    }

    public String get(String key) {
        Object value = store.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void set(String key, String value) {
        store.put(key, value);
    }

    public void del(String... keys) {
        for (String key : keys) {
            store.remove(key);
        }
    }

    public void setJson(String key, JSONObject json) {
        set(key, json.toString());
    }

    public JSONObject getJson(String key) {
        String value = get(key);
        try {
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void rpush(String key, String value) {
        ((LinkedList<String>) store.computeIfAbsent(key, k -> new LinkedList<String>())).addLast(value);
    }

    /** Takes the first element of a list, or null when the list is empty. */
    @SuppressWarnings("unchecked")
    public synchronized String lpop(String key) {
        Object list = store.get(key);
        return list instanceof LinkedList ? ((LinkedList<String>) list).pollFirst() : null;
    }
}
