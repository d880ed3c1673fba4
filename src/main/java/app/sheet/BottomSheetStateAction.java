package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import actions.ActionHandler;

/**
 * Applies one fixed sheet state on every action. The state is chosen at construction and never
 * changes.
 */
public class BottomSheetStateAction implements ActionHandler {
    
    public final BottomSheetBehavior behavior;
    public final int state;
    
    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }
    
    @Override
    public boolean onAction(View anchor, ActionHandler.Action action) {
        behavior.A(state);
        // Always reports the action as handled.
        return true;
    }
}
