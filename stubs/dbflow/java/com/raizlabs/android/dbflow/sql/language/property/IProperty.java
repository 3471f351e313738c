// Stand-in for DBFlow's IProperty (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
