/*
 * Opens Inputlar for match "maç3", fills all seven fields, saves, and checks that each value was
 * written under maç3 with its expected key, that a toast confirms it and that the admin screen
 * opens next.
 */
package application.iddaatahmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputlarTest {
    @Test
    public void tahminSeçilenMaçaKaydedilir() {
        // The "maç" extra picks the top-level database node the fields are saved under.
        Intent intent = new Intent().putExtra("maç", "maç3");
        Inputlar ekran = Robolectric.buildActivity(Inputlar.class, intent).setup().get();
        int[] alanlar = {R.id.oynayanlar, R.id.kredi, R.id.oran, R.id.güven, R.id.tahmining, R.id.tahmintr, R.id.saat};
        // Paired by index with alanlar: the field at position i must be saved under the key at
        // position i, so the two arrays must change together.
        String[] adlar = {"Oynayanlar", "Kredi", "Oran", "Güven", "Prediction", "Tahmin", "Saat"};
        for (int i = 0; i < alanlar.length; i++)
            ((EditText) ekran.findViewById(alanlar[i])).setText("değer " + adlar[i]);
        ekran.findViewById(R.id.kaydetbuton).performClick();
        for (String ad : adlar)
            assertEquals("değer " + ad, Veri.oku("maç3", ad));
        assertEquals("Kaydedildi...", ShadowToast.getTextOfLatestToast());
        assertEquals(AdminPanel.class.getName(), shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
    }
}
