/*
 * A diagnostic run that asserts nothing. It boots the splash screen, hands the intent from
 * StartTest.runSplash to MainActivity, then prints the version text, the toolbar title, the tab
 * labels and the visible texts of the current fragment to standard output.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityMainBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.StartTest;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.splash.SplashActivity;

/**
 * Starts the app as a launcher would (SplashActivity through its launcher intent), runs until
 * MainActivity shows and prints what the screen shows. Run: mvn -Dtest=ShowStart test
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStart {

    @Test
    public void show() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTest.launcherIntent()).setup().get();
        System.out.println("\nSplash: " + splash.versionText.getText());
        // visible() attaches the window, so view visibility matches a real screen before collect
        // checks it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StartTest.runSplash(splash)).setup().visible().get();
        // Idling lets posted UI work, such as fragment commits, run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        System.out.println("Activity: " + main.getClass().getSimpleName());
        System.out.println("Toolbar title: " + main.toolbar.getTitle());
        StringBuilder tabs = new StringBuilder();
        collect(binding.mViewMenu.getRoot(), tabs);
        System.out.println("Tabs:" + tabs);
        StringBuilder content = new StringBuilder();
        collect(binding.mFmContent, content);
        System.out.println("Content (" + main.getCurrentFragment().getClass().getSimpleName() + "):" + content);
    }

    /**
     * Depth-first walk that appends the text of each non-empty TextView in the form " [text]"; it
     * returns at any view that is not VISIBLE, so hidden or gone views and all their children are
     * skipped.
     */
    static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
