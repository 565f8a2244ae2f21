/*
 * Stand-in for XPage (com.xuexiang.xpage), which is not served here: the page annotation the
 * fragments carry.
 */
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
