/*
 * Declares no members, so only the type itself tells a response of this kind apart.
 */
package com.dalvivan.drasanix.netbean;

public class JudgeCanLoanBean {
}
