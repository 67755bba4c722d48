/*
 * Converts between flat XML and model objects by reflection, matching element names to field
 * names. Reading walks a pull parser and, for each element named after a field of the class or its
 * superclasses, calls the matching set method with the text converted by transformValue. Writing
 * goes the other way: it appends <field>value</field> for each field that has a get method.
 */
package com.ralmenix.vdoortr.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Description: xml与model互转工具类
 */
public class XmlTools {

    /**
     * 将XML字符串解析成model
     * @param xml 待解析的字符串
     * @param clazz model的类型
     * @param <T> model泛型集
     * @return 泛型对象
     */
    public static  <T> T xmlToModel(String xml, Class<T> clazz) {
        try {
            // xml解析...
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            return justXmlToModel(parser, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from malformed XML to a value that will not parse as a number, throws
            // away the partly filled model and returns null.
            return null;
        }
    }

    // model转XML
    public static String modelToXml(Object obj) {
        String xml = "";

        try {
            // 1 反射解析model的方法集
            List<Method> methods = getAllMethod(obj.getClass());
            List<Field> fields = getAllField(obj.getClass());
            for (Field field : fields) {
                String key = field.getName();
                // 反射get
                String getMethod = "get" + key.substring(0, 1).toUpperCase() + key.substring(1);
                for (Method method : methods) {
                    if (getMethod.equals(method.getName())) {
                        // The result is joined with "" before escaping, so a null property is
                        // written as the text null; characters such as < and & are escaped by
                        // htmlEncode.
                        String value = TextUtils.htmlEncode(method.invoke(obj) + "");
                        String parm = "<%s>%s</%s>";
                        String parmValue = String.format(parm, key, value, key);
                        // Elements are appended with no root element or declaration, in field
                        // order from the class up through its superclasses; if an exception occurs
                        // midway, the elements built so far are still returned.
                        xml += parmValue;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return xml;
    }

    /**
     * 反射并解析XML字符串
     *
     * @param parser 解析器
     * @param clazz  model的类型
     */
    private static <T> T justXmlToModel(XmlPullParser parser, Class<T> clazz) throws XmlPullParserException, IOException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // The class needs an accessible no-argument constructor, otherwise newInstance throws and
        // xmlToModel returns null.
        T model = clazz.newInstance();
        List<Method> methods = getAllMethod(clazz);
        boolean flag = true;
        int eventType = parser.getEventType();

        while (flag) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // A wrapper tag that matches no field is simply stepped into, so in
                    // <config><sipAccount>1001</sipAccount></config> the config tag is skipped and
                    // its child still sets sipAccount.
                    String key = parser.getName();
                    // 获取节点的value
                    String value = actionClass(parser, clazz);

                    // If the text is empty, or the tag names no field, the setter is not called
                    // and the field keeps its default.
                    if (!TextUtils.isEmpty(value)) {
                        // 反射set
                        String setMethod = "set" + key.substring(0, 1).toUpperCase() + key.substring(1);
                        for (Method method : methods) {
                            if (method.getName().equals(setMethod)) {
                                Class[] params = method.getParameterTypes();
                                if (params.length > 0) {
                                    // 解决类型问题
                                    Object result = transformValue(value, params[0]);
                                    method.invoke(model, result);
                                }
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.END_DOCUMENT:
                    flag = false;
                    break;
                default:
                    break;
            }
            // After a field element, nextText has already moved the parser to its end tag, so
            // next() goes on to the following sibling.
            eventType = parser.next();
        }
        return model;
    }

    /**
     * 获取节点的value，节点名不是model字段时返回空串
     */
    private static String actionClass(XmlPullParser parser, Class clazz) throws IllegalAccessException, InstantiationException, IOException, XmlPullParserException {
        String nodeName = parser.getName();
        List<Field> fields = getAllField(clazz);

        for (Field field : fields) {
            field.setAccessible(true);
            if (nodeName.equals(field.getName())) {
                // Names must match exactly, including case. nextText reads up to the matching end
                // tag and throws if the element has child elements, which makes the whole parse
                // return null.
                return parser.nextText();
            }
        }

        return "";
    }

    /**
     * 获取fields，包含父类的字段
     */
    private static List<Field> getAllField(Class clazz) {
        List<Field> allFields = new ArrayList<>();

        // The walk stops after Object, whose superclass is null, so the subclass's fields come
        // first and then each ancestor's, static fields included.
        while (true) {
            if (clazz != null) {
                Field[] fields = clazz.getDeclaredFields();
                allFields.addAll(Arrays.asList(fields));
                clazz = clazz.getSuperclass();
            } else {
                break;
            }
        }
        return allFields;
    }

    /**
     * 获取所有方法，包含父类的方法
     */
    private static List<Method> getAllMethod(Class clazz) {
        List<Method> allMethods = new ArrayList<>();
        while (true) {
            if (clazz != null) {
                Method[] methods = clazz.getDeclaredMethods();
                allMethods.addAll(Arrays.asList(methods));
                clazz = clazz.getSuperclass();
            } else {
                break;
            }
        }
        return allMethods;
    }

    /**
     * 解决类型.
     */
    private static <T> T transformValue(String value, Class clazz) {
        Object target;

        // Only primitive float, int, double and long are converted, and boxed types get the raw
        // string; for an int parameter, "5060" becomes 5060, while "abc" throws
        // NumberFormatException.
        if (clazz.getName().equals(String.class.getName())) {
            target = value;
        } else if (clazz.getName().equals(float.class.getName())) {
            target = Float.valueOf(value);
        } else if (clazz.getName().equals(int.class.getName())) {
            target = Integer.valueOf(value);
        } else if (clazz.getName().equals(double.class.getName())) {
            target = Double.valueOf(value);
        } else if (clazz.getName().equals(long.class.getName())) {
            target = Long.valueOf(value);
        } else {
            target = value;
        }

        return (T) target;
    }
}
