// Stand-in for DBFlow's FlowManager (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Opens the app's database. Its registration (what DBFlow's processor would generate) is found by a
 * fixed class name, as DBFlow finds its generated holder.
 */
public class FlowManager {
    private static final String DATABASE_CLASS = "cn.obmelor.water.dbflow.AppDatabase_Database";

    public static void init(Context context) {
        try {
            ((DatabaseDefinition) Class.forName(DATABASE_CLASS).getDeclaredConstructor().newInstance()).open(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No database registration " + DATABASE_CLASS, e);
        }
    }
}
