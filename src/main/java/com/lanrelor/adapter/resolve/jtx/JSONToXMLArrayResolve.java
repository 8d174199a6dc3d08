/*
 * Converts a JSON array into repeated XML elements. The array is looked up by the item template's
 * aliase, or by its name when aliase is absent. Each item adds one element named name under res:
 * object items recurse through resolveNode, and any other item becomes text.
 */
package com.lanrelor.adapter.resolve.jtx;

import com.lanrelor.adapter.exception.ParserException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Element;

public class JSONToXMLArrayResolve extends JSONToXMLAbsResolve {
    
    private static final String NAME = "array";

    @Override
    public String getNodeName() {
        return NAME;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration)
            throws ParserException {
        // The first child element of the configuration is the item template, and type, name and
        // aliase come from it. The required flag, by contrast, is read from the outer
        // configuration.
        Element el = configuration.elements().get(0);
        String type = el.attributeValue("type");
        String name = el.attributeValue("name");
        String aliase = el.attributeValue("aliase");
        aliase = aliase==null?name:aliase;
        JSONArray arr = ((JSONObject) params).optJSONArray(aliase);
        
        if (arr==null&&"true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name
                    + " can not be empty");
        }
        if (arr == null)
            return;
        
        for (int i = 0; i < arr.size(); i++) {
            if ("object".equalsIgnoreCase(type)) {
                resolveNode(addElement(res, name), arr.optJSONObject(i), el);
            } else {
                // For example, [1,"a"] with name "id" gives <id>1</id><id>a</id>.
                addElement(res,name).addText(arr.opt(i).toString());
            }
        }
    }

}
