/*
 * Default base that makes every result a JSONObject and turns input into a dom4j Element before
 * the configuration is walked. Its own resolve does nothing and its node name is null; subclasses
 * supply both.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import java.io.StringReader;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DefaultAbsResolve extends AbsResolve {

    @Override
    public String getNodeName() {
        return null;
    }

    @Override
    protected Object initResult() {
        return new JSONObject();
    }

    @Override
    protected Object formatParams(Object params) throws ParserException {
        // Null input becomes an empty element named res, so lookups find no children and only
        // required entries fail.
        if (params == null) {
            return DocumentHelper.createDocument().addElement("res");
        }

        // Any non-Element is converted with toString and parsed as XML, returning its root; for
        // example the string "<a><b>1</b></a>" yields the a element.
        if (!(params instanceof Element)) {
            try {
                SAXReader reader = new SAXReader();
                // External entities and external DTD loading are switched off for this parse.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document document = reader.read(new StringReader(params.toString()));
                return document.getRootElement();
            } catch (DocumentException e) {
                throw new ParserException("format params error, params may not validate: " + params.toString());
            } catch (SAXException e) {
                throw new ParserException("format params error, params may not validate: " + params.toString());
            }
        }
        return params;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration)
            throws ParserException {

    }
}
