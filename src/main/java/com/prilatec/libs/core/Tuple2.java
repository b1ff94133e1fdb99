/*
 * A mutable holder for two values of independent types, item0 and item1; each stays null until it
 * is set.
 */
package com.prilatec.libs.core;

public class Tuple2<T0, T1> extends BaseTuple {
    private T0 item0;
    private T1 item1;

    public T0 getItem0() {
        return this.item0;
    }

    public void setItem0(T0 item0) {
        this.item0 = item0;
    }

    public T1 getItem1() {
        return this.item1;
    }

    public void setItem1(T1 item1) {
        this.item1 = item1;
    }
}
