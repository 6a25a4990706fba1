// Stand-in for xUtils 2's @OnClick: marks a method void m(View) that ViewUtils.inject(Activity)
// sets as the click listener of each view id in value.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    /** View ids. */
    int[] value();
}
