// Stand-in for Smart AdServer's SASAdElement, the delivered ad, a parameter type only (the real Smart AdServer SDK cannot be had here).
package com.smartadserver.android.library.model;

public class SASAdElement {
}
