// Stand-in for com.wang.avi.AVLoadingIndicatorView (wang AVLoadingIndicatorView is not served
// here): a plain View in the layout's place; the app only finds it and hides it.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
