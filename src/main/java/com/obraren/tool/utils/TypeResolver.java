/*
 * Resolves a concrete class from generic type arguments by reflection. resolveInterfaceArgument
 * picks one of a class's generic interfaces by position and checks that each TypeIndex position
 * matches its slot in the list. resolveType then goes down one level of type arguments per
 * TypeIndex, choosing the argument at its argIndex, and returns the Class it reaches.
 * resolveObjectArgument applies this to an object's runtime class. getGenericInterfaces lists only
 * the interfaces a class declares itself, so interfaces inherited from superclasses are not
 * searched.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 类型解析器
 */
public class TypeResolver {

    /**
     * 根据索引获取对应类型
     */
    private static Class resolveType(Type type, int currentIndex,
                                     int totalTypeCount, boolean isDirectIndex,
                                     List<TypeIndex> indices) {
        // Base case: once every index has been used, a class or the raw type of a parameterized
        // type is returned; type variables, wildcards and generic array types give null.
        if (!isDirectIndex && currentIndex >= totalTypeCount) {
            if (type instanceof Class)
                return (Class) type;
            if (type instanceof ParameterizedType)
                return (Class) ((ParameterizedType) type).getRawType();
            return null;
        }

        // In direct mode the first index is reused at every level; resolveInterfaceArgument always
        // passes false.
        TypeIndex index = isDirectIndex ? indices.get(0) : indices
                .get(currentIndex);
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] parameterTypes = pt.getActualTypeArguments();
            int ptCount = parameterTypes.length;
            int tIndex = index.argIndex;
            // An argIndex outside the type's argument list gives null instead of an exception.
            if (tIndex < 0 || tIndex >= ptCount) {
                return null;
            }
            Type newType = parameterTypes[tIndex];

            // Example: for a class implementing Map<String, List<Integer>> with indices
            // (0,1),(1,0), level 0 picks List<Integer>, level 1 picks Integer, and at currentIndex
            // 2 the base case returns Integer.class.
            return resolveType(newType, currentIndex + 1, totalTypeCount,
                    isDirectIndex, indices);
        } else if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    /**
     * 校验索引
     * @throws IllegalArgumentException
     */
    private static void validateIndices(List<TypeIndex> indices) {
        // An IllegalArgumentException is thrown for a null or empty list.
        if (indices == null || indices.isEmpty()) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(""));
        }

        int indexCount = indices.size();
        for (int i = 0; i < indexCount; i++) {
            TypeIndex unit = indices.get(i);
            // Each position must equal its slot: (0,1),(1,0) passes, while (1,0) alone fails at
            // slot 0.
            if (i != unit.position) {
                throw new IllegalArgumentException(
                        StringDecoder.decode(""));
            }
        }
    }

    /**
     * 根据类定义及接口索引获得对应的类型
     * @param clazz 类定义
     * @param interfaceIndex 接口索引
     * @param indices 里面索引信息
     * @return 对应的参数类型
     */
    public static Class resolveInterfaceArgument(Class clazz,
                                                 int interfaceIndex, List<TypeIndex> indices) {
        // A null class, a class with no declared interfaces, or missing indices give null instead
        // of an exception. Wrongly ordered positions still throw from validateIndices.
        if (!hasGenericInterfaces(clazz) || indices == null || indices.isEmpty()) {
            return null;
        }
        Type[] interfaces = clazz.getGenericInterfaces();
        Class<?> result;
        int interfaceCount = interfaces.length;
        // An interface position outside the declared list gives null.
        if (interfaceIndex < 0 || interfaceIndex >= interfaceCount)
            return null;
        else {
            validateIndices(indices);

            int currentIndex = 0;
            int totalTypeCount = indices.size();
            boolean isDirectIndex = false;
            result = resolveType(interfaces[interfaceIndex], currentIndex,
                    totalTypeCount, isDirectIndex, indices);
        }
        return result;
    }

    /**
     * 判断是否有接口定义
     * @param clazz 类定义
     * @return 是否有接口定义
     */
    public static boolean hasGenericInterfaces(Class clazz) {
        if (clazz == null) {
            return false;
        }
        Type[] interfaces = clazz.getGenericInterfaces();
        // getGenericInterfaces never returns null, and an interface declared without type
        // arguments also counts here.
        if (interfaces != null && interfaces.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获得对象中指定参数类型
     * @param object 实例对象
     * @param interfaceIndex 接口索引号
     * @param indices 类型在接口中的索引信息
     * @return 索引到的参数类型，可能为null
     */
    public static Class resolveObjectArgument(Object object,
                                              int interfaceIndex, List<TypeIndex> indices) {
        // A null object gives null; otherwise its runtime class is resolved, not the declared type
        // of the reference.
        if (object == null) {
            return null;
        }
        return resolveInterfaceArgument(object.getClass(), interfaceIndex,
                indices);
    }

    /**
     * 类型定位
     */
    public static class TypeIndex {
        public TypeIndex() {
        }

        /**
         * position must equal this entry's slot in the list, and argIndex picks the type argument
         * at that level.
         */
        public TypeIndex(int position, int argIndex) {
            this.position = position;
            this.argIndex = argIndex;
        }

        public int position;
        public int argIndex;
    }
}
