package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: an empty value class.
 */
public final class wb2 {
}
