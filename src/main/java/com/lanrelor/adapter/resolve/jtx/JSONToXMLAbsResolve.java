/*
 * Base class for resolvers that turn JSON input into a dom4j XML tree. initResult builds a new
 * document whose root element is named by root, so setRoot must be called first. formatParams
 * turns null into an empty JSONObject and converts any other non-JSONObject through
 * JSONObject.fromObject. addElement lets subclasses append a child to either a Document or an
 * Element.
 */
package com.lanrelor.adapter.resolve.jtx;

import com.lanrelor.adapter.exception.ParserException;
import com.lanrelor.adapter.resolve.AbsResolve;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class JSONToXMLAbsResolve extends AbsResolve {

    private String root;

    public void setRoot(String root) {
        this.root = root;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration) throws ParserException {

    }

    @Override
    public String getNodeName() {
        return null;
    }

    @Override
    protected Object initResult() {
        return DocumentHelper.createDocument().addElement(root);
    }

    @Override
    protected Object formatParams(Object params) throws ParserException {
        if (params == null) {
            return new JSONObject();
        } else if (!(params instanceof JSONObject)) {
            try {
                params = JSONObject.fromObject(params);
            } catch (Exception e) {
                // Only the conversion error's message is kept; the original exception is not
                // attached as the cause.
                throw new ParserException(e.getMessage());
            }
        }
        return params;
    }

    protected Element addElement(Object parent, String elementName) throws ParserException {
        if (parent instanceof Document) {
            return ((Document) parent).addElement(elementName);
        } else if (parent instanceof Element) {
            return ((Element) parent).addElement(elementName);
        } else {
            // Any other parent type, such as a JSONObject, cannot hold XML children and is
            // rejected.
            throw new ParserException("unknown parser element type");
        }
    }
}
