package com.dalvivan.drasanix.netbean;

public class VersionBean {
}
