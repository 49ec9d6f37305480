/* Stand-in for Facebook Audience Network's Ad: the common type of the stand-in ads, passed back to listeners. */
package com.facebook.ads;

/**
 * Declares no members in this stub, unlike the real Ad interface, which declares methods such as
 * destroy.
 */
public interface Ad {
}
