/*
 * Stand-in for the company gateway (test/dev only, not part of the app): the in-memory state of
 * the gateway stand-in and its seed loader. Users with their policy, mail folders, messages,
 * attachments, calendars, appointments, contacts, file sources, and the change log that sync
 * states count in.
 */
package gateway;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.w3c.dom.Element;

final class Store {
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Source> sources = new LinkedHashMap<>();
    Element assistant; // the seed's <assistant> section, read by Assistant
    /** Every change gets the next number; a sync state is the number of the last change seen. */
    long seq;
    private int ids = 1000;

    String newId(String prefix) {
        return prefix + (++ids);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- model ----

    static final class Addr {
        String address, name;

        Addr(String address, String name) {
            this.address = address;
            this.name = name;
        }
    }

    static final class Change {
        final long seq;
        final String container, item, type;

        Change(long seq, String container, String item, String type) {
            this.seq = seq;
            this.container = container;
            this.item = item;
            this.type = type;
        }
    }

    static final class User {
        String name, password, fullName, email;
        final Map<String, String> policy = new LinkedHashMap<>();
        String mailboxName, mailboxPassword; // set when mail needs its own login (<credentials>)
        boolean wipe;
        final Map<String, String> pushTokens = new LinkedHashMap<>(); // device -> token
        final Map<String, Folder> folders = new LinkedHashMap<>();
        final Map<String, Message> messages = new LinkedHashMap<>();
        final Map<String, Calendar> calendars = new LinkedHashMap<>();
        final Map<String, Contact> contacts = new LinkedHashMap<>();
        final List<Change> log = new ArrayList<>();

        Folder folderOfType(String type) {
            for (Folder f : folders.values()) if (f.type.equals(type)) return f;
            return null;
        }

        Calendar baseCalendar() {
            for (Calendar c : calendars.values()) if (c.base) return c;
            return calendars.values().iterator().next();
        }

        Appointment appointment(String id) {
            for (Calendar c : calendars.values()) if (c.appointments.containsKey(id)) return c.appointments.get(id);
            return null;
        }

        List<Message> messagesIn(String folderId) {
            List<Message> list = new ArrayList<>();
            for (Message m : messages.values()) if (m.folderId.equals(folderId)) list.add(m);
            return list;
        }
    }

    static final class Folder {
        String id, parent, name, type;
    }

    static final class Message {
        String id, folderId, subject = "", bodyType = "Html", body = "";
        Addr from;
        List<Addr> to = new ArrayList<>(), cc = new ArrayList<>(), bcc = new ArrayList<>();
        long created, received, sent, modified;
        int importance = 1, flagStatus;
        boolean draft, isNew, read, receiptRequested, deliveryReceiptRequested, submitted, fromMe, answered, forwarded;
        final List<Attachment> attachments = new ArrayList<>();
        String meetingId; // the recipient's own appointment this invitation is about
        String replyOf, forwardOf; // the message a draft answers or forwards
        boolean replyAll;

        Message copy() {
            Message m = new Message();
            m.subject = subject;
            m.bodyType = bodyType;
            m.body = body;
            m.from = from;
            m.to = new ArrayList<>(to);
            m.cc = new ArrayList<>(cc);
            m.bcc = new ArrayList<>(bcc);
            m.created = created;
            m.received = received;
            m.sent = sent;
            m.modified = modified;
            m.importance = importance;
            m.flagStatus = flagStatus;
            m.draft = draft;
            m.read = read;
            m.receiptRequested = receiptRequested;
            m.deliveryReceiptRequested = deliveryReceiptRequested;
            m.submitted = submitted;
            m.fromMe = fromMe;
            m.answered = answered;
            m.forwarded = forwarded;
            m.meetingId = meetingId;
            return m;
        }

        int size() {
            int n = body.getBytes(StandardCharsets.UTF_8).length;
            for (Attachment a : attachments) n += a.data.length;
            return n;
        }
    }

    static final class Attachment {
        String id, name, contentType = "application/octet-stream", contentId;
        boolean inline;
        long modified;
        byte[] data = new byte[0];
    }

    static final class Calendar {
        String id, name, owner;
        boolean base;
        final Map<String, Appointment> appointments = new LinkedHashMap<>();
    }

    static final class Appointment {
        String id, calendarId, subject = "", body = "", location = "";
        Addr organizer;
        long start, end, created, modified;
        boolean allDay;
        int reminderMinutes = 15;
        // recurrence: 0 none, 1 daily, 2 weekly, 3 monthly, 5 yearly (the client's numbering)
        int recurrence, interval = 1, count;
        long until;
        final List<Integer> days = new ArrayList<>(); // 0 = Sunday .. 6 = Saturday
        final List<Long> deleted = new ArrayList<>(); // original starts of removed occurrences
        final List<Attendee> required = new ArrayList<>(), optional = new ArrayList<>();
        int myResponse = 1; // 1 organizer, 2 tentative, 3 accept, 4 decline, 5 no response
        Appointment meetingOf; // for an attendee's copy: the organizer's appointment

        /** The appointment whose subject, times and attendees this one shows. */
        Appointment shared() {
            return meetingOf != null ? meetingOf : this;
        }
    }

    static final class Attendee {
        String address, name;
        int response = 5;
        long lastResponse;
    }

    static final class Contact {
        String id, first, middle, last, displayName, company, title, department, notes, birthday, nickname,
                location, web, spouse, assistant, manager;
        Map<String, String> phones = new LinkedHashMap<>();
        List<String[]> emails = new ArrayList<>(); // {type, address, name}
    }

    static final class Source {
        String id, name, type = "share";
        final FileNode root = FileNode.dir("");
    }

    static final class FileNode {
        String name;
        boolean dir;
        long created, accessed, written;
        byte[] data = new byte[0];
        final Map<String, FileNode> children = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        static FileNode dir(String name) {
            FileNode n = new FileNode();
            n.name = name;
            n.dir = true;
            n.created = n.accessed = n.written = now();
            return n;
        }

        boolean hasChildDirs() {
            for (FileNode c : children.values()) if (c.dir) return true;
            return false;
        }
    }

    // ---- look-ups and the change log ----

    User user(String name) {
        return name == null ? null : users.get(name.toLowerCase());
    }

    User userByEmail(String address) {
        if (address == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(address.trim())) return u;
        return null;
    }

    void log(User u, String container, String item, String type) {
        u.log.add(new Change(++seq, container, item, type));
    }

    /**
     * What changed in a container since a sync state, one entry per item (item id -> Create,
     * Update, Delete or ReadFlagChange). An item made and gone again in between is left out.
     */
    Map<String, String> changesSince(User u, String container, long since) {
        Map<String, String[]> agg = new LinkedHashMap<>(); // item -> {first, last, updated?}
        for (Change c : u.log) {
            if (c.seq <= since || !c.container.equals(container)) continue;
            String[] a = agg.computeIfAbsent(c.item, k -> new String[] {c.type, c.type, "false"});
            a[1] = c.type;
            if (c.type.equals("Update")) a[2] = "true";
        }
        Map<String, String> result = new LinkedHashMap<>();
        agg.forEach((item, a) -> {
            String first = a[0], last = a[1];
            if (last.equals("Delete")) {
                if (!first.equals("Create")) result.put(item, "Delete");
            } else if (first.equals("Create")) {
                result.put(item, "Create");
            } else {
                result.put(item, a[2].equals("true") || first.equals("Delete") ? "Update" : "ReadFlagChange");
            }
        });
        return result;
    }

    /** Occurrence starts of a recurring appointment from its first start, at most 1000. */
    static List<Long> occurrences(Appointment a, long to) {
        List<Long> starts = new ArrayList<>();
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime first = Instant.ofEpochSecond(a.start).atZone(zone);
        int step = Math.max(1, a.interval);
        for (int i = 0; starts.size() < 1000 && i < 5000; i++) {
            List<ZonedDateTime> batch = new ArrayList<>();
            switch (a.recurrence) {
                case 1: batch.add(first.plusDays((long) i * step)); break;
                case 2: {
                    ZonedDateTime weekStart = first.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks((long) i * step);
                    List<Integer> days = a.days.isEmpty() ? List.of(first.getDayOfWeek().getValue() % 7) : a.days;
                    for (int d = 1; d <= 7; d++) if (days.contains(d % 7)) batch.add(weekStart.with(DayOfWeek.of(d)));
                    break;
                }
                case 3: batch.add(first.plusMonths((long) i * step)); break;
                case 5: batch.add(first.plusYears((long) i * step)); break;
                default: if (i == 0) batch.add(first);
            }
            if (batch.isEmpty()) break;
            for (ZonedDateTime t : batch) {
                long s = t.toEpochSecond();
                if (s < a.start) continue;
                if (s >= to || (a.until > 0 && s > a.until) || (a.count > 0 && starts.size() >= a.count)) return starts;
                starts.add(s);
            }
        }
        return starts;
    }

    // ---- seed ----

    /**
     * Reads the seed file. "${server}" in any attribute or text becomes the server's own base
     * (https://localhost:PORT), so the policy's assistant URL points at this same server.
     */
    static Store load(Path seed, String server) throws Exception {
        String xml = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("${server}", server);
        Element root = Xml.parse(xml.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
        Store s = new Store();
        List<Element> userEls = Xml.children(root, "user");
        for (Element e : userEls) {
            User u = new User();
            u.name = e.getAttribute("name");
            u.password = e.getAttribute("password");
            u.fullName = e.getAttribute("fullname");
            u.email = e.getAttribute("email");
            u.wipe = Boolean.parseBoolean(e.getAttribute("wipe"));
            Element mailbox = Xml.child(e, "mailbox");
            if (mailbox != null) {
                u.mailboxName = mailbox.getAttribute("name");
                u.mailboxPassword = mailbox.getAttribute("password");
            }
            Element policy = Xml.child(e, "policy");
            if (policy != null) {
                for (int i = 0; i < policy.getAttributes().getLength(); i++) {
                    u.policy.put(policy.getAttributes().item(i).getNodeName(), policy.getAttributes().item(i).getNodeValue());
                }
            }
            s.users.put(u.name.toLowerCase(), u);
        }
        // calendars and contacts first, so invitations can point at the attendees' copies
        for (Element e : userEls) {
            User u = s.user(e.getAttribute("name"));
            for (Element ce : Xml.children(e, "calendar")) {
                Calendar c = new Calendar();
                c.id = ce.getAttribute("id");
                c.name = ce.getAttribute("name");
                c.base = Boolean.parseBoolean(ce.getAttribute("base"));
                c.owner = u.name;
                u.calendars.put(c.id, c);
                for (Element ae : Xml.children(ce, "appointment")) {
                    Appointment a = s.appointment(ae, u);
                    a.calendarId = c.id;
                    c.appointments.put(a.id, a);
                }
            }
            for (Element ce : Xml.children(e, "contact")) {
                Contact c = new Contact();
                c.id = ce.hasAttribute("id") ? ce.getAttribute("id") : s.newId("C");
                c.first = Xml.attr(ce, "first");
                c.last = Xml.attr(ce, "last");
                c.company = Xml.attr(ce, "company");
                c.title = Xml.attr(ce, "title");
                c.notes = Xml.attr(ce, "notes");
                for (Element p : Xml.children(ce, "phone")) c.phones.put(p.getAttribute("type"), p.getTextContent().trim());
                for (Element m : Xml.children(ce, "email")) {
                    c.emails.add(new String[] {m.getAttribute("type"), m.getTextContent().trim(), (nz(c.first) + " " + nz(c.last)).trim()});
                }
                u.contacts.put(c.id, c);
            }
        }
        // each attendee who is a user here gets the meeting in the base calendar
        for (User organizer : s.users.values()) {
            for (Calendar c : organizer.calendars.values()) {
                for (Appointment a : c.appointments.values()) {
                    List<Attendee> all = new ArrayList<>(a.required);
                    all.addAll(a.optional);
                    for (Attendee at : all) {
                        User att = s.userByEmail(at.address);
                        if (att == null || att == organizer) continue;
                        Calendar base = att.baseCalendar();
                        Appointment copy = new Appointment();
                        copy.id = s.newId("A");
                        copy.calendarId = base.id;
                        copy.meetingOf = a;
                        copy.myResponse = at.response;
                        copy.created = copy.modified = a.created;
                        base.appointments.put(copy.id, copy);
                    }
                }
            }
        }
        for (Element e : userEls) {
            User u = s.user(e.getAttribute("name"));
            for (Element fe : Xml.children(e, "folder")) {
                Folder f = new Folder();
                f.id = fe.getAttribute("id");
                f.name = fe.getAttribute("name");
                f.type = fe.hasAttribute("type") ? fe.getAttribute("type") : "unknown";
                f.parent = fe.hasAttribute("parent") ? fe.getAttribute("parent") : u.name + "-root";
                u.folders.put(f.id, f);
                for (Element me : Xml.children(fe, "message")) s.message(me, u, f);
            }
        }
        for (Element e : Xml.children(root, "source")) {
            Source src = new Source();
            src.id = e.getAttribute("id");
            src.name = e.getAttribute("name");
            if (e.hasAttribute("type")) src.type = e.getAttribute("type");
            files(e, src.root);
            s.sources.put(src.id, src);
        }
        s.assistant = Xml.child(root, "assistant");
        return s;
    }

    private Appointment appointment(Element e, User owner) {
        Appointment a = new Appointment();
        a.id = e.hasAttribute("id") ? e.getAttribute("id") : newId("A");
        a.subject = e.getAttribute("subject");
        a.location = e.getAttribute("location");
        String body = Xml.text(e, "body");
        a.body = body == null ? "" : body.trim();
        a.start = time(e.getAttribute("start"));
        a.end = time(e.getAttribute("end"));
        a.allDay = Boolean.parseBoolean(e.getAttribute("allday"));
        a.created = a.modified = Math.min(now(), a.start);
        a.organizer = new Addr(owner.email, owner.fullName);
        String rec = e.getAttribute("recurrence");
        a.recurrence = rec.equals("daily") ? 1 : rec.equals("weekly") ? 2 : rec.equals("monthly") ? 3 : rec.equals("yearly") ? 5 : 0;
        if (e.hasAttribute("interval")) a.interval = Integer.parseInt(e.getAttribute("interval"));
        if (e.hasAttribute("count")) a.count = Integer.parseInt(e.getAttribute("count"));
        if (e.hasAttribute("until")) a.until = time(e.getAttribute("until"));
        if (e.hasAttribute("days")) for (String d : e.getAttribute("days").split(",")) a.days.add(Integer.parseInt(d.trim()));
        if (a.recurrence == 2 && !a.days.isEmpty()) {
            // the series starts on its first day of the week, as the client expects of a master
            while (!a.days.contains(Instant.ofEpochSecond(a.start).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() % 7)) {
                a.start = Instant.ofEpochSecond(a.start).atZone(ZoneId.systemDefault()).plusDays(1).toEpochSecond();
                a.end = Instant.ofEpochSecond(a.end).atZone(ZoneId.systemDefault()).plusDays(1).toEpochSecond();
            }
        }
        for (Element at : Xml.children(e, "attendee")) {
            Attendee t = new Attendee();
            t.address = at.getAttribute("address");
            t.name = at.getAttribute("name");
            if (at.hasAttribute("response")) t.response = Integer.parseInt(at.getAttribute("response"));
            (Boolean.parseBoolean(at.getAttribute("optional")) ? a.optional : a.required).add(t);
        }
        return a;
    }

    private void message(Element e, User u, Folder f) {
        Message m = new Message();
        m.id = e.hasAttribute("id") ? e.getAttribute("id") : newId("M");
        m.folderId = f.id;
        m.subject = nz(Xml.text(e, "subject")).trim();
        Element body = Xml.child(e, "body");
        if (body != null) {
            m.body = body.getTextContent().trim();
            if (body.hasAttribute("type")) m.bodyType = body.getAttribute("type");
        }
        m.from = addr(e.getAttribute("from"));
        m.to = addrs(e.getAttribute("to"));
        m.cc = addrs(e.getAttribute("cc"));
        m.received = m.sent = m.created = m.modified = e.hasAttribute("received") ? time(e.getAttribute("received")) : now();
        m.read = Boolean.parseBoolean(e.getAttribute("read"));
        m.draft = f.type.equals("Drafts");
        m.fromMe = m.from != null && m.from.address.equalsIgnoreCase(u.email);
        m.submitted = m.fromMe && !m.draft;
        if (e.hasAttribute("importance")) m.importance = Integer.parseInt(e.getAttribute("importance"));
        if (e.hasAttribute("flag")) m.flagStatus = Integer.parseInt(e.getAttribute("flag"));
        for (Element ae : Xml.children(e, "attachment")) {
            Attachment a = new Attachment();
            a.id = newId("T");
            a.name = ae.getAttribute("name");
            if (ae.hasAttribute("type")) a.contentType = ae.getAttribute("type");
            a.data = ae.getTextContent().trim().getBytes(StandardCharsets.UTF_8);
            a.modified = m.received;
            m.attachments.add(a);
        }
        if (e.hasAttribute("meeting")) {
            // the seed names the organizer's appointment; the invitation shows this user's copy
            for (Calendar c : u.calendars.values()) {
                for (Appointment a : c.appointments.values()) {
                    if (a.meetingOf != null && a.meetingOf.id.equals(e.getAttribute("meeting"))) m.meetingId = a.id;
                }
            }
        }
        u.messages.put(m.id, m);
    }

    private static void files(Element e, FileNode dir) {
        for (Element c : Xml.children(e, null)) {
            FileNode n;
            if (c.getTagName().equals("folder")) {
                n = FileNode.dir(c.getAttribute("name"));
                files(c, n);
            } else if (c.getTagName().equals("file")) {
                n = new FileNode();
                n.name = c.getAttribute("name");
                n.data = c.getTextContent().trim().getBytes(StandardCharsets.UTF_8);
            } else {
                continue;
            }
            n.created = n.accessed = n.written = c.hasAttribute("modified") ? time(c.getAttribute("modified")) : now();
            dir.children.put(n.name, n);
        }
    }

    /** "Bob Baker <bob@example.test>" or "bob@example.test". */
    Addr addr(String s) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        int lt = s.indexOf('<');
        if (lt >= 0) return new Addr(s.substring(lt + 1, s.indexOf('>', lt)).trim(), s.substring(0, lt).trim());
        User u = userByEmail(s);
        return new Addr(s, u != null ? u.fullName : s);
    }

    List<Addr> addrs(String s) {
        List<Addr> list = new ArrayList<>();
        if (s != null) for (String part : s.split(";")) if (!part.isBlank()) list.add(addr(part));
        return list;
    }

    /**
     * Seed times: Unix seconds, "now", "now-2h" / "now+30m" / "now-3d", or a day relative to today
     * with a local time of day, "day-1 09:15" / "day+2 14:00" / "day 08:00".
     */
    static long time(String s) {
        s = s.trim();
        if (s.matches("\\d+")) return Long.parseLong(s);
        if (s.startsWith("now")) {
            if (s.length() == 3) return now();
            long n = Long.parseLong(s.substring(3, s.length() - 1));
            char unit = s.charAt(s.length() - 1);
            return now() + n * (unit == 'd' ? 86400 : unit == 'h' ? 3600 : 60);
        }
        String[] parts = s.split(" ");
        int offset = parts[0].length() > 3 ? Integer.parseInt(parts[0].substring(3)) : 0;
        LocalTime at = parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT;
        return LocalDate.now().plusDays(offset).atTime(at).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
