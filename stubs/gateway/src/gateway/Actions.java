/*
 * Stand-in for the company gateway (test/dev only, not part of the app): the services and actions
 * of the gateway stand-in, each one the client calls and no other. They answer from the state in
 * Store and change it: mail, calendar, contacts and file sources.
 */
package gateway;

import gateway.Gateway.Fail;
import gateway.Gateway.Reply;
import gateway.Store.Addr;
import gateway.Store.Appointment;
import gateway.Store.Attachment;
import gateway.Store.Attendee;
import gateway.Store.Calendar;
import gateway.Store.Contact;
import gateway.Store.FileNode;
import gateway.Store.Folder;
import gateway.Store.Message;
import gateway.Store.Source;
import gateway.Store.User;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Element;

final class Actions {
    private final Store s;

    Actions(Store s) {
        this.s = s;
    }

    Reply call(User u, String service, String action, Element emw, byte[] payload) {
        Element params = Xml.child(emw, "params");
        Element object = Xml.child(emw, "object");
        switch (service + "/" + action) {
            case "user/authenticate": return authenticate(u, emw, object);
            case "user/updatepushsettings": return pushSettings(u, emw, object);
            case "messaging/getusermailbox": return Reply.xml(new Xml().open("email").leaf("address", u.email).leaf("name", u.fullName));
            case "messaging/messagefolders": return messageFolders(u);
            case "messaging/syncmessagefolders": return syncFolders(u, p(params, 1));
            case "messaging/getsyncstate": return syncState(u, p(params, 1), p(params, 2));
            case "messaging/messages": return syncMessages(u, p(params, 1), p(params, 2));
            case "messaging/getmessagesforperiod": return messagesForPeriod(u, params);
            case "messaging/messagesbyid": return messagesById(u, object);
            case "messaging/movemessages": return moveMessages(u, p(params, 1), object);
            case "messaging/deletemessages": return deleteMessages(u, object);
            case "messaging/createmessages": return createMessages(u, object);
            case "messaging/updatemessages": return updateMessages(u, object);
            case "messaging/sendmessages": return sendMessages(u, object);
            case "messaging/replymessages": return replyOrForward(u, object, true);
            case "messaging/forwardmessages": return replyOrForward(u, object, false);
            case "messaging/markmessagesread": return markRead(u, object);
            case "messaging/setmessagefollowupflags": return followUp(u, object);
            case "messaging/sendmeetingrequestreplies": return meetingReplies(u, object, true);
            case "messaging/sendmeetingresponses": return meetingReplies(u, object, false);
            case "messaging/removeattachments": return removeAttachments(u, object);
            case "transfer/uploadattachment": return uploadAttachment(u, params, payload);
            case "transfer/downloadattachment": return downloadAttachment(u, p(params, 1));
            case "messaging/getcalendarfolders": return calendarFolders(u);
            case "messaging/getappointmentsforperiod": return appointmentsForPeriod(u, params);
            case "messaging/syncappointments": return syncAppointments(u, p(params, 1), p(params, 2));
            case "messaging/getusercontacts": return syncContacts(u, p(params, 1));
            case "messaging/createcontacts": return createContacts(u, object);
            case "messaging/updatecontacts": return updateContacts(u, object);
            case "messaging/deletecontacts": return deleteContacts(u, object);
            case "file/list": return p(params, 1) == null ? sources() : listFiles(params);
            case "transfer/download": return download(p(params, 1), p(params, 2));
            case "transfer/upload": return upload(params, payload);
            case "file/mkdir": return mkdir(p(params, 1), p(params, 2));
            case "file/movedir": return moveDir(params);
            case "file/delete": return delete(p(params, 1), p(params, 2), false, false);
            case "file/deldir": return delete(p(params, 1), p(params, 2), true, "true".equals(p(params, 3)));
            default: throw new Fail(4044, "operation not supported: " + service + "/" + action);
        }
    }

    private static String p(Element params, int n) {
        return Xml.attr(params, "param" + n);
    }

    private static List<Element> items(Element object, String list, String item) {
        return Xml.children(Xml.child(object, list), item);
    }

    // ---- user ----

    private Reply authenticate(User u, Element emw, Element object) {
        String token = Xml.text(Xml.child(Xml.child(object, "auth"), "pushsettings"), "token");
        if (token != null && !token.isEmpty()) u.pushTokens.put(Store.nz(Xml.attr(Xml.child(emw, "user"), "device")), token);
        Xml x = new Xml().open("policy");
        Map<String, String> policy = new java.util.LinkedHashMap<>();
        // the client unboxes these, so they are always sent
        policy.put("messaging", "true");
        policy.put("networksources", "true");
        policy.put("localpassword", "false");
        policy.put("fingerprint", "false");
        policy.put("copy", "true");
        policy.put("autologin", "true");
        policy.put("fullname", u.fullName);
        policy.put("email", u.email);
        policy.put("serverver", "1.0");
        policy.put("compromisedaction", "0");
        policy.putAll(u.policy);
        policy.forEach(x::attr);
        return Reply.xml(x);
    }

    private Reply pushSettings(User u, Element emw, Element object) {
        Element ps = Xml.child(object, "pushsettings");
        String token = Store.nz(Xml.text(ps, "token"));
        u.pushTokens.put(Store.nz(Xml.attr(Xml.child(emw, "user"), "device")), token);
        return Reply.xml(new Xml().open("pushsettings").leaf("token", token).leaf("service", Xml.text(ps, "service")));
    }

    // ---- sync states ----

