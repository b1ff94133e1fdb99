/*
 * A callback that takes two typed arguments and returns nothing.
 */
package com.prilatec.libs.core;

public interface Action2<T0, T1> extends BaseAction {
    void invoke(T0 arg0, T1 arg1);
}
