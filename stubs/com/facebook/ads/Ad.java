package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad interface: the type every listener callback names.
 */
public interface Ad {
}
