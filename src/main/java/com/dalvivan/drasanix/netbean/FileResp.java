/*
 * Holds a single file path string returned in a response.
 */
package com.dalvivan.drasanix.netbean;

public class FileResp {

    public String filePath;
}
