/*
 * Pairs a View with a map of named values captured for it, plus a list c of androidx Transition
 * objects. equals and hashCode compare the view by identity and the values map by content; c is
 * left out of both.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds a view together with the values captured for it.
 */
public final class TransitionValues {

    public final HashMap<String, Object> values = new HashMap<>();

    public final ArrayList<androidx.transition.Transition> c = new ArrayList<>();

    public View view;

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = (returnValue + "    view = " + view + "\n");
        returnValue =  returnValue + "    values:";
        for (String argName : values.keySet()) {
            returnValue += ("    " + argName + ": " + values.get(argName) + "\n");
        }
        return returnValue;
    }

    /**
     * Leaves view null until it is assigned directly.
     */
    @Deprecated
    public TransitionValues() {}

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            // Views match only when they are the same object. Values maps match by content.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // view must be non-null here. Hashing an instance made by the no-argument constructor
        // before view is set throws NullPointerException.
        return 31 * view.hashCode() + values.hashCode();
    }

}
