/*
 * Stand-in for XPage (com.xuexiang.xpage), which is not served here: the page annotation the
 * fragments carry.
 */
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Page {
    CoreAnim anim() default CoreAnim.slide;
}
