/*
 * Holds one public, mutable static int in an abstract holder class.
 */
package com.IxbeLor.TinyForgeTycoon;

public abstract class AttrIds {
    public static int attrRef = 0x7f01001b;

}
