/*
 * A callback that takes no arguments and returns nothing.
 */
package com.prilatec.libs.core;

public interface Action extends BaseAction {
    void invoke();
}
