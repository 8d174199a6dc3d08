/*
 * Reflection helpers that treat a fully qualified class name as a value type and build values
 * through that class's single-String constructor.
 */
package com.lanrelor.adapter.util;

import com.lanrelor.adapter.exception.ParserException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("rawtypes")
public class TypeUtil {
    @SuppressWarnings("unchecked")
    public static boolean isValidBaseType(Object value, String type) {
        try {
            Class clazz = Class.forName(type);

            if (clazz.isInstance(value))
                return true;

            Constructor constructor = clazz.getConstructor(String.class);
            constructor.newInstance(value.toString());
        } catch (ClassNotFoundException | SecurityException | NoSuchMethodException
                | IllegalArgumentException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static Object getValue(String type, String value) throws ParserException {
        try {
            Class clazz = Class.forName(type);
            Constructor constructor = clazz.getConstructor(String.class);
            return constructor.newInstance(value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException | NoSuchMethodException | IllegalArgumentException
                | InstantiationException | IllegalAccessException | InvocationTargetException e) {

        }
        throw new ParserException("parser definition is not valid");
    }
}
