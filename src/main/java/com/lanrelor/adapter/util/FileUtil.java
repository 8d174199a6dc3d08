package com.lanrelor.adapter.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * Opens the file at path when it exists, else the class-path resource of that name.
     */
    public static InputStream readFile(String path) throws IOException {
        File file = new File(path);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        // File folds "/webservice//list.html" into "/webservice/list.html"; the class loader
        // takes the name without its leading slash.
        String name = file.getPath().replace(File.separatorChar, '/');
        InputStream in = FileUtil.class.getClassLoader().getResourceAsStream(
                name.startsWith("/") ? name.substring(1) : name);
        if (in == null) {
            throw new FileNotFoundException(path + " is neither a file nor a class path resource");
        }
        return in;
    }
}
