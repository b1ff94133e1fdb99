package com.prilatec.libs.ad;
public class AdsTobid extends AdsNone {}
