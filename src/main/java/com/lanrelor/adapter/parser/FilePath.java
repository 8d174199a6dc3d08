/*
 * Alternative Path that opens every entry directly inside the path directory and keys each stream
 * by its bare file name, not the full path. If path is not a directory, only a warning is logged
 * and the map is empty. The first entry that cannot be opened ends the loop, and the streams
 * opened so far are returned.
 */
package com.lanrelor.adapter.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FilePath implements Path {
    private Logger LOG = Logger.getLogger(FilePath.class);

    // 配置文件所在目录
    protected String path = "/webservice";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * path 必须是目录，并且目录下的文件必须是xml文件
     */
    public Map<String, InputStream> getValidators() {
        Map<String, InputStream> res = new HashMap<String, InputStream>();
        try {
            File p = new File(path);
            if (p.isDirectory()) {
                for (File fu : p.listFiles()) {
                    LOG.info("read file: " + fu.getAbsolutePath());
                    res.put(fu.getName(), new FileInputStream(fu));
                }
            } else {
                LOG.warn(path + " is not a valid path.");
            }

        } catch (IOException e) {
            LOG.error("path read error", e);
        }
        return res;
    }
}
