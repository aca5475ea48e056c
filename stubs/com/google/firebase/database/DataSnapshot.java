// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): what was stored at a path when it was read.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        // Unconverted; Firebase gives Long numbers.
        return value;
    }
}
