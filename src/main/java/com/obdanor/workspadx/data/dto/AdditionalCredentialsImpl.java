/*
 * Holds extra credentials mapped to a Simple XML element: id and type are required attributes, and
 * token, name and pwd are optional ones. Every constructor chains to the (id, type) one, and the
 * others add either a name/password pair or a token on top. equals, hashCode and isEmpty all cover
 * the same five fields. getDevice always returns null.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class AdditionalCredentialsImpl implements AdditionalCredentials {

    /**
     * With an empty id and type and the other fields null, isEmpty returns true, so
     * BaseRequest.setAdditionalCredentials ignores this instance.
     */
    public static AdditionalCredentials getEmptyInstance() {
        return new AdditionalCredentialsImpl("", "");
    }

    public AdditionalCredentialsImpl(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public AdditionalCredentialsImpl(String id, String type, String name, String pwd) {
        this(id, type);
        this.name = name;
        this.pwd = pwd;
    }

    public AdditionalCredentialsImpl(String id, String type, String token) {
        this(id, type);
        this.token = token;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.pwd;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public String getDevice() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        // StringUtils.isEmpty treats null and "" alike. The result is true only when all five
        // fields are blank, and the device is not checked.
        return StringUtils.isEmpty(id) &&
                StringUtils.isEmpty(type) &&
                StringUtils.isEmpty(name) &&
                StringUtils.isEmpty(pwd) &&
                StringUtils.isEmpty(token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes are compared with getClass, so a subclass instance never equals an
        // AdditionalCredentialsImpl.
        if (o == null || getClass() != o.getClass()) return false;
        AdditionalCredentialsImpl that = (AdditionalCredentialsImpl) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(name, that.name) &&
                Objects.equals(pwd, that.pwd) &&
                Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, name, pwd, token);
    }

    @Override
    public String toString() {
        return "AdditionalCredentialsImpl{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", pwd='" + pwd + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    @Attribute
    private String id;
    @Attribute
    private String type;
    /**
     * Optional attributes that are absent in the XML leave these fields null.
     */
    @Attribute(required = false)
    private String token;

    @Attribute(required = false)
    private String name;
    @Attribute(required = false)
    private String pwd;
}
