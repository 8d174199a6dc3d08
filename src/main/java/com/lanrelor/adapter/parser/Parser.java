/*
 * Builds a registry of XML definitions and dispatches conversions through it. init must run after
 * path and header are set and before any parse call. It loads every stream from the Path and keys
 * each root element by its name attribute. When a header file is configured, it appends copies of
 * the header's request and response content into each definition. parser picks the request or
 * response section of the named definition and hands it, with the received data, to the matching
 * AbsResolve.
 */
package com.lanrelor.adapter.parser;

import com.lanrelor.adapter.XmlLoader;
import com.lanrelor.adapter.exception.ParserException;
import com.lanrelor.adapter.resolve.AbsResolve;
import com.lanrelor.adapter.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class Parser {
    private static Logger LOG = Logger.getLogger(Parser.class);
    private static XmlLoader xmlLoader = new XmlLoader();
    /**
     * Definition roots keyed by their name attribute; filled only by init, so a parse call before
     * init finds nothing and throws.
     */
    private Map<String, Element> map = new HashMap<String, Element>();

    //路径可替换
    public Path path = new DefaultPath();
    //请求处理类
    private AbsResolve requestResolve;
    //数据返回处理类
    private AbsResolve responseResolve;
    //数据返回最外层自定义
    private String header;

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public AbsResolve getRequestResolve() {
        return requestResolve;
    }

    public void setRequestResolve(AbsResolve requestResolve) {
        this.requestResolve = requestResolve;
    }

    public AbsResolve getResponseResolve() {
        return responseResolve;
    }

    public void setResponseResolve(AbsResolve responseResolve) {
        this.responseResolve = responseResolve;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void init() {
        LOG.debug("xml parser init start!");
        // Stays null when no header is configured or its file cannot be read, and then no merging
        // happens.
        Element h = null;
        if (header != null) {
            LOG.debug("find header file: " + header);
            try {
                h = xmlLoader.loadXML(header, FileUtil.readFile(header));
            } catch (IOException e) {
                LOG.error("can't read header file.", e);
            }
        }
        Map<String, InputStream> m = path.getValidators();
        for (String file : m.keySet()) {
            LOG.info("xml parser load xml parser file start: " + file);
            Element root = xmlLoader.loadXML(file, m.get(file));
            if (root != null) {
                String n = root.attributeValue("name");
                // A second file declaring the same name aborts init with an unchecked exception
                // instead of overwriting the first.
                if (map.get(n) != null) {
                    LOG.error("xml parser  name(" + n + ") duplicate by file: " + file);
                    throw new RuntimeException("xml parser name(" + n + ") duplicate by file: " + file);
                }
                if (h != null) {
                    mergeElement("request", h, root);
                    mergeElement("response", h, root);
                }
                map.put(n, root);
            }
            LOG.info("api validate load validator file success: " + file);
        }
        LOG.debug("xml parser init end!");
    }

    /**
     * Copies the header's section named by key and appends that copy's content (its children, not
     * the section element itself) to the end of the definition's same section, leaving the shared
     * header element unchanged.
     */
    private void mergeElement(String key, Element h, Element root) {
        Element he = h.element(key);
        Element re = root.element(key);
        re.appendContent(he.createCopy());
    }

    public Object parserRequest(String key, Object rcv) throws ParserException {
        return parser(key, rcv, true);
    }

    public Object parserResponse(String key, Object rcv) throws ParserException {
        return parser(key, rcv, false);
    }

    /**
     * 统一转换处理
     */
    public Object parser(String key, Object rcv, boolean isRequest) throws ParserException {
        LOG.info("start parse for key: " + key);
        // For example, key "order" selects the root whose name attribute is "order"; an unknown
        // key throws instead of returning null.
        Element definition = map.get(key);
        if (definition == null) {
            throw new ParserException("can not find parse defined file for " + key);
        }

        // Only the first direct child named request or response is used.
        Element section = (Element) definition.selectSingleNode(isRequest ? "request" : "response");
        if (section == null) {
            throw new ParserException("parse defined file error for " + key + ", there is no child node(" + (isRequest ? "request" : "response") + ") for root");
        }

        AbsResolve r = isRequest ? requestResolve : responseResolve;
        if (r == null) {
            throw new ParserException("can not find parser resolve by: " + (isRequest ? "request" : "response"));
        }
        // The resolver builds a fresh result object from rcv and the section's children.
        Object obj = r.resolveNode(rcv, section);
        LOG.info("end parse for key: " + key);
        return obj;
    }
}
