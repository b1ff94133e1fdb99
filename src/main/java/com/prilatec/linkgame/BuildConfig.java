package com.prilatec.linkgame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prilatec.linkgame";
  public static final String BUILD_TYPE = "release";
  public static final String TAG = "www.minigames.example";
  public static final String USERNAME = "";
  public static final String PASSWORD = "";
  public static final String HOST = "https://minigames.example";
  public static final String URL_HOST_GAME = "https://minigames.example/mingame/youquxiaochiji/index.html";
  public static final String ScreenOrientation = "landscape";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