    /** -1 for an empty state (start from nothing), else the change number it stands for. */
    private long since(String state) {
        if (state == null || state.isEmpty()) return -1;
        try {
            long n = Long.parseLong(state);
            if (n >= 0 && n <= s.seq) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new Fail(4006, "synchronization state is corrupted: " + state);
    }

    private Reply syncState(User u, String id, String state) {
        if (id == null || (!u.folders.containsKey(id) && !u.calendars.containsKey(id))) throw new Fail(4044, "no folder " + id);
        since(state);
        return Reply.xml(new Xml().open("syncstate").attr("id", s.seq).attr("more", false).attr("errorcode", 0));
    }

    // ---- mail folders ----

    private Reply messageFolders(User u) {
        Xml x = new Xml().open("folders").attr("syncstate", s.seq).attr("more", false);
        for (Folder f : u.folders.values()) if (!u.folders.containsKey(f.parent)) folder(x, u, f, "folder", null, true);
        return Reply.xml(x);
    }

    private void folder(Xml x, User u, Folder f, String tag, String changeType, boolean nest) {
        int unread = 0, total = 0;
        for (Message m : u.messagesIn(f.id)) {
            total++;
            if (!m.read) unread++;
        }
        x.open(tag).attr("id", f.id).attr("changetype", changeType)
                .leaf("total", total).leaf("unread", nest ? null : unread)
                .leaf("parent", f.parent).leaf("display", f.name).leaf("type", f.type);
        if (nest) for (Folder c : u.folders.values()) if (f.id.equals(c.parent)) folder(x, u, c, "child", null, true);
        x.close();
    }

    private Reply syncFolders(User u, String state) {
        long since = since(state);
        Xml x = new Xml().open("folders").attr("syncstate", s.seq).attr("more", false);
        if (since < 0) {
            for (Folder f : u.folders.values()) folder(x, u, f, "folder", "Create", false);
        } else {
            s.changesSince(u, "folders", since).forEach((id, type) -> {
                if (type.equals("Delete") || !u.folders.containsKey(id)) x.open("folder").attr("id", id).attr("changetype", "Delete").close();
                else folder(x, u, u.folders.get(id), "folder", type, false);
            });
        }
        return Reply.xml(x);
    }

    /** Messages of a folder named by display name, type or id, newest first (for tests). */
    List<Message> folderMessages(User u, String folder) {
        for (Folder f : u.folders.values()) {
            if (f.name.equalsIgnoreCase(folder) || f.type.equalsIgnoreCase(folder) || f.id.equals(folder)) {
                List<Message> list = u.messagesIn(f.id);
                list.sort(Comparator.comparingLong((Message m) -> m.received).reversed());
                return list;
            }
        }
        return new ArrayList<>();
    }

    private Folder folderOrFail(User u, String id) {
        Folder f = id == null ? null : u.folders.get(id);
        if (f == null) throw new Fail(4044, "no folder " + id);
        return f;
    }

    // ---- messages ----

    private Reply syncMessages(User u, String folderId, String state) {
        Folder f = folderOrFail(u, folderId);
        long since = since(state);
        Xml x = new Xml();
        List<Runnable> writes = new ArrayList<>();
        if (since < 0) {
            for (Message m : u.messagesIn(f.id)) writes.add(() -> message(x, u, m, "Create", null));
        } else {
            s.changesSince(u, f.id, since).forEach((id, type) -> {
                Message m = u.messages.get(id);
                if (type.equals("Delete") || m == null) {
                    writes.add(() -> x.open("message").attr("id", id).attr("folderid", f.id).attr("changetype", "Delete").close());
                } else if (type.equals("ReadFlagChange")) {
                    writes.add(() -> {
                        x.open("message").attr("id", id).attr("folderid", f.id).attr("changetype", type);
                        flags(x, m);
                        x.close();
                    });
                } else {
                    writes.add(() -> message(x, u, m, type, null));
                }
            });
        }
        x.open("messages").attr("totalcount", writes.size()).attr("more", false).attr("syncstate", s.seq);
        writes.forEach(Runnable::run);
        return Reply.xml(x);
    }

    private Reply messagesForPeriod(User u, Element params) {
        Folder f = folderOrFail(u, p(params, 1));
        String from = p(params, 2), to = p(params, 3), sort = Store.nz(p(params, 6));
        int count = num(p(params, 4), 50), offset = num(p(params, 5), 0);
        boolean ascending = "0".equals(p(params, 7));
        List<Message> list = new ArrayList<>();
        for (Message m : u.messagesIn(f.id)) {
            long t = sortTime(m, sort);
            if (from != null && !from.isEmpty() && t < Long.parseLong(from)) continue;
            if (to != null && !to.isEmpty() && t >= Long.parseLong(to)) continue;
            list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> sortTime(m, sort)));
        if (!ascending) java.util.Collections.reverse(list);
        List<Message> page = list.subList(Math.min(offset, list.size()), Math.min(offset + count, list.size()));
        Xml x = new Xml().open("messages").attr("totalcount", list.size()).attr("more", offset + count < list.size()).attr("syncstate", s.seq);
        for (Message m : page) message(x, u, m, null, null);
        return Reply.xml(x);
    }

    private static long sortTime(Message m, String sort) {
        return sort.equals("Created") ? m.created : sort.equals("Sent") ? m.sent : m.received;
    }

    private static int num(String s, int dflt) {
        return s == null || s.isEmpty() ? dflt : Integer.parseInt(s);
    }

    private static void notFound(Xml x, String tag, String id, String localId) {
        x.open(tag).attr("id", id).attr("localid", localId).attr("errorcode", "4044").attr("errortext", "Item not found").close();
    }

