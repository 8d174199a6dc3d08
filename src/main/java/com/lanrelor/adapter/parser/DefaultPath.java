/*
 * Loads definition streams through an index file. getValidators reads the list file under path
 * with FileUtil and parses it as XML. For each child of the root, it opens path plus that child's
 * name attribute plus ".xml". The result maps each full file path to its open stream. Any read or
 * parse failure is logged, and the map built up to that point is returned, so callers can get a
 * partial or empty map instead of an exception.
 */
package com.lanrelor.adapter.parser;

import com.lanrelor.adapter.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DefaultPath implements Path {
	private static final Logger LOG = Logger.getLogger(DefaultPath.class);

	// 配置文件所在目录
	protected String path = "/webservice";
	// 列表文件
	protected String list = "/list.html";

	public void setPath(String path) {
		this.path = path;
	}

	public void setList(String list) {
		this.list = list;
	}

	public String getList(){
		return list;
	}
	
	
	public String getPath() {
		return path;
	}
	
	public Map<String, InputStream> getValidators() {
		Map<String, InputStream> res = new HashMap<String, InputStream>();
		try {
			// With the defaults and a "/" separator this joins to "/webservice//list.html".
			String listF = path + File.separator + list;
			LOG.info("read list file: " + listF);
			InputStream in = FileUtil.readFile(listF);

			SAXReader saxReader = new SAXReader();
			// External general and parameter entities and external DTD loading are switched off
			// before the index is read.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = saxReader.read(in);
			Element root = doc.getRootElement();
			List<Element> els = root.elements();
			for (Element el : els) {
				String f = el.attributeValue("name");
				String fu = path + File.separator + f + ".xml";
				LOG.info("read file: " + fu);
				res.put(fu, FileUtil.readFile(fu));
			}
		} catch (IOException e) {
			LOG.error("path read error", e);
		} catch (DocumentException e) {
			LOG.error("file read error", e);
		} catch (SAXException e) {
			LOG.error("file read error", e);
		}
		return res;
	}
}
