package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A mail address with its display name, read from <address> and <name> child elements. Used for
 * from, to, cc, bcc and the meeting organizer.
 */
@Root(name = "email", strict = false)
public class Email {

    @Element(required = false)
    private String address;

    @Element(required = false)
    private String name = "";

    /**
     * Not part of the XML: 0 to, 1 from, 2 cc, 3 bcc, set by MailMessageImpl.getListEmails.
     */
    private int direction;

    public Email() {
    }

    public Email(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Address and name only; the direction does not count, so the same person in to and cc is kept
     * once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Email email = (Email) o;
        return Objects.equals(address, email.address) && Objects.equals(name, email.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, name);
    }

    @Override
    public String toString() {
        return "Email{address='" + address + "', name='" + name + "', direction=" + direction + '}';
    }
}
