/*
 * Declares no members, so the class itself is the whole signal.
 */
package com.dalvivan.drasanix.netbean;

public class RefreshVipPayEvent {
}
