/*
 * Maps a file element whose child elements carry capitalized names such as Id or LastWriteTime;
 * unknown content is ignored. Every element is optional. Missing text values stay null, missing
 * booleans stay false and the three time values stay 0.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "file", strict = false)
public class FileImpl implements File {

@Element(name = "Id",required = false)
	private String id;
@Element(name = "Name",required = false)
	private String name;
@Element(name = "Note",required = false)
	private String note;
@Element(name = "Path",required = false)
	private String path;
@Element(name = "Size",required = false)
	private String size;
@Element(name = "Type",required = false)
	private String type;

@Element(name = "IsDirectory",required = false)
	private boolean isDirectory;
@Element(name = "HasChildDirs",required = false)
	private boolean hasChildDirs;

@Element(name = "CredentialId",required = false)
	private String credentialId;
@Element(name = "CredentialType",required = false)
	private String credentialType;
@Element(name = "CredentialName",required = false)
	private String credentialName;
@Element(name = "CredentialDomains",required = false)
	private String credentialDomains;

/**
 * The three times are kept as raw long numbers exactly as the XML carries them; no unit conversion
 * is done here.
 */
@Element(name = "LastWriteTime",required = false)
	private long lastWriteTime;
@Element(name = "CreationTime",required = false)
	private long creationTime;
@Element(name = "LastAccessTime",required = false)
	private long lastAccessTime;
}
