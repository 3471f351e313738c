/*
 * Each colour setter funnels into setBar. setBar replaces the translucent-status flag with drawing
 * the bar background, sets the colour, then sets or clears the layout flags that extend content
 * under the bar. The icon-mode setters only toggle the light-status-bar flag. setUiFlags edits the
 * decor view's visibility bits in place, so flags set elsewhere are kept.
 */
package cn.obmelor.water.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode. Transparent and translucent bars let the content draw beneath
 * them; a coloured bar sits above it. The View arguments are not used.
 */
public class StatusBarUtil {

    /**
     * The two layout flags that let content extend under the status bar while keeping its insets
     * stable.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * alpha 0-255 darkens the colour, 0 keeps it.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // For alpha 112, a is about 0.56, so a red channel of 200 becomes 112. Alpha 255 gives
        // black, and the colour's own alpha is dropped because Color.rgb is opaque.
        float a = 1 - alpha / 255f;
        setBar(activity, Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a),
                (int) (Color.blue(color) * a)), false);
    }

    public static void setTransparent(Activity activity) {
        setBar(activity, Color.TRANSPARENT, true);
    }

    public static void setTranslucent(Activity activity, int alpha) {
        setBar(activity, Color.argb(alpha, 0, 0, 0), true);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
    }

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucent(activity, 112);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTransparent(activity);
    }

    /**
     * Dark icons, for light bars.
     */
    public static void setLightMode(Activity activity) {
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    }

    /**
     * Light icons, for dark bars.
     */
    public static void setDarkMode(Activity activity) {
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }

    private static void setBar(Activity activity, int color, boolean drawBeneath) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect once translucent status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setUiFlags(activity, LAYOUT_FLAGS, drawBeneath);
    }

    private static void setUiFlags(Activity activity, int flags, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int old = decor.getSystemUiVisibility();
        // Sets or clears only the given bits; for example, setColor clears the layout flags that
        // an earlier setTransparent added.
        decor.setSystemUiVisibility(on ? old | flags : old & ~flags);
    }
}
