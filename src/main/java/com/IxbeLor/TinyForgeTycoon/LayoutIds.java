/*
 * Holds one public, mutable static int in an abstract holder class.
 */
package com.IxbeLor.TinyForgeTycoon;

public abstract class LayoutIds {
    public static int layoutRef = 0x7f0d002e;

}
