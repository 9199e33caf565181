/*
 * Tests the developer tools that touch the platform: the installed-app signature viewer, the
 * scheme launcher, the TCP port checker, the screenshot and banner makers that save to MediaStore,
 * and the image colour picker. Fake packages go into the shadow PackageManager with a signing
 * certificate from CERT, and the test computes that certificate's digests itself for comparison.
 * Image tests hand a generated picture to the photo selector through TestUtil.pick and wait for it
 * to show. They capture the saved file by registering an output stream for the first MediaStore
 * insert before the activity starts. The whole class runs in native graphics mode, so bitmaps are
 * really drawn and decoded.
 */
package com.quavitra.appstore;

import static com.quavitra.appstore.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppDetailActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.ImageColorPickerActivity;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;
import com.quavitra.appstore.activitys.developer_tools.SchemeTestActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevToolsTest {
    /** A self-signed X.509 certificate (RSA 1024, CN=Test), DER in base64. */
    private static final String CERT = "MIIBvjCCASegAwIBAgIITxFNSZ9loRYwDQYJKoZIhvcNAQELBQAwDzENMAsGA1UEAxMEVGVzdDAgFw0yNjEyMTUwNTAzMTRaGA8yMTI2MTEyMTA1MDMxNFowDzENMAsGA1UEAxMEVGVzdDCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAhntB0+NBx6fAGX2i/y9pIeGwJaTI9QJ8UWQY2pvPqAxYcyO6cl5kJvMlScloXWyp3ooLDDoHstTwScB5Fv/kU13R91tfimwTC4T07i3X1rSwniDQsNX1qLvAeXyubnMKAaa6suzF92nG3vdyAFESrCWMdUtW5jYCWho6gy1bKskCAwEAAaMhMB8wHQYDVR0OBBYEFDcJZow1Vp9FUkXFUwgpJCoghqBlMA0GCSqGSIb3DQEBCwUAA4GBAFkXI80H3gHAt0txM+hJYMtb0U/bFmUFfPSad3vyKMRFtfkVneGAUIbsT1emzTNVEKQQO2cdFuk5/jPCN3DpVBIK8h8q0pNcnNBmOljJ0w5wTa8coK+GZ1bIy6u3wWIjuKvNIcTl+K1xR8qBsXENh7DDM2gOlPxEzxlFgJs6VGAA";

    /**
     * These are the shared application and its shadow PackageManager; Robolectric resets the
     * application for each test, so packages installed in one test are not seen in the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

    /**
     * Installs pkg with its label and a single signature decoded from CERT, and returns the
     * component pkg.Main. That activity and its intent filter are registered only when filter is
     * non-null, so a package installed with null has no launchable activity.
     */
    private ComponentName install(String pkg, String label, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(
                new Signature[]{new Signature(Base64.getDecoder().decode(CERT))});
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        if (filter != null) {
            pm.addActivityIfNotPresent(component);
            pm.addIntentFilterForActivity(component, filter);
        }
        return component;
    }

    /**
     * Computes the digest of the decoded certificate bytes in lower-case hex. "%02x" on a Byte
     * prints the unsigned value, so byte -1 gives ff without masking.
     */
    private static String hex(String algorithm) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(Base64.getDecoder().decode(CERT))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void signatureQueryListsFiltersHashesCopiesAndLaunches() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = install("com.example.demo", "Demo Tool", launcher);
        install("org.other.app", "Other", null);
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The app list loads in the background, and at least the two installed packages must be
        // present.
        TestUtil.await(() -> list.adapter != null && list.list.size() >= 2);
        ((EditText) list.findViewById(R.id.searchEt)).setText("oRg.OTHER");
        // The search matches the package name without regard to case, so oRg.OTHER leaves one
        // entry.
        assertEquals(1, list.list.size());
        ((EditText) list.findViewById(R.id.searchEt)).setText("demo tool");
        // The search also matches the label without regard to case, so "demo tool" finds Demo
        // Tool.
        assertEquals(1, list.listView.getAdapter().getCount());
        // Clicking the single row starts AppDetailActivity, which the test then builds from the
        // recorded Intent.
        list.listView.performItemClick(null, 0, 0);
        AppDetailActivity d = Robolectric.buildActivity(AppDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("com.example.demo", d.packageName);
        // Each view shows the lower-case hex digest of the signing certificate.
        assertEquals(hex("MD5"), d.md5View.getText().toString());
        assertEquals(hex("SHA-1"), d.sha1View.getText().toString());
        assertEquals(hex("SHA-256"), d.sha256View.getText().toString());
        d.sha1View.performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(hex("SHA-1"), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        // The case box makes the digests upper case, and the split box puts a colon after every
        // pair but the last: the regex (..)(?!$) turns ab12cd into ab:12:cd. Unchecking the case
        // box keeps the colons.
        d.upperLowerCheckBox.performClick();
        assertEquals(hex("MD5").toUpperCase(Locale.ROOT), d.md5View.getText().toString());
        d.splitCheckBox.performClick();
        assertEquals(hex("MD5").toUpperCase(Locale.ROOT).replaceAll("(..)(?!$)", "$1:"), d.md5View.getText().toString());
        d.upperLowerCheckBox.performClick();
        assertEquals(hex("SHA-256").replaceAll("(..)(?!$)", "$1:"), d.sha256View.getText().toString());
        // Launching starts the package's launcher activity, which is the component registered with
        // the MAIN/LAUNCHER filter.
        d.findViewById(R.id.btnStart).performClick();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        // org.other.app was installed without an activity, so launching it ends in the
        // cannot-launch toast.
        Intent other = new Intent(app, AppDetailActivity.class).putExtra("appName", "Other").putExtra("packageName", "org.other.app");
        Robolectric.buildActivity(AppDetailActivity.class, other).setup().get().findViewById(R.id.btnStart).performClick();
        TestUtil.await(() -> app.getString(R.string.tip_app_cannot_launch).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void schemeTestLaunchesTheHandlerAndFillsExamples() {
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("demo");
        ComponentName handler = install("com.example.demo", "Demo", view);
        // With activity checking on, starting an Intent that no activity resolves throws, and the
        // nohandler case depends on that.
        shadowOf(app).checkActivities(true);
        SchemeTestActivity a = Robolectric.buildActivity(SchemeTestActivity.class).setup().get();
        View start = a.findViewById(R.id.btnStart);
        start.performClick();
        // An empty scheme field only gives the input tip toast.
        TestUtil.await(() -> app.getString(R.string.tip_input_content).equals(ShadowToast.getTextOfLatestToast()));
        a.inputTextLayout.getEditText().setText("demo://open?x=1");
        a.packageNameLayout.getEditText().setText("com.example.demo");
        start.performClick();
        // The launched Intent carries the typed URI, targets the given package, adds
        // FLAG_ACTIVITY_NEW_TASK and resolves to the demo handler.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("demo://open?x=1"), started.getData());
        assertEquals("com.example.demo", started.getPackage());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(handler, app.getPackageManager().resolveActivity(started, 0).activityInfo.getComponentName());
        // No installed activity handles this scheme, so the app-not-installed toast appears.
        a.inputTextLayout.getEditText().setText("nohandler://x");
        start.performClick();
        TestUtil.await(() -> app.getString(R.string.app_not_installed).equals(ShadowToast.getTextOfLatestToast()));

        int[] buttons = {R.id.btn_example_market, R.id.btn_example_tb, R.id.btn_example_jd, R.id.btn_example_dy};
        String[] packages = {"", "com.taobao.taobao", "com.jingdong.app.mall", "com.ss.android.ugc.aweme"};
        String[] prefixes = {"market://details?id=", app.getString(R.string.scheme_tb_example),
                app.getString(R.string.scheme_jd_example), "snssdk1128://"};
        // Each example button fills in a URI that starts with its prefix, together with the
        // matching package; the market example leaves the package empty.
        for (int i = 0; i < 4; i++) {
            a.findViewById(buttons[i]).performClick();
            assertTrue(a.inputTextLayout.getEditText().getText().toString().startsWith(prefixes[i]));
            assertEquals(packages[i], a.packageNameLayout.getEditText().getText().toString());
        }
    }

    @Test
    public void portCheckReportsOpenAndClosedPorts() throws Exception {
        PortCheckActivity a = Robolectric.buildActivity(PortCheckActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.host)).setText("127.0.0.1");
        // With the port empty, the click only shows the input tip and the button stays on its
        // start label.
        a.startButton.performClick();
        TestUtil.await(() -> app.getString(R.string.tip_input_content).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.port_check_start), a.startButton.getText().toString());
        int closed;
        // Port 0 asks the OS for a free port, bound to loopback with a backlog of 1, so the first
        // check has a listening socket to reach.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ((EditText) a.findViewById(R.id.port)).setText(String.valueOf(server.getLocalPort()));
            a.startButton.performClick();
            // A check counts as finished when a result is shown and the button is back on its
            // start label.
            TestUtil.await(() -> text(a, R.id.result).length() > 0
                    && app.getString(R.string.port_check_start).equals(a.startButton.getText().toString()));
            assertEquals(app.getString(R.string.port_check_open, "127.0.0.1", server.getLocalPort()), text(a, R.id.result));
            // Keeps the port number: once the try block closes the socket nothing listens there,
            // so the second check reports it closed.
            closed = server.getLocalPort();
        }
        ((EditText) a.findViewById(R.id.port)).setText(String.valueOf(closed));
        a.startButton.performClick();
        TestUtil.await(() -> text(a, R.id.result).length() > 0
                && app.getString(R.string.port_check_start).equals(a.startButton.getText().toString()));
        // Only the prefix is compared, because the closed message may carry more text after it.
        assertTrue(text(a, R.id.result).startsWith(app.getString(R.string.port_check_closed, "127.0.0.1", closed)));
    }

    /** The gallery: the bytes the screen writes to its first MediaStore insert. */
    private ByteArrayOutputStream gallery() {
        // This must be registered before the screen saves, because the shadow content resolver
        // sends writes for this exact URI into the buffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        return out;
    }

    private static Bitmap saved(Activity a, ByteArrayOutputStream out, String prefix, String ext) {
        // Takes the display name from the first recorded insert, checks its prefix and extension,
        // and then decodes the captured bytes as the saved image.
        String name = shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.startsWith(prefix) && name.endsWith(ext));
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    private static void setInput(Activity a, int layoutId, String value) {
        ((TextInputLayout) a.findViewById(layoutId)).getEditText().setText(value);
    }

    private static void idle() {
        // Advances the main looper clock by 300 ms, so work posted with a delay runs before the
        // views are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void screenshotFitsThePickedImageAndSavesTheChosenSize() throws Exception {
        ByteArrayOutputStream gallery = gallery();
        AppScreenshotActivity a = Robolectric.buildActivity(AppScreenshotActivity.class).setup().get();
        setInput(a, R.id.title_input, "My App");
        // Colour swatches are found by tag, and color2 must paint the frame #e62c1e.
        a.bottomView.findViewWithTag("color2").performClick();
        a.findViewById(R.id.screen_size_selector).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // The picture is 200 by 100, so the image view must keep a 2:1 ratio.
        TestUtil.pick(a.findViewById(R.id.photo_selector), TestUtil.png(200, 100, Color.RED, Color.BLUE));
        TestUtil.await(() -> a.screenshotImage.getDrawable() != null);
        idle();
        assertEquals("My App", a.titleView.getText().toString());
        assertEquals(Color.parseColor("#e62c1e"), ((ColorDrawable) a.screenshotView.getBackground()).getColor());
        ViewGroup.LayoutParams frame = a.screenshotView.getLayoutParams();
        // After the frame's width gains 32 and its height 16, their ratio must be within 0.02 of
        // 1920/1080, about 1.778.
        assertEquals(1920 / 1080f, (frame.width + 32f) / (frame.height + 16f), 0.02);
        assertEquals(2f, a.screenshotImage.getWidth() / (float) a.screenshotImage.getHeight(), 0.05);
        // The fitted image must not be wider than its parent.
        assertTrue(a.screenshotImage.getWidth() <= a.screenshotImageParent.getWidth());

        a.findViewById(R.id.btnSave).performClick();
        TestUtil.await(() -> app.getString(R.string.tip_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is a JPEG named with the chosen size, and its bitmap is exactly 1920 by
        // 1080.
        Bitmap out = saved(a, gallery, "AppScreenshot_1920x1080_", ".jpg");
        assertEquals(1920, out.getWidth());
        assertEquals(1080, out.getHeight());
    }

    @Test
    public void bannerSavesTitleImageAndColourAtGooglePlaySize() throws Exception {
        ByteArrayOutputStream gallery = gallery();
        AppBannerActivity a = Robolectric.buildActivity(AppBannerActivity.class).setup().get();
        setInput(a, R.id.title_input, "Big Sale");
        setInput(a, R.id.sub_title_input, "Fresh tools, every Monday");
        // color3 paints the banner background #ab27b1, which is checked at pixel (2, 2).
        a.bottomView.findViewWithTag("color3").performClick();
        TestUtil.pick(a.findViewById(R.id.photo_selector), TestUtil.png(100, 100, Color.RED, Color.RED));
        TestUtil.await(() -> a.screenshotImage.getDrawable() != null);
        idle();
        // PNG changes the saved extension and keeps colours exact, which the pixel equality checks
        // below need.
        a.findViewById(R.id.is_png).performClick();
        assertEquals("Big Sale", a.titleView.getText().toString());
        assertEquals("Fresh tools, every Monday", a.subTitleView.getText().toString());
        // title and subtitle stand beside the image, not under it
        int[] text = new int[2];
        int[] image = new int[2];
        // Compares x positions in the window: the subtitle's right edge must not go past the
        // image's left edge.
        a.subTitleView.getLocationInWindow(text);
        a.screenshotImage.getLocationInWindow(image);
        assertTrue(text[0] + a.subTitleView.getWidth() <= image[0]);
        // No size is picked here, so the banner keeps its default 1024x500 size.
        assertEquals("1024x500(GooglePlay)", a.screenSizeValue.getText().toString());

        a.findViewById(R.id.btnSave).performClick();
        TestUtil.await(() -> app.getString(R.string.tip_save_success).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap out = saved(a, gallery, "AppBanner_1024x500_", ".png");
        assertEquals(1024, out.getWidth());
        assertEquals(500, out.getHeight());
        assertEquals(Color.parseColor("#ab27b1"), out.getPixel(2, 2));
        int[] pixels = new int[1024 * 500];
        out.getPixels(pixels, 0, 1024, 0, 0, 1024, 500);
        // Both the all-red picture and some white pixels must appear in the saved bitmap.
        assertTrue(Arrays.stream(pixels).anyMatch(c -> c == Color.RED));
        assertTrue(Arrays.stream(pixels).anyMatch(c -> c == Color.WHITE));
    }

    @Test
    public void failedWriteToastsTheErrorAndKeepsTheScreen() {
        // Every write to this stream fails, so saving throws IOException on the first byte.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                new OutputStream() {
                    @Override public void write(int b) throws IOException { throw new IOException("disk full"); }
                });
        AppBannerActivity a = Robolectric.buildActivity(AppBannerActivity.class).setup().get();
        a.findViewById(R.id.btnSave).performClick();
        // The progress dialog is already showing right after the click, so the save runs after the
        // click handler returns; the test then waits for the error toast and for the dialog to
        // close.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestUtil.await(() -> app.getString(R.string.ps_save_image_error).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        // The failure leaves the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void colourPickerShowsTheTappedPixel() throws Exception {
        ImageColorPickerActivity a = Robolectric.buildActivity(ImageColorPickerActivity.class).setup().get();
        File notImage = new File(app.getCacheDir(), "note.png");
        // These three bytes are not an image, so the picker must show the decode error toast
        // instead of a bitmap.
        Files.write(notImage.toPath(), new byte[]{1, 2, 3});
        TestUtil.pick(a.findViewById(R.id.photo_selector), notImage);
        TestUtil.await(() -> app.getString(R.string.tip_image_decode_error).equals(ShadowToast.getTextOfLatestToast()));
        // A 100 by 50 two-colour picture; the asserts below show red at a quarter of the view's
        // width and blue at three quarters.
        TestUtil.pick(a.findViewById(R.id.photo_selector), TestUtil.png(100, 50, Color.RED, Color.BLUE));
        TestUtil.await(() -> a.bitmap != null);
        float y = a.imageView.getHeight() / 2f;
        // Touches are given in view coordinates at mid-height, and the picker shows the colour of
        // the pixel under them as #RRGGBB.
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, a.imageView.getWidth() * 0.75f, y, 0));
        assertEquals("#0000FF", a.colorText.getText().toString());
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, a.imageView.getWidth() * 0.25f, y, 0));
        assertEquals("#FF0000", a.colorText.getText().toString());
        // The swatch background takes the same colour as the text.
        assertEquals(Color.RED, ((ColorDrawable) a.colorView.getBackground()).getColor());
    }
}
