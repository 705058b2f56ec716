package com.privenex.viewer.holder;

/**
 * The document to open: its name and path, and its bytes when it is opened from memory.
 */
public class FileHolder {
	public String fileName;
	public String filePath;
	public byte[] fileData;
}
