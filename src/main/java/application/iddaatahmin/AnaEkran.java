/*
 * Shows the signed-in user's credit on the opening screen and leads to the purchase and admin
 * screens. onCreate reads the credit once from Kullanıcılar/<uid>/Kredi, keeps it in the kredi
 * field and shows it, and the buy button hands that field to Buy. Because the read is a
 * single-value listener, later changes in the database are not shown until the screen is built
 * again.
 */
package application.iddaatahmin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AnaEkran extends AppCompatActivity {
    //uygulamanın açılış ekranı, kullanıcının kredisi burada gösterilir.
    TextView kredigöster;
    Button krediyükle,adminpanel;
    int kredi;
    private FirebaseAuth mAuth;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ana_ekran);
        mAuth = FirebaseAuth.getInstance();
        kredigöster = findViewById(R.id.kredigöster);
        krediyükle = findViewById(R.id.krediyükle);
        adminpanel = findViewById(R.id.adminpanel);
        // A user must already be signed in, since getUid is called on the current user with no
        // null check.
        myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object değer = dataSnapshot.getValue(); // kredi "150" gibi yazı ya da 0 sayısı olarak durur, yoksa 0'dır.
                // Any stored type is turned to text and parsed: "150" gives 150, the number 0
                // gives 0, a missing value gives 0, and text that is not a whole number throws
                // NumberFormatException.
                kredi = değer == null ? 0 : Integer.parseInt(değer.toString());
                kredigöster.setText("Kredi: " + kredi);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        krediyükle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Buy.class);
                // kredi is still 0 if the button is pressed before the read above has delivered
                // its value.
                intent.putExtra("kredisi",kredi); // alınan kredi, eldeki kredinin üstüne eklensin diye.
                startActivity(intent);
            }
        });
        adminpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AdminPanel.class));
            }
        });
    }
}
