/*
 * Declares the view of a mail message that the app works with: subject, body and plain text,
 * sender and recipient lists, attachments, flags, meeting data, dates, ids and state values.
 * Several state getters return boxed Boolean or Integer, so an implementation may return null and
 * callers must check before unboxing. Time values are longs, while receivedDate is a separate
 * String with its own setter, and nothing here ties the two together.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

public interface MailMessage {

    String getSubject();

    void setSubject(String subject);

    Body getBody();

    void setBody(Body body);

    String getDisplayableName();

    void setDisplayableName(String displayableName);

    String getPlainText();

    void setPlainText(String plainText);

    boolean isAnswered();

    boolean isForward();

    /**
     * Returns Boolean rather than boolean, unlike isRead or isAnswered, so a null is possible and
     * unboxing it throws NullPointerException.
     */
    Boolean isFavorite();

    boolean isRead();

    boolean getSeeMore();

    void setSeeMore(boolean seeMore);

    String getFolderId();

    void setFolderId(String folderId);

    Integer getType();

    // Lists are set through the explicit setters below
    List<Email> getEmailTo();

    List<Email> getEmailCc();

    List<Email> getEmailBcc();

    List<Attachment> getAttachments();

    int getMailSize();

    String getReceivedDate();

    void setReceivedDate(String receivedDate);

    /**
     * sent, received and created are longs, while receivedDate is a String. Setting one does not
     * set the others through this interface.
     */
    long getSent();

    void setSent(long sent);

    long getReceived();

    void setReceived(long received);

    boolean isFromMe();

    String getId();

    void setId(String id);

    /**
     * localId and folderLocalId are ints, while id and folderId are Strings. The two kinds of id
     * are kept side by side.
     */
    int getLocalId();

    void setLocalId(int localId);

    int getFolderLocalId();

    Boolean isNew();

    Boolean isSubmitted();

    String getSearchKey();

    Email getEmailFrom();

    void setEmailFrom(Email emailFrom);

    Boolean getReplyAll();

    boolean isReply();

    Integer getResponseActions();

    String getChangeType();

    long getCreated();

    String getErrorCode();

    String getErrorText();

    List<Email> getListEmails();

    Flag getFlags();

    void setFlags(Flag flags);

    MeetingRequest getMeetingCancellation();

    MeetingRequest getMeetingRequest();

    int getServiceType();

    Boolean isHtml();

    Boolean isReceiptRequested();

    Boolean isDeliveryReceiptRequested();

    boolean isThereOriginalMessage();

    void setThereOriginalMessage(boolean isThereOriginalMessage);

    Boolean isDraft();

    boolean getDeleted();

    void setDeleted(boolean deleted);

    /**
     * importance is a plain int and isImportant a separate boolean. The interface does not link
     * them, so setting one leaves the other unchanged.
     */
    int getImportance();

    void setImportance(int importance);

    boolean isImportant();

    void setImportant(boolean isImportant);

    /**
     * Takes concrete AttachmentImpl items while attachments exposes Attachment, so callers must
     * build implementations to set them.
     */
    void setAttachments(List<AttachmentImpl> attachments);

    void setEmailTo(List<Email> to);

    void setEmailCc(List<Email> cc);

    void setEmailBcc(List<Email> bcc);

    /**
     * folderLocalId is read-only on this interface, so it can only be changed through this setter.
     */
    void setLocalIdFolder(int localId);

    /**
     * getImportance and setImportance take a plain int, so nothing here restricts them to the
     * three values defined by these constants.
     */
    enum Importance {
        LOW(0), NORMAL(1), HIGH(2);

        public final int value;

        Importance(int value) {
            this.value = value;
        }

        /**
         * Returns the raw Int 1 from NORMAL, not the enum constant itself.
         */
        public static int defValue() {
            return NORMAL.value;
        }
    }
}
