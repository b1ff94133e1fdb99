/*
 * Three in-game props, fight power, bomb and refresh, each mapped to a digit char from '1' to '3'
 * that getValue returns.
 */
package com.prilatec.linkgame.Constant.Enum;

public enum PropMode {
    /*
    战斗力
     */
    PROP_FIGHT('1'),
    /*
    炸弹
     */
    PROP_BOMB('2'),
    /*
    刷新
     */
    PROP_REFRESH('3');
    private final char value;

    PropMode(char val) {
        this.value = val;
    }

    public char getValue() {
        return value;
    }
}
