/*
 * A callback that takes four typed arguments and returns nothing.
 */
package com.prilatec.libs.core;

public interface Action4<T0, T1, T2, T3> extends BaseAction {
    void invoke(T0 arg0, T1 arg1, T2 arg2, T3 arg3);
}
