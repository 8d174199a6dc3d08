/*
 * Checks ListValidator, which writes an index of the definition files in a folder, and TypeUtil,
 * which checks and converts strings by a fully qualified type name. TemporaryFolder gives each
 * test a new, empty directory.
 */
package com.lanrelor.adapter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanrelor.adapter.exception.ParserException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsOneEndpointPerDefinitionFile() throws Exception {
        File dir = folder.getRoot();
        Files.write(new File(dir, "order.xml").toPath(), "<v name=\"order\" describ=\"A\"><describ>B</describ></v>".getBytes());
        // notes.txt holds XML text but is not listed. Only order.xml gives an endpoint.
        Files.write(new File(dir, "notes.txt").toPath(), "<v/>".getBytes());
        ListValidator.listFile(dir.getPath(), "list.xml");
        // the second run finds its own index file and leaves it out
        ListValidator.listFile(dir.getPath(), "list.xml");
        List<Element> endpoints = new SAXReader().read(new File(dir, "list.xml")).getRootElement().elements();
        assertEquals(1, endpoints.size());
        assertEquals("order", endpoints.get(0).attributeValue("name"));
        // The describ attribute "A" and the text "B" of the child describ element are joined with
        // "--".
        assertEquals("A--B", endpoints.get(0).attributeValue("describ"));
    }

    @Test
    public void checksAndConvertsByTypeName() throws Exception {
        assertTrue(TypeUtil.isValidBaseType("12", "java.lang.Integer"));
        // isValidBaseType returns false for "x", which cannot be read as an Integer. getValue
        // throws a ParserException for the same input.
        assertFalse(TypeUtil.isValidBaseType("x", "java.lang.Integer"));
        assertEquals(Integer.valueOf(12), TypeUtil.getValue("java.lang.Integer", "12"));
        assertThrows(ParserException.class, () -> TypeUtil.getValue("java.lang.Integer", "x"));
    }
}
