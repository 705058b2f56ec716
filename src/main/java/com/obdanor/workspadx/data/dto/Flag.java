/*
 * Holds twenty boolean markers read from optional XML attributes, each false when absent, plus the
 * in-memory marker readRemote, which is never parsed or written. Unknown attributes are ignored.
 * Values arrive either through the XML deserializer, via the no-argument constructor, or through
 * the twenty-argument constructor, and some of them can be changed later through setters. Many
 * markers have two getters that differ in capitalization, or a second name such as isReply, and
 * both read the same field. Equality, hashing and toString cover all twenty-one fields.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(strict = false)
@Deprecated
public class Flag {

    @Attribute(required = false)
    private boolean draft;

    @Attribute(required = false)
    private boolean deliveryreceiptrequested;

    /**
     * The XML attribute is named new, a Java keyword, so it binds to the field isNew, which is
     * read through isNew and written through setNew.
     */
    @Attribute(name = "new", required = false)
    private boolean isNew;

    @Attribute(required = false)
    private boolean submitted;

    @Attribute(required = false)
    private boolean read;

    @Attribute(required = false)
    private boolean forwarded;

    @Attribute(required = false)
    private boolean receiptrequested;

    @Attribute(required = false)
    private boolean answered;

    @Attribute(required = false)
    private boolean newtimeproposal;

    @Attribute(required = false)
    private boolean isoutofdate;

    @Attribute(required = false)
    private boolean meeting;

    @Attribute(required = false)
    private boolean cancelled;

    @Attribute(required = false)
    private boolean hasbeenprocessed;

    @Attribute(required = false)
    private boolean isdelegated;

    @Attribute(required = false)
    private boolean recurring;

    @Attribute(required = false)
    private boolean reminderset;

    @Attribute(required = false)
    private boolean requestwassent;

    @Attribute(required = false)
    private boolean responserequested;

    @Attribute(required = false)
    private boolean alldayevent;

    /**
     * Has no setter and no constructor parameter, so it can only become true through the XML
     * isfromme attribute.
     */
    @Attribute(required = false)
    private boolean isfromme;
    

    /**
     * Transient, so it is not parsed or written and is false on every parsed instance; it changes
     * only through the constructor or setReadRemote. Because equals and hashCode include it,
     * changing it locally makes a flag unequal to an otherwise identical parsed one.
     */
    @Transient
    private boolean readRemote;

    /**
     * Used by the XML deserializer, which then sets each attribute that is present; every marker
     * starts false.
     */
    public Flag() {
    }

    /**
     * Takes every marker except isfromme, in field declaration order with readRemote last, so
     * isfromme stays false on instances built here. Callers pass twenty positional booleans, and
     * an argument in the wrong slot still compiles.
     */
    public Flag(boolean draft, boolean deliveryreceiptrequested, boolean isNew, boolean submitted, boolean read, boolean forwarded, boolean receiptrequested, boolean answered, boolean newtimeproposal, boolean isoutofdate, boolean meeting, boolean cancelled, boolean hasbeenprocessed, boolean isdelegated, boolean recurring, boolean reminderset, boolean requestwassent, boolean responserequested, boolean alldayevent, boolean readRemote) {
        this.draft = draft;
        this.deliveryreceiptrequested = deliveryreceiptrequested;
        this.isNew = isNew;
        this.submitted = submitted;
        this.read = read;
        this.forwarded = forwarded;
        this.receiptrequested = receiptrequested;
        this.answered = answered;
        this.newtimeproposal = newtimeproposal;
        this.isoutofdate = isoutofdate;
        this.meeting = meeting;
        this.cancelled = cancelled;
        this.hasbeenprocessed = hasbeenprocessed;
        this.isdelegated = isdelegated;
        this.recurring = recurring;
        this.reminderset = reminderset;
        this.requestwassent = requestwassent;
        this.responserequested = responserequested;
        this.alldayevent = alldayevent;
        this.readRemote = readRemote;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setMeeting(boolean meeting) {
        this.meeting = meeting;
    }

    public void setDeliveryreceiptrequested(boolean deliveryreceiptrequested) {
        this.deliveryreceiptrequested = deliveryreceiptrequested;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * Reads receiptrequested, the same field as isReceiptrequested.
     */
    public boolean isReceiptRequested() {
        return receiptrequested;
    }

    public void setReceiptrequested(boolean receiptrequested) {
        this.receiptrequested = receiptrequested;
    }

    /**
     * Reads alldayevent, the same field as isAlldayevent.
     */
    public boolean isAlldayEvent() {
        return alldayevent;
    }

    public void setAlldayEvent(boolean alldayevent) {
        this.alldayevent = alldayevent;
    }

    /**
     * Reads hasbeenprocessed, the same field as isHasbeenprocessed.
     */
    public boolean isHasBeenProcessed() {
        return hasbeenprocessed;
    }

    public void setHasBeenProcessed(boolean hasbeenprocessed) {
        this.hasbeenprocessed = hasbeenprocessed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isMeeting() {
        return meeting;
    }

    /**
     * Same field as isNewtimeproposal. It has no setter, so its value comes only from the
     * constructor or the XML.
     */
    public boolean isNewTimeProposal() {
        return newtimeproposal;
    }

    /**
     * recurring has no setter and is fixed by the constructor or the XML attribute.
     */
    public boolean isRecurring() {
        return recurring;
    }

    /**
     * Same field as isReminderset; like recurring, it has no setter.
     */
    public boolean isReminderSet() {
        return reminderset;
    }

    /**
     * Same field as isRequestwassent; no setter exists for it.
     */
    public boolean isRequestWasSent() {
        return requestwassent;
    }

    /**
     * Same field as isResponserequested.
     */
    public boolean isResponseRequested() {
        return responserequested;
    }

    public void setResponseRequested(boolean responserequested) {
        this.responserequested = responserequested;
    }

    public boolean isReadRemote() {
        return readRemote;
    }

    public void setReadRemote(boolean readRemote) {
        this.readRemote = readRemote;
    }

    /**
     * Reports the answered marker, the same value isAnswered returns; setAnswered is its setter.
     */
    public boolean isReply() {
        return answered;
    }

    /**
     * Reports the forwarded marker, the same value as isForwarded; setForwarded changes it.
     */
    public boolean isForward() {
        return forwarded;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isDeliveryreceiptrequested() {
        return deliveryreceiptrequested;
    }

    public boolean isForwarded() {
        return forwarded;
    }

    public boolean isReceiptrequested() {
        return receiptrequested;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isIsfromMe() {
        return isfromme;
    }

    public boolean isNewtimeproposal() {
        return newtimeproposal;
    }

    /**
     * isoutofdate has no setter, so its value comes only from the constructor or the XML.
     */
    public boolean isIsoutofdate() {
        return isoutofdate;
    }

    public boolean isHasbeenprocessed() {
        return hasbeenprocessed;
    }

    /**
     * isdelegated likewise has no setter.
     */
    public boolean isIsdelegated() {
        return isdelegated;
    }

    public boolean isReminderset() {
        return reminderset;
    }

    public boolean isRequestwassent() {
        return requestwassent;
    }

    public boolean isResponserequested() {
        return responserequested;
    }

    public boolean isAlldayevent() {
        return alldayevent;
    }

    /**
     * Compares all twenty-one markers, readRemote and isfromme included. The getClass check means
     * a subclass instance never equals a plain Flag.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Flag that = (Flag) o;
        return draft == that.draft &&
                deliveryreceiptrequested == that.deliveryreceiptrequested &&
                isNew == that.isNew &&
                submitted == that.submitted &&
                read == that.read &&
                forwarded == that.forwarded &&
                receiptrequested == that.receiptrequested &&
                answered == that.answered &&
                newtimeproposal == that.newtimeproposal &&
                isoutofdate == that.isoutofdate &&
                meeting == that.meeting &&
                cancelled == that.cancelled &&
                hasbeenprocessed == that.hasbeenprocessed &&
                isdelegated == that.isdelegated &&
                recurring == that.recurring &&
                reminderset == that.reminderset &&
                requestwassent == that.requestwassent &&
                responserequested == that.responserequested &&
                alldayevent == that.alldayevent &&
                isfromme == that.isfromme &&
                readRemote == that.readRemote;
    }

    /**
     * Hashes the same twenty-one fields as equals, so equal flags give equal hash codes. Each
     * boolean is boxed into the varargs array on every call.
     */
    @Override
    public int hashCode() {
        return Objects.hash(draft, deliveryreceiptrequested, isNew, submitted, read, forwarded, receiptrequested, answered, newtimeproposal, isoutofdate, meeting, cancelled, hasbeenprocessed, isdelegated, recurring, reminderset, requestwassent, responserequested, alldayevent, isfromme, readRemote);
    }

    /**
     * Prints every field by its Java name, so the new attribute appears as isNew.
     */
    @Override
    public String toString() {
        return "Flag{" +
                "draft=" + draft +
                ", deliveryreceiptrequested=" + deliveryreceiptrequested +
                ", isNew=" + isNew +
                ", submitted=" + submitted +
                ", read=" + read +
                ", forwarded=" + forwarded +
                ", receiptrequested=" + receiptrequested +
                ", answered=" + answered +
                ", newtimeproposal=" + newtimeproposal +
                ", isoutofdate=" + isoutofdate +
                ", meeting=" + meeting +
                ", cancelled=" + cancelled +
                ", hasbeenprocessed=" + hasbeenprocessed +
                ", isdelegated=" + isdelegated +
                ", recurring=" + recurring +
                ", reminderset=" + reminderset +
                ", requestwassent=" + requestwassent +
                ", responserequested=" + responserequested +
                ", alldayevent=" + alldayevent +
                ", isfromme=" + isfromme +
                ", readRemote=" + readRemote +
                '}';
    }
}
