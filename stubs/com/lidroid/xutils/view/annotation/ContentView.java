// Stand-in for xUtils 2's @ContentView: names the layout that ViewUtils.inject(Activity) sets as
// the activity's content view.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    /** Layout resource id. */
    int value();
}
