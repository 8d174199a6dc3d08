package com.lanrelor.adapter;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Reads a definition or header file into its root element.
 */
public class XmlLoader {
    private static Logger LOG = Logger.getLogger(XmlLoader.class);

    /**
     * Returns the root element of in, or null when file cannot be read.
     */
    public Element loadXML(String file, InputStream in) {
        try {
            SAXReader saxReader = new SAXReader();
            // External entities and DTDs are off, as for every other XML read here.
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return saxReader.read(in).getRootElement();
        } catch (DocumentException | SAXException e) {
            LOG.error("xml file read error: " + file, e);
        }
        return null;
    }
}
