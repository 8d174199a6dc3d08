/*
 * Converts a nested JSON object into a child element named name and fills it by recursing with the
 * same configuration. The object is looked up by aliase, falling back to name, and a missing
 * required object raises ParserException.
 */
package com.lanrelor.adapter.resolve.jtx;

import com.lanrelor.adapter.exception.ParserException;

import net.sf.json.JSONObject;

import org.dom4j.Element;

public class JSONToXMLObjectResolve extends JSONToXMLAbsResolve {
    
    private static final String NAME = "object";

    @Override
    public String getNodeName() {
        return NAME;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration) throws ParserException {
        String name = configuration.attributeValue("name");
        String aliase = configuration.attributeValue("aliase");
        aliase = aliase==null?name:aliase;
        
        // optJSONObject yields null when the value is not an object, so such a value is treated as
        // missing.
        JSONObject child = ((JSONObject) params).optJSONObject(aliase);
        
        if (child==null&&"true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name
                    + " can not be empty");
        }
        
        // The configuration itself, not its first child as in the array resolver, serves as the
        // template for the child's contents.
        if (child!=null)
            resolveNode(addElement(res, name), child, configuration);
    }

}
