/*
 * A callback that takes one argument of type T and returns nothing.
 */
package com.prilatec.libs.core;

public interface Action1<T> extends BaseAction {
    void invoke(T arg);
}
