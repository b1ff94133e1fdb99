/*
 * Three difficulty levels, each carrying a digit char, '1' to '3', returned by getValue.
 */
package com.prilatec.linkgame.Constant.Enum;

public enum LevelMode {
    LEVEL_MODE_EASY('1'), LEVEL_MODE_NORMAL('2'), LEVEL_MODE_HARD('3');
    private final char value;

    LevelMode(char val) {
        this.value = val;
    }

    public char getValue() {
        return value;
    }
}
