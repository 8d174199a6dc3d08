/*
 * Exercises Parser from end to end: each test builds one through parser(), which pairs an
 * XML-to-JSON resolver chain for requests with a JSON-to-XML chain for responses, and each chain
 * picks its resolver for a field by the type names key, object and array. The path object given to
 * the parser decides where init finds definitions: indexPath names an index file under
 * /webservice, while folderPath hands over the whole webservice folder. Calls to parserRequest and
 * parserResponse only come after init, and their results are compared as JSON text or as the XML
 * text of the returned element.
 */
package com.lanrelor.adapter.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanrelor.adapter.exception.ParserException;
import com.lanrelor.adapter.resolve.DefaultAbsResolve;
import com.lanrelor.adapter.resolve.DefaultArrayResolve;
import com.lanrelor.adapter.resolve.DefaultKeyResolve;
import com.lanrelor.adapter.resolve.DefaultObjectResolve;
import com.lanrelor.adapter.resolve.Resolve;
import com.lanrelor.adapter.resolve.ResolveFactory;
import com.lanrelor.adapter.resolve.jtx.JSONToXMLAbsResolve;
import com.lanrelor.adapter.resolve.jtx.JSONToXMLArrayResolve;
import com.lanrelor.adapter.resolve.jtx.JSONToXMLKeyResolve;
import com.lanrelor.adapter.resolve.jtx.JSONToXMLObjectResolve;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;
import org.junit.Test;

public class ParserTest {

    /**
     * The map keys are the type names a chain asks its factory for. A null value leaves that type
     * without a resolver, and rejectsASideOrATypeWithoutResolver builds such a factory on purpose.
     */
    private static ResolveFactory factory(Resolve key, Resolve object, Resolve array) {
        Map<String, Resolve> map = new HashMap<String, Resolve>();
        map.put("key", key);
        map.put("object", object);
        map.put("array", array);
        ResolveFactory factory = new ResolveFactory();
        factory.setMap(map);
        return factory;
    }

    /**
     * Wired as the README example: XML to JSON for requests, JSON to XML under "result" for
     * responses.
     */
    private static Parser parser(Path path) {
        DefaultAbsResolve request = new DefaultAbsResolve();
        request.setResolveFactory(factory(new DefaultKeyResolve(), new DefaultObjectResolve(), new DefaultArrayResolve()));
        JSONToXMLAbsResolve response = new JSONToXMLAbsResolve();
        response.setRoot("result");
        response.setResolveFactory(factory(new JSONToXMLKeyResolve(), new JSONToXMLObjectResolve(), new JSONToXMLArrayResolve()));
        Parser parser = new Parser();
        parser.setPath(path);
        parser.setRequestResolve(request);
        parser.setResponseResolve(response);
        return parser;
    }

    private static DefaultPath indexPath() {
        DefaultPath path = new DefaultPath();
        path.setPath("/webservice");
        path.setList("/list.html");
        return path;
    }

    private static FilePath folderPath() throws Exception {
        FilePath path = new FilePath();
        // The class-path URL goes through toURI into a File, so the webservice resources must sit
        // as a plain directory on disk for this to work.
        path.setPath(new File(ParserTest.class.getResource("/webservice").toURI()).getPath());
        return path;
    }

    /**
     * parserResponse is expected to return a dom4j Element, and asXML gives text that can be
     * compared with a string.
     */
    private static String xml(Object result) {
        return ((Element) result).asXML();
    }

    @Test
    public void loadsTheDefinitionsOfTheIndexFromTheClassPath() throws Exception {
        Parser parser = parser(indexPath());
        parser.init();
        // In this example orderId 1 comes out as "id", the single tag becomes a one-item array,
        // and the missing line elements still give an empty array. The root name "o" does not
        // matter.
        assertEquals("{\"id\":\"1\",\"tag\":[\"a\"],\"line\":[]}", parser.parserRequest("order", "<o><orderId>1</orderId><tag>a</tag></o>").toString());
        // partial.xml lies in the same folder, but the index does not name it
        assertThrows(ParserException.class, () -> parser.parserRequest("partial", null));
    }

