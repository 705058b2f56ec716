/*
 * Stand-in for the company gateway (test/dev only, not part of the app): the assistant service of
 * the gateway stand-in, JSON under {assistanturl}/v1/... on the same server. It signs users in
 * (generate-token), runs bot commands against the bots of the seed file and keeps each user's
 * conversations, including the files a bot hands out.
 */
package gateway;

import gateway.Gateway.Fail;
import gateway.Gateway.Reply;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.w3c.dom.Element;

final class Assistant {
    private final Store store;
    private final Map<Integer, Bot> bots = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>(); // token -> user name
    private final Map<String, List<Msg>> chats = new LinkedHashMap<>(); // "user:conversation" -> messages
    private int messageIds;

    private static final class Bot {
        int id;
        String name, icon;
        final List<Command> commands = new ArrayList<>();
    }

    private static final class Command {
        String code, name, description, reply, fileName, fileType;
        byte[] file;
    }

    private static final class Msg {
        int id, conversation, botId;
        String sender, text, fileId, fileName, fileType;
        byte[] file;
        long date;
    }

    /**
     * Bots come from the seed's assistant section; each bot is its own conversation (the
     * conversation id is the bot id), kept per user.
     */
    Assistant(Store store, Element seed) {
        this.store = store;
        for (Element b : Xml.children(seed, "bot")) {
            Bot bot = new Bot();
            bot.id = Integer.parseInt(b.getAttribute("id"));
            bot.name = b.getAttribute("name");
            bot.icon = b.getAttribute("icon");
            for (Element c : Xml.children(b, "command")) {
                Command cmd = new Command();
                cmd.code = c.getAttribute("code");
                cmd.name = c.getAttribute("name");
                cmd.description = c.getAttribute("description");
                cmd.reply = Store.nz(Xml.text(c, "reply")).trim();
                Element file = Xml.child(c, "file");
                if (file != null) {
                    cmd.fileName = file.getAttribute("name");
                    cmd.fileType = file.hasAttribute("type") ? file.getAttribute("type") : "application/octet-stream";
                    cmd.file = file.getTextContent().trim().getBytes(StandardCharsets.UTF_8);
                }
                bot.commands.add(cmd);
            }
            bots.put(bot.id, bot);
        }
    }

    Reply handle(String path, String token, byte[] body) {
        Map<?, ?> req;
        try {
            req = (Map<?, ?>) new Json(new String(body, StandardCharsets.UTF_8)).value();
        } catch (RuntimeException e) {
            throw new Fail(4000, "malformed JSON: " + e.getMessage());
        }
        String requestId = str(req.get("request_id"));
        if (path.equals("/v1/generate-token")) {
            Store.User u = store.user(str(req.get("username")));
            if (u == null || !u.password.equals(str(req.get("password")))) throw new Fail(4011, "wrong user name or password");
            String t = UUID.randomUUID().toString();
            tokens.put(t, u.name);
            return json(map("token", t, "reply_to", requestId, "status", "ok"));
        }
        if (!path.equals("/v1/action")) throw new Fail(4044, "no such endpoint " + path);
        String user = token == null ? null : tokens.get(token);
        if (user == null) throw new Fail(4012, "invalid assistant token");
        String action = str(req.get("action"));
        switch (action) {
            case "get_bots": {
                List<Object> list = new ArrayList<>();
                for (Bot b : bots.values()) list.add(bot(user, b));
                return json(map("bots", list, "reply_to", requestId, "status", "ok"));
            }
            case "get_messages": {
                List<Object> list = new ArrayList<>();
                for (Msg m : chat(user, conversation(req))) list.add(message(m));
                return json(map("messages", list, "reply_to", requestId, "status", "ok"));
            }
            case "send_message": return sendMessage(user, req, requestId);
            case "download_attachment": {
                String contentId = str(req.get("content_id"));
                for (Map.Entry<String, List<Msg>> chat : chats.entrySet()) {
                    if (!chat.getKey().startsWith(user + ":")) continue;
                    for (Msg m : chat.getValue()) if (contentId.equals(m.fileId)) return new Reply(m.fileType, m.file);
                }
                throw new Fail(4044, "no attachment " + contentId);
            }
            default: throw new Fail(4044, "unknown action " + action);
        }
    }

