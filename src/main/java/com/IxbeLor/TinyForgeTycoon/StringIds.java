/*
 * Holds six public, mutable static int values in an abstract holder with no other members.
 */
package com.IxbeLor.TinyForgeTycoon;

public abstract class StringIds {
    public static int stringIdA = 0x7f110081;
    public static int stringIdB = 0x7f1100b0;
    public static int stringIdC = 0x7f1100b1;
    public static int stringIdD = 0x7f1100b7;
    public static int stringIdE = 0x7f1100b8;
    public static int stringIdF = 0x7f1100b9;

}
