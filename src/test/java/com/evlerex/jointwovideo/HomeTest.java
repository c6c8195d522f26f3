/*
 * Starts the app the way the launcher does and checks that the resolved activity is Home. It
 * prints every visible text on Home's screen, then clicks each of Home's two buttons and checks
 * which activity each one starts.
 */
package com.evlerex.jointwovideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The launcher intent opens Home, whose buttons open Select_Videos and Video_list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Also the README's start command: prints what the launcher's screen shows. */
    @Test
    public void launcherOpensHomeAndItsButtons() throws Exception {
        // The activity comes from the manifest's launcher entry, so the test follows whatever is
        // declared there rather than naming Home directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evlerex.jointwovideo");
        // asSubclass throws ClassCastException if the declared class is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(start, launch).setup().get();
        assertEquals(Home.class, home.getClass());
        print(home.getWindow().getDecorView(), "");

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second click.
        home.findViewById(R.id.btn_join).performClick();
        assertEquals(Select_Videos.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_my_videos).performClick();
        assertEquals(Video_list.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first walk: a view that is not visible is skipped with all of its children. Buttons
     * are TextViews, so their labels print too, with each level indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
