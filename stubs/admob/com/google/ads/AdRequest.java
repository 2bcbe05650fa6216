/*
 * Stand-in for the old AdMob SDK's AdRequest, which no registry here serves. No ad service is
 * reached: a request carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
