/*
 * Writes two string elements whose XML names differ from the field names. Both values come only
 * from the constructor, and nothing reads them back.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;

@Element
public class SecuritySettings {

    @Element(name = "supportedlevels")
    private String levels;

    @Element(name = "publickey")
    private String publickey;

    public SecuritySettings(String levels, String publickey) {
        this.levels = levels;
        this.publickey = publickey;
    }
}
