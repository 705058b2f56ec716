/*
 * Turns mail bodies into plain text for display and reports whether quoted or forwarded original
 * content was cut away, next to small helpers for colours, folder membership, address checks and
 * recipient direction. HTML bodies are parsed with Jsoup and walked by the nested NodeFilter,
 * which writes text into a buffer and raises a shared flag on meeting a known quote or forward
 * marker from several mail clients; reading its result also resets that flag. Plain-text mail goes
 * through a separate line-cutting path, and getMessageBodyAsPlainText strips HTML with regexes and
 * Android's Html instead of Jsoup.
 */
package com.obdanor.workspadx.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.obdanor.workspadx.data.dto.Email;
import com.obdanor.workspadx.data.dto.Folder;
import com.obdanor.workspadx.data.dto.MailMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class MailMessageUtils {
    private static final String appleMailSignature = "AppleMailSignature";
    private static final String gmailQuote = "gmail_quote";
    private static final String lotusForwardMark = "-----";
    private static final String mobileSputnikForwardMark = "----";
    private static final String outlookQuoteStyle = "border-top:solid";
    private static final String outlookSpanSourceBodyId = "OLK_SRC_BODY_SECTION";

    public static Pair<String, Boolean> getBodyAsPlainTextWithOriginalMessageFlag(String body) {
        Element bodyElement = Jsoup.parse(body).body();
        return getPlainTextAndOrigMessageFlag(bodyElement);
    }

    private static Pair<String, Boolean> getPlainTextAndOrigMessageFlag(Element element) {
        // A body with no child elements is plain text, which is trimmed and never flagged;
        // otherwise a fresh NodeFilter walks the tree, and reading its result clears the static
        // flags for the next call.
        if (element.children().size() > 0) {
            NodeFilter formatter = new NodeFilter();
            element.filter(formatter);
            return formatter.getPlainTextWithOriginalMessageFlag();
        } else {
            return new Pair<>(element.wholeText().trim(), false);
        }
    }

    /**
     * The body is split on "<br>" and cut at the first line starting with "&gt;", "----" or
     * "-----"; that line and everything after it are dropped. For example, "Hi<br>Thanks<br>&gt;
     * old" gives ("Hi\nThanks", true). Only &lt; and &gt; are unescaped afterwards.
     */
    static Pair<String, Boolean> getPlainTextAndOrigMessageFlagFromTextMail(
            String messageBody) {
        boolean isOriginalMessage = false;
        List<String> items = Arrays.asList(messageBody.split("<br>"));
        int i;
        // Starts at the full count, so when no line matches, subList keeps every line and the flag
        // stays false; an empty body splits into one empty line and yields ("", false).
        int lengthText = items.size();
        for (i = 0; i < items.size(); i++) {
            if (items.get(i).startsWith("&gt;") || items.get(i).startsWith(mobileSputnikForwardMark) ||
                    items.get(i).startsWith(lotusForwardMark)) {
                lengthText = i;
                isOriginalMessage = true;
                break;
            }
        }
        // Unescaping runs after the cut, so only the leading "&gt;" test sees the escaped form; "a
        // &lt;b&gt;" in a kept line becomes "a <b>".
        return new Pair<>(TextUtils.join("\n", items.subList(0, lengthText))
                .replace("&lt;", "<").replace("&gt;", ">"),
                isOriginalMessage);
    }

    public static String getMessageBodyAsPlainText(String html) {
        // DOTALL lets .*? span line breaks, so multi-line comments and style blocks are removed
        // whole, along with the listed span, img and empty o:p tags; closing p and li tags go
        // because the next step turns their opening tags into line breaks.
        Pattern pattern = Pattern.compile("<!--.*?-->|<style.*?style>|<br class=\"\">|" +
                "<span.*?>|<[/]span>|<img.*?>|<o:p>&nbsp;<[/]o:p>|<o:p><[/]o:p>|<[/]p>|<[/]li>|<[/]ul><[/]table>", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            html = matcher.replaceAll("");
        }
        Pattern patternForWholeHTML = Pattern.compile("<span(.|\\s)*?OLK_SRC_BODY_SECTION(.|\\s)*/span>", Pattern.DOTALL);
        // Opening p, ul and table tags become <br>, and each li starts a bullet line; then any run
        // of three or more <br> collapses to two, e.g. five in a row gives "<br><br>".
        html = html
                .replaceAll("<p.*?>|<ul>|<table.*?>", "<br>")
                .replaceAll("<li>", "<br>\u2022 ")
                .replaceAll("(<br>){3,}", "<br><br>");

        String plain;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            plain = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        } else {
            plain = Html.fromHtml(html).toString().trim();
        }
        // Html output can leave spaces before a line break; "Hi  \nthere" becomes "Hi\nthere".
        plain = plain.replaceAll("([ ]+\\n)", "\n").trim();
        return plain;
    }

    public static int getRandomColor() {
        Random random = new Random();
        // nextInt(255) yields 0 to 254, so each channel stays below 255.
        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    public static boolean checkMessageBelongsFolder(MailMessage mailMessage, Folder folder) {
        // && binds tighter than ||, so a message belongs either when its non-null server folder id
        // equals the folder's, or, independently, when the local ids compare equal with ==.
        return mailMessage.getFolderId() != null && mailMessage.getFolderId().equals(folder.getId()) ||
                mailMessage.getFolderLocalId() == folder.getLocalId();
    }

    public static boolean isEmailValid(String email) {
        final String emailRegular = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(emailRegular, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static void setEmailDirection(List<Email> emailList, int recipientType) {
        for (Email email : emailList) {
            email.setDirection(recipientType);
        }
    }

    private static class NodeFilter implements org.jsoup.select.NodeFilter {
        /**
         * Both flags are static, so every NodeFilter shares them and they outlive a traversal;
         * only getPlainTextWithOriginalMessageFlag clears both, so each walk must be followed by
         * that call.
         */
        private static boolean isThereOriginalMessage;
        private static boolean lotusForwardMarkFound;
        StringBuilder accum;

        public NodeFilter() {
            accum = new StringBuilder();
        }

        public FilterResult head(Node node, int i) {
            String nodeName = node.nodeName();
            if (node instanceof TextNode) {
                String nodeParentName = node.parentNode().nodeName();
                String text = ((TextNode) node).text();
                if (nodeParentName.equals("td")) {
                    text = text.trim();
                } else if (nodeParentName.equals("font")) {
                    // A font text opening with lotusForwardMark is appended and arms the flag. A
                    // later font text ending with it (or the same text, if it both starts and ends
                    // with it) deletes the first buffered line starting with the mark and stops
                    // the walk, so only what came before that header is kept.
                    if (text.startsWith(lotusForwardMark)) {
                        lotusForwardMarkFound = true;
                    }
                    if (text.endsWith(lotusForwardMark) && lotusForwardMarkFound) {
                        lotusForwardMarkFound = false;
                        Pattern p = Pattern.compile("^("
                                + lotusForwardMark + ")(.*)$", Pattern.MULTILINE);
                        Matcher m = p.matcher(accum);
                        if (m.find()) {
                            accum.delete(m.start(), m.end());
                        }
                        isThereOriginalMessage = true;
                        return FilterResult.STOP;
                    }
                }
                append(text);
                return FilterResult.CONTINUE;
            }
            if (nodeName.equals("li")) {
                append("\n\u2022 ");
                return FilterResult.CONTINUE;
            }
            if (nodeName.equals("dt")) {
                append("  ");
                return FilterResult.CONTINUE;
            }
            // STOP ends the whole walk and drops everything later in the document, while
            // SKIP_CHILDREN drops only this element's contents and carries on with its siblings;
            // each quote marker below picks one or the other.
            if (nodeName.equals("span") && node.hasAttr("id") &&
                    node.attr("id").equalsIgnoreCase(outlookSpanSourceBodyId)) {
                isThereOriginalMessage = true;
                return FilterResult.SKIP_CHILDREN;
            }
            if (nodeName.equals("div") && node.hasAttr("id") &&
                    node.attr("id").matches("divR(e)?plyF(or)?w(ar)?dMsg")) {
                isThereOriginalMessage = true;
                return FilterResult.STOP;
            }
            if (nodeName.equals("div") && node.hasAttr("style") &&
                    node.attr("style").contains(outlookQuoteStyle)) {
                isThereOriginalMessage = true;
                return FilterResult.STOP;
            }
            if (nodeName.equals("div") && node.hasAttr("class") &&
                    node.attr("class").equals(gmailQuote)) {
                isThereOriginalMessage = true;
                return FilterResult.SKIP_CHILDREN;
            }
            if (nodeName.equals("div") && node.hasAttr("type") &&
                    node.attr("type").equals("cite")) {
                isThereOriginalMessage = true;
                return FilterResult.SKIP_CHILDREN;
            }
            // Comes after the div-specific tests, so a matched quote div adds no line break of its
            // own.
            if (StringUtil.in(nodeName, "br", "div", "h1", "h2", "h3", "h4", "h5", "table", "ul")) {
                append("\n");
                return FilterResult.CONTINUE;
            }
            if (nodeName.equals("blockquote") && node.hasAttr("type") &&
                    node.attr("type").equals("cite")) {
                isThereOriginalMessage = true;
                return FilterResult.SKIP_CHILDREN;
            }
            if (nodeName.equals("blockquote") &&
                    node.parentNode().nodeName().equals("div") &&
                    node.parentNode().hasAttr("class") &&
                    node.parentNode().attr("class").matches("WordSection(\\d*)")) {
                isThereOriginalMessage = true;
                return FilterResult.SKIP_CHILDREN;
            }
            return FilterResult.CONTINUE;
        }

        /**
         * tail runs after a node's children, so a p or heading ends its line once its text is in;
         * an MsoNormal paragraph gets one newline, any other p gets two.
         */
        public FilterResult tail(Node node, int i) {
            String name = node.nodeName();
            if (StringUtil.in(name, "dd", "dt", "h1", "h2", "h3", "h4", "h5", "td")
                    || name.equals("p") && node.hasAttr("class") && node.attr("class").equals("MsoNormal")) {
                append("\n");
            } else if (name.equals("p")) {
                append("\n\n");
            } else if (name.equals("div") && node.hasAttr("id") &&
                    node.attr("id").equals(appleMailSignature)) {
                // Reached in tail, so the signature div's own text has already been appended; only
                // what follows it is dropped.
                isThereOriginalMessage = true;
                return FilterResult.STOP;
            }
            return FilterResult.CONTINUE;
        }

        private void append(String text) {
            if (text.equals("\n") && accum.length() == 0) {
                return;
            }
            if (text.equals(" ") && (accum.length() == 0 || StringUtil.in(accum.substring(accum.length() - 1), " ", "\n"))) {
                return;
            }
            accum.append(text);
        }

        @Override
        public String toString() {
            String res = accum.toString();
            // Removes spaces at the start and end of each line, then turns any run of two or more
            // newlines into exactly two: "a \n\n\n b" gives "a\n\nb".
            Pattern p1 = Pattern.compile("^[ ]+|[ ]+$", Pattern.MULTILINE);
            Matcher m = p1.matcher(accum.toString());
            if (m.find()) {
                res = m.replaceAll("");
            }
            Pattern p2 = Pattern.compile("\n{2,}");
            m = p2.matcher(res);
            if (m.find()) {
                res = m.replaceAll("\n\n");
            }
            return res;
        }

        Pair<String, Boolean> getPlainTextWithOriginalMessageFlag() {
            boolean isTextContainsOriginalMessage;
            // Reads the flag before the reset, so the result reports this walk, then clears both
            // statics for the next call.
            isTextContainsOriginalMessage = isThereOriginalMessage;

            isThereOriginalMessage = false;
            lotusForwardMarkFound = false;
            return new Pair<>(toString().trim(), isTextContainsOriginalMessage);
        }
    }

    public enum OrderBy {
        TIME("received"),
        SUBJECT("subject");

        /**
         * Returns the label given to the constant, not its Java name: TIME.getName() is "received"
         * while TIME.name() is "TIME".
         */
        public String getName() {
            return name;
        }

        private String name;

        OrderBy(String name) {
            this.name = name;
        }
    }
}
