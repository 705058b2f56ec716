/*
 * Holds login credentials as four XML attributes (name, pwd, domain, device), while the server
 * address is kept only in memory. These attributes use the default required setting, so parsing
 * fails when any of the four is absent. Equality, hashing and toString all cover the same five
 * fields, the server address included. A parsed instance has a null server address, so it never
 * equals one built with a non-null address.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Transient;

@Element
public class CredentialsImpl implements Credentials {

    @Attribute
    private String name;

    @Attribute
    private String pwd;

    @Attribute
    private String domain;

    @Attribute
    private String device;

    /**
     * Being transient, this field is neither parsed nor written; only the five-argument
     * constructor sets it.
     */
    @Transient
    private String serverUri;

    /**
     * Lets the XML deserializer create an instance and then fill the attributes; serverUri stays
     * null on this path.
     */
    public CredentialsImpl() {
    }

    public CredentialsImpl(String name, String pwd, String domain, String device, String serverUri) {
        this.name = name;
        this.pwd = pwd;
        this.domain = domain;
        this.device = device;
        this.serverUri = serverUri;
    }

    @Override
    public String getUserName() {
        return name;
    }

    @Override
    public String getPassword() {
        return pwd;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getServerUri() {
        return serverUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CredentialsImpl that = (CredentialsImpl) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(pwd, that.pwd) &&
                Objects.equals(domain, that.domain) &&
                Objects.equals(device, that.device) &&
                Objects.equals(serverUri, that.serverUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, pwd, domain, device, serverUri);
    }

    @Override
    public String toString() {
        return "CredentialsImpl{" +
                "name='" + name + '\'' +
                ", pwd='" + pwd + '\'' +
                ", domain='" + domain + '\'' +
                ", device='" + device + '\'' +
                ", serverUri='" + serverUri + '\'' +
                '}';
    }
}
