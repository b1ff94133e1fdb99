/*
 * Declares a subclass of AdsTobid that adds no members of its own.
 */
package com.prilatec.libs.utils;

import com.prilatec.libs.ad.AdsTobid;

public class AdsBack extends AdsTobid {
}
