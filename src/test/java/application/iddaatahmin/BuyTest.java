/*
 * Tests how Buy handles purchases by calling onProductPurchased directly with orders built from
 * the billing library's PurchaseInfo, then reading the shared database and the next started
 * activity. The screen is opened with a credit of 50 in its intent, so every expected total is
 * that 50 plus the package. Orders whose id begins "GPA." are expected to be credited, one with a
 * plain numeric id to be recorded under Dolandırıcılar, and none while the named patcher package
 * is installed.
 */
package application.iddaatahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * A field initializer, so each test method gets its own activity carrying kredisi 50.
     */
    private final ActivityController<Buy> controller =
            Robolectric.buildActivity(Buy.class, new Intent().putExtra("kredisi", 50)).setup();
    private final Buy buy = controller.get();

    // ödenmiş bir sipariş yalnızca burada, kütüphanenin kendi PurchaseInfo'suyla kurulur.
    private static TransactionDetails sipariş(String orderId) {
        // The purchase JSON carries only an orderId and a purchaseToken, which is all these tests
        // vary.
        return new TransactionDetails(new PurchaseInfo("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"jeton\"}", ""));
    }

    private static Object kredi() {
        return Veri.oku("Kullanıcılar", Veri.uid, "Kredi");
    }

    private String açılan() {
        Intent intent = shadowOf(buy).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void ödenmemişSatınAlmaKrediVermez() {
        // The credit is set to a known value after the screen is built, so any write by the clicks
        // below would show.
        Veri.yol("Kullanıcılar", Veri.uid, "Kredi").setValue("7");
        assertEquals(R.drawable.arkaplan, shadowOf(((ImageView) buy.findViewById(R.id.imageView6)).getDrawable()).getCreatedFromResId());
        // Pressing the package buttons alone completes no purchase, so no toast, no credit change
        // and no new screen are expected.
        for (int id : new int[] {R.id.binkredi, R.id.yuzkredi, R.id.ikiyuzkredi, R.id.besyuzkredi, R.id.vip})
            buy.findViewById(id).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("7", kredi());
        assertNull(açılan());
        controller.destroy();
    }

    @Test
    public void krediPaketleriKrediyeEklenir() {
        String[] paketler = {"binkredi", "yuzkredi", "ikiyuzkredi", "besyuzkredi"};
        // Each total is the intent's 50 plus the package, not a running sum: binkredi 50 + 1000 =
        // 1050, then yuzkredi 50 + 100 = 150, not 1150.
        String[] krediler = {"1050", "150", "250", "550"};
        for (int i = 0; i < paketler.length; i++) {
            // The index suffix keeps each order id distinct.
            buy.onProductPurchased(paketler[i], sipariş("GPA.1234-5678-9012-3456" + i));
            assertEquals(krediler[i], kredi());
            assertEquals(AnaEkran.class.getName(), açılan());
        }
    }

    @Test
    public void vipÜyelikBaşlar() {
        buy.onProductPurchased("vip", sipariş("GPA.1234-5678-9012-34567"));
        assertEquals("50000", kredi());
        // The start date is expected as today's date in "dd MM yyyy" form.
        assertEquals(new SimpleDateFormat("dd MM yyyy").format(new Date()), Veri.oku("Kullanıcılar", Veri.uid, "VIP Üyelik Başlangıcı"));
        assertEquals("Evet", Veri.oku("Kullanıcılar", Veri.uid, "VIP"));
        assertEquals(AnaEkran.class.getName(), açılan());
    }

    @Test
    public void doğrulanamayanSiparişDolandırıcıYazılır() {
        buy.onProductPurchased("binkredi", sipariş("12999763169054705758.1371079406387615"));
        // The stub stores values as given, so the integer 0 is expected, not the text "0".
        assertEquals(0, kredi());
        // The mail address is the one the stub's signed-in user carries.
        assertEquals("kullanici@iddaatahmin.local", Veri.oku("Dolandırıcılar", Veri.uid, "Mail Adresi"));
        assertEquals("12999763169054705758.1371079406387615", Veri.oku("Dolandırıcılar", Veri.uid, "Satın Alma Kodu"));
        assertNull(açılan());
    }

    @Test
    public void luckyPatcherVarkenKrediVerilmez() {
        Veri.yol("Kullanıcılar", Veri.uid, "Kredi").setValue("7");
        PackageInfo patcher = new PackageInfo();
        patcher.packageName = "com.chelpus.lackypatch";
        // Installs the package into Robolectric's package manager so Buy finds it before
        // crediting.
        shadowOf(buy.getPackageManager()).installPackage(patcher);
        buy.onProductPurchased("binkredi", sipariş("GPA.1234-5678-9012-34567"));
        assertEquals("7", kredi());
        assertNull(açılan());
    }
}
