/*
 * Checks that XmlGenerator's builders emit tags with no whitespace between them and pass values
 * through unescaped, and that its text joiner appends chunks.
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;

import com.ixmelia.apiprostock.generator.XmlGenerator;

import org.junit.Test;

public class XmlGeneratorTest {

    @Test
    public void buildsCompactTagsAndClosesAnOpenedTagByItsName() {
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", XmlGenerator.setProlog());
        assertEquals("<soap:Envelope xmlns:soap=\"x\"><a>b</a><n>42</n><e/></soap:Envelope>",
                XmlGenerator.startTag("soap:Envelope xmlns:soap=\"x\"") + XmlGenerator.addElement("a", "b")
                        + XmlGenerator.addElement("n", 42) + XmlGenerator.addEmptyTag("e")
                        + XmlGenerator.endTag("soap:Envelope"));
        // An empty value still gives an opening and closing pair, not an empty tag.
        assertEquals("<cValue></cValue>", XmlGenerator.addElement("cValue", ""));
        // callers escape their values
        assertEquals("<s>a&amp;b</s>", XmlGenerator.addElement("s", "a&amp;b"));
    }

    @Test
    public void gathersChunksAndStartsAfreshAfterAReset() {
        // A null start yields just the new chunk, so text split across several characters
        // callbacks joins up.
        String text = XmlGenerator.parseCharacters(null, "Suc");
        text = XmlGenerator.parseCharacters(text, "cess");
        assertEquals("Success", text);
        // Empty prior text acts like null, so resetting to the empty string starts afresh.
        assertEquals("x", XmlGenerator.parseCharacters("", "x"));
    }
}