    private Reply sendMessage(String user, Map<?, ?> req, String requestId) {
        int conversation = conversation(req);
        Bot bot = bots.get(conversation);
        if (bot == null) throw new Fail(4044, "no conversation " + conversation);
        String text = str(req.get("text")).trim();
        Msg in = new Msg();
        in.id = ++messageIds;
        in.conversation = conversation;
        in.sender = "user";
        in.text = text;
        in.date = Store.now();
        Msg out = new Msg();
        out.id = ++messageIds;
        out.conversation = conversation;
        out.sender = "bot";
        out.botId = bot.id;
        out.date = in.date;
        String code = text.startsWith("/") ? text.substring(1).split("\\s+")[0] : "";
        Command cmd = null;
        for (Command c : bot.commands) if (c.code.equalsIgnoreCase(code)) cmd = c;
        if (cmd == null) {
            List<String> codes = new ArrayList<>();
            for (Command c : bot.commands) codes.add("/" + c.code);
            out.text = "I don't know \"" + text + "\". Try " + String.join(", ", codes) + ".";
        } else {
            out.text = cmd.reply;
            if (cmd.file != null) {
                out.fileId = "F" + out.id;
                out.fileName = cmd.fileName;
                out.fileType = cmd.fileType;
                out.file = cmd.file;
            }
        }
        List<Msg> chat = chat(user, conversation);
        chat.add(in);
        chat.add(out);
        return json(map("reply_to", requestId, "status", "ok", "messages", List.of(message(in), message(out))));
    }

    private List<Msg> chat(String user, int conversation) {
        return chats.computeIfAbsent(user + ":" + conversation, k -> new ArrayList<>());
    }

    /** All of a user's conversations as "sender: text" lines (for tests). */
    List<String> chat(String user) {
        List<String> lines = new ArrayList<>();
        chats.forEach((key, list) -> {
            if (!key.startsWith(store.user(user).name + ":")) return;
            for (Msg m : list) lines.add((m.sender.equals("bot") ? bots.get(m.botId).name : m.sender) + ": " + m.text);
        });
        return lines;
    }

    private static int conversation(Map<?, ?> req) {
        Object c = req.get("conversation_id");
        return c instanceof Number ? ((Number) c).intValue() : Integer.parseInt(str(c));
    }

    private Map<String, Object> bot(String user, Bot b) {
        List<Object> commands = new ArrayList<>();
        for (int i = 0; i < b.commands.size(); i++) {
            Command c = b.commands.get(i);
            commands.add(map("code", c.code, "display_name", c.name, "description", c.description, "order", i + 1));
        }
        List<Msg> chat = chat(user, b.id);
        Msg last = chat.isEmpty() ? null : chat.get(chat.size() - 1);
        List<Object> members = List.of(
                map("type", "user", "user_id", new ArrayList<>(store.users.keySet()).indexOf(user) + 1, "last_seen_message_id", last == null ? 0 : last.id, "bot_id", 0),
                map("type", "bot", "user_id", 0, "last_seen_message_id", last == null ? 0 : last.id, "bot_id", b.id));
        Map<String, Object> conversation = map("id", b.id, "type", "bot", "date", last == null ? 0 : last.date,
                "members", members, "last_message", last == null ? map() : message(last));
        return map("id", b.id, "name", b.name, "icon_url", b.icon, "requires_user_credentials", false,
                "allow_file_upload", false, "commands", commands, "conversation", conversation);
    }

    private static Map<String, Object> message(Msg m) {
        List<Object> attachments = new ArrayList<>();
        if (m.fileId != null) attachments.add(map("content_id", m.fileId, "content_type", m.fileType, "name", m.fileName, "size", m.file.length));
        return map("conversation_id", m.conversation, "sender", map("type", m.sender, "bot_id", m.botId), "message_id", m.id,
                "text", m.text, "text_format", "plain", "has_attachments", m.fileId != null, "attachments", attachments,
                "date", m.date, "edit_date", 0);
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply json(Object value) {
        return new Reply("application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Just enough JSON: objects, arrays, strings, numbers (as Double), true, false, null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String k = (String) value();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: b.append(e);
                        }
                    } else {
                        b.append(ch);
                    }
                }
                i++;
                return b.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
            return Double.valueOf(s.substring(start, i));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }

        static String write(Object o) {
            if (o == null) return "null";
            if (o instanceof Map) {
                StringBuilder b = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (b.length() > 1) b.append(',');
                    b.append(write(e.getKey().toString())).append(':').append(write(e.getValue()));
                }
                return b.append('}').toString();
            }
            if (o instanceof List) {
                StringBuilder b = new StringBuilder("[");
                for (Object v : (List<?>) o) {
                    if (b.length() > 1) b.append(',');
                    b.append(write(v));
                }
                return b.append(']').toString();
            }
            if (o instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                return b.append('"').toString();
            }
            return o.toString();
        }
    }
}
