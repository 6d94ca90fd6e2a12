package com.com.scientist.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Search field of the detail screen's toolbar.
 */
public class CustomAutoCompleteView extends AutoCompleteTextView {
    /**
     * Only this constructor exists: enough for XML inflation, not for code.
     */
    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
