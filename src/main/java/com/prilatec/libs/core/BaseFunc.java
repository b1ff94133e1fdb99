/*
 * The marker parent of the callback interfaces that return a value.
 */
package com.prilatec.libs.core;

public interface BaseFunc extends Delegate {
}
