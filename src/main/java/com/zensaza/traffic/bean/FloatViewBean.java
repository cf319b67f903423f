/*
 * Declares no fields or methods; it is an empty class.
 */
package com.zensaza.traffic.bean;

public class FloatViewBean {
}
