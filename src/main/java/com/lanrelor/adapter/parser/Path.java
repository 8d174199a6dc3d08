/*
 * Source of definition files: a map from an identifying key to an open stream.
 */
package com.lanrelor.adapter.parser;

import java.io.InputStream;
import java.util.Map;

public interface Path {
    /**
     * 取得路径下的配置文件
     */
    public Map<String, InputStream> getValidators();
}
