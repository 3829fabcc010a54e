// Stand-in of the host application: what a view needs from the host: texts, fonts, form and widget builders.
package com.ur.swing;

import gui.tools.LanguagePack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ViewContext {
    private final URFontFactory fontFactory = new URFontFactory();
    private final Map<Class<?>, Object> textResources = new HashMap<Class<?>, Object>();

    /**
     * Each method of the text interface reads the host text under its own name; argument i fills
     * the placeholder {i}.
     */
    public synchronized <T> T getTextResource(Class<T> cls) {
        if (!textResources.containsKey(cls)) {
            textResources.put(cls, Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {cls}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    String text = LanguagePack.getText(method.getName());
                    for (int i = 0; args != null && i < args.length; i++) {
                        text = text.replace("{" + i + "}", String.valueOf(args[i]));
                    }
                    return text;
                }
            }));
        }
        return cls.cast(textResources.get(cls));
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }

    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }
}
