/*
 * Stand-in for appcompat-v7's Toolbar, which no registry these machines reach serves: the members
 * the app calls (setNavigationIcon, setNavigationOnClickListener) are the framework Toolbar's.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar; appcompat's extends ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
