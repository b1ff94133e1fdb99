/*
 * A callback that takes five typed arguments and returns an R result.
 */
package com.prilatec.libs.core;

public interface Func5<R, T0, T1, T2, T3, T4> extends BaseFunc {
    R invoke(T0 arg0, T1 arg1, T2 arg2, T3 arg3, T4 arg4);
}
