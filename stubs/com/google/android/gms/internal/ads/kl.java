package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of Google's mobile ads SDK: a marker class with no members.
 */
public final class kl {
}
