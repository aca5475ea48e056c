/*
 * Drives the admin screen through Robolectric. The scrolling-text field and its save button stay
 * hidden until their button is pressed, and saving writes the text under "Kayan Yazı" and shows a
 * toast. Each of the fifteen match buttons opens Inputlar with its own match key, and back opens
 * the main screen.
 */
package application.iddaatahmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminPanelTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a freshly set-up activity.
     */
    private final AdminPanel panel = Robolectric.buildActivity(AdminPanel.class).setup().get();

    @Test
    public void kayanYazıKaydedilir() {
        EditText kayan = panel.findViewById(R.id.kayan);
        assertEquals(View.GONE, kayan.getVisibility());
        panel.findViewById(R.id.kayanyazı).performClick();
        assertEquals(View.VISIBLE, kayan.getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.kayankaydet).getVisibility());
        kayan.setText("Bugünün banko maçları");
        panel.findViewById(R.id.kayankaydet).performClick();
        assertEquals("Bugünün banko maçları", Veri.oku("Kayan Yazı"));
        assertEquals("Kaydedildi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void herMaçButonuKendiGrubunuAçar() {
        for (int i = 1; i <= 15; i++) {
            // Ids are looked up by name, so i = 3 finds "maç3admin" and expects the extra "maç3";
            // an id missing from the layout gives 0, findViewById gives null and the click throws.
            panel.findViewById(panel.getResources().getIdentifier("maç" + i + "admin", "id", panel.getPackageName())).performClick();
            // Started intents are taken in order, so each click's intent is checked before the
            // next click.
            Intent intent = shadowOf(panel).getNextStartedActivity();
            assertEquals(Inputlar.class.getName(), intent.getComponent().getClassName());
            assertEquals("maç" + i, intent.getStringExtra("maç"));
        }
    }

    @Test
    public void geriTuşuAnaEkranıAçar() {
        panel.onBackPressed();
        assertEquals(AnaEkran.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }
}
