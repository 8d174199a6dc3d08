/*
 * Base for resolvers that turn input into a result by walking a configuration element. Each
 * child's type attribute picks a Resolve from the shared ResolveFactory, and that Resolve writes
 * into the same result. The factory must be set, as ResolveFactory.setMap does, before any
 * resolveNode call.
 */
package com.lanrelor.adapter.resolve;

import com.lanrelor.adapter.exception.ParserException;

import java.util.List;

import org.dom4j.Element;

public abstract class AbsResolve implements Resolve {

    private ResolveFactory resolveFactory;

    public void setResolveFactory(ResolveFactory resolveFactory) {
        this.resolveFactory = resolveFactory;
    }

    /**
     * Starts a new result from initResult; the three-argument form instead fills a result the
     * caller supplies and rejects a null result or configuration.
     */
    public Object resolveNode(Object params, Element configuration) throws ParserException {
        Object res = initResult();
        params = formatParams(params);
        List<Element> els = configuration.elements();
        if (els == null) {
            return res;
        }
        // Children run in document order, each adding to res.
        for (Element el : els) {
            String name = el.attributeValue("type");
            resolveFactory.getResolve(name).resolve(res, params, el);
        }
        return res;
    }

    public Object resolveNode(Object res, Object params, Element configuration) throws ParserException {
        if (res == null) {
            throw new ParserException("result object can not be null");
        }
        if (configuration == null) {
            throw new ParserException("configuration file defined error");
        }
        params = formatParams(params);
        List<Element> els = configuration.elements();
        if (els == null) {
            return res;
        }
        for (Element el : els) {
            String name = el.attributeValue("type");
            resolveFactory.getResolve(name).resolve(res, params, el);
        }
        return res;
    }

    protected abstract Object initResult();

    protected abstract Object formatParams(Object params) throws ParserException;

}
