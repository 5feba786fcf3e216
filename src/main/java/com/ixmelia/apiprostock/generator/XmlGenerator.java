package com.ixmelia.apiprostock.generator;

/**
 * Builds the SOAP requests as plain strings and gathers the text the SAX parsers receive. Values are
 * written as given: callers escape what needs escaping.
 */
public class XmlGenerator {

    public static String setProlog() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    }

    /**
     * The tag may carry attributes, as the envelopes do; endTag closes it by its name alone.
     */
    public static String startTag(String tag) {
        return "<" + tag + ">";
    }

    public static String endTag(String tag) {
        return "</" + tag + ">";
    }

    public static String addElement(String tag, String value) {
        return startTag(tag) + value + endTag(tag);
    }

    public static String addElement(String tag, int value) {
        return addElement(tag, String.valueOf(value));
    }

    public static String addEmptyTag(String tag) {
        return "<" + tag + "/>";
    }

    /**
     * SAX may hand one element's text over in several chunks. The parsers reset their text to null
     * after each end tag, so a null gathered text starts afresh with the chunk.
     */
    public static String parseCharacters(String gathered, String chunk) {
        if (gathered == null) {
            return chunk;
        }
        return gathered + chunk;
    }
}
