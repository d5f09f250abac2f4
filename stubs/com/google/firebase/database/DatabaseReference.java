// Stand-in for the Firebase Realtime Database library's reference (not the real one): a node of an
// in-memory tree. push() makes a child under a time-ordered key, setValue stores a copy of an
// object's public fields and tells the parent's listeners, and a new listener first gets the
// existing children in key order. Listeners are called at once, on the writer's thread.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static long lastTime;
    private static int sequence;

    private final DatabaseReference parent;
    private final String key;
    private final TreeMap<String, DatabaseReference> children = new TreeMap<String, DatabaseReference>();
    private final List<ChildEventListener> listeners = new ArrayList<ChildEventListener>();
    private Map<String, Object> fields;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    /** A new child reference; it holds no data until setValue. */
    public DatabaseReference push() {
        return new DatabaseReference(this, nextKey());
    }

    /**
     * Milliseconds then a counter within the same millisecond, both fixed width, so the keys sort
     * as strings in creation order.
     */
    private static synchronized String nextKey() {
        long now = System.currentTimeMillis();
        if (now > lastTime) {
            lastTime = now;
            sequence = 0;
        } else {
            sequence++;
        }
        return String.format(Locale.ROOT, "%013d%06d", lastTime, sequence);
    }

    /** Stores a copy of the value's public non-static fields; a new child is reported to the parent's listeners. */
    public void setValue(Object value) {
        Map<String, Object> copy = new LinkedHashMap<String, Object>();
        try {
            // Only public fields are copied, whereas the real library also serializes through
            // public getters and stores strings, numbers and maps as values.
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()))
                    copy.put(field.getName(), field.get(value));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        fields = copy;
        // Writing again to a child that is already stored replaces its fields but tells no
        // listener, whereas the real library fires onChildChanged.
        if (parent != null && !parent.children.containsKey(key)) {
            parent.children.put(key, this);
            String previous = parent.children.lowerKey(key);
            for (ChildEventListener listener : new ArrayList<ChildEventListener>(parent.listeners))
                listener.onChildAdded(new DataSnapshot(copy), previous);
        }
    }

    /** Registers the listener and at once reports every existing child to it, in key order. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listeners.add(listener);
        String previous = null;
        for (DatabaseReference child : new ArrayList<DatabaseReference>(children.values())) {
            listener.onChildAdded(new DataSnapshot(child.fields), previous);
            previous = child.key;
        }
        return listener;
    }
}
