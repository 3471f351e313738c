// Stand-in for DBFlow's ModelSaver (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.saveable;

public class ModelSaver<T> {
}
