// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a path in its in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final DatabaseReference parent;
    private final String key;

    DatabaseReference(FirebaseDatabase database, DatabaseReference parent, String key) {
        this.database = database;
        this.parent = parent;
        this.key = key;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this, path);
    }

    /** Stores the value at this path, replacing what was there. */
    public void setValue(Object value) {
        parent.node(true).put(key, value);
    }

    /** Hands the listener what is stored at this path now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Map<String, Object> node = parent.node(false);
        // Calls the listener at once on the calling thread, unlike Firebase, which reports the
        // value later on the main thread.
        listener.onDataChange(new DataSnapshot(node == null ? null : node.get(key)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> node(boolean create) {
        if (parent == null)
            return database.root;
        Map<String, Object> up = parent.node(create);
        Object node = up == null ? null : up.get(key);
        if (!(node instanceof Map)) {
            if (!create)
                return null;
            node = new HashMap<String, Object>();
            up.put(key, node);
        }
        return (Map<String, Object>) node;
    }
}
