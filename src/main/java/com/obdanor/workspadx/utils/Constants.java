/*
 * Holds shared string and number constants for building and naming server requests: URL suffixes,
 * HTTP method and charset names, request type keys, XML element and action names, view type codes
 * and sync timing values. Most are static final and read directly. The last few are plain static
 * fields that code can reassign at run time. Nested classes group integer codes for mail address
 * roles and meeting attendee kinds.
 */
package com.obdanor.workspadx.utils;

import android.text.format.DateUtils;

/**
 * Declared final so it cannot be subclassed; every member is static, so it is used without an
 * instance.
 */
public final class Constants {

    /**
     * Path fragments that both begin with a slash, so a base URL joined to them should not end
     * with one.
     */
    public final static String URL_ASSISTANT_SUFFIX = "/v1/generate-token";
    public final static String URL_COMMAND_SUFFIX = "/v1/action";

    public final static String POST_REQUEST = "POST";

    public final static String UTF_8 = "UTF-8";

    public final static int RETRY_COUNT = 3;

    /**
     * In milliseconds: DateUtils.WEEK_IN_MILLIS is 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     * DateTimeUtils has a field with the same name in seconds (604,800), so the two are not
     * interchangeable.
     */
    public final static long FIRST_PACK_PERIOD = DateUtils.WEEK_IN_MILLIS;   // when sync folder first time - get data for last week period
    /**
     * The request type keys in this group all have distinct values, so each key maps to exactly
     * one kind of request.
     */
    public final static String MESSAGES_FOR_PERIOD = "msgForPeriod";
    public final static String APPOINTMENTS_FOR_PERIOD = "apmForPeriod";
    public final static String GET_CONTACTS = "contactsById";
    public final static String GET_APPOINTMENTS = "apmForGetAppointments";
    public final static String GET_USER_CONTACTS = "userContacts";
    public final static String FIND_CONTACTS = "findContacts";
    public final static String AUTH = "authenticate";
    public final static String SYNC_STATE = "syncstate";
    /**
     * Batch size of 30. Like every static final primitive here, it is a compile-time constant, so
     * classes that read it get the value inlined and must be recompiled after a change.
     */
    public final static int PACKAGE_SIZE = 30;
    /**
     * Some of these values repeat elsewhere in this class: TRANSFER_REQUEST equals
     * XML_ATTR_TRANSFER, MOVE_REQUEST equals XML_ATTR_MOVE_FILE and DELETE_REQUEST equals
     * XML_ATTR_DELETE_FILE. Comparing a string by value cannot tell these pairs apart.
     */
    public final static String SEND_REQUEST = "send";
    public final static String FORWARD_REQUEST = "forward";
    public final static String TRANSFER_REQUEST = "transfer";
    public final static String CANCEL_REQUEST = "cancel";
    public final static String MARK_READ_REQUEST = "markread";
    public final static String MOVE_REQUEST = "move";
    public final static String DELETE_REQUEST = "delete";
    public final static String CREATE_REQUEST = "create";
    public final static String UPDATE_REQUEST = "update";
    public final static String MESSAGE_REQUEST= "message";
    public final static String CONTACT_REQUEST= "contact";
    public final static String MEETING_REQUEST= "meeting";
    public final static String FILE_REQUEST= "file";
    public static final String ADDRESS_TO = "address_to";
    public static final String BODY = "Body";
    public static final String ATTACH_VCARD = "attach_vCard";
    /**
     * This is a header name, not a value; the X- prefix marks a nonstandard HTTP header.
     */
    public static final String REQUEST_PROPERTY_LENGTH = "X-EMW-Length";
    public static final String EMW_VER = "1.0";

