/*
 * Holds eleven public static int values, lettered A to K, in an abstract holder; being non-final,
 * they can be reassigned at run time and are not compile-time constants.
 */
package com.IxbeLor.TinyForgeTycoon;

public abstract class ViewIds {
    public static int viewIdA = 0x7f0a0093;
    public static int viewIdB = 0x7f0a00db;
    public static int viewIdC = 0x7f0a014d;
    public static int viewIdD = 0x7f0a0151;
    public static int viewIdE = 0x7f0a0152;
    public static int viewIdF = 0x7f0a0153;
    public static int viewIdG = 0x7f0a0154;
    public static int viewIdH = 0x7f0a0155;
    public static int viewIdI = 0x7f0a015f;
    public static int viewIdJ = 0x7f0a0195;
    public static int viewIdK = 0x7f0a01ce;

}
