// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities.annotations;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class InjectionUtils
{
    /**
     * Loads the page classes a page holds: every still-null instance field, along the class and its
     * superclasses, whose type is a concrete class outside java.* with a no-argument constructor
     * gets a new instance.
     */
    public static void inject(final Object page)
    {
        for (Class<?> klass = page.getClass(); klass != null && klass != Object.class; klass = klass.getSuperclass())
        {
            for (final Field field : klass.getDeclaredFields())
            {
                final Class<?> type = field.getType();
                if (Modifier.isStatic(field.getModifiers()) || type.isPrimitive() || type.isArray() || type.isInterface()
                    || Modifier.isAbstract(type.getModifiers()) || type.getName().startsWith("java."))
                {
                    continue;
                }
                try
                {
                    field.setAccessible(true);
                    if (field.get(page) == null)
                    {
                        field.set(page, type.getDeclaredConstructor().newInstance());
                    }
                }
                catch (final NoSuchMethodException e)
                {
                    // No no-argument constructor: not a page class.
                }
                catch (final ReflectiveOperationException e)
                {
                    throw new IllegalStateException("Unable to inject " + field, e);
                }
            }
        }
    }

    private InjectionUtils()
    {
    }
}
