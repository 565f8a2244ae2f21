/*
 * Stand-in for XAOP's @SingleClick (com.xuexiang.xaop), which is not served here. XAOP weaves it at
 * build time; without the weaver it only marks the method.
 */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SingleClick {
}
