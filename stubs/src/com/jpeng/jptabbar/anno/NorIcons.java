/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which is not served here: only the members this app
 * calls.
 */
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the hosting activity's static int[] of tab resources that JPTabBar reads. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NorIcons {
}
