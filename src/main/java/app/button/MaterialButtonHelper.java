/*
 * Builds and updates the layered background drawable of a MaterialButton from fields its callers
 * set: shape, insets, tint, stroke, ripple color and elevation. updateInternalBackground assembles
 * a stroke-only shape, a filled shape and a ripple, wraps them in an InsetDrawable, and keeps the
 * LayerDrawable that holds them in backgroundLayers. The getters pull the individual shapes back
 * out of that structure by fixed layer index, so setShapeAppearance and updateStrokeColors act on
 * live drawables only after the background has been built. The layer layout differs between API
 * levels, so both the builder and the getters branch on IS_LOLLIPOP.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.solmerix.lolwallpaper.R;

public class MaterialButtonHelper {
    
    /**
     * True from API 21, where the platform RippleDrawable exists; it picks the layer layout in
     * both updateInternalBackground and getLayerShape.
     */
    public static final boolean IS_LOLLIPOP = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    public final MaterialButton button;
    public boolean checkable;
    public ShapeAppearanceModel shapeAppearance;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    /**
     * On Lollipop and later this holds the RippleDrawable, whose layer 0 is the inset wrapping the
     * stroke and fill shapes; on older versions it is a plain LayerDrawable of stroke, fill and
     * ripple. It stays null until updateInternalBackground runs.
     */
    public LayerDrawable backgroundLayers;
    public Drawable rippleDrawable;
    public int elevation;
    public boolean surfaceColorEnabled = false;
    /**
     * When true, adjustPadding changes the inset fields but does not rebuild the background.
     */
    public boolean backgroundSetUp = false;
    public boolean cornerRadiusSet = false;
    
    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }
    
    /**
     * Replaces the top and bottom insets and shifts the vertical padding by the change, so the
     * content keeps its place inside the inset area. For example, a top padding of 20 with an old
     * inset of 6 and a new inset of 10 becomes 24. The old insets are read before the fields
     * change because the deltas need them.
     */
    public final void adjustPadding(int top, int bottom) {
        MaterialButton button = this.button;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!backgroundSetUp) {
            // The background is rebuilt so its InsetDrawable picks up the new insets.
            updateInternalBackground();
        }
        button.setPaddingRelative(paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }
    
    /**
     * Builds the background from the current fields. The stroke shape goes first and the fill
     * second, and getLayerShape's fixed indexes depend on that order.
     */
    public final void updateInternalBackground() {
        MaterialButton materialButton = this.button;
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        PorterDuff.Mode porterDuffMode = backgroundTintMode;
        if (porterDuffMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, porterDuffMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);
        MaterialShapeDrawable strokeShape = new MaterialShapeDrawable(shapeAppearance);
        // A transparent tint leaves only the stroke, drawn in the surface color when enabled and
        // otherwise transparent.
        strokeShape.setTint(Color.TRANSPARENT);
        strokeShape.setStroke(strokeWidth, surfaceColorEnabled ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
        Drawable background;
        if (IS_LOLLIPOP) {
            // On Lollipop this shape is the ripple's mask rather than a drawn layer, and the
            // ripple draws the inset layers as its content.
            rippleDrawable = new MaterialShapeDrawable(shapeAppearance);
            // The mask is tinted opaque white, so only its shape limits the ripple.
            DrawableCompat.setTint(rippleDrawable, Color.WHITE);
            ColorStateList colors = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{
                    strokeShape,
                    shapeDrawable});
            InsetDrawable inset = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
            RippleDrawable ripple = new RippleDrawable(colors, inset, rippleDrawable);
            background = ripple;
            backgroundLayers = ripple;
        } else {
            // Below Lollipop the ripple is a compat shape drawable stacked as the top layer and
            // tinted directly with the ripple color.
            rippleDrawable = new RippleDrawableCompat(shapeAppearance);
            DrawableCompat.setTintList(rippleDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            LayerDrawable layers = backgroundLayers = new LayerDrawable(new Drawable[]{
                    strokeShape,
                    shapeDrawable,
                    rippleDrawable});
            background = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
        }
        materialButton.setBackgroundDrawable(background);

        // Elevation goes on the fill shape, which is found through backgroundLayers, so this step
        // must come after backgroundLayers is assigned above.
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        if (backgroundShape != null) {
            backgroundShape.setElevation(elevation);
        }
    }
    
    /**
     * Returns the ripple's shape. When there are three layers (the pre-Lollipop stack) that is
     * layer 2; otherwise it is layer 1, which on Lollipop is the RippleDrawable's mask. It returns
     * null when there is no background or only one layer.
     */
    public Shapeable getMaskDrawable() {
        Object drawableShape = null;
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1) {
            if (backgroundLayers.getNumberOfLayers() > 2) {
                drawableShape = this.backgroundLayers.getDrawable(2);
            } else {
                drawableShape = this.backgroundLayers.getDrawable(1);
            }
        }

        return (Shapeable) drawableShape;
    }
    
    public MaterialShapeDrawable getBackgroundShape() {
        return getLayerShape(false);
    }
    
    /**
     * Fetches the stroke shape (index 0) or the fill shape (index 1). On Lollipop it first takes
     * the ripple's layer 0 and unwraps its InsetDrawable to reach the inner LayerDrawable. It
     * returns null before the background exists.
     */
    public final MaterialShapeDrawable getLayerShape(boolean isStroke) {
        MaterialShapeDrawable drawableShape = null;
        
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
            if (IS_LOLLIPOP) {
                LayerDrawable layerDrawable = ((LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable());
                drawableShape = (MaterialShapeDrawable) layerDrawable.getDrawable((isStroke ? 0 : 1));
            } else {
                drawableShape = (MaterialShapeDrawable) backgroundLayers.getDrawable((isStroke ? 0 : 1));
            }

        }
        return drawableShape;
    }
    
    public final MaterialShapeDrawable getStrokeShape() {
        return getLayerShape(true);
    }
    
    /**
     * Stores the model for later rebuilds and applies it to each of the three live shapes,
     * skipping any that are absent.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundShape() != null) {
            MaterialShapeDrawable shape = getBackgroundShape();
            shape.setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeShape() != null) {
            MaterialShapeDrawable shape = getStrokeShape();
            shape.setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskDrawable() != null) {
            Shapeable shape = getMaskDrawable();
            shape.setShapeAppearanceModel(shapeAppearance);
        }
    }
    
    /**
     * Refreshes the strokes on the existing drawables without rebuilding them; the outer stroke
     * shape is changed only when the fill shape exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        MaterialShapeDrawable strokeShape = getStrokeShape();
        if (backgroundShape != null) {
            backgroundShape.setStroke(strokeWidth, strokeColor);
            if (strokeShape != null) {
                strokeShape.setStroke(strokeWidth, surfaceColorEnabled ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
