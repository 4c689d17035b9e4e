package server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.AdvertActivity;
import com.sytefen.i28days.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run under Robolectric, which plays the phone (README: the start command). Starts
 * the backend replacement, launches SplashActivity as the launcher icon does, lets the 1.5 s splash
 * run out and follows each screen that opens (AdvertActivity on a first install, then MainActivity):
 * for each it prints the activity, its title and its visible texts and writes a PNG of it under
 * target/screens/. Not a test: surefire runs it only when named with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    private int shot;

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int n = 0; screen != null && n < 5; n++) {
            settle(screen, 2000);
            show(screen);
            if (screen instanceof AdvertActivity) {
                pageThrough((AdvertActivity) screen);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Backend.stop();
    }

    /** Swipes to each intro page as a user would, and taps the last one. */
    private void pageThrough(AdvertActivity advert) throws Exception {
        for (int i = 1; advert.viewDelegate.viewPager.getCurrentItem() == i - 1; i++) {
            advert.viewDelegate.viewPager.setCurrentItem(i);
            settle(advert, 300);
            if (advert.viewDelegate.viewPager.getCurrentItem() == i) {
                show(advert);
            }
        }
        for (View v : views(advert.getWindow().getDecorView())) {
            if (v.getId() == R.id.iv_banner && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                v.performClick();
            }
        }
        settle(advert, 300);
    }

    /**
     * Runs the main looper and the clock on for a while, so timers fire and requests come back, and
     * draws the screen at each step as the phone's frames do (Glide's cross-fade to a loaded picture
     * runs on draws; Robolectric itself draws nothing).
     */
    private static void settle(Activity a, long millis) throws InterruptedException {
        View decor = a.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(frame);
            Thread.sleep(20);
        }
    }

    private void show(Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        String title = null;
        for (View v : views(decor)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString().replace('\n', ' '));
                if (v.getId() == R.id.tvBaseBarTitle) {
                    title = ((TextView) v).getText().toString();
                }
            }
        }
        String name = a.getClass().getSimpleName();
        System.out.println("== " + name + " | title: " + (title != null ? title : a.getTitle()));
        System.out.println("   texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) {
                    all.add(g.getChildAt(c));
                }
            }
        }
        return all;
    }
}
