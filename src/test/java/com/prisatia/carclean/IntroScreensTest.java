/*
 * Checks that the intro and tagging screens run under MainApplication and show their string
 * resources. Each screen's layout root is read as a single TextView.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.prisatia.carclean.aMine.DemoTaging;
import com.prisatia.carclean.utils.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro and tagging screens open through the manifest and show their layouts. */
@RunWith(RobolectricTestRunner.class)
public class IntroScreensTest {

    /**
     * Builds and sets up the activity, then reads the first child of android.R.id.content; this
     * throws ClassCastException if that child is not a TextView.
     */
    private static String shownText(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TextView content = (TextView) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        return content.getText().toString();
    }

    @Test
    public void introAndTaggingScreensShowTheirLayouts() {
        // Confirms the manifest's application class is in use before the screens are built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.intro_text), shownText(IntroScreens.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.demo_tag_text), shownText(DemoTaging.class));
    }
}
