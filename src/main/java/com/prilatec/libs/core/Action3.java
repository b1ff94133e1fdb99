/*
 * A callback that takes three typed arguments and returns nothing.
 */
package com.prilatec.libs.core;

public interface Action3<T0, T1, T2> extends BaseAction {
    void invoke(T0 arg0, T1 arg1, T2 arg2);
}