    @Test
    public void loadsEveryDefinitionOfAFolder() throws Exception {
        Parser parser = parser(folderPath());
        parser.init();
        // partial is found here because the folder path loads each definition in the folder, not
        // only the ones an index names.
        assertEquals("{\"id\":\"1\"}", parser.parserRequest("partial", "<o><id>1</id></o>").toString());
    }

    @Test
    public void mergesTheHeaderIntoEachDefinition() throws Exception {
        Parser parser = parser(indexPath());
        // The header has to be set before init, since init merges it into each definition.
        parser.setHeader("/header.xml");
        parser.init();
        assertEquals("{\"id\":\"1\",\"tag\":[\"a\"],\"line\":[],\"token\":\"t\"}",
                parser.parserRequest("order", "<o><orderId>1</orderId><tag>a</tag><token>t</token></o>").toString());
        assertEquals("<result><status>ok</status><sign>s</sign></result>", xml(parser.parserResponse("order", "{\"state\":\"ok\",\"sign\":\"s\"}")));
        // The same request without token now fails, so the header field is required.
        assertThrows(ParserException.class, () -> parser.parserRequest("order", "<o><orderId>1</orderId><tag>a</tag></o>"));
    }

    @Test
    public void convertsXmlToJson() throws Exception {
        Parser parser = parser(indexPath());
        parser.init();
        // Repeated tag elements collect into an array of strings, repeated line elements into an
        // array of objects, and buyer becomes a nested object.
        assertEquals("{\"id\":\"7\",\"buyer\":{\"name\":\"Ann\"},\"tag\":[\"a\",\"b\"],\"line\":[{\"sku\":\"X1\"},{\"sku\":\"X2\"}]}",
                parser.parserRequest("order", "<order><orderId>7</orderId><buyer><name>Ann</name></buyer><tag>a</tag><tag>b</tag>"
                        + "<line><sku>X1</sku></line><line><sku>X2</sku></line></order>").toString());
    }

    @Test
    public void convertsJsonToXml() throws Exception {
        Parser parser = parser(indexPath());
        parser.init();
        // state is renamed to status, the array [1,2] becomes repeated code elements, and JSON
        // objects become nested elements under the result root.
        assertEquals("<result><status>ok</status><owner><name>Bo</name></owner><code>1</code><code>2</code><line><sku>X1</sku></line></result>",
                xml(parser.parserResponse("order", "{\"state\":\"ok\",\"owner\":{\"name\":\"Bo\"},\"code\":[1,2],\"line\":[{\"sku\":\"X1\"}]}")));
    }

    @Test
    public void rejectsWhatTheDefinitionsDoNotAllow() throws Exception {
        Parser parser = parser(folderPath());
        parser.init();
        // Each call here is expected to throw: a name no definition has, a response for partial, a
        // missing required field, and input that is not XML.
        assertThrows(ParserException.class, () -> parser.parserRequest("unknown", "<o/>"));
        assertThrows(ParserException.class, () -> parser.parserResponse("partial", "{}"));
        // required key, required array, required JSON key
        assertThrows(ParserException.class, () -> parser.parserRequest("order", "<o><tag>a</tag></o>"));
        assertThrows(ParserException.class, () -> parser.parserRequest("order", "<o><orderId>1</orderId></o>"));
        assertThrows(ParserException.class, () -> parser.parserResponse("order", "{}"));
        assertThrows(ParserException.class, () -> parser.parserRequest("order", "not xml"));
        // a second init loads every name again
        assertTrue(assertThrows(RuntimeException.class, parser::init).getMessage().contains("duplicate"));
    }

    @Test
    public void rejectsASideOrATypeWithoutResolver() throws Exception {
        Parser parser = parser(indexPath());
        // With the response side set to null, any response must fail. keysOnly has no object or
        // array resolver, so the order request fails too, because it holds the arrays tag and
        // line.
        parser.setResponseResolve(null);
        DefaultAbsResolve keysOnly = new DefaultAbsResolve();
        keysOnly.setResolveFactory(factory(new DefaultKeyResolve(), null, null));
        parser.setRequestResolve(keysOnly);
        parser.init();
        assertThrows(ParserException.class, () -> parser.parserResponse("order", "{\"state\":\"ok\"}"));
        assertThrows(ParserException.class, () -> parser.parserRequest("order", "<o><orderId>1</orderId><tag>a</tag></o>"));
    }
}