    /**
     * Element and action names for the XML requests. XML_ATTR_USER is the one BaseRequestConverter
     * passes to getChild for the user element. AUTH above and XML_ATTR_AUTHENTICATE share the
     * value authenticate.
     */
    public final static String XML_ATTR_GET_USER_MAILBOX = "getusermailbox";
    public final static String XML_ATTR_GET_FILE_FOLDERS = "list";
    public final static String XML_ATTR_DOWNLOAD = "download";
    public final static String XML_ATTR_UPLOAD = "upload";
    public final static String XML_ATTR_MK_DIR = "mkdir";
    public final static String XML_ATTR_DEL_DIR = "deldir";
    public final static String XML_ATTR_CONFIRM_WIPE = "confirmwipe";
    public final static String XML_ATTR_USER = "user";
    public final static String XML_ATTR_AUTHENTICATE = "authenticate";
    public static final String XML_ATTR_GET_MESSAGES_BY_ID = "messagesbyid";
    public static final String XML_ATTR_GET_SYNC_STATE = "getsyncstate";
    public static final String XML_ATTR_GET_CALENDAR_FOLDERS = "getcalendarfolders";
    public static final String XML_ATTR_GET_CONTACTS = "getcontacts";
    public static final String XML_ATTR_GET_USER_CONTACTS = "getusercontacts";
    public static final String XML_ATTR_DIR_TREE = "dirtree";
    public static final String XML_ATTR_MESSAGING = "messaging";
    public static final String XML_ATTR_SYNC_MESSAGES = "messages";
    public static final String XML_ATTR_MESSAGE_FOLDERS = "messagefolders";
    public static final String XML_ATTR_SEND_MESSAGES = "sendmessages";
    public static final String XML_ATTR_SYNC_MESSAGE_FOLDERS = "syncmessagefolders";
    public static final String XML_ATTR_GET_MESSAGES_FOR_PERIOD = "getmessagesforperiod";
    public static final String XML_ATTR_DELETE_MESSAGES = "deletemessages";
    public static final String XML_ATTR_FORWARD_MESSAGES = "forwardmessages";
    public static final String XML_ATTR_REPLY_MESSAGES = "replymessages";
    public static final String XML_ATTR_COPY_MESSAGES = "copymessages";
    public static final String XML_ATTR_MOVE_MESSAGES = "movemessages";
    public static final String XML_ATTR_UPDATE_MESSAGES = "updatemessages";
    public static final String XML_ATTR_CREATE_MESSAGES = "createmessages";
    public static final String XML_ATTR_FIND_MESSAGES = "findmessages";
    public static final String XML_ATTR_TRANSFER = "transfer";
    public static final String XML_ATTR_FORWARD_APPOINTMENTS = "forwardappointments";
    public static final String XML_ATTR_COPY_APPOINTMENTS = "copyappointments";
    public static final String XML_ATTR_MOVE_APPOINTMENTS = "moveappointments";
    public static final String XML_ATTR_DELETE_APPOINTMENTS = "deleteappointments";
    public static final String XML_ATTR_CANCEL_MEETINGS = "cancelmeetings";
    public static final String XML_ATTR_REPLY_APPOINTMENTS = "replyappointments";
    public static final String XML_ATTR_CREATE_APPOINTMENTS = "createappointments";
    public static final String XML_ATTR_CREATE_CONTACTS = "createcontacts";
    public static final String XML_ATTR_DELETE_CONTACTS = "deletecontacts";
    public static final String XML_ATTR_UPDATE_CONTACTS = "updatecontacts";
    public static final String XML_ATTR_GET_ATTENDEES_AVAILABILITY = "getattendeesavailability";
    public static final String XML_ATTR_GET_ROOMS = "getrooms";
    public static final String XML_ATTR_UPDATE_APPOINTMENTS = "updateappointments";
    public static final String XML_ATTR_SYNC_APPOINTMENTS = "syncappointments";
    public static final String XML_ATTR_SYNC_LIST = "synclist";
    public static final String XML_ATTR_SEND_MEETING_RESPONSES = "sendmeetingresponses";
    public static final String XML_ATTR_SEND_MEETING_REQUEST_REPLIES = "sendmeetingrequestreplies";
    public static final String XML_ATTR_SEND_MEETINGS = "sendmeetings";
    public static final String XML_ATTR_GET_APPOINTMENTS = "getappointments";
    public static final String XML_ATTR_GET_APPOINTMENTS_FOR_PERIOD = "getappointmentsforperiod";
    public static final String XML_ATTR_GET_SEARCH_FOLDER = "getsearchfolder";
    public static final String XML_ATTR_UPDATE_PUSH_SETTINGS = "updatepushsettings";
    public static final String XML_ATTR_COPY_ATTACHMENT = "copyattachments";
    public static final String XML_ATTR_MOVE_FILE = "move";
    public static final String XML_ATTR_COPY_FILE = "copy";
    public static final String XML_ATTR_DELETE_FILE = "delete";
    public static final String XML_ATTR_REMOVE_ATTACHMENT = "removeattachments";
    public static final String XML_ATTR_SET_MESSAGE_FOLLOW_UP_FLAGS = "setmessagefollowupflags";
    public static final String XML_ATTR_DOWNLOAD_ATTACHMENT = "downloadattachment";
    public static final String XML_ATTR_UPLOAD_ATTACHMENT = "uploadattachment";
    public static final String XML_ATTR_FIND_CONTACTS = "findcontacts";
    public static final String XML_ATTR_MARK_READ = "markmessagesread";

    /**
     * Two distinct codes, 1 and 2, so the two view types can be told apart when compared.
     */
    public static final int EMAIL_VIEW_TYPE = 1;
    public static final int PHONE_VIEW_TYPE = 2;

    /**
     * These are declared as inner classes, yet their fields are compile-time constants, so they
     * are read as Constants.MailAddressDirection.TO without any instance. The codes run from 0 to
     * 3 with no gaps.
     */
    public class MailAddressDirection {
        public final static int TO = 0;
        public final static int FROM = 1;
        public final static int CC = 2;
        public final static int BCC = 3;
    }

    /**
     * Attendee kinds are coded 0 to 2, following the same pattern as MailAddressDirection.
     */
    public class AppointmentAttendee {
        public static final int REQUIRED = 0;
        public static final int OPTIONAL = 1;
        public static final int RESOURCE = 2;
    }

    //handler
    public static final String UI_THREAD = "UI_THREAD";
    /**
     * Thread name strings; each value is identical to its field name.
     */
    public static final String IO_THREAD = "IO_THREAD";

    /**
     * Not final, unlike the fields above, so any code can reassign it at run time, and readers see
     * the current value rather than an inlined copy.
     */
    public static String ROOT_FOLDER_PARENT_NAME = "";

    /**
     * A step of 25, also reassignable at run time.
     */
    public static int LOAD_MORE_STEP = 25;

    /**
     * 60,000 ms, which is one minute. Despite the similar name, AUTO_SYNC_PERIOD_S below is 10
     * seconds, not 60, so the two describe different intervals and neither can be derived from the
     * other.
     */
    public static int AUTO_SYNC_PERIOD_MLS = 1000 * 60;

    public static int AUTO_SYNC_PERIOD_S = 10;
}
