// The README's start command (not a test; its name keeps it out of the normal suite): starts the
// server replacement, launches the launcher activity SplashActivity under Robolectric (the app's
// host here), agrees to the user agreement, follows the splash to MainActivity, prints what the
// home screen shows and writes a PNG of it to target/screenshots/main.png.
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitra.ads.core.GAD;
import com.quavitra.appstore.R;
import com.quavitra.appstore.TestUtil;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.SplashActivity;
import com.quavitra.appstore.fragments.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static StoreServer server;

    /** Started before the app is made, so the app's ad init reaches it too. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TestUtil.startServer();
        System.out.println("server replacement on " + server.base());
    }

    @AfterClass
    public static void stopServer() {
        TestUtil.stopServer(server);
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.await(() -> GAD.getInitAdapter("mumudroid").isInitSuccess());
        System.out.println("SplashActivity: user agreement shown, agreeing");
        TestUtil.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestUtil.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        boolean shown = server.adReports().stream().anyMatch(r -> "display".equals(r.get("type")));
        System.out.println("SplashActivity: splash ad " + (shown ? "shown and closed" : "not shown") + ", -> "
                + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        TestUtil.await(() -> home.sections.getChildCount() > 0);
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        List<String> banner = new ArrayList<>();
        for (int i = 1; i <= home.banner.getRealCount(); i++) {
            home.banner.setCurrentItem(i, false);
            int page = i;
            TestUtil.await(() -> pages.findViewHolderForAdapterPosition(page) != null);
            banner.add(TestUtil.text(pages.findViewHolderForAdapterPosition(page).itemView, R.id.name));
        }
        home.banner.setCurrentItem(1, false);
        System.out.println("Home banner: " + String.join(", ", banner));
        for (int i = 0; i < home.sections.getChildCount(); i++) {
            View section = home.sections.getChildAt(i);
            RecyclerView list = section.findViewById(R.id.section_list);
            TestUtil.await(() -> list.getChildCount() > 0);
            List<String> names = new ArrayList<>();
            for (int j = 0; j < list.getChildCount(); j++) {
                names.add(TestUtil.text(list.getChildAt(j), R.id.name));
            }
            System.out.println("Home section " + TestUtil.text(section, R.id.section_title) + ": " + String.join(", ", names)
                    + (list.getAdapter().getItemCount() > names.size() ? " ..." : ""));
        }
        ImageView logo = ((RecyclerView) home.sections.getChildAt(0).findViewById(R.id.section_list))
                .getChildAt(0).findViewById(R.id.logo);
        TestUtil.await(() -> logo.getDrawable() != null && pages.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pic)).getDrawable() != null);

        View decor = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }
}
