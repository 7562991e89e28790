// Stand-in for com.kproduce.roundcorners.RoundFrameLayout (kproduce roundcorners is not served
// here): a plain FrameLayout; the corners are not clipped round.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
