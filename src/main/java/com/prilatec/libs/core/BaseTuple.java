/*
 * An empty common parent for the tuple holder classes.
 */
package com.prilatec.libs.core;

public class BaseTuple {
}
