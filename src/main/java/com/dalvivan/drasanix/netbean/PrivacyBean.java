/*
 * Holds a single String field named bore.
 */
package com.dalvivan.drasanix.netbean;

public class PrivacyBean {

    public String bore;
}
