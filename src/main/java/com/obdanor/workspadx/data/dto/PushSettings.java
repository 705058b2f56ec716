/*
 * Carries a push token and a service name as two child elements of a pushsettings root. The
 * constructor is the only way to set them.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pushsettings", strict = false)
public class PushSettings {

    @Element(required = false)
    private String token;


    @Element(required = false)
    private String service;

    public PushSettings(String token, String service) {
        this.token = token;
        this.service = service;
    }
}
