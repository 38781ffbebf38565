/*
 * Launches the package's launcher activity under Robolectric and checks its startup toast, WebView
 * URL and user agent. It then clicks the fab and load buttons, reads each snackbar message, and
 * ends by checking the paginated URL the activity loads.
 */
package com.allanex.mahela.fbtm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.mahela.fbtm.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    @Test
    public void startTakeAndJump() throws Exception {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mahela.fbtm");
        // The activity class is taken by name from the launch intent, so the test runs whichever
        // activity the manifest marks as launcher.
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        WebView w = a.findViewById(R.id.web1);
        assertEquals("Please open a message and click the target", ShadowToast.getTextOfLatestToast());
        assertEquals("https://m.facebook.com/messages", shadowOf(w).getLastLoadedUrl());
        assertEquals("Internet Explorer", w.getSettings().getUserAgentString());
        assertEquals("Please select a conversation first.", snack(a, R.id.fab));
        String c = "https://m.facebook.com/messages/read/?tid=7";
        // The expected URL below keeps c, adds start from text1 ("40") and pagination_direction=1,
        // and ends with refid=12 instead of 11.
        w.loadUrl(c + "&refid=11");
        assertEquals("ID obtained. Type in a number and LOAD", snack(a, R.id.fab));
        ((TextView) a.findViewById(R.id.text1)).setText("40");
        assertEquals("Jumped to: 40", snack(a, R.id.load));
        assertEquals(c + "&start=40&pagination_direction=1&refid=12", shadowOf(w).getLastLoadedUrl());
    }

    private static String snack(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs posted work so the snackbar view exists before its text is read.
        shadowOf(a.getMainLooper()).idle();
        return ((TextView) a.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }
}
