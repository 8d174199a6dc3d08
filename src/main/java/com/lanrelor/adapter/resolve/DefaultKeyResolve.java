/*
 * Copies one input element's text into the result under the configuration's name, finding the
 * element by aliase or, without one, by name. A missing element throws only when required is
 * "true" in any letter case; otherwise nothing is written.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import net.sf.json.JSONObject;

import org.dom4j.Element;

public class DefaultKeyResolve extends DefaultAbsResolve {
    private static final String NAME = "key";

    @Override
    public String getNodeName() {
        return NAME;
    }

    @Override
    public void resolve(Object res, Object params, Element configuration) throws ParserException {
        String name = configuration.attributeValue("name");
        String aliase = configuration.attributeValue("aliase");
        aliase = aliase == null ? name : aliase;
        // element returns only the first direct child with that name, so later repeats are
        // ignored.
        Element e = ((Element) params).element(aliase);
        if (e == null && "true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name + " can not be empty");
        }
        if (e == null) {
            return;
        }
        if (e.getText() == null) {
            return;
        }
        ((JSONObject) res).put(name, e.getText());
    }
}
