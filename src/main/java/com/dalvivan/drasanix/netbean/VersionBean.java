package com.dalvivan.drasanix.netbean;

/**
 * 版本检查的结果; its users read no field.
 */
public class VersionBean {
}
