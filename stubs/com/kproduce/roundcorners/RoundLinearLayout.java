// Stand-in for com.kproduce.roundcorners.RoundLinearLayout (kproduce roundcorners is not served
// here): a plain LinearLayout; the corners are not clipped round.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