    private Reply messagesById(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) notFound(x, "message", e.getAttribute("id"), null);
            else message(x, u, m, null, null);
        }
        return Reply.xml(x);
    }

    /** Moves a message to another folder; like the real thing, the moved message gets new ids. */
    private Message move(User u, Message m, Folder target) {
        if (m.folderId.equals(target.id)) return m;
        Message n = m.copy();
        n.id = s.newId("M");
        n.folderId = target.id;
        n.replyOf = m.replyOf;
        n.forwardOf = m.forwardOf;
        n.replyAll = m.replyAll;
        n.isNew = m.isNew;
        n.draft = target.type.equals("Drafts") && m.draft;
        copyAttachments(m, n);
        u.messages.remove(m.id);
        s.log(u, m.folderId, m.id, "Delete");
        u.messages.put(n.id, n);
        s.log(u, n.folderId, n.id, "Create");
        return n;
    }

    private void copyAttachments(Message from, Message to) {
        for (Attachment a : from.attachments) {
            Attachment c = new Attachment();
            c.id = s.newId("T");
            c.name = a.name;
            c.contentType = a.contentType;
            c.contentId = a.contentId;
            c.inline = a.inline;
            c.modified = a.modified;
            c.data = a.data;
            to.attachments.add(c);
        }
    }

    private Reply moveMessages(User u, String folderId, Element object) {
        Folder target = folderOrFail(u, folderId);
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) notFound(x, "message", e.getAttribute("id"), Xml.attr(e, "localid"));
            else message(x, u, move(u, m, target), null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply deleteMessages(User u, Element object) {
        Folder trash = u.folderOfType("DeletedItems");
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) {
                notFound(x, "message", e.getAttribute("id"), null);
                continue;
            }
            // rid: remove for good (the client sets it for what is already in Deleted Items)
            boolean hard = "true".equals(Xml.attr(e, "rid")) || "true".equals(Xml.attr(e, "isRid")) || trash == null || m.folderId.equals(trash.id);
            if (hard) {
                u.messages.remove(m.id);
                s.log(u, m.folderId, m.id, "Delete");
                x.open("message").attr("id", m.id).close();
            } else {
                x.open("message").attr("id", move(u, m, trash).id).close();
            }
        }
        return new Reply("text/plain; charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Takes what the client may set on a message it writes: subject, body, recipients, importance, receipts. */
    private void apply(Message m, Element e) {
        String subject = Xml.text(e, "subject");
        if (subject != null) m.subject = subject;
        Element body = Xml.child(e, "body");
        if (body != null) {
            String text = Xml.text(body, "text");
            m.body = text != null ? text : body.getTextContent();
            String type = Xml.value(body, "type");
            if (type != null && !type.isEmpty()) m.bodyType = type.equalsIgnoreCase("text") ? "Text" : "Html";
        }
        // a message written in full carries its recipients; one named by id only keeps them
        if (subject != null || body != null || Xml.child(e, "to") != null || Xml.child(e, "cc") != null || Xml.child(e, "bcc") != null) {
            m.to = addrs(e, "to");
            m.cc = addrs(e, "cc");
            m.bcc = addrs(e, "bcc");
        }
        String importance = Xml.text(e, "importance");
        if (importance != null) m.importance = Integer.parseInt(importance.trim());
        Element flags = Xml.child(e, "flags");
        if (flags != null) {
            m.deliveryReceiptRequested = "true".equals(flags.getAttribute("deliveryreceiptrequested"));
            m.receiptRequested = "true".equals(flags.getAttribute("receiptrequested"));
        }
    }

    private List<Addr> addrs(Element e, String tag) {
        List<Addr> list = new ArrayList<>();
        for (Element a : Xml.children(e, tag)) {
            String address = Xml.value(a, "address");
            if (address == null || address.isBlank()) continue;
            String name = Xml.value(a, "name");
            list.add(name == null || name.isBlank() ? s.addr(address) : new Addr(address.trim(), name));
        }
        return list;
    }

    private Message newDraft(User u) {
        Folder drafts = u.folderOfType("Drafts");
        Message m = new Message();
        m.id = s.newId("M");
        m.folderId = drafts.id;
        m.from = new Addr(u.email, u.fullName);
        m.draft = m.read = m.fromMe = true;
        m.created = m.received = m.modified = Store.now();
        return m;
    }

    private Reply createMessages(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = newDraft(u);
            apply(m, e);
            u.messages.put(m.id, m);
            s.log(u, m.folderId, m.id, "Create");
            message(x, u, m, null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply updateMessages(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) {
                notFound(x, "message", e.getAttribute("id"), Xml.attr(e, "localid"));
                continue;
            }
            apply(m, e);
            m.modified = Store.now();
            s.log(u, m.folderId, m.id, "Update");
            message(x, u, m, null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply sendMessages(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) m = newDraft(u); // sent straight away, never saved as a draft
            apply(m, e);
            message(x, u, send(u, m), null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    /** Delivers a message to the Inbox of each recipient who is a user here and files a copy in Sent Items. */
    private Message send(User u, Message m) {
        long t = Store.now();
        Set<User> recipients = new LinkedHashSet<>();
        List<Addr> all = new ArrayList<>(m.to);
        all.addAll(m.cc);
        all.addAll(m.bcc);
        for (Addr a : all) {
            User r = s.userByEmail(a.address);
            if (r != null) recipients.add(r);
        }
        m.from = new Addr(u.email, u.fullName);
        for (User r : recipients) deliver(r, m, t);
        Message sent = m.copy();
        sent.id = s.newId("M");
        sent.folderId = u.folderOfType("SentItems").id;
        sent.draft = false;
        sent.read = sent.fromMe = sent.submitted = true;
        sent.flagStatus = 0;
        sent.created = sent.sent = sent.received = sent.modified = t;
        copyAttachments(m, sent);
        u.messages.put(sent.id, sent);
        s.log(u, sent.folderId, sent.id, "Create");
        if (u.messages.remove(m.id) != null) s.log(u, m.folderId, m.id, "Delete");
        Message original = u.messages.get(m.replyOf != null ? m.replyOf : Store.nz(m.forwardOf));
        if (original != null) {
            if (m.replyOf != null) original.answered = true;
            else original.forwarded = true;
            s.log(u, original.folderId, original.id, "Update");
        }
        return sent;
    }

    private Message deliver(User r, Message m, long t) {
        Message c = m.copy();
        c.id = s.newId("M");
        c.folderId = r.folderOfType("Inbox").id;
        c.bcc = new ArrayList<>();
        c.draft = c.submitted = c.answered = c.forwarded = false;
        c.read = false;
        c.isNew = true;
        c.fromMe = c.from != null && c.from.address.equalsIgnoreCase(r.email);
        c.flagStatus = 0;
        c.created = c.sent = c.received = c.modified = t;
        c.meetingId = null;
        copyAttachments(m, c);
        r.messages.put(c.id, c);
        s.log(r, c.folderId, c.id, "Create");
        return c;
    }

    private Reply replyOrForward(User u, Element object, boolean reply) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message orig = u.messages.get(e.getAttribute("id"));
            if (orig == null) {
                notFound(x, "message", e.getAttribute("id"), Xml.attr(e, "localid"));
                continue;
            }
            Message m = newDraft(u);
            String prefix = reply ? "RE: " : "FW: ";
            m.subject = orig.subject.toUpperCase().startsWith(prefix) ? orig.subject : prefix + orig.subject;
            m.body = "<br><hr><p><b>From:</b> " + Xml.esc(orig.from == null ? "" : orig.from.name + " <" + orig.from.address + ">")
                    + "<br><b>Subject:</b> " + Xml.esc(orig.subject) + "</p>" + (orig.bodyType.equals("Text") ? Xml.esc(orig.body) : orig.body);
            if (reply) {
                m.replyOf = orig.id;
                m.replyAll = "true".equals(Xml.attr(e, "replyall"));
                if (orig.fromMe) m.to.addAll(orig.to);
                else if (orig.from != null) m.to.add(orig.from);
                if (m.replyAll) {
                    for (Addr a : orig.to) if (!a.address.equalsIgnoreCase(u.email) && !orig.fromMe) m.cc.add(a);
                    for (Addr a : orig.cc) if (!a.address.equalsIgnoreCase(u.email)) m.cc.add(a);
                }
            } else {
                // the client downloads the original attachments it includes and uploads them itself
                m.forwardOf = orig.id;
            }
            // what the client already wrote into the answer wins over the quoted default
            if (Xml.child(e, "body") != null) apply(m, e);
            else if (!Xml.children(e, "to").isEmpty()) m.to = addrs(e, "to");
            u.messages.put(m.id, m);
            s.log(u, m.folderId, m.id, "Create");
            message(x, u, m, null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply markRead(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) {
                notFound(x, "message", e.getAttribute("id"), Store.nz(Xml.attr(e, "localid")));
                continue;
            }
            m.read = "true".equals(Xml.attr(Xml.child(e, "flags"), "read"));
            m.isNew = false;
            s.log(u, m.folderId, m.id, "ReadFlagChange");
            x.open("message").attr("id", m.id).attr("localid", Store.nz(Xml.attr(e, "localid")));
            flags(x, m);
            x.close();
        }
        return Reply.xml(x);
    }

    private Reply followUp(User u, Element object) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "messages", "message")) {
            Message m = u.messages.get(e.getAttribute("id"));
            if (m == null) {
                notFound(x, "message", e.getAttribute("id"), Store.nz(Xml.attr(e, "localid")));
                continue;
            }
            m.flagStatus = Integer.parseInt(Store.nz(Xml.text(Xml.child(e, "followupflag"), "flagstatus")).trim());
            m.modified = Store.now();
            s.log(u, m.folderId, m.id, "Update");
            x.open("message").attr("id", m.id).attr("localid", Store.nz(Xml.attr(e, "localid")))
                    .open("followupflag").leaf("flagstatus", m.flagStatus).close().close();
        }
        return Reply.xml(x);
    }

    // ---- meeting responses ----

    /** Replies to invitations (ids are messages) or to appointments (ids are the user's appointments). */
    private Reply meetingReplies(User u, Element object, boolean byMessage) {
        Xml x = new Xml().open("messages").attr("more", false);
        for (Element e : items(object, "meetingresponses", "meetingresponse")) {
            String id = e.getAttribute("id");
            Appointment a;
            if (byMessage) {
                Message m = u.messages.get(id);
                a = m == null || m.meetingId == null ? null : u.appointment(m.meetingId);
            } else {
                a = u.appointment(id.contains(":") ? id.substring(0, id.indexOf(':')) : id);
            }
            int type = Integer.parseInt(Store.nz(Xml.text(e, "type")).trim());
            if (a == null || a.meetingOf == null || type < 2 || type > 4) {
                x.open("message").attr("id", id).attr("errorcode", "4044").close();
                continue;
            }
            respond(u, a, type, !"false".equals(Xml.text(e, "send")));
            x.open("message").attr("id", id).close();
        }
        return Reply.xml(x);
    }

    /** An attendee's answer: the organizer's meeting shows it, the attendee's copy keeps it (or goes on decline). */
    private void respond(User att, Appointment copy, int type, boolean send) {
        long t = Store.now();
        Appointment org = copy.meetingOf;
        List<Attendee> all = new ArrayList<>(org.required);
        all.addAll(org.optional);
        for (Attendee a : all) {
            if (a.address.equalsIgnoreCase(att.email)) {
                a.response = type;
                a.lastResponse = t;
            }
        }
        org.modified = t;
        User organizer = s.userByEmail(org.organizer.address);
        if (organizer != null) s.log(organizer, org.calendarId, org.id, "Update");
        for (User other : s.users.values()) {
            for (Calendar c : other.calendars.values()) {
                for (Appointment a : c.appointments.values()) if (a.meetingOf == org && a != copy) s.log(other, c.id, a.id, "Update");
            }
        }
        copy.myResponse = type;
        copy.modified = t;
        Calendar cal = att.calendars.get(copy.calendarId);
        if (type == 4) {
            cal.appointments.remove(copy.id);
            s.log(att, cal.id, copy.id, "Delete");
        } else {
            s.log(att, cal.id, copy.id, "Update");
        }
        // the invitation is done with
        Folder trash = att.folderOfType("DeletedItems");
        for (Message m : new ArrayList<>(att.messages.values())) {
            if (trash != null && copy.id.equals(m.meetingId) && !m.folderId.equals(trash.id)) move(att, m, trash);
        }
        if (send && organizer != null) {
            Message r = new Message();
            r.subject = (type == 3 ? "Accepted: " : type == 2 ? "Tentative: " : "Declined: ") + org.subject;
            r.from = new Addr(att.email, att.fullName);
            r.to.add(org.organizer);
            r.body = "<p>" + Xml.esc(att.fullName) + (type == 3 ? " has accepted." : type == 2 ? " has tentatively accepted." : " has declined.") + "</p>";
            deliver(organizer, r, t);
        }
    }

    // ---- attachments ----

    private Reply uploadAttachment(User u, Element params, byte[] payload) {
        Message m = u.messages.get(p(params, 1));
        if (m == null) throw new Fail(4044, "no message " + p(params, 1));
        Attachment a = new Attachment();
        a.id = s.newId("T");
        a.name = p(params, 3);
        a.inline = "true".equals(p(params, 4));
        a.contentId = p(params, 5) == null || p(params, 5).isEmpty() ? null : p(params, 5);
        if (p(params, 6) != null && !p(params, 6).isEmpty()) a.contentType = p(params, 6);
        a.data = payload;
        a.modified = m.modified = Store.now();
        m.attachments.add(a);
        s.log(u, m.folderId, m.id, "Update");
        Xml x = new Xml().open("messages").attr("more", false);
        message(x, u, m, null, null);
        return Reply.xml(x);
    }

    private Reply removeAttachments(User u, Element object) {
        Xml x = new Xml().open("items").attr("more", false);
        for (Element item : items(object, "items", "item")) {
            Message m = u.messages.get(item.getAttribute("id"));
            String attId = Xml.attr(Xml.child(item, "attachment"), "id");
            if (m == null || !m.attachments.removeIf(a -> a.id.equals(attId))) {
                notFound(x, "item", item.getAttribute("id"), null);
                continue;
            }
            m.modified = Store.now();
            s.log(u, m.folderId, m.id, "Update");
            x.open("item").attr("id", m.id).close();
        }
        return Reply.xml(x);
    }

    private Reply downloadAttachment(User u, String id) {
        for (Message m : u.messages.values()) {
            for (Attachment a : m.attachments) if (a.id.equals(id)) return new Reply(a.contentType, a.data);
        }
        throw new Fail(4044, "no attachment " + id);
    }

    // ---- calendar ----

    private Reply calendarFolders(User u) {
        Xml x = new Xml().open("calendarfolders").open("calendarfolder").attr("id", u.name + "-calendars").attr("type", 1)
                .leaf("displayname", "My Calendars").leaf("errorcode", 0);
        for (Calendar c : u.calendars.values()) {
            x.open("child").attr("id", c.id).attr("type", 1).leaf("calendarid", c.id).leaf("basecalendar", c.base)
                    .leaf("displayname", c.name).leaf("owner", u.email).leaf("rights", 120).close();
        }
        return Reply.xml(x);
    }

    private Calendar calendarOrFail(User u, String id) {
        Calendar c = id == null ? null : u.calendars.get(id);
        if (c == null) throw new Fail(4044, "no calendar " + id);
        return c;
    }

    private Reply appointmentsForPeriod(User u, Element params) {
        Calendar c = calendarOrFail(u, p(params, 1));
        long from = p(params, 2) == null || p(params, 2).isEmpty() ? Long.MIN_VALUE : Long.parseLong(p(params, 2));
        long to = p(params, 3) == null || p(params, 3).isEmpty() ? Long.MAX_VALUE : Long.parseLong(p(params, 3));
        int count = num(p(params, 4), 50), offset = num(p(params, 5), 0);
        boolean masters = "true".equals(p(params, 9));
        List<Object[]> list = new ArrayList<>(); // {appointment, occurrence start or null, index}
        for (Appointment a : c.appointments.values()) {
            Appointment sh = a.shared();
            long length = sh.end - sh.start;
            if (sh.recurrence == 0) {
                if (sh.start < to && sh.end > from) list.add(new Object[] {a, null, null, sh.start});
                continue;
            }
            List<Long> starts = Store.occurrences(sh, to);
            for (int i = 0; i < starts.size(); i++) {
                long st = starts.get(i);
                if (st >= to || st + length <= from || sh.deleted.contains(st)) continue;
                if (masters) {
                    list.add(new Object[] {a, null, null, sh.start});
                    break;
                }
                list.add(new Object[] {a, st, i + 1, st});
            }
        }
        list.sort(Comparator.comparingLong(o -> (Long) o[3]));
        List<Object[]> page = list.subList(Math.min(offset, list.size()), Math.min(offset + count, list.size()));
        Xml x = new Xml().open("appointments").attr("totalCount", list.size()).attr("more", offset + count < list.size()).attr("syncstate", s.seq);
        for (Object[] o : page) appointment(x, (Appointment) o[0], null, (Long) o[1], (Integer) o[2]);
        return Reply.xml(x);
    }

    private Reply syncAppointments(User u, String calendarId, String state) {
        Calendar c = calendarOrFail(u, calendarId);
        long since = since(state);
        Xml x = new Xml();
        List<Runnable> writes = new ArrayList<>();
        if (since < 0) {
            for (Appointment a : c.appointments.values()) writes.add(() -> appointment(x, a, "Create", null, null));
        } else {
            s.changesSince(u, c.id, since).forEach((id, type) -> {
                Appointment a = c.appointments.get(id);
                if (type.equals("Delete") || a == null) writes.add(() -> x.open("appointment").attr("id", id).attr("folderid", c.id).attr("changetype", "Delete").close());
                else writes.add(() -> appointment(x, a, type.equals("Create") ? "Create" : "Update", null, null));
            });
        }
        x.open("appointments").attr("totalCount", writes.size()).attr("more", false).attr("syncstate", s.seq);
        writes.forEach(Runnable::run);
        return Reply.xml(x);
    }

    // ---- contacts ----

    static String displayName(Contact c) {
        if (c.displayName != null && !c.displayName.isEmpty()) return c.displayName;
        return (Store.nz(c.first) + " " + Store.nz(c.last)).trim();
    }

    private Reply syncContacts(User u, String state) {
        long since = since(state);
        Xml x = new Xml().open("contacts").attr("syncstate", s.seq).attr("more", false);
        if (since < 0) {
            for (Contact c : u.contacts.values()) contact(x, c, "Create", null);
        } else {
            s.changesSince(u, "contacts", since).forEach((id, type) -> {
                Contact c = u.contacts.get(id);
                if (type.equals("Delete") || c == null) x.open("contact").attr("id", id).attr("changetype", "Delete").close();
                else contact(x, c, type.equals("Create") ? "Create" : "Update", null);
            });
        }
        return Reply.xml(x);
    }

    private static void read(Contact c, Element e) {
        c.first = Xml.text(e, "first");
        c.middle = Xml.text(e, "middle");
        c.last = Xml.text(e, "last");
        c.displayName = Xml.text(e, "displayname");
        c.company = Xml.text(e, "company");
        c.title = Xml.text(e, "title");
        c.department = Xml.text(e, "department");
        c.notes = Xml.text(e, "notes");
        c.birthday = Xml.text(e, "birthday");
        c.nickname = Xml.text(e, "nickname");
        c.location = Xml.text(e, "location");
        c.web = Xml.text(e, "web");
        c.spouse = Xml.text(e, "spouse");
        c.assistant = Xml.text(e, "assistant");
        c.manager = Xml.text(e, "manager");
        c.phones = new java.util.LinkedHashMap<>();
        for (Element p : Xml.children(e, "phone")) c.phones.put(p.getAttribute("type"), p.getTextContent().trim());
        c.emails = new ArrayList<>();
        for (Element m : Xml.children(e, "email")) {
            String address = Xml.value(m, "address");
            if (address != null && !address.isBlank()) c.emails.add(new String[] {m.getAttribute("type"), address.trim(), Xml.value(m, "name")});
        }
    }

    private Reply createContacts(User u, Element object) {
        Xml x = new Xml().open("contacts").attr("more", false);
        for (Element e : items(object, "contacts", "contact")) {
            Contact c = new Contact();
            c.id = s.newId("C");
            read(c, e);
            u.contacts.put(c.id, c);
            s.log(u, "contacts", c.id, "Create");
            contact(x, c, null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply updateContacts(User u, Element object) {
        Xml x = new Xml().open("contacts").attr("more", false);
        for (Element e : items(object, "contacts", "contact")) {
            Contact c = u.contacts.get(e.getAttribute("id"));
            if (c == null) return Reply.xml(new Xml().open("contacts").attr("errorcode", 4044).attr("errortext", "Contact not found: " + e.getAttribute("id")));
            read(c, e);
            s.log(u, "contacts", c.id, "Update");
            contact(x, c, null, Xml.attr(e, "localid"));
        }
        return Reply.xml(x);
    }

    private Reply deleteContacts(User u, Element object) {
        Xml x = new Xml().open("contacts").attr("more", false);
        for (Element e : items(object, "contacts", "contact")) {
            String id = e.getAttribute("id");
            if (u.contacts.remove(id) == null) return Reply.xml(new Xml().open("contacts").attr("errorcode", 4044).attr("errortext", "Contact not found: " + id));
            s.log(u, "contacts", id, "Delete");
            x.open("contact").attr("id", id).close();
        }
        return Reply.xml(x);
    }

    // ---- file sources ----

    Source sourceByName(String nameOrId) {
        for (Source src : s.sources.values()) if (src.name.equalsIgnoreCase(nameOrId) || src.id.equals(nameOrId)) return src;
        return null;
    }

    /** The node at a "\"-separated path ("" is the root), or null. */
    FileNode node(Source src, String path) {
        if (src == null) return null;
        FileNode n = src.root;
        for (String part : Store.nz(path).split("[\\\\/]")) {
            if (part.isEmpty()) continue;
            n = n.dir ? n.children.get(part) : null;
            if (n == null) return null;
        }
        return n;
    }

    private Source sourceOrFail(String id) {
        Source src = id == null ? null : s.sources.get(id);
        if (src == null) throw new Fail(4044, "no source " + id);
        return src;
    }

    private static String parentPath(String path) {
        String p = Store.nz(path).replace('/', '\\');
        int i = p.lastIndexOf('\\');
        return i < 0 ? "" : p.substring(0, i);
    }

    private static String leafName(String path) {
        String p = Store.nz(path).replace('/', '\\');
        return p.substring(p.lastIndexOf('\\') + 1);
    }

    private Reply sources() {
        Xml x = new Xml().open("files");
        for (Source src : s.sources.values()) {
            x.open("file").leaf("Id", src.id).leaf("Name", src.name)
                    .leaf("CreationTime", src.root.created).leaf("LastAccessTime", src.root.accessed).leaf("LastWriteTime", src.root.written)
                    .leaf("IsDirectory", true).leaf("HasChildDirs", src.root.hasChildDirs()).leaf("Type", src.type)
                    .leaf("IsGroup", false).leaf("IsVisible", true).close();
        }
        return Reply.xml(x);
    }

    private Reply listFiles(Element params) {
        Source src = sourceOrFail(p(params, 1));
        FileNode dir = node(src, p(params, 2));
        if (dir == null || !dir.dir) throw new Fail(4043, "no folder " + p(params, 2));
        dir.accessed = Store.now();
        Xml x = new Xml().open("files").attr("rootid", src.id);
        listInto(x, dir, "", "true".equals(p(params, 3)));
        return Reply.xml(x);
    }

    private static void listInto(Xml x, FileNode dir, String prefix, boolean recursive) {
        for (FileNode n : dir.children.values()) {
            x.open("file").leaf("Name", prefix + n.name)
                    .leaf("CreationTime", n.created).leaf("LastAccessTime", n.accessed).leaf("LastWriteTime", n.written)
                    .leaf("IsDirectory", n.dir).leaf("HasChildDirs", n.dir && n.hasChildDirs()).leaf("Size", n.dir ? 0 : n.data.length).close();
            if (recursive && n.dir) listInto(x, n, prefix + n.name + "\\", true);
        }
    }

    private static Reply fileReply(Source src, FileNode n) {
        Xml x = new Xml().open("files").attr("rootid", src.id);
        x.open("file").leaf("Name", n.name).leaf("CreationTime", n.created).leaf("LastAccessTime", n.accessed)
                .leaf("LastWriteTime", n.written).leaf("IsDirectory", n.dir).leaf("HasChildDirs", n.dir && n.hasChildDirs())
                .leaf("Size", n.dir ? 0 : n.data.length).close();
        return Reply.xml(x);
    }

    private Reply download(String sourceId, String path) {
        FileNode n = node(sourceOrFail(sourceId), path);
        if (n == null || n.dir) throw new Fail(4044, "no file " + path);
        n.accessed = Store.now();
        return new Reply("application/octet-stream", n.data);
    }

    /** The folder at a path, made (with the folders above it) when missing; a file in the way is a conflict. */
    private FileNode dirs(Source src, String path) {
        FileNode n = src.root;
        for (String part : Store.nz(path).split("[\\\\/]")) {
            if (part.isEmpty()) continue;
            FileNode c = n.children.get(part);
            if (c == null) {
                c = FileNode.dir(part);
                n.children.put(part, c);
                n.written = Store.now();
            } else if (!c.dir) {
                throw new Fail(4043, "a file is in the way: " + part);
            }
            n = c;
        }
        return n;
    }

    private Reply upload(Element params, byte[] payload) {
        Source src = sourceOrFail(p(params, 1));
        String path = p(params, 2);
        FileNode dir = dirs(src, parentPath(path));
        String name = leafName(path);
        FileNode n = dir.children.get(name);
        if (n != null && n.dir) throw new Fail(4043, "a folder is in the way: " + path);
        if (n == null) {
            n = new FileNode();
            n.name = name;
            dir.children.put(name, n);
        }
        n.data = payload;
        n.created = seconds(p(params, 3), Store.now());
        n.written = seconds(p(params, 4), Store.now());
        n.accessed = Store.now();
        dir.written = Store.now();
        return fileReply(src, n);
    }

    private static long seconds(String s, long dflt) {
        if (s == null || s.isEmpty()) return dflt;
        long t = Long.parseLong(s.trim());
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    private Reply mkdir(String sourceId, String path) {
        Source src = sourceOrFail(sourceId);
        return fileReply(src, dirs(src, path));
    }

    private Reply moveDir(Element params) {
        Source src = sourceOrFail(p(params, 1));
        Source target = sourceOrFail(p(params, 3) == null || p(params, 3).isEmpty() ? p(params, 1) : p(params, 3));
        String path = p(params, 2), targetPath = p(params, 4);
        FileNode n = node(src, path);
        if (n == null || n == src.root) throw new Fail(4044, "nothing at " + path);
        FileNode fromDir = node(src, parentPath(path));
        FileNode toDir = node(target, parentPath(targetPath));
        if (toDir == null || !toDir.dir) throw new Fail(4043, "no folder " + parentPath(targetPath));
        String newName = leafName(targetPath);
        FileNode existing = toDir.children.get(newName);
        if (existing != null && existing != n) {
            if (!"true".equals(p(params, 5))) throw new Fail(4043, "already exists: " + targetPath);
            toDir.children.remove(newName);
        }
        for (FileNode up = toDir; ; ) { // a folder can't go into itself
            if (up == n) throw new Fail(4043, "can't move a folder into itself");
            FileNode parent = parentOf(target.root, up);
            if (parent == null) break;
            up = parent;
        }
        fromDir.children.remove(n.name);
        n.name = newName;
        toDir.children.put(newName, n);
        fromDir.written = toDir.written = Store.now();
        return fileReply(target, n);
    }

    private static FileNode parentOf(FileNode from, FileNode child) {
        for (FileNode c : from.children.values()) {
            if (c == child) return from;
            if (c.dir) {
                FileNode p = parentOf(c, child);
                if (p != null) return p;
            }
        }
        return null;
    }

    private Reply delete(String sourceId, String path, boolean folder, boolean recursive) {
        Source src = sourceOrFail(sourceId);
        FileNode n = node(src, path);
        if (n == null || n == src.root) throw new Fail(4044, "nothing at " + path);
        if (n.dir != folder) throw new Fail(4043, (folder ? "not a folder: " : "not a file: ") + path);
        if (folder && !recursive && !n.children.isEmpty()) throw new Fail(4043, "folder is not empty: " + path);
        FileNode dir = node(src, parentPath(path));
        dir.children.remove(n.name);
        dir.written = Store.now();
        return Reply.xml(new Xml().open("files").attr("rootid", src.id));
    }

    // ---- writers ----

    private static void email(Xml x, String tag, Addr a) {
        if (a == null) return;
        x.open(tag).leaf("address", a.address).leaf("name", a.name).close();
    }

    private static void flags(Xml x, Message m) {
        x.open("flags").attr("draft", m.draft).attr("new", m.isNew).attr("read", m.read)
                .attr("receiptrequested", m.receiptRequested).attr("deliveryreceiptrequested", m.deliveryReceiptRequested)
                .attr("submitted", m.submitted).attr("isfromme", m.fromMe).attr("answered", m.answered).attr("forwarded", m.forwarded);
        if (m.meetingId != null) x.attr("meeting", true);
        x.close();
    }

    private void message(Xml x, User u, Message m, String changeType, String localId) {
        Appointment meeting = m.meetingId == null ? null : u.appointment(m.meetingId);
        x.open("message").attr("id", m.id).attr("localid", localId).attr("folderid", m.folderId).attr("changetype", changeType)
                .attr("replyall", m.replyOf != null ? m.replyAll : null);
        x.leaf("type", meeting != null ? 1 : 0).leaf("subject", m.subject);
        email(x, "from", m.from);
        for (Addr a : m.to) email(x, "to", a);
        for (Addr a : m.cc) email(x, "cc", a);
        for (Addr a : m.bcc) email(x, "bcc", a);
        if (!m.body.isEmpty()) x.open("body").attr("type", m.bodyType).text(m.body).close();
        x.leaf("created", m.created).leaf("received", m.received).leaf("sent", m.sent).leaf("modified", m.modified)
                .leaf("importance", m.importance).leaf("size", m.size());
        flags(x, m);
        x.open("followupflag").leaf("flagstatus", m.flagStatus).close();
        x.leaf("responseactions", meeting != null ? 63 : 56);
        for (Attachment a : m.attachments) {
            x.open("attachment").attr("id", a.id).attr("inline", a.inline).leaf("contentid", a.contentId)
                    .leaf("contenttype", a.contentType).leaf("modified", a.modified).leaf("name", a.name).leaf("size", a.data.length).close();
        }
        if (meeting != null) {
            Appointment sh = meeting.shared();
            x.open("meetingrequest").leaf("location", sh.location);
            email(x, "organizer", sh.organizer);
            x.open("flags").attr("meeting", true).attr("alldayevent", sh.allDay).attr("cancelled", false)
                    .attr("recurring", sh.recurrence != 0).attr("responserequested", true).attr("requestwassent", true).close();
            attendees(x, "requiredattendees", sh.required);
            attendees(x, "optionalattendees", sh.optional);
            x.leaf("id", meeting.id).leaf("start", sh.start).leaf("end", sh.end).leaf("organizerstatus", 1);
            recurrence(x, sh);
            x.leaf("myresponsetype", meeting.myResponse).leaf("requesttype", 1).close();
        }
        x.close();
    }

    private static void attendees(Xml x, String tag, List<Attendee> list) {
        if (list.isEmpty()) return;
        x.open(tag);
        for (Attendee a : list) {
            x.open("attendee").leaf("address", a.address).leaf("name", a.name)
                    .leaf("lastresponsetime", a.lastResponse).leaf("responsetype", a.response).close();
        }
        x.close();
    }

    private static void recurrence(Xml x, Appointment a) {
        if (a.recurrence == 0) return;
        ZonedDateTime start = Instant.ofEpochSecond(a.start).atZone(ZoneId.systemDefault());
        x.open("recurrence").attr("type", a.recurrence).leaf("start", a.start).leaf("interval", a.interval)
                .leaf("end", a.until).leaf("numberoccurrences", a.count).leaf("firstday", 1);
        if (a.recurrence == 2) {
            for (int d : a.days.isEmpty() ? List.of(start.getDayOfWeek().getValue() % 7) : a.days) x.leaf("dayweek", d);
        }
        x.leaf("dayweekindex", 0).leaf("daymonth", a.recurrence >= 3 ? start.getDayOfMonth() : 0)
                .leaf("month", a.recurrence == 5 ? start.getMonthValue() : 0).close();
    }

    /** An appointment, or one occurrence of a recurring one when occurrence is a start time. */
    private void appointment(Xml x, Appointment a, String changeType, Long occurrence, Integer index) {
        Appointment sh = a.shared();
        boolean organizer = a.meetingOf == null;
        boolean meeting = !sh.required.isEmpty() || !sh.optional.isEmpty();
        long start = occurrence != null ? occurrence : sh.start;
        long end = start + (sh.end - sh.start);
        int type = occurrence != null ? 1 : sh.recurrence != 0 ? 3 : 0;
        x.open("appointment").attr("id", occurrence != null ? a.id + ":" + index : a.id).attr("index", index)
                .attr("folderid", a.calendarId).attr("changetype", changeType)
                .leaf("subject", sh.subject);
        if (!sh.body.isEmpty()) x.open("body").attr("type", "Text").text(sh.body).close();
        x.leaf("location", sh.location);
        x.open("organizer").leaf("address", sh.organizer.address).leaf("name", sh.organizer.name).close();
        x.leaf("organizerstatus", 2).leaf("type", type).leaf("importance", 1).leaf("sensitivity", 0)
                .leaf("responseactions", organizer ? (meeting ? 96 : 32) : 63)
                .leaf("myresponsetype", organizer ? 1 : a.myResponse).leaf("rights", 120)
                .leaf("size", sh.body.length()).leaf("originalstart", occurrence)
                .leaf("start", start).leaf("end", end).leaf("created", sh.created).leaf("received", sh.created)
                .leaf("sent", sh.created).leaf("modified", Math.max(sh.modified, a.modified))
                .leaf("reminderdueby", start - sh.reminderMinutes * 60L).leaf("reminderminutes", sh.reminderMinutes);
        x.open("flags").attr("alldayevent", sh.allDay).attr("cancelled", false).attr("meeting", meeting)
                .attr("recurring", type == 1 || type == 3).attr("reminderset", true).attr("responserequested", meeting)
                .attr("requestwassent", meeting && organizer).attr("newtimeproposal", false).close();
        if (type == 3) {
            recurrence(x, sh);
            if (!sh.deleted.isEmpty()) {
                x.open("deletedoccurrences");
                for (long d : sh.deleted) x.leaf("originalstart", d);
                x.close();
            }
        }
        attendees(x, "requiredattendees", sh.required);
        attendees(x, "optionalattendees", sh.optional);
        x.close();
    }

    private static void contact(Xml x, Contact c, String changeType, String localId) {
        x.open("contact").attr("id", c.id).attr("changetype", changeType).attr("localid", localId)
                .leaf("first", c.first).leaf("middle", c.middle).leaf("last", c.last).leaf("birthday", c.birthday);
        c.phones.forEach((type, number) -> {
            if (!number.isEmpty()) x.open("phone").attr("type", type).text(number).close();
        });
        for (String[] m : c.emails) {
            // the client requires a name on each e-mail
            String name = m[2] != null && !m[2].isBlank() ? m[2] : !displayName(c).isEmpty() ? displayName(c) : m[1];
            x.open("email").attr("type", Store.nz(m[0])).leaf("address", m[1]).leaf("name", name).close();
        }
        x.leaf("manager", c.manager).leaf("nickname", c.nickname).leaf("location", c.location).leaf("department", c.department)
                .leaf("web", c.web).leaf("title", c.title).leaf("assistant", c.assistant).leaf("spouse", c.spouse)
                .leaf("company", c.company).leaf("notes", c.notes).leaf("displayname", displayName(c));
        x.close();
    }
}
