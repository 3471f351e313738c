/*
 * Declares the DBFlow database named "app" at schema version 3; the annotation reads both
 * constants.
 */
package cn.obmelor.water.dbflow;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    static final String NAME = "app";
    public static final int VERSION = 3;

}
