/*
 * A callback that takes two typed arguments and returns an R result.
 */
package com.prilatec.libs.core;

public interface Func2<R, T0, T1> extends BaseFunc {
    R invoke(T0 arg0, T1 arg1);
}
