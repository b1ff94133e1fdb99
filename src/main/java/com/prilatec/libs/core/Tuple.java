/*
 * A tuple type that holds no items and adds nothing to BaseTuple.
 */
package com.prilatec.libs.core;

public class Tuple extends BaseTuple {
}
