// Stand-in for DBFlow's @Database (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
