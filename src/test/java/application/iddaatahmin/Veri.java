/*
 * Gives tests short access to the database: yol turns a list of names into a nested reference, and
 * oku reads the value stored at that path.
 */
package application.iddaatahmin;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

class Veri {
    // testlerin veritabanına yazıp okuduğu yer; okuma, veritabanının kendi okuma çağrısıyla yapılır.
    static final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    static DatabaseReference yol(String... adlar) {
        // Each name adds one child level; with no names the root reference is returned.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String ad : adlar)
            ref = ref.child(ad);
        return ref;
    }

    static Object oku(String... adlar) {
        // A one-element array lets the anonymous listener hand the value back out.
        final Object[] değer = new Object[1];
        // oku only works because the stub calls onDataChange before addListenerForSingleValueEvent
        // returns; a missing path leaves null.
        yol(adlar).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                değer[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return değer[0];
    }
}
