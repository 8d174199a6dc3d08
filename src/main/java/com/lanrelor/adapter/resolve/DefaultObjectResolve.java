/*
 * Builds a nested JSONObject for one input element. It finds the first direct child named aliase,
 * or name when aliase is absent, resolves it against the configuration's own children, and stores
 * the result under name. A missing child is skipped unless required is "true", which throws.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import net.sf.json.JSONObject;

import org.dom4j.Element;

public class DefaultObjectResolve extends DefaultAbsResolve {

    private static final String NAME = "object";

    public String getNodeName() {
        return NAME;
    }

    public void resolve(Object res, Object params, Element configuration)
            throws ParserException {
        String name = configuration.attributeValue("name");
        String aliase = configuration.attributeValue("aliase");
        aliase = aliase == null ? name : aliase;
        Element e = ((Element) params).element(aliase);
        if (e == null && "true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name + " can not be empty");
        }
        if (e == null) {
            return;
        }
        ((JSONObject) res).put(name, resolveNode(e, configuration));
    }
}
