/*
 * Robolectric checks for library-level helpers, each built on a small view or object inside one
 * set-up AppCompatActivity. The button test follows MaterialButtonHelper from padding through
 * layered background to restyling. The asset test checks that AssetRequestHandler matches URIs and
 * reads an asset byte for byte. The last two check that a bottom-sheet state action bound as an
 * accessibility action changes state, and that SnackbarHelper shows its text and action.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lolwallpaper.R;
import com.squareup.picasso.AssetRequestHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.button.MaterialButtonHelper;
import app.list.SnackbarHelper;
import app.sheet.BottomSheetStateAction;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Created through setup(), so the activity is resumed and supplies theme attributes such as
     * colorSurface to the views built from it.
     */
    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void buttonHelperBuildsAndRestylesTheBackground() {
        MaterialButton button = new MaterialButton(activity);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
        helper.insetTop = 4;
        helper.backgroundTint = ColorStateList.valueOf(Color.BLUE);
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.strokeWidth = 3;
        helper.rippleColor = ColorStateList.valueOf(Color.GREEN);
        helper.elevation = 5;
        helper.surfaceColorEnabled = true;
        // Padding is set after the helper fields, so adjustPadding starts from 12 above and 12
        // below.
        button.setPaddingRelative(0, 12, 0, 12);

        helper.adjustPadding(10, 4);
        // Expected paddings are the old padding plus the change in inset: 12 + (10 − 4) = 18 on
        // top and 12 + (4 − 0) = 16 below, since the bottom inset is never set.
        assertEquals(18, button.getPaddingTop());
        assertEquals(16, button.getPaddingBottom());
        // The view's background must be the very instance the helper built, and a ripple.
        assertSame(helper.backgroundLayers, button.getBackground());
        assertTrue(button.getBackground() instanceof RippleDrawable);
        MaterialShapeDrawable fill = helper.getBackgroundShape();
        MaterialShapeDrawable stroke = helper.getStrokeShape();
        assertEquals(Color.BLUE, fill.getTintList().getDefaultColor());
        assertEquals(Color.RED, fill.getStrokeColor().getDefaultColor());
        assertEquals(3f, fill.getStrokeWidth(), 0f);
        assertEquals(5f, fill.getElevation(), 0f);
        // With surfaceColorEnabled the second shape is stroked in the theme's surface color, not
        // in strokeColor.
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface), stroke.getStrokeColor().getDefaultColor());

        ShapeAppearanceModel rounded = new ShapeAppearanceModel().withCornerSize(8f);
        // One model instance must reach the fill, the stroke shape and the ripple mask.
        helper.setShapeAppearance(rounded);
        assertSame(rounded, fill.getShapeAppearanceModel());
        assertSame(rounded, stroke.getShapeAppearanceModel());
        assertSame(rounded, helper.getMaskDrawable().getShapeAppearanceModel());

        helper.strokeColor = ColorStateList.valueOf(Color.BLACK);
        helper.strokeWidth = 6;
        // The fields alone are changed, then updateStrokeColors must carry the new color to the
        // fill and the new width to the stroke shape.
        helper.updateStrokeColors();
        assertEquals(Color.BLACK, fill.getStrokeColor().getDefaultColor());
        assertEquals(6f, stroke.getStrokeWidth(), 0f);
    }

    @Test
    public void assetHandlerReadsOnlyAndroidAssets() throws Exception {
        AssetRequestHandler handler = new AssetRequestHandler(activity);
        // Needs geoid_map/README.md among the test's assets; it is read twice below and compared
        // byte for byte.
        Request asset = new Request.Builder(Uri.parse("file:///android_asset/geoid_map/README.md")).build();
        assertTrue(handler.canHandleRequest(asset));
        // Rejected by its scheme even though a path segment is android_asset.
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("https://wallpapers.example/android_asset/a")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///sdcard/a.png")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///")).build()));

        // Network policy 0 is passed; load does not use it.
        RequestHandler.Result result = handler.load(asset, 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        try (InputStream expected = activity.getAssets().open("geoid_map/README.md")) {
            assertArrayEquals(Okio.buffer(Okio.source(expected)).readByteArray(), Okio.buffer(result.getSource()).readByteArray());
        }
    }

    @Test
    public void bottomSheetActionSetsItsState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        View sheet = new View(activity);
        // The expand action is replaced with one that sets the behavior's state, so performing it
        // on a bare view is enough.
        ViewCompat.replaceAccessibilityAction(sheet, AccessibilityActionCompat.ACTION_EXPAND, null,
                new BottomSheetStateAction(behavior, BottomSheetBehavior.STATE_EXPANDED));
        // A new behavior starts collapsed, so the later change can only come from the action.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        assertTrue(sheet.performAccessibilityAction(AccessibilityNodeInfo.ACTION_EXPAND, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void snackbarHelperShowsTextAndAction() {
        FrameLayout root = new FrameLayout(activity);
        // The root is the content view, so findViewById on the activity can reach the snackbar's
        // views.
        activity.setContentView(root);
        AtomicBoolean clicked = new AtomicBoolean();
        SnackbarHelper.show(root, "Saved", Snackbar.LENGTH_LONG, "Undo", v -> clicked.set(true));
        // Showing is posted to the main looper; idling it lays the snackbar out before the
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = activity.findViewById(R.id.snackbar_action);
        assertEquals("Undo", action.getText().toString());
        // Clicking the action must reach the listener passed to show.
        action.performClick();
        assertTrue(clicked.get());
    }
}
