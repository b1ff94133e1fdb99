/*
 * A callback that takes one T argument and returns an R result.
 */
package com.prilatec.libs.core;

public interface Func1<R, T> extends BaseFunc {
    R invoke(T arg);
}
