/*
 * Callback contract taking five typed arguments and returning nothing, as a BaseAction.
 */
package com.prilatec.libs.core;

public interface Action5<T0, T1, T2, T3, T4> extends BaseAction {
    void invoke(T0 arg0, T1 arg1, T2 arg2, T3 arg3, T4 arg4);
}
