// Stand-in (stubs/) for PlaceholderView's ExpandablePlaceHolderView, which no registry here serves.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for PlaceholderView's ExpandablePlaceHolderView, which no registry here serves. Each
 * object added is shown as a row, in order: its @Layout is inflated, its @View fields are bound and
 * its @Resolve methods are called.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(Object resolver) {
        android.view.View row = LayoutInflater.from(getContext())
                .inflate(resolver.getClass().getAnnotation(Layout.class).value(), this, false);
        try {
            for (Field field : resolver.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(View.class)) {
                    field.setAccessible(true);
                    field.set(resolver, row.findViewById(field.getAnnotation(View.class).value()));
                }
            }
            for (Method method : resolver.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Resolve.class)) {
                    method.setAccessible(true);
                    method.invoke(resolver);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addView(row);
    }
}
