/*
 * Fills a JSONArray from repeated input elements. The configuration's first child describes each
 * item: its type, the result key name, and the input element name aliase. The required attribute
 * on the configuration itself demands at least one match. Items of type key become their text. Any
 * other type resolves each matching element against that child into a new JSONObject.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Element;

public class DefaultArrayResolve extends DefaultAbsResolve {

    private static final String NAME = "array";

    public String getNodeName() {
        return NAME;
    }

    public void resolve(Object res, Object params, Element configuration)
            throws ParserException {
        // The configuration must have at least one child; only the first is read.
        Element el = configuration.elements().get(0);
        String type = el.attributeValue("type");
        String name = el.attributeValue("name");
        String aliase = el.attributeValue("aliase");
        // With no aliase, input elements are matched by name as well.
        aliase = aliase == null ? name : aliase;
        // For example, three matching children give a three-entry array. dom4j gives an empty
        // list, never null, when there is none.
        List<Element> list = ((Element) params).elements(aliase);
        if (list.isEmpty() && "true".equalsIgnoreCase(configuration.attributeValue("required"))) {
            throw new ParserException("xml parse error: element whose name is " + name + " can not be empty");
        }
        if (list == null) {
            return;
        }
        JSONArray arr = new JSONArray();
        if (type.equals("key")) {
            doKey(arr, list);
        } else {
            doOther(arr, list, el);
        }
        ((JSONObject) res).put(name, arr);
    }

    private void doKey(JSONArray arr, List<Element> list) {
        for (Element e : list) {
            arr.add(e.getText());
        }
    }

    private void doOther(JSONArray arr, List<Element> list, Element el) throws ParserException {
        for (Element e : list) {
            arr.add(resolveNode(e, el));
        }
    }
}
