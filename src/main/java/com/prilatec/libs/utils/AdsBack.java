package com.prilatec.libs.utils;

public class AdsBack extends AdsTobid {
}
