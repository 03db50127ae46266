/*
 * Static strings: BJM.onEnable prints the four oEr banner lines to the console, and BJM's static
 * setters write the message fields, which start as null.
 */
package com.raldalin.bjm2;

//BJM Values(v)
public class v {
public static String joinmessageapi;
public static String leavemessageapi;
public static String ActionBarmessageapi;
public static String motd1messageapi;
public static String motd2messageapi;
public static String motd3messageapi;
public static String motd4messageapi;
public static String oEr1 = "§8----------------------------";
public static String oEr2 = "§aThanks for Using BJM 2";
public static String oEr3 = "§aPlugin by §bExampleDev";
public static String oEr4 = "§8----------------------------";
}
