/*
 * An empty Serializable response type with no fields of its own.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class AiZhiyuanRepBean implements Serializable {
}
