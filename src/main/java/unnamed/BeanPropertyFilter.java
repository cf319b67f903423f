/*
 * A fastjson PropertyFilter that keeps a property only when some class from beanClass up to, but
 * not including, Object declares a field with exactly that name.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/**
 * 只序列化统计 bean 的类（及其父类）声明的字段
 */
public class BeanPropertyFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public BeanPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Walks the superclass chain, so a property named "id" declared in a parent class passes;
        // getDeclaredFields includes private and static fields.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        // A getter-only property with no matching field is dropped, as is every property when
        // beanClass is Object or an interface.
        return false;
    }
}
