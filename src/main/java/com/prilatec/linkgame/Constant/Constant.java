/*
 * Shared tuning values for the level grid, the level label text and the timer interval; no units
 * are stated in the code.
 */
package com.prilatec.linkgame.Constant;

public interface Constant {
    /*
    连连看
     */
    String TAG = "Constant";
    /*
    一行应该显示多少个关卡
     */
    int LEVEL_ROW_COUNT = 4;
    /*
    一个ViewPager显示多少页数
     */
    int LEVEL_PAGER_COUNT = 16;
    /*
     关卡字号的大小
     */
    int LEVEL_SIZE = 60;
    /*
     关卡文字距离TOP
     */
    int LEVEL_TOP = 60;
    /*
    计时器间隔
     */
    int TIMER = 1;
}
