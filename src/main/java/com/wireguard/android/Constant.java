/*
 * Exposes the product name as a public static string that is not final.
 */
package com.wireguard.android;

public class Constant {

    public static String productName = "MightyGuard";
}
