/*
 * Reads the Material elevation overlay theme values once from a context and stores them in final
 * fields. These are whether overlays are enabled, the overlay, accent and surface colors, and the
 * display density.
 */
package elevation;

import android.content.Context;
import android.util.TypedValue;

import com.dalvivan.drasanix.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    /**
     * Math.round(5.1) returns 5, which is then cast to int.
     */
    public static final int roundedElevation = (int) Math.round(5.1000000000000005);

    public ElevationOverlayProvider(Context context2) {
        TypedValue value = MaterialAttributes.resolve(context2, R.attr.elevationOverlayEnabled);
        // 18 is TypedValue.TYPE_INT_BOOLEAN. Overlays count as enabled only when the attribute
        // resolves to a boolean with nonzero data, and a missing attribute or any other type gives
        // false.
        boolean enabled = value != null && value.type == 18 && value.data != 0;
        // Each color falls back to 0 when its attribute is not set in the theme.
        int overlayColor = MaterialColors.getColor(context2, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context2, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context2, R.attr.colorSurface, 0);
        // Pixels per dp; for example, 2.75 on a display with density 2.75.
        float density = context2.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
