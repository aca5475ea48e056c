/*
 * Sells credit packs and a VIP membership through Google Play billing and records the result on
 * the user's node in Firebase. The caller passes the user's current credit as the "kredisi" extra;
 * a purchase adds a fixed amount to that number and writes the sum as a string, so the stored
 * value is computed from the passed-in credit rather than re-read from the database.
 * BillingProcessor is created in onCreate with this activity as its handler, so results arrive in
 * onProductPurchased after onActivityResult forwards them. Orders whose id lacks "GPA" zero the
 * credit and log the user under "Dolandırıcılar"; orders that pass but find a package from
 * checkLuckyPatcher write nothing.
 */
package application.iddaatahmin;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Buy extends AppCompatActivity implements BillingProcessor.IBillingHandler {
   /**
    * Credit count taken from the launching intent; defaults to 0 when the extra is missing, so a
    * missing extra makes a 100-credit purchase store "100".
    */
   int kredi;
    BillingProcessor bp;
    Button ikiyuzkredib,binkredi,yuzkredib,besyuzkredi,vip; //toplamda 5 adet kredi türü var.
    ImageView imageview6; 
    private FirebaseAuth mAuth; //kullanıcı mail sistemi firebase'i.
    Intent intent;
    FirebaseDatabase database = FirebaseDatabase.getInstance(); // firebase veritabanı
    DatabaseReference myRef = database.getReference();
    /**
     * Passed as the license key argument when the BillingProcessor is built in onCreate.
     */
    String key="YOUR_PLAY_LICENSE_KEY";
    // buradaki key, Google Play faturalandırma için uygulamanın açık lisans anahtarıdır.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy); // buy classı ile ilişkili layout
        intent = getIntent();
        kredi = intent.getIntExtra("kredisi",0); // kredi alma nedeni , telefondaki kredinin varsa üstüne eklenmesi için.
        mAuth = FirebaseAuth.getInstance();
        imageview6 = findViewById(R.id.imageView6);  // imaage viewi bulma yolu
        // If loading the background drawable throws, the exception is caught and a toast explains
        // that a plain colour is used, so the screen still opens.
        try {
            imageview6.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.arkaplan)); //arkaplan resminin ataması. 
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "Arka plan, cihazınızda desteklenmediği için düz renk olarak atanmıştır", Toast.LENGTH_LONG).show(); // eğer telefonda yoksa hata verecek olan kısım.

        }
        // Passing this twice makes the activity both the context and the IBillingHandler, which is
        // why the callbacks below live in this class.
        bp = new BillingProcessor(this, key, this);//it's a google billing processor.       
        binkredi = findViewById(R.id.binkredi);
        yuzkredib = findViewById(R.id.yuzkredi);   //buttonların bulunması.
        ikiyuzkredib = findViewById(R.id.ikiyuzkredi);
        besyuzkredi = findViewById(R.id.besyuzkredi);
        vip = findViewById(R.id.vip);
        // Each button passes a product id string to purchase and consumePurchase; these ids must
        // match the strings compared in onProductPurchased, or a completed purchase changes
        // nothing in the database.
        binkredi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(Buy.this,"binkredi");  //satın alma işlemi..
                bp.consumePurchase("binkredi");
            }
        });
        yuzkredib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(Buy.this,"yuzkredi");
                bp.consumePurchase("yuzkredi");
            }
        });
        ikiyuzkredib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(Buy.this,"ikiyuzkredi");
                bp.consumePurchase("ikiyuzkredi");
            }
        });
        besyuzkredi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(Buy.this,"besyuzkredi");
                bp.consumePurchase("besyuzkredi");
            }
        });
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(Buy.this,"vip");
                bp.consumePurchase("vip");
            }
        });
    }

    /**
     * Order: show the order id, check it contains "GPA", check for the listed packages, then match
     * purchaseInfo against the five product ids; only a full match writes credit and opens
     * AnaEkran.
     */
    @Override
    public void onProductPurchased(@NonNull String purchaseInfo, @Nullable TransactionDetails details){
    Toast.makeText(getApplicationContext(),details.purchaseInfo.purchaseData.orderId.toString(), Toast.LENGTH_SHORT).show(); //satın alınan ürünün sipariş kodu gösteriliyor.
        // Any order id without "GPA" goes to the else branch below, whatever the product was.
        if(details.purchaseInfo.purchaseData.orderId.toString().contains("GPA")) //sipariş kodu GPA içeriyorsa, bu playstore üzerinden alınan bir satın almadır.
        {
            // When checkLuckyPatcher finds a package, this whole block is skipped: no credit is
            // written, no screen change happens and the user sees only the order id toast.
            if(!checkLuckyPatcher()) // LUCKY PATCHER KONTROLÜ..
            {
                Toast.makeText(getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
                if (purchaseInfo.toString().equals("binkredi")) // satın alınan ürün bin krediymiş
                {
                    // Credit is stored as a string: with kredi 250 the value becomes "1250". The
                    // other packs use the same sum with 100, 200 and 500.
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(Integer.toString(kredi + 1000)); //firebase di içine atıyoruz krediyi.
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));

                } else if (purchaseInfo.toString().equals("yuzkredi")) {    // satın alınan ürün yüz krediymiş.
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(Integer.toString(kredi + 100));
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                } else if (purchaseInfo.toString().equals("ikiyuzkredi")) {
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(Integer.toString(kredi + 200));         //satın alınan ürün ikiyüz krediymiş.
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                } else if (purchaseInfo.toString().equals("besyuzkredi")) {
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(Integer.toString(kredi + 500));  //satın alınan ürün beşyüz krediymiş
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                } else if (purchaseInfo.toString().equals("vip")) {// satın alınan ürün vip.
                    // VIP sets the credit to "50000" regardless of the current kredi, then records
                    // a start date and the flag "Evet".
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(Integer.toString(50000));
                    Date buguntarihi = new Date();
                    // The pattern gives a two-digit day, two-digit month and four-digit year
                    // separated by spaces, formatted in the device's default time zone.
                    DateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
                    String date = dateFormat.format(buguntarihi);
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("VIP Üyelik Başlangıcı").setValue(date);
                    myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("VIP").setValue("Evet");
                    startActivity(new Intent(getApplicationContext(), AnaEkran.class));
                }
            }
        }
        else
        {
            // Sipariş kodu doğrulanamayan satın almada kullanıcının kredisi sıfırlanır ve admin panelinde görebilmek için
            //dolandırıcı listesine eklenir.
            myRef.child("Kullanıcılar").child(mAuth.getCurrentUser().getUid()).child("Kredi").setValue(0);
            // Entries under "Dolandırıcılar" are keyed by uid, so a later failed order by the same
            // user overwrites the earlier mail and order id rather than adding a new entry.
            myRef.child("Dolandırıcılar").child(mAuth.getCurrentUser().getUid()).child("Mail Adresi").setValue(mAuth.getCurrentUser().getEmail().toString());
            myRef.child("Dolandırıcılar").child(mAuth.getCurrentUser().getUid()).child("Satın Alma Kodu").setValue(details.purchaseInfo.purchaseData.orderId.toString());

        }
}

    /**
     * Left empty: restored purchase history is not applied to the database.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }
    /**
     * Left empty, so a billing error gives no message and no database write.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public  void onBillingInitialized() {

    }

    /**
     * Billing results must go to bp first; only results it does not handle reach the default
     * handler, otherwise onProductPurchased would not be called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))  //satın alma sonucu önce billing processor'a verilir.
            super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Releasing bp before super.onDestroy() unbinds the billing service while the activity is
     * still valid; the null check covers the case where onCreate did not reach the point where bp
     * is created.
     */
    @Override
    public void onDestroy() {
        if (bp != null)
            bp.release();

        super.onDestroy();
    }  //temizlik yapısı..
    /**
     * Returns true as soon as any one of the three package names is installed, and false only when
     * none are found.
     */
    private boolean checkLuckyPatcher() { //lucky patcher en popüler crack uygulamasıdır. 3 adet kontrolünü yapıyoruz.packageExists ile kontrol ediyoruz.
        if (packageExists("com.dimonvideo.luckypatcher"))
            return true;
        if (packageExists("com.chelpus.lackypatch"))
            return true;
        if (packageExists("com.android.vending.billing.InAppBillingService.LACK"))
            return true;

        return false;
    }
    /**
     * getApplicationInfo throws when the package is not installed; the catch turns that into
     * false, so any exception counts as not installed.
     */
    private boolean packageExists(String targetPackage)
    {
        ApplicationInfo info = null;
        try { info = getPackageManager().getApplicationInfo(targetPackage, 0); }
        catch (Exception e) { return false; }
        return info != null;
    }

}
