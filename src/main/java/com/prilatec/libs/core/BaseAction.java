/*
 * The marker parent of the callback interfaces that return no value.
 */
package com.prilatec.libs.core;

public interface BaseAction extends Delegate {
}
