/*
 * Copies one JSON value into a single text element named name. A required key fails when it is
 * absent or when its text is "null" or "<null>", compared without regard to case.
 */
package com.lanrelor.adapter.resolve.jtx;

import com.lanrelor.adapter.exception.ParserException;

import net.sf.json.JSONObject;

import org.dom4j.Element;

public class JSONToXMLKeyResolve extends JSONToXMLAbsResolve {
    
    private static final String NAME = "key";

    @Override
    public String getNodeName() {
        return NAME;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration) throws ParserException {
        String name = configuration.attributeValue("name");
        String aliase = configuration.attributeValue("aliase");
        aliase = aliase==null?name:aliase;
        // The key is looked up by aliase, falling back to name; an absent key gives null.
        String value = ((JSONObject) params).optString(aliase, null);
        // The "null" and "<null>" strings count as empty only for this check. If the key is not
        // required, they are still written out as text below.
        if ((value==null||"null".equalsIgnoreCase(value)||"<null>".equalsIgnoreCase(value))&&"true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name
                    + " can not be empty");
        }
        // An absent key adds no element.
        if(value!=null){
            addElement(res,name).addText(value);
        }
    }
    
}
