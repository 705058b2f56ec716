/*
 * Root auth element carrying optional security settings as a securitysettings child; it is one of
 * BaseRequest's object payload choices.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "auth", strict = false)
public class AuthObject {
    @Element(name = "securitysettings", required = false)
    SecuritySettings securitySettings;

    public void setSecuritySettings(SecuritySettings sSettings) {
        this.securitySettings = sSettings;
    }
}
