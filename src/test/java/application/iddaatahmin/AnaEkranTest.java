/*
 * Checks that the launcher opens AnaEkran, that it shows the stored credit, and that its two
 * buttons start Buy, with the credit, and AdminPanel.
 */
package application.iddaatahmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnaEkranTest {
    /**
     * The credit is written before the activity is built because AnaEkran reads it in onCreate;
     * with the stub database the read finishes inside setup, so the text is already set when this
     * returns.
     */
    private AnaEkran aç(Object kredi) {
        Veri.yol("Kullanıcılar", Veri.uid, "Kredi").setValue(kredi);
        return Robolectric.buildActivity(AnaEkran.class).setup().get();
    }

    @Test
    public void açılışEkranıKrediyiGösterir() {
        AnaEkran ekran = aç("150");
        // Confirms that the manifest's launcher activity is AnaEkran itself.
        Intent açılış = ekran.getPackageManager().getLaunchIntentForPackage(ekran.getPackageName());
        assertEquals(AnaEkran.class.getName(), açılış.getComponent().getClassName());
        assertEquals("Kredi: 150", ((TextView) ekran.findViewById(R.id.kredigöster)).getText().toString());
        // Storing null leaves nothing to read at that path, so the screen falls back to 0.
        assertEquals("Kredi: 0", ((TextView) aç(null).findViewById(R.id.kredigöster)).getText().toString());
    }

    @Test
    public void buyEkranınaKrediyiVerir() {
        AnaEkran ekran = aç("150");
        ekran.findViewById(R.id.krediyükle).performClick();
        Intent intent = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Buy.class.getName(), intent.getComponent().getClassName());
        // The -1 default tells a missing extra apart from a real credit.
        assertEquals(150, intent.getIntExtra("kredisi", -1));
    }

    @Test
    public void adminPaneliniAçar() {
        AnaEkran ekran = aç("150");
        ekran.findViewById(R.id.adminpanel).performClick();
        assertEquals(AdminPanel.class.getName(), shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
    }
}
