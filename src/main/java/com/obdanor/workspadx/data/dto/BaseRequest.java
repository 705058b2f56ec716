/*
 * Request envelope written as an emw root element with ver 1.0 by default. It carries the user,
 * optional additional credentials, service, action, params and one object payload, in that order.
 * The payload is an ElementUnion, so its concrete class picks the child element name under the
 * object path; for example, a Contacts value becomes object/contacts. Writing goes through
 * BaseRequestConverter via @Convert, which only takes effect with a Simple strategy that honours
 * that annotation.
 */
package com.obdanor.workspadx.data.dto;

import com.obdanor.workspadx.utils.BaseRequestConverter;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.stream.Node;

@Root(name = "emw", strict = false)
@Order(elements = {"user", "credentials", "service", "action", "params", "object"})
@Convert(BaseRequestConverter.class)
public class BaseRequest implements Node {

    public BaseRequest() {
    }

    public BaseRequest(ServiceRequest service, ActionRequest action) {
        this.service = service;
        this.action = action;
    }

    public BaseRequest(ServiceRequest service, ActionRequest action, ParamsRequest params) {
        this(service, action);
        this.params = params;
    }

    public void setCredentials(Credentials credentials) {
        // The cast means any Credentials that is not a CredentialsImpl throws ClassCastException
        // here.
        this.credentials = (CredentialsImpl) credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public AdditionalCredentials getAdditionalCredentials() {
        return this.acredentials;
    }

    public void setAdditionalCredentials(AdditionalCredentials acredentials) {
        // Empty credentials are dropped so the optional credentials element stays out of the
        // request. An empty argument keeps any value set earlier, and a null argument throws
        // NullPointerException.
        if (!acredentials.isEmpty()) {
            this.acredentials = acredentials;
        }
    }

    public void setObjectRequest(Object object) {
        // For the union to name the element, the value must be an instance of one of the ten
        // classes listed on the object field.
        this.object = object;
    }

    public Object getObjectRequest() {
        return object;
    }

    public void setAction(ActionRequest action) {
        this.action = action;
    }

    public ActionRequest getAction() {
        return this.action;
    }

    public void setService(ServiceRequest service) {
        this.service = service;
    }

    public ServiceRequest getService() {
        return this.service;
    }

    public ParamsRequest getParams() {
        return params;
    }

    public void setParams(ParamsRequest params) {
        this.params = params;
    }

    @Override
    public String getName() {
        // As a Node, this class reports its fully qualified class name, not emw, and the methods
        // below report no parent and no value.
        return BaseRequest.class.getName();
    }

    @Override
    public Node getParent() {
        return null;
    }

    @Override
    public String getValue() throws Exception {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseRequest that = (BaseRequest) o;
        // Equality covers all seven fields, ver included, and hashCode hashes the same seven.
        return Objects.equals(ver, that.ver) &&
                Objects.equals(service, that.service) &&
                Objects.equals(action, that.action) &&
                Objects.equals(params, that.params) &&
                Objects.equals(credentials, that.credentials) &&
                Objects.equals(acredentials, that.acredentials) &&
                Objects.equals(object, that.object);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ver, service, action, params, credentials, acredentials, object);
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "ver='" + ver + '\'' +
                ", service=" + service +
                ", action=" + action +
                ", params=" + params +
                ", credentials=" + credentials +
                ", acredentials=" + acredentials +
                ", object=" + object +
                '}';
    }

    // Required attribute, so it is always written; "1.0" is used unless a parsed document supplies
    // another value.
    @Attribute
    private String ver = "1.0";

    @Element(name = "service", required = false)
    private ServiceRequest service;

    @Element(name = "action", required = false)
    private ActionRequest action;

    @Element(name = "params", required = false)
    private ParamsRequest params;

    @Element(name = "user")
    private CredentialsImpl credentials;

    @Element(name = "credentials", required = false)
    private AdditionalCredentials acredentials;

    // Each entry ties one payload class to its element name; the runtime class of object selects
    // the entry when writing.
    @ElementUnion({
            @Element(name = "auth", required = false, type = AuthObject.class),
            @Element(name = "contacts", required = false, type = Contacts.class),
            @Element(name = "messages", required = false, type = Messages.class),
            @Element(name = "meetingresponses", required = false, type = MeetingResponses.class),
            @Element(name = "appointments", required = false, type = Appointments.class),
            @Element(name = "meetingcancellations", required = false, type = Meetingcancellations.class),
            @Element(name = "attendees", required = false, type = Attendees.class),
            @Element(name = "appointmentmessages", required = false, type = Appointmentmessages.class),
            @Element(name = "items", required = false, type = Items.class),
            @Element(name = "pushsettings", required = false, type = PushSettings.class)
    })

    @Path("object")
    Object object;
}
