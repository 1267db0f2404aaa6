/*
 * Abstract BaseAdapter base that keeps the Context given at construction and resolves string
 * resource ids through it.
 */
package com.callalor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class BaseAdapters extends BaseAdapter {
    protected Context context;

    public BaseAdapters(final Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }
}
