// Stand-in for Firebase Auth, which is not served here: it holds one signed-in user, whose uid and e-mail are below.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /**
     * Never null, unlike real Firebase when signed out.
     */
    private final FirebaseUser currentUser = new FirebaseUser("yerel-kullanici", "kullanici@iddaatahmin.local");

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
