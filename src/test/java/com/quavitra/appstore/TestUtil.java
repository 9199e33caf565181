/*
 * Helpers shared by the Robolectric tests. await polls a condition while draining the main looper.
 * startServer and stopServer run StoreServer and set or clear the appstore.server property. The
 * rest click the latest dialog, read view text, lay out list rows, write test PNGs and answer the
 * PictureSelector picker without its UI.
 */
package com.quavitra.appstore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.quavitra.appstore.models.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StoreServer;

/** Lets the main looper run until background work (server calls, threads) has produced a state. */
public final class TestUtil {
    private TestUtil() {}

    /**
     * Drains the main looper before each check, so posted callbacks have run. The condition is
     * tested before the 15 s deadline, so a state that is already reached returns at once. The 20
     * ms sleep gives background threads time to work. A timeout or an interrupt ends the test with
     * an AssertionError.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the server replacement on a free port and points the app at it. */
    public static StoreServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, so server.base() gives the address that is
        // actually in use.
        StoreServer server = StoreServer.start(0);
        System.setProperty("appstore.server", server.base());
        return server;
    }

    public static void stopServer(StoreServer server) {
        System.clearProperty("appstore.server");
        server.stop();
    }

    /** Stores a signed-in user with the token, as a login does. */
    public static void saveUser(String token) {
        UserBean user = new UserBean();
        user.token = token;
        ((MainApplication) RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /** Clicks a button of the latest dialog (AndroidX or platform AlertDialog). */
    public static void clickDialogButton(int which) {
        // Whichever dialog was shown last is cast to the AndroidX or the platform AlertDialog, so
        // any other dialog type throws ClassCastException. The looper is drained so that work
        // posted by the click runs before the caller checks anything.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row view at position of the activity's list, laid out. */
    public static View row(Activity a, int listId, int position) {
        // Unlike DownloadTest.row, this lays the list out at its current size and bounds after
        // scrolling, so the target position gets a bound holder. A position still off-screen gives
        // a null holder.
        RecyclerView rv = a.findViewById(listId);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A PNG in the cache dir whose left half is one colour and right half another. */
    public static File png(int w, int h, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is first filled with the right colour, then columns x < w / 2 are
        // painted left. For w = 5, columns 0 and 1 are left and columns 2 to 4 are right. Files
        // are named by width, so a second image of the same width overwrites the first.
        bitmap.eraseColor(right);
        for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) bitmap.setPixel(x, y, left);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + w + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the button that opens PictureSelector and answers the picker with the image. */
    public static void pick(View button, File image) {
        // The timer is reset first, or a click within 600 ms of an earlier test's open would be
        // ignored. The result callback is read after the click, so it is whichever listener the
        // click left in the shared selector config.
        resetPickerClickTimer();
        button.performClick();
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
    }

    /** PictureSelector ignores an open within 600 ms of the last one, a static time that outlives each test. */
    public static void resetPickerClickTimer() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Long.MIN_VALUE / 2 lies far in the past, and subtracting it from the current time
            // cannot overflow. With Long.MIN_VALUE itself the difference would wrap to a negative
            // value.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
