/*
 * Starts whichever activity the manifest marks as the launcher and prints the text of every
 * visible TextView on its screen, in tree order.
 */
package application.iddaatahmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Uygulamayı bir telefondaki gibi açar ve açılış ekranında görünenleri yazar: mvn -q test -Dtest=Baslat
@RunWith(RobolectricTestRunner.class)
public class Baslat {
    @Test
    public void aç() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent açılış = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launcher intent, so the run follows the manifest instead of
        // naming a screen.
        Class<? extends Activity> ekran = Class.forName(açılış.getComponent().getClassName()).asSubclass(Activity.class);
        yaz(Robolectric.buildActivity(ekran, açılış).setup().get().getWindow().getDecorView());
    }

    /**
     * Depth-first walk; isShown is false when the view or any ancestor is not visible, so text
     * inside hidden groups is skipped even though they are still walked.
     */
    private static void yaz(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                yaz(((ViewGroup) view).getChildAt(i));
    }
}
