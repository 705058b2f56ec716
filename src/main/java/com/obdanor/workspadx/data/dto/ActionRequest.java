/*
 * Holds one action name that Simple XML reads and writes as the name attribute. Two requests are
 * equal when their names are equal, with two null names counting as equal. hashCode uses the same
 * single field, so it stays consistent with equals.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The action of a request, written as <action name=".."/>.
 */
@Element
public class ActionRequest {

    @Attribute(name = "name")
    private String name;

    /**
     * Leaves name null until it is set through the other constructor or filled in from XML.
     */
    public ActionRequest() {
    }

    public ActionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // getClass is compared instead of instanceof, so a subclass instance never equals an
        // ActionRequest with the same name.
        return Objects.equals(name, ((ActionRequest) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "ActionRequest{name='" + name + "'}";
    }
}
