package com.obvizo.v2.data.ads;

/**
 * A native ad placed among list items (no network delivers one yet).
 */
public class GBNativeAd {
}
