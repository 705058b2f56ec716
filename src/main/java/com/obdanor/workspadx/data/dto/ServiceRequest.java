/*
 * Wraps one service name for a request as an XML name attribute and gives it value semantics: two
 * instances are equal, and hash alike, exactly when their names are equal, a null name included.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The service of a request, written as <service name=".."/>.
 */
@Element
public class ServiceRequest {

    @Attribute(name = "name")
    private String name;

    public ServiceRequest() {
    }

    public ServiceRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Objects.equals treats two null names as equal, so two instances built with the
        // no-argument constructor match each other.
        return Objects.equals(name, ((ServiceRequest) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "ServiceRequest{name='" + name + "'}";
    }
}
