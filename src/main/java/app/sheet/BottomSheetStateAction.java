/*
 * Accessibility action that moves a bottom sheet to a fixed state when performed. It always
 * reports the action as handled, whatever the view or arguments.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateAction implements AccessibilityViewCommand {
    
    public final BottomSheetBehavior behavior;
    public final int state;
    
    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }
    
    @Override
    public boolean perform(View anchor, AccessibilityViewCommand.CommandArguments action) {
        behavior.setState(state);
        return true;
    }
}
