/*
 * Stand-in for the company gateway (test/dev only, not part of the app): XML helpers of the
 * gateway stand-in. A small writer for the answers and a few DOM readers for the requests.
 */
package gateway;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes XML as a string; null attribute values and null leaf texts are left out. */
final class Xml {
    private final StringBuilder sb = new StringBuilder();
    private final Deque<String> open = new ArrayDeque<>();
    private boolean tagOpen;

    Xml open(String name) {
        closeStartTag();
        sb.append('<').append(name);
        open.push(name);
        tagOpen = true;
        return this;
    }

    Xml attr(String name, Object value) {
        if (value != null) sb.append(' ').append(name).append("=\"").append(esc(value.toString())).append('"');
        return this;
    }

    Xml text(Object text) {
        closeStartTag();
        if (text != null) sb.append(esc(text.toString()));
        return this;
    }

    Xml close() {
        String name = open.pop();
        if (tagOpen) {
            sb.append("/>");
            tagOpen = false;
        } else {
            sb.append("</").append(name).append('>');
        }
        return this;
    }

    /**
     * A leaf element with text. A null or empty text writes nothing at all: the client reads an
     * empty element as null, which its non-null Kotlin fields can't take.
     */
    Xml leaf(String name, Object text) {
        if (text == null || text.toString().isEmpty()) return this;
        return open(name).text(text).close();
    }

    private void closeStartTag() {
        if (tagOpen) {
            sb.append('>');
            tagOpen = false;
        }
    }

    @Override
    public String toString() {
        while (!open.isEmpty()) close();
        return sb.toString();
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    // ---- reading ----

    static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    static Element child(Element e, String name) {
        if (e == null) return null;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) return (Element) n;
        }
        return null;
    }

    static List<Element> children(Element e, String name) {
        List<Element> list = new ArrayList<>();
        if (e == null) return list;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || ((Element) n).getTagName().equals(name))) list.add((Element) n);
        }
        return list;
    }

    /** Text of a child element, or null when there is no such child. */
    static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? null : c.getTextContent();
    }

    /** An attribute, or null when it is absent. */
    static String attr(Element e, String name) {
        return e != null && e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** A value written either as an attribute or as a child element (Simple XML allows both). */
    static String value(Element e, String name) {
        String a = attr(e, name);
        return a != null ? a : text(e, name);
    }
}
