/*
 * Declares four constants; their declaration order gives them ordinals zero through three.
 */
package com.eric.shopmall.bean;

public enum MainTabEnum {
    HOME, DYNAMIC, HUIYUAN, MINE
}
