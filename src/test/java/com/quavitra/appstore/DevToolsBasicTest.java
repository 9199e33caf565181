/*
 * Checks the developer tools list and the pure text tools (hash, Base64, radix conversion and hex)
 * by driving their views directly in Robolectric. Each test builds a fresh activity with start,
 * types into fields and clicks buttons through click. click idles the main looper, so toasts and
 * posted updates are done before assertions read results, toasts or the clipboard. Expected
 * digests are computed in the test with the JDK's MessageDigest, and the short encodings are
 * written out.
 */
package com.quavitra.appstore;

import static com.quavitra.appstore.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.Base64EncodeDecodeActivity;
import com.quavitra.appstore.activitys.developer_tools.BinaryConvertActivity;
import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;
import com.quavitra.appstore.activitys.developer_tools.HexEncodeDecodeActivity;
import com.quavitra.appstore.activitys.developer_tools.ImageColorPickerActivity;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;
import com.quavitra.appstore.activitys.developer_tools.SchemeTestActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevToolsBasicTest {

    /**
     * setup() runs the full lifecycle, so the views are attached and ready for clicks when the
     * activity is returned.
     */
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper after each click, so toasts and posted updates are visible to the
        // next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Reads the first item of the primary clip; if nothing was copied the clip is null and the
     * test fails.
     */
    private static String clip(Activity a) {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Returns the hex digest of the UTF-8 bytes of s, where fmt picks the case: "%02x" gives lower
     * case and "%02X" upper case. Masking with 0xff turns a negative byte such as -1 into 255,
     * printed as ff with no sign extension.
     */
    private static String hex(String alg, String s, String fmt) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format(fmt, b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void toolListShowsElevenToolsAndEachOpensItsScreen() {
        FuncListActivity a = start(FuncListActivity.class);
        ListView list = a.findViewById(R.id.listView);
        int[] titles = {R.string.dev_app_sign_query, R.string.dev_app_screenshot, R.string.dev_app_banner,
                R.string.dev_image_color_picker, R.string.dev_scheme_test, R.string.dev_hash_encode,
                R.string.dev_binary_convert, R.string.dev_base64_encode_decode, R.string.dev_hex_text,
                R.string.dev_port_check, R.string.dev_online_tool};
        Class<?>[] screens = {AppListActivity.class, AppScreenshotActivity.class, AppBannerActivity.class,
                ImageColorPickerActivity.class, SchemeTestActivity.class, HashEncodeActivity.class,
                BinaryConvertActivity.class, Base64EncodeDecodeActivity.class, HexEncodeDecodeActivity.class,
                PortCheckActivity.class};
        // The list has 11 entries: the first 10 open their own screens in the order of screens,
        // and the last launches an ACTION_VIEW Intent for the online tool URL.
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            // With a null convertView, getView builds the row from scratch, so its text comes
            // straight from the adapter.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(a.getString(titles[i]), row.getText().toString());
            list.performItemClick(row, i, i);
            // The start is recorded on the application's shadow, and reading it removes it, so
            // each pass sees only the Intent from its own click.
            Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
            if (i < 10) {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(a.getString(R.string.dev_online_tool_url), next.getDataString());
            }
        }
    }

    @Test
    public void hashUsesPickedAlgorithmAndCaseAndCopies() throws Exception {
        HashEncodeActivity a = start(HashEncodeActivity.class);
        // With an empty input, the button only shows the input tip toast.
        click(a, R.id.btnStart);
        assertEquals(a.getString(R.string.tip_input_content), ShadowToast.getTextOfLatestToast());
        type(a, R.id.input, "hello 世界");
        click(a, R.id.btnStart);
        // MD5 and lower case are the defaults, and the Chinese characters check that the text is
        // hashed as UTF-8.
        assertEquals(hex("MD5", "hello 世界", "%02x"), text(a, R.id.result));
        // Switching to SHA-256 and toggling the case together make the next result upper-case
        // SHA-256.
        click(a, R.id.hash_sha256);
        click(a, R.id.upOrLowCase);
        click(a, R.id.btnStart);
        assertEquals(hex("SHA-256", "hello 世界", "%02X"), text(a, R.id.result));
        // Tapping the result copies it to the clipboard and toasts the copied message.
        click(a, R.id.result);
        assertEquals(hex("SHA-256", "hello 世界", "%02X"), clip(a));
        assertEquals(a.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void base64EncodesAndDecodesWithPickedFlags() {
        Base64EncodeDecodeActivity a = start(Base64EncodeDecodeActivity.class);
        type(a, R.id.inputText, "??>");
        click(a, R.id.btn_encode);
        // "??>" is the bytes 3F 3F 3E, which encode to Pz8+, and the encoder output ends with a
        // newline.
        assertEquals("Pz8+\n", text(a, R.id.result));
        click(a, R.id.base64_url_safe);
        click(a, R.id.btn_encode);
        // With the URL-safe box checked, '+' becomes '-', and decoding Pz8- with the box still
        // checked gives back the original text.
        assertEquals("Pz8-\n", text(a, R.id.result));
        type(a, R.id.inputText, "Pz8-");
        click(a, R.id.btn_decode);
        assertEquals("??>", text(a, R.id.result));
        click(a, R.id.result);
        assertEquals("??>", clip(a));
        assertEquals(a.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        type(a, R.id.inputText, "abcde");
        click(a, R.id.btn_decode);
        // Five Base64 characters cannot be decoded, so only the error toast appears and the
        // previous result stays.
        assertEquals(a.getString(R.string.tip_decode_error), ShadowToast.getTextOfLatestToast());
        assertEquals("??>", text(a, R.id.result));
    }

    @Test
    public void radixConvertsFromTheEditedField() {
        BinaryConvertActivity a = start(BinaryConvertActivity.class);
        // Conversion runs from the field that has focus, so each field is focused before its text
        // is set. Decimal 255 becomes 11111111, 377 and FF.
        a.decimalText.requestFocus();
        a.decimalText.setText("255");
        assertEquals("11111111", a.binaryText.getText().toString());
        assertEquals("377", a.octalText.getText().toString());
        assertEquals("FF", a.hexText.getText().toString());
        a.hexText.requestFocus();
        // Lower-case hex is accepted: 1a is 26 in decimal, 11010 in binary and 32 in octal.
        a.hexText.setText("1a");
        assertEquals("26", a.decimalText.getText().toString());
        assertEquals("11010", a.binaryText.getText().toString());
        assertEquals("32", a.octalText.getText().toString());
        a.binaryText.requestFocus();
        // "102" holds a digit that is not binary, so the other fields keep their values and
        // decimal stays 26.
        a.binaryText.setText("102");
        assertEquals("26", a.decimalText.getText().toString());
    }

    @Test
    public void hexTurnsTextIntoHexAndBack() {
        HexEncodeDecodeActivity a = start(HexEncodeDecodeActivity.class);
        type(a, R.id.inputText, "Hi 你");
        click(a, R.id.btn_encode);
        StringBuilder sb = new StringBuilder();
        // Builds the expected upper-case hex of the UTF-8 bytes: three ASCII bytes plus three for
        // 你 give 12 hex digits.
        for (byte b : "Hi 你".getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        assertEquals(sb.toString(), text(a, R.id.result));
        type(a, R.id.inputText, sb.toString());
        click(a, R.id.btn_decode);
        assertEquals("Hi 你", text(a, R.id.result));
        // An odd count of hex digits cannot be decoded, so the error toast shows and the result
        // keeps the earlier decoded text, which the copy then returns.
        type(a, R.id.inputText, "ABC");
        click(a, R.id.btn_decode);
        assertEquals(a.getString(R.string.tip_decode_error), ShadowToast.getTextOfLatestToast());
        click(a, R.id.result);
        assertEquals("Hi 你", clip(a));
    }

    @Test
    public void backArrowFinishesEachTool() {
        Class<?>[] tools = {FuncListActivity.class, HashEncodeActivity.class, Base64EncodeDecodeActivity.class,
                BinaryConvertActivity.class, HexEncodeDecodeActivity.class};
        for (Class<?> c : tools) {
            Activity a = start(c.asSubclass(Activity.class));
            ViewGroup bar = a.findViewById(R.id.topAppBar);
            // Clicks every ImageButton in the toolbar, which includes the navigation arrow, and
            // then expects the activity to be finishing; the class name labels a failed assertion.
            for (int i = 0; i < bar.getChildCount(); i++) {
                View v = bar.getChildAt(i);
                if (v instanceof ImageButton) {
                    v.performClick();
                }
            }
            assertTrue(c.getSimpleName(), a.isFinishing());
        }
    }
}
